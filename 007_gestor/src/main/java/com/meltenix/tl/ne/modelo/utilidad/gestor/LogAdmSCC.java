package com.meltenix.tl.ne.modelo.utilidad.gestor;

import com.meltenix.tl.ne.modelo.utilidad.conversor.Cadena;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * <b>LogAdmSCC</b>
 * <P>Management of the T.L.N.E. transactions data log.</P>
 */
public class LogAdmSCC implements LogInterface
{
	/**
	 * This value is returned by getVersion and does not appear in the written lines.
	 */
	private static final String DF_VERSION = "1.12";

	//atributos del log
	//
	private char cTipo;
	private int iSecuencia;
	private Timestamp tmIdentificadorSecuencia;
	private Timestamp tmActual;
	private int iAplicacion;
	private int iAmbitoOrigen;
	private int iAmbitoDestino;
	private String sCanalBancoLogon;
	private int codBancoInt;
	private String sTmMensajeProcesando;
	private String sTipoMensaje;
	private String sMensajeProcesando;
	private String sMensajeGenerado;
	private int iAmbitoMensajeGenerado;
	private String sMetodoEjecutandose;
	private int iCodError;
	private String sDesError;
	private String sCampoVariable;

	//atributos las clases File / BufferedWrite / PrintWriter
	//
	private boolean bAutomatico = true;
	private String sFichero;
	private FileWriter fw;
  	private BufferedWriter bw;
  	private PrintWriter pw;

	//separador de campo en el formato de salida del log
  	//
	private static final char DF_SEPARADOR = '#';

	//tipos de registro
	//
	public static final char DF_TIPO_PROCESAR = 'P';
	public static final char DF_TIPO_GENERAR_MSG = 'G';
	public static final char DF_TIPO_GENERAR_AUX = 'A';
	public static final char DF_TIPO_LDAP = 'L';
	public static final char DF_TIPO_ERROR = 'E';

	//secuencias
	//
	public static final int DF_SECUENCIA_INICIO = 0;
	public static final int DF_SECUENCIA_INTERMEDIO = 1;
	public static final int DF_SECUENCIA_ACUSE = 3;
	public static final int DF_SECUENCIA_FIN = 9;

	//aplicaciones
	//
	public static final int DF_APLICACION_ONLINE = 1;
	public static final int DF_APLICACION_BATCH = 2;
	public static final int DF_APLICACION_ARM = 3;
	public static final int DF_APLICACION_SISMENBAD = 4;
	public static final int DF_APLICACION_EXTERNA = 5;

	//ambitos
	//
	public static final int DF_AMBITO_IBERIA = 1;
	public static final int DF_AMBITO_LATAM = 2;

	//codigos y descripciones de error
	//
	public static final int DF_COD_ERROR_OK = 0;
	public static final String DF_DES_ERROR_OK = "OK";
	public static final int DF_COD_ERROR_INICIO_METODO = 0;
	public static final String DF_DES_ERROR_INICIO_METODO = "INICIO_METODO";
	public static final int DF_COD_ERROR_NO_REGISTRO = -4;
	public static final String DF_DES_ERROR_NO_REGISTRO = "NO_EXISTE_EN_B.D.";
	public static final int DF_COD_ERROR_SI_REGISTRO = -5;
	public static final String DF_DES_ERROR_SI_REGISTRO = "EXISTE_EN_B.D.";
	public static final int DF_COD_ERROR_NO_ACCIONES = -3;
	public static final String DF_DES_ERROR_NO_ACCIONES = "SIN_ACCIONES";
	public static final int DF_COD_ERROR_OK_INS_CAD = 0;
	public static final String DF_DES_ERROR_OK_INS_CAD = "OK_INSERT_TLNE.TTLNECAD";
	public static final String DF_DES_ERROR_ROLLBACK = "ROLLBACK";

	//estados de metodo
	//
	public static final String DF_DES_ESTADO_METODO_INICIO = "EJEC_INI";
	public static final String DF_DES_ESTADO_METODO_CORRECTO = "EJEC_OK";
	public static final String DF_DES_ESTADO_METODO_INCORRECTO = "EJEC_KO";
	public static final String DF_DES_ESTADO_METODO_INS_TLNECAD = "INSERT_EN_TTLNECAD";
	public static final String DF_DES_ESTADO_METODO_EN_PROCESO = "EN_PROCESO";

