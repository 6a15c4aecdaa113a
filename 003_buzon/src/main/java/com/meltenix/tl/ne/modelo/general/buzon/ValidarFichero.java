/*
 * Checks a mailbox file against the header formats registered for its bank and extension, and
 * reports the result as one of the numeric codes declared here. validarFormato first calls
 * cargaEntorno, which reads the channel, bank and logon from the item's directory name and builds
 * the file path. It then asks FormatoFichero for the formats and, for each one flagged "S",
 * compares the file's first line with that format's header through validaEstructura. State is
 * shared in fields, so setModoValidar and setBancoInt must be called before validarFormato when
 * the bank is to be passed in.
 */
package com.meltenix.tl.ne.modelo.general.buzon;

import com.meltenix.tl.ne.modelo.general.control.BDFVServicio;
import com.meltenix.tl.ne.modelo.general.control.ControlServicio;
import com.meltenix.tl.ne.modelo.utilidad.conversor.Cadena;
import com.meltenix.tl.ne.modelo.utilidad.gestor.GestorLOG;
import com.meltenix.tl.ne.modelo.utilidad.gestor.LogInterface;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class ValidarFichero extends BDFVServicio {
  private static final String DF_VERSION="4.1";
  
  private String sExtension;
  private String sFicheroValidar;
  private String sCabecera;
  private String sFicheroLOG;
  private int iError;
  private GestorLOG gestorLOG;
  private LogInterface ficheroLOG;
  private ControlServicio cs = new ControlServicio();
  private Item item = new Item();
  private int iCanal;
  private int iBancoInt;
  private String sLogon;
  private String sNombreFichero;
  private int modo = 0;
  private FormatoFichero ff = new FormatoFichero();

  public static final int DF_RET_OK = 0;
  public static final int DF_RET_ERRORNOEXISTEFICHERO = 1;
  public static final int DF_RET_ERRORINI = 2;
  public static final int DF_RET_ERRORGENERAL = 3;
  public static final int DF_RET_ERRORCARACTERRARO = 4;
  public static final int DF_RET_ERRORFICHERONOVALIDO = 5;
  public static final int DF_RET_ERRORIOFICHERO = 6;
  public static final int DF_RET_ERRORFICHEROSINVALIDACION = 7;
  public static final int DF_RET_ERRORFICHERONOSISTEMA = 8;

  public static final int DF_RET_ERRORFORMATOS = 99;
  /**
   * Este modo hace que se tome el banco del nombre del directorio del buzon
   */
  public static final int DF_MODO_DEFECTO = 0;
  /**
   * En este modo, el banco se envia como parametro
   */
  public static final int DF_MODO_CRUCE = 1;

  public ValidarFichero() {
  }

  /**
   * Constructor de la clase
   */
  public ValidarFichero(Item ObjectItem, ControlServicio CS) {
    this.item = ObjectItem;
    this.cs = CS;
  }

  /**
   * The last element of the directory, split on the file separator, packs channel, bank and logon
   * in fixed positions. For example, "00120049USR1" gives channel 12, bank 49 and logon "USR1".
   * Any parse or length failure is turned into DF_RET_ERRORFORMATOS (99) instead of being thrown.
   */
  public int cargaEntorno() throws Exception {
    Vector cadenaBuzon = null;
    try {
      cadenaBuzon = Cadena.string2Vector(item.
                                         getSDirectorioAIX().trim(),
                                         System.getProperty("file.separator"));
      String l_strCanalBancoLogon = (String) cadenaBuzon.
          elementAt(cadenaBuzon.size() - 1);
      iCanal = Integer.parseInt(l_strCanalBancoLogon.substring(0, 4));
      // The name is appended directly to the directory, so the directory must already end with a
      // separator.
      sFicheroValidar = new StringBuffer().append(item.
          getSDirectorioAIX().trim()).
          append(item.getSNombreFich().trim()).toString();
      // This keeps characters 1 to 3 of the trimmed reference, so "XABCD" gives "ABC"; a value
      // shorter than four characters ends in 99.
      sExtension = item.getSComRefex().trim().substring(1, 4);

      // If the mode is neither of the two constants, iBancoInt keeps whatever value it already
      // held.
      if (getModoValidar() == ValidarFichero.DF_MODO_DEFECTO) {
        iBancoInt = Integer.parseInt(l_strCanalBancoLogon.substring(4, 8));
      }
      else if (getModoValidar() == ValidarFichero.DF_MODO_CRUCE){
        iBancoInt = getBancoInt();
      }
      sLogon = l_strCanalBancoLogon.substring(8);
      return DF_RET_OK;
    }
    catch (Exception ex) {
      return DF_RET_ERRORFORMATOS;
    }
  }

  /**
   * Each message starts with a space, and codes not declared here map to " No definido".
   */
  public String convertToString(int result) {
    String mensaje = "";
    switch (result) {
      case DF_RET_OK:
        mensaje = " Validacion correcta";
        break;
      case DF_RET_ERRORNOEXISTEFICHERO:
        mensaje = " No existe el fichero a validar";
        break;
      case DF_RET_ERRORINI:
        mensaje = " Inicializaci\u00f3n de parametros";
        break;
      case DF_RET_ERRORGENERAL:
        mensaje = " Error general";
        break;
      case DF_RET_ERRORCARACTERRARO:
        mensaje = " Cabecera incorrecta";
        break;
      case DF_RET_ERRORFICHERONOVALIDO:
        mensaje = " Fichero no valido";
        break;
      case DF_RET_ERRORIOFICHERO:
        mensaje = " Lectura de fichero";
        break;
      case DF_RET_ERRORFICHEROSINVALIDACION:
        mensaje = " Fichero sin validacion";
        break;
      case DF_RET_ERRORFICHERONOSISTEMA:
        mensaje = " Fichero no valido en el sistema";
        break;
      case DF_RET_ERRORFORMATOS:
        mensaje = " Formato erroneo";
        break;
      default:
        mensaje = " No definido";
        break;
    }
    return mensaje;
  }
  private int getBancoInt() {
  return iBancoInt;
}
private int getModoValidar() {
  return modo;
}

public String getVersion() {
  return DF_VERSION;
}
public void setBancoInt(int bancoInt) {
  this.iBancoInt = bancoInt;
}

public void setModoValidar(int modoV) {
  this.modo = modoV;
}
  /**
   * This does nothing unless iError is still 0, so an earlier error code passes through unchanged.
   * It needs sFicheroValidar and sCabecera set beforehand.
   */
  public int validaEstructura() {
    if (iError == 0) {
      try {
        File fIN = new File(sFicheroValidar);
        if (fIN.exists()) {
          FileReader frIN = new FileReader(fIN);
          BufferedReader brIN = new BufferedReader(frIN);
          String sLinea;
          try {
            // Only the first line is read, and the reader is closed before the comparison.
            sLinea = brIN.readLine();
          }
          finally {
            brIN.close();
          }
          // An empty file (null line) or a line shorter than the header throws inside the try and
          // is reported as DF_RET_ERRORCARACTERRARO (4).
          if (sCabecera.equals(sLinea.substring(0, sCabecera.length()))) {
            iError = DF_RET_OK;
          }
          else {
            iError = DF_RET_ERRORFICHERONOVALIDO;
          }
        }
        else {
          iError = DF_RET_ERRORNOEXISTEFICHERO;
        }
      }
      catch (IOException ex) {
        iError = DF_RET_ERRORIOFICHERO;
      }
      catch (Exception Ex) {
        iError = DF_RET_ERRORCARACTERRARO;
      }
    }
    return iError;
  }

  public int validarFormato() {
    Vector vFormatoFichero;
    try {
      iError = this.cargaEntorno();
      if (iError == 0) {
        ff.setControlServicio(cs);
        // The bank and extension used here come from the cargaEntorno call just above.
        vFormatoFichero = ff.listaFormatoFichero(iBancoInt, sExtension);
        if (vFormatoFichero.size() > 0) {
          // Every format overwrites iError in turn. After a non-"S" format sets 7, later calls to
          // validaEstructura return that 7 without reading the file.
          for (Enumeration e1 = vFormatoFichero.elements(); e1.hasMoreElements(); ) {
            FormatoFichero ffAux = (FormatoFichero) e1.nextElement();
            if (ffAux.getSIndValidacion().equalsIgnoreCase("S")) {
              sCabecera = ffAux.getSFormato().trim();
              iError = validaEstructura();
            }
            else {
              iError = DF_RET_ERRORFICHEROSINVALIDACION;
            }

          }
        }
        else {
          // DF_RET_ERRORFICHERONOSISTEMA (8) means no format is registered for this bank and
          // extension.
          iError = DF_RET_ERRORFICHERONOSISTEMA;
        }
      }
    }
    catch (Throwable exception) {
      iError = DF_RET_ERRORGENERAL;
    }
    return iError;
  }
}
