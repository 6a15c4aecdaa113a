/*
 * Appends timestamped lines to a text log file in one of two modes, chosen by the Automatico flag.
 * In the default automatic mode, each escribeLOG call opens the file for append, writes one line
 * and closes it again. After openLog succeeds, the fw/bw/pw writers stay open across calls until
 * closeLog, which also restores automatic mode. sDato and sFichLOG supply the arguments for the
 * shorter escribeLOG overloads.
 */
package com.meltenix.tl.ne.modelo.utilidad.gestor;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;

/**
 * Gestion de Log en ficheros
 */

public class GestorLOG implements LogInterface
{
  private static final String DF_VERSION = "1.1";
  private String sDato;
  private String sFichLOG;
  /**
   * True means each write opens and closes its own writers; openLog sets it false and closeLog
   * sets it back to true.
   */
  private boolean Automatico = true;

//--------------------------------------------------//
//  VARIABLES LIGADAS AL LOG DE SALIDA              //
  private FileWriter fw;
  private BufferedWriter bw;
  private PrintWriter pw;



  public GestorLOG()
  {
  }

  public GestorLOG(String sNewFichLOG)
  {
    sFichLOG = sNewFichLOG;
  }

  public void closeLog()
    {
      setAutomatico(true);
      // A null pw means no writer was ever opened, yet automatic mode has already been restored
      // above.
      if (pw == null) return;
      try
      {
        pw.close();
        bw.close();
        fw.close();
      }
      catch (IOException ex)
      {
        System.out.println("Error al cerrar el fichero de log ... " + ex.getMessage());
      }
  }


  public int escribeLOG()
  {
    // Uses the values from setDato/setFichLOG or the constructor, so these must be set before this
    // call.
    return escribeLOG(this.sDato,this.sFichLOG);
  }

  public int escribeLOG(String sNewDato)
  {
    return escribeLOG(sNewDato,this.sFichLOG);
  }

  public int escribeLOG(String sNewDato, String sNewFichLOG)
    {
      GregorianCalendar cal = new GregorianCalendar(); // Creo objeto calendario con la fecha y hora actuales
      int iMes,iDia,iHor,iMin,iSeg,imls, iCodErr = 0;
      StringTokenizer quitaIntros;

      // A null message is logged as this text, so the tokenizer below always gets a string.
      if (sNewDato == null) sNewDato = "java.lang.NullPointerException";

      // In manual mode the file name argument is ignored and output goes to the file opened by
      // openLog.
      if (getAutomatico())
      {
        try
        {
           // Ahora se inicializan el FileWriter,BufferedWriter y PrintWriter
          fw = new FileWriter(sNewFichLOG, true);
          bw = new BufferedWriter(fw);
          pw = new PrintWriter(bw);
        }
        catch (IOException e)
        {
          // Returning -1 means nothing was written.
          iCodErr = -1;
        }
      }

      if (iCodErr == 0)
      {
        iMes = cal.get( Calendar.MONTH) + 1;  //MONTH = [0...11]
        iDia = cal.get( Calendar.DAY_OF_MONTH) ;
        iHor = cal.get(Calendar.HOUR_OF_DAY);  //HOUR_OF_DAY = [00...23]
        iMin = cal.get( Calendar.MINUTE) ;
        iSeg = cal.get( Calendar.SECOND) ;
        imls = cal.get( Calendar.MILLISECOND) ;

        // Splitting on newlines turns a multi-line message into one log line, with a tab before
        // each piece; blank lines vanish because runs of delimiters are skipped.
        quitaIntros = new StringTokenizer(sNewDato, "\n");

        //--"year" + "month" + "day" + " " + "hour" + ":" + "minute" + ":" + "second" + "." + "millisecond"
        String sDateTime = String.valueOf(cal.get( Calendar.YEAR )) +
                            (iMes < 10? "0"+iMes : String.valueOf(iMes)) +
                            (iDia < 10? "0"+iDia : String.valueOf(iDia)) +
                            ' ' +
                            (iHor < 10? "0"+iHor : String.valueOf(iHor)) +
                            ':' +
                            (iMin < 10? "0"+iMin : String.valueOf(iMin)) +
                            ':' +
                            (iSeg < 10? "0"+iSeg : String.valueOf(iSeg)) +
                            '.' +
                            ((imls < 100) ? ("0" + ((imls < 10) ? "0":"")) : "") +
                            String.valueOf(imls);

        // The timestamp is year, zero-padded month and day, then HH:mm:ss.mmm; a millisecond value
        // of 7 gives 007 and 45 gives 045.
        pw.print(sDateTime);

        while (quitaIntros.hasMoreTokens())
        {
          pw.print( '\t' + quitaIntros.nextToken() );
        }
        pw.print('\n');
        // In manual mode the writers stay open, so output may stay buffered until closeLog.
        if (getAutomatico())
          try
          {
            pw.close();
            bw.close();
            fw.close();
          }
          catch(IOException ex)
          {
            System.out.println("Error al cerrar el fichero de log ... " + ex.getMessage());
          }
      }
       return iCodErr;
    }

  private boolean getAutomatico()
  {
    return this.Automatico;
  }

  public String getVersion()
  {
    return DF_VERSION;
  }

  public int openLog(String sNewFichLog)
    {
      int iCodErr = 0;
      try
      {
        // Ahora se inicializan el FileWriter,BufferedWriter y PrintWriter
        FileWriter fwNuevo = new FileWriter(sNewFichLog, true);
        // The new file is opened before the old writer is closed, so a failed open leaves the
        // previous log in use.
        if (pw != null) pw.close();
        fw = fwNuevo;
        bw = new BufferedWriter(fw);
        pw = new PrintWriter(bw);
        setAutomatico(false);
      }
      catch (IOException e)
      {
        iCodErr = -1;
      }

      return iCodErr;
    }


  private void setAutomatico(boolean valor)
  {
    this.Automatico = valor;
  }

  public void setDato(String sNewDato)
    {
      this.sDato = sNewDato;
    }


    public void setFichLOG(String sNewFichLOG)
    {
      this.sFichLOG = sNewFichLOG;
    }


}