	//descripciones de mensajes
	//
	public static final String DF_DES_MEN_GEN_INI = "GENERANDO";
	public static final String DF_DES_MEN_GEN_ERR = "ERROR_GENERANDO";
	public static final String DF_DES_MEN_AUX_GEN = "AUX_GENERADOS";
	public static final String DF_DES_MEN_GEN = "MENSAJES_GENERADOS";
	public static final String DF_DES_PROCESO_MENSAJE_OK = "MENSAJE_OK";
	public static final String DF_DES_PROCESO_MENSAJE_ERR = "MENSAJE_KO";

	//CONSTRUCTORES:
	//
	//

	/**
	 * Access to the logger in automatic mode (default)
	 *
	 * @param sFichero - log file name
	 */
	public LogAdmSCC(String sFichero){
		// The logger starts in automatic mode, so each write opens and closes its own dated file.
		// No file is touched until the first write.
		this.sFichero = sFichero;
	}

	/**
	 * Closes the log file.
	 *
	 */
	public void closeLog() {
		// cerramos fichero de salida
		//
		try {
			// Closing the PrintWriter first flushes it and closes the writers under it. The later
			// closes then find already-closed streams. pw is null until a write or openLog has
			// created it, and then there is nothing to close.
			if (pw != null) {
				pw.close();
				bw.close();
				fw.close();
			}
    	}
  		catch (IOException ex ) {
  			System.out.println("Error al cerrar el fichero de log ... " + ex.getMessage());
  		}
	}

	/**
	 * Reads the passed line of data from the log file (no-op).
	 *
	 * @param linea la cadena de texto a leer.
	 */
	private void desformateaLineaLog(String linea) {

	}

	/**
 	 * Writes the passed line of data into the log file.
 	 *
 	 * @param linea la cadena de texto a escribir.
 	 *
 	 * @return código de tratamiento, a saber:
 	 * <ul>
 	 *   <li><i>0</i> (<b>OK</b>).</li>
 	 *   <li><i>-1</i> (<b>Error grave al intentar usar el log</b>).</li>
 	 * </ul>
 	 */
	public int escribeLOG(String linea)
  	{
		int iCodErr; // código de error de retorno

		iCodErr = 0;

		// si el logger es automático abrimos fichero de salida (nombre con la fecha yyyyMMdd antes de la extensión)
		if (isAutomatico()) {
			try {
		  		Calendar cal = new GregorianCalendar();
		  		int mes = cal.get(Calendar.MONTH) + 1;
		  		int dia = cal.get(Calendar.DATE);

		  		// Calendar.MONTH is zero-based, hence the +1. Month and day are zero-padded to two
		  		// digits, so a month index of 2 and a day of 5 give year + "0305".
		  		String fecha = cal.get(Calendar.YEAR) + (mes < 10? "0"+mes : mes+ "") + (dia < 10? "0"+dia : dia + "");

		  		// The date goes before the first '.' of the file name (directories are skipped):
		  		// "app.log.txt" is opened as "app" + yyyyMMdd + ".log.txt". A name without a '.'
		  		// gets the date at the end. The 'true' flag
		  		// appends, so every write in the same day lands in the same file.
		  		int iPunto = sFichero.indexOf('.', Math.max(sFichero.lastIndexOf('/'), sFichero.lastIndexOf('\\')) + 1);
		  		if (iPunto < 0) {
		  			iPunto = sFichero.length();
		  		}
		  		fw = new FileWriter(sFichero.substring(0,iPunto)
				 + fecha + sFichero.substring(iPunto),true);

			    bw = new BufferedWriter(fw);
			    pw = new PrintWriter(bw);
			}
    		catch (IOException ex ) {
				// -1 is the only failure code here, and it skips the write. In manual mode this
				// method always returns 0.
				iCodErr = -1;
    		}
		}

		if (iCodErr==0) {

			// escribimos el registro
			//
			pw.println(linea);

			// si el log es automático cerramos fichero
			if (isAutomatico()) {

				try {
					// In automatic mode the file is open only for a single line, so nothing stays
					// buffered between writes. The fields are left holding closed writers.
					pw.close();
					bw.close();
					fw.close();
    			}
  				catch (IOException ex ) {
  					System.out.println("Error al cerrar el fichero de log ... " + ex.getMessage());
  				}
			}
		}

		return iCodErr;
  	}

