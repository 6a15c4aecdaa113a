package com.meltenix.tl.ne.modelo.utilidad.gestor;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

public class GestorINI implements IniInterface
{
  private String fichero;
  private String etiqueta, profile;
  private Hashtable htDatos = null;
  private Vector vEtiquetas = null;

  /**
   * Reads the whole file once into htDatos, keyed "section/name". A missing or unreadable file
   * prints the stack trace and leaves both tables empty, not null.
   */
  public GestorINI ( String newFile )
  {
    fichero = newFile;
    htDatos = new Hashtable();
    vEtiquetas = new Vector();

    String sEtiquetaTemp = null;
    BufferedReader entrada = null;

    try
    {
      FileReader fr = new FileReader ( fichero );
      entrada = new BufferedReader (fr);

      String sLinea;

      /* Leo línea a línea hasta que encuentre fin de fichero */
      while ( (sLinea = entrada.readLine ()) != null )
      {
        sLinea = sLinea.trim ();

        // Si encuentro una nueva sección se la añado al vector de etiquetas
        // Y memorizo la etiqueta para utilizarla con ella como prefijo para los datos
        if ( sLinea.startsWith ( "[" ) && sLinea.endsWith ( "]" ) )
        {
          sEtiquetaTemp = sLinea.substring ( 1, sLinea.length() - 1 );
          vEtiquetas.addElement(sEtiquetaTemp);
        }
        else  // Si la línea no es una etiqueta será un dato
        {
          int iPos;
          // Si el '=' está en la primera posición es un error (no tiene nombre el dato)
          if ( ( iPos = sLinea.indexOf("=") ) > 0 )
          {
            // Data lines before any section get the prefix "null" because sEtiquetaTemp is still
            // null. A repeated key keeps its last value. The value runs from the first '=' onward,
            // so it may contain more '='.
            htDatos.put (sEtiquetaTemp + "/" + sLinea.substring ( 0, iPos ).trim() ,     // Etiqueta (nombre del dato)
                         sLinea.substring(iPos+1).trim());                               // Dato
          }
        }
      }
      entrada.close ();
    }
    catch ( IOException ex )
    {
      ex.printStackTrace ();
      }
    finally
    {
      if ( entrada != null )
      {
        try
        {
          entrada.close ();
        }
        catch ( IOException exCierre )
        {
          exCierre.printStackTrace ();
        }
      }
    }
    }

    /**
     * Reads nothing and leaves htDatos and vEtiquetas null. getValor() with no arguments rereads
     * the file on every call.
     */
    public GestorINI ( String newFile, String newEtiq, String newProf )
    {
      this.fichero = newFile;
      this.etiqueta = newEtiq;
      this.profile = newProf;
    }

    public Vector getEtiquetas ( )
    {
      return vEtiquetas;
    }

    public static Vector getEtiquetas ( String fichero )
    {
      Vector result = new Vector ();

      try
      {
        FileReader fr = new FileReader ( fichero );
        BufferedReader entrada = new BufferedReader (fr);
        String sLinea;

        /* Leo línea a línea hasta que encuentre fin de fichero */
        while ( (sLinea = entrada.readLine ()) != null )
        {
          sLinea = sLinea.trim ();

          if ( sLinea.startsWith ( "[" ) && sLinea.endsWith ( "]" ) )
          {
            result.addElement( (sLinea.substring ( 1, sLinea.length() - 1 )) );
          }
        }
        entrada.close ();
      }
      catch ( IOException ex )
      {
        // null means the read failed. A file with no sections gives an empty Vector instead.
        result = null;
      }
      return result;
    }

    public String getValor ()
    {
      String sValor = "";
      // The scan stops at the first matching profile, so a repeated name returns its first value,
      // unlike the constructor's table.
      boolean leidaEtiqueta = false, leidoProfile = false;

      try
      {
        FileReader fr = new FileReader ( fichero );
        BufferedReader entrada = new BufferedReader (fr);
        String sLinea;

        /* Leo línea a línea hasta que encuentre fin de fichero */
        while ( ( (sLinea = entrada.readLine ()) != null ) && !( leidoProfile ) )
        {
          sLinea = sLinea.trim ();  // Quito blancos

          // Si aún no he leído la etiqueta a la que corresponde el perfil
          if ( !( leidaEtiqueta ) )
          {
            // This is a prefix match, so a line with text after "]" also opens the section.
            if ( sLinea.startsWith( ("[" + etiqueta + "]") ) )  // Si encontré etiqueta
              leidaEtiqueta = true;  // Lo indico para que empiece a leer el perfil
          }
          else  // Encontré la etiqueta. Ahora intento leer el perfil
          {
            // The name must sit right against '=': "port = 80" is missed here, though the
            // constructor accepts it. The line "port=80" gives "80".
            if ( sLinea.startsWith ( profile + "=" ) )  // Si encontré el perfil
            {
              sValor =  sLinea.substring( sLinea.indexOf ( "=" ) +1 ).trim ();
              leidoProfile = true;
            }
            else  // Si es una etiqueta (me salgo el perfil no está)
            {
              if ( sLinea.startsWith ( "[" ) )  // Si es una etiqueta (me salgo el perfil no está)
                leidoProfile = true;  // Indico leido para terminar (perfil no se ha encontrado)
            }
          }
        }
        entrada.close ();
        System.out.println(sValor);
      }
      catch( IOException ex )
      {
        System.out.println("Error --" + ex.getMessage());
        ex.printStackTrace ();
        sValor = "";
      }

      return sValor;
    }

    public String getValor ( String newEtiq, String newProf )
    {
      // A missing key and an empty value both come back as "".
      if (htDatos == null)
        htDatos = new GestorINI(fichero).htDatos;
      String valor = (String) htDatos.get(newEtiq + '/' + newProf);
      System.out.println(newEtiq + " " + newProf);
      if (valor == null)
        return "";
      else
        return valor;
    }

  }