  	/**
 	 * Writes the final line of the log and resets the log data.
 	 *
 	 * @param sMetodoEjecutandose - the name of the method
 	 * @param iCodError - the numeric code of de error
 	 * @param sDesError - the literal (description) of the error
 	 * @param sCampoVariable - a variable information
 	 */
	public void finLog(String sMetodoEjecutandose, int iCodError, String sDesError, String sCampoVariable) {

		// establecemos a los valores pasados por parámetro
		//
		this.sMetodoEjecutandose = sMetodoEjecutandose;
		this.iCodError = iCodError;
		this.sDesError = sDesError;
		this.sCampoVariable = sCampoVariable;
	 	// 9 equals DF_SECUENCIA_FIN. formateaLineaLog relies on that value to include the
	 	// processed message on the closing line.
	 	this.iSecuencia = 9;

		// se escribe en log
		//
		escribeLOG(formateaLineaLog());

		// se resetean datos
		//
		cTipo = DF_TIPO_ERROR;
		iAmbitoOrigen = 0;
		iAmbitoDestino = 0;
		sCanalBancoLogon = null;
		codBancoInt=0;
		sTmMensajeProcesando = null;
		sTipoMensaje = null;
		sMensajeProcesando = null;
		this.sMetodoEjecutandose = null;
		this.sDesError = null;
		this.sCampoVariable = null;
	}

	/**
	 * Prepares the data to write a line in the log (calls formateaLineaLog(char) using the actual type).
	 *
	 * @return String reference that contains the data in the expected log format.
	 */
	private String formateaLineaLog(){
		return formateaLineaLog(cTipo);
	}

	/**
	 * Prepares the data to write a line in the log.
	 *
	 * @param cTipo - the character that defines the line type.
	 *
	 * @return String reference that contains the data in the expected log format.
	 */
	private String formateaLineaLog(char cTipo){
		StringBuffer sb = new StringBuffer();
		// los datos se formatean, separados por el carácter # (el último sin separador)
		//
		sb.append(cTipo);
		sb.append(DF_SEPARADOR);
		sb.append(iSecuencia);
		sb.append(DF_SEPARADOR);
		// tmIdentificadorSecuencia must be set, by iniLog or setIdentificadorSecuencia, before any
		// line is formatted. Timestamp.toString drops trailing zeros of the fraction, so "…:05.1"
		// is 21 characters. Padding with '0' to 23 brings it to the millisecond form "…:05.100".
		sb.append(Cadena.padr(tmIdentificadorSecuencia.toString(),23,'0'));
		sb.append(DF_SEPARADOR);
		// This field is always the write time, taken at format time. tmActual is never written to
		// the line.
		sb.append(Cadena.padr(new Timestamp(System.currentTimeMillis()).toString(),23,'0'));
		sb.append(DF_SEPARADOR);
		sb.append(iAplicacion);
		sb.append(DF_SEPARADOR);
		sb.append(iAmbitoOrigen);
		sb.append(DF_SEPARADOR);
		sb.append(iAmbitoDestino);
		sb.append(DF_SEPARADOR);
		// Nulls become a single space so that every fixed-width field still receives a string to
		// pad. The widths are 28, 26 and 7 here, and 220 for the processed message.
		sb.append(Cadena.padr(sCanalBancoLogon==null?" ":sCanalBancoLogon,28,' '));
		sb.append(DF_SEPARADOR);
		sb.append(Cadena.padl(new Integer(codBancoInt).toString(),4,'0'));
		sb.append(DF_SEPARADOR);
		sb.append(Cadena.padr(sTmMensajeProcesando==null?" ":sTmMensajeProcesando,26,' '));
		sb.append(DF_SEPARADOR);
		sb.append(Cadena.padr(sTipoMensaje==null?" ":sTipoMensaje,7,' '));

		// código de error a 4 dígitos
		//
		sb.append(DF_SEPARADOR);
		// The error code is left-padded with '0' to 4 characters, so 0 is written as "0000".
		sb.append(Cadena.padl(new Integer(iCodError).toString(),4,'0'));
		sb.append(DF_SEPARADOR);

		// el mensaje procesado solo se apunta en los logs de inicio y fin (no en los intermedios)
		//
		if ((iSecuencia == DF_SECUENCIA_INICIO) || (iSecuencia == DF_SECUENCIA_FIN)) {
			sb.append(Cadena.padl(sMensajeProcesando==null?" ":sMensajeProcesando,220,' '));
		 	sb.append(DF_SEPARADOR);
		}
		else {
			sb.append(" ");
			sb.append(DF_SEPARADOR);
		}

		// StringBuffer appends a null reference as the text "null". The same applies to
		// sMetodoEjecutandose, sDesError and sCampoVariable, which get no blank substitution.
		sb.append(this.sMensajeGenerado);
		sb.append(DF_SEPARADOR);
		sb.append(iAmbitoMensajeGenerado);
		sb.append(DF_SEPARADOR);
		sb.append(this.sMetodoEjecutandose);
		sb.append(DF_SEPARADOR);

		// se sustituyen los retornos de carro en sDesError por el punto
		if ((this.sDesError!=null)&&(this.sDesError.indexOf("\n")>=0)) {
			String sAux = ".";
			this.sDesError = Cadena.strTran (this.sDesError, "\n", sAux);
		}
		sb.append(this.sDesError);
		sb.append(DF_SEPARADOR);
		// The last field has no trailing '#'. The line ends with the terminator that println adds
		// in escribeLOG.
		sb.append(this.sCampoVariable);

		return sb.toString();
	}

	/**
 	 * Gets the log time.
 	 *
 	 * @return Timestamp value used in the log
 	 */
	public Timestamp getActual() {
		return tmActual;
	}

	/**
 	 * Gets the log final environment.
 	 *
 	 * @return <ul>
 	 * 	<li><i>DF_AMBITO_IBERIA</i> (<b>Iberia</b>).</li>
 	 * 	<li><i>DF_AMBITO_LATAM</i> (<b>Latinoamérica</b>).</li>
 	 * </ul>
 	 */
	public int getAmbitoDestino() {
		return iAmbitoDestino;
	}

	/**
 	 * Gets the environment of the generated message.
 	 *
 	 * @return an int with the environment of the generated message.
 	 */
	public int getAmbitoMensajeGenerado() {
		return iAmbitoMensajeGenerado;
	}

	/**
	 * Gets the log source environment.
 	 *
	 * @return <ul>
 	 * 	<li><i>DF_AMBITO_IBERIA</i> (<b>Iberia</b>).</li>
 	 * 	<li><i>DF_AMBITO_LATAM</i> (<b>Latinoamérica</b>).</li>
 	 * </ul>
	 */
	public int getAmbitoOrigen() {
		return iAmbitoOrigen;
	}

	/**
	 * Gets the application that writes and uses the data.
	 *
	 * @return <ul>
	 * 	<li><i>DF_APLICACION_ONLINE</i> (<b>Online</b>).</li>
	 * 	<li><i>DF_APLICACION_BATCH</i> (<b>Batch</b>).</li>
	 * 	<li><i>DF_APLICACION_ARM</i> (<b>ARM</b>).</li>
	 * 	<li><i>DF_APLICACION_SISMENBAD</i> (<b>Sismenbad</b>).</li>
	 * 	<li><i>DF_APLICACION_EXTERNA</i> (<b>External</b>).</li>
	 *</ul>
	 */
	public int getAplicacion() {
		return iAplicacion;
	}

	/**
	 * Gets the bank and intermediary of the log<br>
	 *
	* @return an int with the bank and intermediary of the log<br>
	**/
	public int getBancoInt(){
		return codBancoInt;
	}
	/**
	 * Gets the name of the application variable field used to write the log.
	 *
	 * @return a literal with the name and the value (variable name - value).
	 */
	public String getCampoVariable() {
		return sCampoVariable;
	}

	/**
	 * Gets the channel / bank / logon field of the log.
	 *
	 * @return a literal with the channel, bank and logon.
	*/
	public String getCanalBancoLogon() {
		return sCanalBancoLogon;
	}

	/**
	 * Gets the error code of the execution process.
	 *
	 * @return a int with the value of the error.
	 */
	public int getCodError() {
		return iCodError;
	}

	/**
	 * Gets the error description of the execution process.
	 *
	 * @return a String reference with the description of the error.
	 */
	public String getDesError() {
		return sDesError;
	}

	/**
	 * Gets the process identifier for the execution of the channel.
	 *
	 * @return a Timestamp reference with the value of the identifier.
	 */
	public Timestamp getIdentificadorSecuencia() {
		return tmIdentificadorSecuencia;
	}

	/**
	 * Gets the generated message field.
	 *
	 * @return a literal with the text of the generated message.
	 */
	public String getMensajeGenerado() {
		return sMensajeGenerado;
	}

	/**
	 * Gets the processed message text field.
	 *
	 * @return a String with the text of the message.
	 */
	public String getMensajeProcesando() {
		return sMensajeProcesando;
	}

	/**
	 * Gets the main T.L.N.E. transactions name field.
	 *
	 * @return a literal with the name of the transaction by making the process.
	 */
	public String getMetodoEjecutandose() {
		return sMetodoEjecutandose;
	}

	/**
	 * Gets the secuence level of identification of the current log.
	 *
	 * @return an int with the value of the secuencia level.
	 *
	 */
	public int getSecuencia() {
		return iSecuencia;
	}

	/**
	 * Gets the type of log register, identifying the operations for each section.
	 *
	 * @return a char that identifies the type of the log.
	 * <ul>
	 * 	<li><i>DF_TIPO_PROCESAR</i> (<b>When writing in the body of the message processing</b>).</li>
	 * 	<li><i>DF_TIPO_GENERAR_MSG</i> (<b>When writing in the part responsible for generating the message</b>).</li>
	 * 	<li><i>DF_TIPO_GENERAR_AUX</i> (<b>When writing in the part responsible for the generation of auxiliary files</b>).</li>
	 * 	<li><i>DF_TIPO_LDAP</i> (<b>Generaci?n LDAP</b>).</li>
	 * 	<li><i>DF_TIPO_ERROR</i> (<b>When bailing out, or there was an error.</b>).</li>
	 * </ul>
	 */
	public char getTipo() {
		return cTipo;
	}

	/**
	 * Gets the transaction type field, this is, what kind of message it is (ARM or Sismenbad).
	 *
	 * @return a literal with the name of the message type.
	 */
	public String getTipoMensaje() {
		return sTipoMensaje;
	}

	/**
	 * Gets the log format version.
	 *
	 * @return a String reference with the value of the log format version.
	 */
	public String getVersion() {
		return DF_VERSION;
	}

	/**
	 * Initialitation of the log
	 *
	 **/
	private void iniLog(){
		// Sequence 0 makes the start line include the processed message. The line type is whatever
		// cTipo currently holds.
		iSecuencia = DF_SECUENCIA_INICIO;
		escribeLOG(formateaLineaLog());
	}
	/**
	 * The log is initate
	 *
	 * @param cTipo			- char whit the type of log record
	 * @param iAmbitoOrigen	- int whit the Origin Position / Environment.
	 * @param iAmbitoDestino- int whit the Destination
	 * @param iAplicacion	- int whit the value of aplication
	 * @param sCanalBancoLogon
	 * @param codBancoInt
	 * @param sTmMensajeProcesando
	 * @param sTipoMensaje
	 * @param sMensajeProcesando
	 * @param sMetodoEjecutandose
	 **/
	public void iniLog(char cTipo, int iAmbitoOrigen, int iAmbitoDestino, int iAplicacion,String sCanalBancoLogon, int codBancoInt, String sTmMensajeProcesando, String sTipoMensaje, String sMensajeProcesando, String sMetodoEjecutandose){
		// se establecen los valores para el log
		//
		this.cTipo = cTipo;
		this.iAmbitoOrigen = iAmbitoOrigen;
		this.iAmbitoDestino = iAmbitoDestino;
		this.iAplicacion = iAplicacion;
		this.sCanalBancoLogon = sCanalBancoLogon;
		this.codBancoInt = codBancoInt;
		this.sTmMensajeProcesando = sTmMensajeProcesando;
		this.sTipoMensaje = sTipoMensaje;
		this.sMensajeProcesando = sMensajeProcesando;
		this.sMetodoEjecutandose = sMetodoEjecutandose;
		// The data of the previous run is cleared so that it does not appear on the start line.
		this.iCodError = DF_COD_ERROR_OK;
		this.sMensajeGenerado = null;
		this.iAmbitoMensajeGenerado = 0;
		this.sDesError = null;
		this.sCampoVariable = null;
		// Every line written until the next iniLog shares this identifier, which ties the start,
		// intermediate and end lines of one run together.
		this.tmIdentificadorSecuencia = new Timestamp(System.currentTimeMillis());
		iniLog();

	}
	/**
	 * Gets the value indicating if openLog() / closeLog() is automatic (after every operation).<br>
	 *
	 * @return - boolean field with the operation measure<br>
	 * 			<ul>
	 * 				<li><i> false </i><b>IS NOT</b>.</li>
	 * 				<li><i> true </i><b>IS</b>.</li>
	 *			</ul>
	 */
	public boolean isAutomatico() {
		return bAutomatico;
	}

	/**
	 * Logs the type of register passed.
	 *
	 * @param cTipo - register type
	 * @param iCodSecuencia - secuencia.
	 * @param sMetodoEjecutandose - String with the name of the executed method
	 * @param iCodError - int whit a possible error
	 * @param sDesError - string whit de description of the error
	 * @param sCampoVariable  - String whit an auxiliar field that allow identify an error during the process.
	 * @param sMensajeGenerado - string whit the literal of the message
	 * @param iAmbitoMensajeGenerado - int whit the environment of the message
	 */
	private void logSeguimiento(char cTipo, int iCodSecuencia, String sMetodoEjecutandose, int iCodError, String sDesError, String sCampoVariable, String sMensajeGenerado,int iAmbitoMensajeGenerado) {
		// se establecen los valores para el log
		//
		this.sMetodoEjecutandose = sMetodoEjecutandose;
		this.iCodError = iCodError;
		this.sDesError = sDesError;
		this.sCampoVariable = sCampoVariable;
		this.sMensajeGenerado=sMensajeGenerado;
		this.iAmbitoMensajeGenerado=iAmbitoMensajeGenerado;
	 	this.iSecuencia = iCodSecuencia;

		// se escribe en log
		escribeLOG(formateaLineaLog(cTipo));
	}

	/**
	 * Logs the current register
	 *
	 * @param cTipo - register type
	 * @param sMetodoEjecutandose - String whit the name of the executing method
	 * @param iCodError - int whit a possible error number
	 * @param sDesError - String whit the description of an error
	 * @param sCampoVariable - String whit an auxiliar field that allow identify an error during Log Management
	 * @param sMensajeGenerado - String whit the text of the message
	 * @param iAmbitoMensajeGenerado - int whit the environment of the message
	 */
	private void logSeguimiento(char cTipo, String sMetodoEjecutandose, int iCodError, String sDesError, String sCampoVariable, String sMensajeGenerado,int iAmbitoMensajeGenerado) {
		// se establecen los valores para el log
		//
		this.sMetodoEjecutandose = sMetodoEjecutandose;
		this.iCodError = iCodError;
		this.sDesError = sDesError;
		this.sCampoVariable = sCampoVariable;
		this.sMensajeGenerado=sMensajeGenerado;
		this.iAmbitoMensajeGenerado=iAmbitoMensajeGenerado;
	 	// The caller cannot choose the sequence here. Every line written through this overload is
	 	// intermediate (1).
	 	this.iSecuencia = DF_SECUENCIA_INTERMEDIO;

		// se escribe en log
		escribeLOG(formateaLineaLog(cTipo));
	}

	/**
	 * Register the generation of Acusate Mesage
	 *
	 * @param sMetodoEjecutandose - String with the name of the executing method
	 * @param iCodError - int whit a possible error number
	 * @param sDesError - String whit the description of the error
	 * @param sCampoVariable
	 */
	public void logSeguimientoGenerarAcuse(String sMetodoEjecutandose,int iCodError,String sDesError,String sCampoVariable) {
		// An acuse line uses the processing type 'P'. It is told apart from ordinary processing
		// lines only by sequence 3.
		logSeguimiento(DF_TIPO_PROCESAR, DF_SECUENCIA_ACUSE, sMetodoEjecutandose, iCodError, sDesError, sCampoVariable,null,0);
	}

	/**
	 * Logs the generation of auxiliar file or orders.
	 * <br>
	 *
	 * @param sMetodoEjecutandose - String whit the Executing method
	 * @param iCodError - int whit a possible error number
	 * @param sDesError - String whit the description of an error
	 * @param sCampoVariable - String whit an auxiliar field thar allows identify an error during the process
	 * @param sMensajeGenerado - String whit the text of the message
	 * @param iAmbitoMensajeGenerado - int whit the environment of the message
	 */
	public void logSeguimientoGenerarAux(String sMetodoEjecutandose,int iCodError,String sDesError,String sCampoVariable,String sMensajeGenerado,int iAmbitoMensajeGenerado) {
		// This writes sequence 1 of type 'A'. The generated message and its ambito stay in the
		// fields for later lines until they are overwritten.
		logSeguimiento(DF_TIPO_GENERAR_AUX, sMetodoEjecutandose, iCodError, sDesError, sCampoVariable,sMensajeGenerado,iAmbitoMensajeGenerado);
	}

	/**
	 * Logs the generation of generated message (fills the generated message and its environment).
	 *
	 * @param <code>sMetodoEjecutandose</code> - String with the name of the executing method
	 * @param <code>iCodError</code> - int with a possible error number
	 * @param <code>sDesError</code> - String with the description of a possible error
	 * @param <code>sCampoVariable</code> - String wiht an auxiliar field that allows identify an error during the process
	 * @param <code>sMensajeGenerado</code> - String with the text of the mensaje
	 * @param <code>iAmbitoMensajeGenerado</code> - int with the environment of the message
	 */
	public void logSeguimientoGenerarMsg(String sMetodoEjecutandose,int iCodError,String sDesError,String sCampoVariable, String sMensajeGenerado, int iAmbitoMensajeGenerado) {
		// This writes sequence 1 of type 'G'. The generated message and its ambito stay stored
		// afterwards, and finLog does not clear them.
		logSeguimiento(DF_TIPO_GENERAR_MSG, sMetodoEjecutandose, iCodError, sDesError, sCampoVariable,sMensajeGenerado,iAmbitoMensajeGenerado);
	}

	/**
	 * Logs LDAP tracking.
 	 * Some inputs are not passed (sMensajeGenerado and iAmbitoMensajeGenerado) <br>
	 *
 	 * @param <code>sMetodoEjecutandose</code> - String wirth the name of the executing method
 	 * @param <code>iCodError</code> - int whit a possible error number
 	 * @param <code>sDesError</code> - String whit an description of the error if is possible
 	 * @param <code>sCampoVariable</code> - String whit the auxiliar data to track de error
 	 */
	public void logSeguimientoLDAP(String sMetodoEjecutandose,int iCodError,String sDesError,String sCampoVariable) {
		//primera posicion de canal es banco
		logSeguimiento(DF_TIPO_LDAP, sMetodoEjecutandose, iCodError, sDesError, sCampoVariable,null,Integer.parseInt(sCanalBancoLogon.substring(0,4)));
	}

	/**
	 * Logs the message processing.
 	 *
	 * @param <code>sMetodoEjecutandose</code> - String whit the name of the executing method
	 * @param <code>iCodError</code> - int with a possible error number
	 * @param <code>sDesError</code> - String whit an description of the error (if aplicable)
	 * @param <code>sCampoVariable</code> - String whit an auxiliar field to track an error  
 	 */
	public void logSeguimientoProcesar(String sMetodoEjecutandose,int iCodError,String sDesError,String sCampoVariable) {
	    // This writes sequence 1 with no generated message and ambito 0. The processed-message
	    // field is left blank.
	    logSeguimiento(DF_TIPO_PROCESAR, sMetodoEjecutandose, iCodError, sDesError, sCampoVariable,null,0);
	}

	/**
 	 * Opens the log file and switches the logger to manual mode.
	 *
 	 * @param fichLog - path and name of the log
	 *
 	 * @return código de tratamiento, a saber:
 	 * <ul>
 	 *   <li><i>0</i> (<b>OK</b>).</li>
 	 *   <li><i>-1</i> (<b>Error grave al intentar usar el log</b>).</li>
 	 * </ul>
	 */
	public int openLog(String fichLog){
		int iCodErr; // código de error de retorno

		iCodErr = 0;

		try {
			// The new file is opened before the previous one is closed, so a failure keeps it.
			FileWriter fwNuevo = new FileWriter(fichLog,true);
			closeLog();
			fw = fwNuevo;
	    	bw = new BufferedWriter(fw);
	    	pw = new PrintWriter(bw);

	    	// Manual mode is entered only when the file opened. On failure the logger stays
	    	// automatic. The path given here is used as is, with no date inserted and no use of
	    	// sFichero.
	    	setAutomatico(false);
	  	}
  		catch (IOException ex ) {
			iCodErr = -1;
  		}

  		return iCodErr;
	}

	/**
 	 * Sets the log time field.
 	 *
	 * @param newActual - a Timestamp reference with the log time.
 	 */
	public void setActual(Timestamp newActual) {
		tmActual = newActual;
	}

	/**
	 * Sets the log final environment field.
 	 *
	 * @param newAmbitoDestino - a int with the environment 
	 * - <ul>
	 *   <li>DF_AMBITO_IBERIA (<b>Iberia</b>).</li>
	 *   <li>DF_AMBITO_LATAM (<b>Latinoamérica</b>).</li>
	 *</ul>
	 */
	public void setAmbitoDestino(int newAmbitoDestino) {
		iAmbitoDestino = newAmbitoDestino;
	}

	/**
	 * Sets the environment of the generated message.<br>
	 *
	 * @param newAmbitoMensajeGenerado - a int with the environment
	 * - <ul>
	 *   <li>DF_AMBITO_IBERIA (<b>Iberia</b>).</li>
	 *   <li>DF_AMBITO_LATAM (<b>Latinoamérica</b>).</li>
	 *</ul>
	 */
	public void setAmbitoMensajeGenerado(int newAmbitoMensajeGenerado) {
		iAmbitoMensajeGenerado = newAmbitoMensajeGenerado;
	}

	/**
	 * Sets the log source environment field.
 	 *
 	 * @param newAmbitoOrigen - a int with the source environment of the log
	 */
	public void setAmbitoOrigen(int newAmbitoOrigen) {
		iAmbitoOrigen = newAmbitoOrigen;
	}

	/**
	 * Sets the application that writes and uses the data.
 	 *
	 * @param newAplicacion - a int indicating the type of the application.
	 */
	public void setAplicacion(int newAplicacion) {
		iAplicacion = newAplicacion;
	}

	/**
	 * Sets the value that indicates if the session openLog()/closeLog() is automatic (after every operation).
	 *
	 * @param newAutomatico - boolean value with the Indicator automatic (open/close) to the session.
	 */
	public void setAutomatico(boolean newAutomatico) {
		bAutomatico = newAutomatico;
	}

    /**
     * Sets the bank and intermediary of the log<br>
     *
     * @param newBancoInt
    **/
    public void setBancoInt(int newBancoInt){
            this.codBancoInt = newBancoInt;
    }


	/**
	 * Sets the application variable field that is useful to register in the Log File.
	 *
	 * @param newCampoVariable - a literal with the variable name and value (variable name - value)
	 */
	public void setCampoVariable(String newCampoVariable) {
		sCampoVariable = newCampoVariable;
	}

	/**
	 * Sets the channel / bank / logon field of the log.
	 *
	 * @param newCanalBancoLogon - a literal with the channel, bank and logon.
	 */
	public void setCanalBancoLogon(String newCanalBancoLogon) {
		sCanalBancoLogon = newCanalBancoLogon;
	}

	/**
	 * Sets the error code of the execution process.
	 *
	 * @param newCodError - a int with the error code.
	 */
	public void setCodError(int newCodError) {
		iCodError = newCodError;
	}

	/**
	 * Sets the error description of the execution process.
	 *
	 * @param newDesError - a String reference with a literal with the error description.
	 */
	public void setDesError(String newDesError) {
		sDesError = newDesError;
	}

	/**
	 * Sets the log file path and name.
	 *
	 * @param sNewFichLOG - the log file path and name.
	 */
	public void setFichLOG(String sNewFichLOG) {
		// The new name takes effect only in automatic mode, on the next escribeLOG.
		this.sFichero = sNewFichLOG;
	}

	/**
	 * Sets the process identifier for the execution of the channel.
	 *
	 * @param newIdentificadorSecuencia - a Timestamp reference with the process identifier
	 */
	public void setIdentificadorSecuencia(Timestamp newIdentificadorSecuencia) {
		tmIdentificadorSecuencia = newIdentificadorSecuencia;
	}

	/**
	 * Sets the generated message field.
	 *
	 * @param newMensajeGenerado - a String reference with the text of the generated message.
	 */
	public void setMensajeGenerado(String newMensajeGenerado) {
		sMensajeGenerado = newMensajeGenerado;
	}

	/**
	 * Sets the processed message text field.
	 *
	 * @param newMensajeProcesando - a String reference that represents the current message processed in
	 * T.L.N.E.
	 */
	public void setMensajeProcesando(String newMensajeProcesando) {
		sMensajeProcesando = newMensajeProcesando;
	}

	/**
	 * Sets the main T.L.N.E. transactions name field.
 	 *
	 * @param newMetodoEjecutandose - a String reference with the name of the executing method.
	 */
	public void setMetodoEjecutandose(String newMetodoEjecutandose) {
		sMetodoEjecutandose = newMetodoEjecutandose;
	}

	/**
	 * Sets the secuence level of identification the current log.
	 *
	 * @param newSecuencia - a int that represents the secuence level of one process on T.L.N.E.
	 */
	public void setSecuencia(int newSecuencia) {
		iSecuencia = newSecuencia;
	}

	/**
	 * Sets the type of log field.
 	 *
 	 * @param newTipo - a char that identifies the type of the log.
	 * <ul>
	 * 	<li><i>DF_TIPO_PROCESAR</i> (<b>When writing in the body of the message processing</b>).</li>
	 * 	<li><i>DF_TIPO_GENERAR_MSG</i> (<b>When writing in the part responsible for generating the message</b>).</li>
	 * 	<li><i>DF_TIPO_GENERAR_AUX</i> (<b>When writing in the part responsible for the generation of auxiliary files</b>).</li>
	 * 	<li><i>DF_TIPO_LDAP</i> (<b>LDAP generation</b>).</li>
	 * 	<li><i>DF_TIPO_ERROR</i> (<b>When bailing out, or there was an error.</b>).</li>
	 * </ul>
	 */
	public void setTipo(char newTipo) {
		cTipo = newTipo;
	}

	/**
	 * Sets the transaction type field, this is, what kind of message it is (ARM or Sismenbad).
	 *
	 * @param newTipoMensaje - a string with the transaction message type
	 */
	public void setTipoMensaje(String newTipoMensaje) {
		sTipoMensaje = newTipoMensaje;
	}

}
