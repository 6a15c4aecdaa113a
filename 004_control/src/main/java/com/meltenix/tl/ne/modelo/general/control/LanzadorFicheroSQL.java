package com.meltenix.tl.ne.modelo.general.control;

import com.meltenix.tl.ne.modelo.utilidad.gestor.GestorLOG;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Vector;

/* <p>Ejecutor secuencial de sentencias SQl</p> */
public class LanzadorFicheroSQL extends BDFVServicio {
//**********************Inicio metodos/Funciones****************//
	private static final String DF_VERSION= "1.1";
	/* <p>Url BD</p> */
	private String sUrl= "";
	private String sUser= "";
	private String sPassword= "";
	public String sFicheroLog= null;	         	
	/* <p>Fichero a ejecutar</p> */
	private String sFichero= "";	
	/* <p>Numero de sentencias que se deben ejecutar sin hacer "commit". Si es >0 llama al commit tras ejecutar
    el numero de sentencias pasado por parametro, si es =0 llama a commit tras cada sentencia.
    Solo se hace commit si la conexion se ha creado en esta clase.  </p>*/
	private int nNumSentenciasCommit= 0;
	/*<p> Indica si se debe salir si se produce algun error. Por defecto true</p>*/
	public boolean bSalirError= true;
	private Connection conexionBD;
	private int RegLeidos= 0;
	private int RegLeidosOk= 0;
	private int RegLeidosKo= 0;
	private String sSql;
	public boolean bCreadaConexion= false;	
	public BufferedWriter brLog;
	public  PrintWriter salida;
	public  File fFicheroLog;
	public String sMsg;		
	public boolean bTerminarEjecucion= false;
	public int sNivelDebug= 16;		
//*****************Constructor********************//
	public LanzadorFicheroSQL(){
	}
	/**
	 * Leaves bCreadaConexion false, so execute never commits or closes on this path.
	 */
	public LanzadorFicheroSQL(ControlServicio sCs, String sFicheroEnt) {
		setControlServicio(sCs);
		setSFichero(sFicheroEnt);
	}
	//*****************Constructor********************//
	public LanzadorFicheroSQL(
		String sUrlEnt,
		String sUserEnt,
		String sPassword,
		String sFicheroEnt)
		throws Exception {
		// These must be set before conectar, which reads the fields.
		setSUrl(sUrlEnt);
		setSUser(sUserEnt);
		setSPassword(sPassword);	
		setSFichero(sFicheroEnt);
		conectar();
	}//*****************Constructor********************//
	/**
	 * The caller owns this connection. bCreadaConexion stays false, so execute never commits and
	 * the caller ends the transaction. The log goes next to the script, e.g. "carga.sql" gives
	 * "carga.sql.log".
	 */
	public LanzadorFicheroSQL(Connection sConexBBDD, String sFicheroEnt) {
		setConexionBD(sConexBBDD);
		setSFichero(sFicheroEnt);
		getControlServicio().setConexionBD(sConexBBDD);
			// Se abre el log asociado al fichero
			GestorLOG gestorDeLog= new GestorLOG(getSFichero()+".log"); 
			getControlServicio().setFicheroLOG(gestorDeLog);	
	}
	//*****************Conectar********************//
	/**
		 * (conectar ).
		 * <pre>
		 * Nos conectamos a la BD a traves del driver.
		 * No abortamos si ya está conectado.
		 * </pre>
		 */
	public void conectar() throws Exception {
		Exception error=null;		
		try {
			// A connection set beforehand through setConexionBD skips loading the driver and
			// connecting.
			if (conexionBD == null) {				
				Class.forName("COM.ibm.db2.jdbc.net.DB2Driver");					
				Connection conexBD= null;
				conexBD= DriverManager.getConnection(sUrl,sUser,sPassword);
				getControlServicio().setConexionBD(conexBD);
				// This flag is what allows execute to commit.
				setBCreadaConexion(true); //La tengo que cerrar.
			}
		} catch (Exception ex) {
			error=ex;
			throw 	getException("S_BD",
								error,
								8,	/*<p> Nivel debug. </p>*/ 
								new StringBuffer(this.getClass().getName()).append(":: ").append("conectar()").toString());	
		}
	}//conectar***************************************************************
	/**
	 * Runs the file one statement per line. Lines blank after trimming are skipped and not
	 * counted. Returns how many statements ran without SQLException. The counters and
	 * bTerminarEjecucion are instance fields that are never reset, so a second call on the same
	 * instance keeps adding to the earlier totals.
	 */
	public int execute() throws Exception{
		Exception error=null;		
		String cadlinea= null;			
		int cont_reg_commit=0;
		FileReader frIN = null;
		try {			
			//Abrimos Fichero.
			frIN = new FileReader(getSFichero());
			/** A text input streambuffer that provides the caller with a buffer to cache character data. It provides efficient reading of characters, lines, and arrays. */			
			BufferedReader brIN = new BufferedReader(frIN);
			cadlinea= brIN.readLine();
			
			while (cadlinea != null) {				
				// Elimina espacios en blanco al inicio y fin de Cadena.
				cadlinea= cadlinea.trim();
				// A line holding only spaces counts neither as a statement nor towards the commit
				// batch.
				if (cadlinea.length() >0){ 
					(RegLeidos)++;
					(RegLeidosOk)++;
					// This message is written only when the debug level of controlServicio is at
					// least 64.
					sMsg= "Ejecución sentencia nº "+RegLeidos;
					impresionMsj(sMsg);
					//A ejecutar la sentencia					
					executeSentencia(cadlinea);								
					// This count rises even when the statement failed. Commits happen only on a
					// connection opened by this class. With nNumSentenciasCommit 0 the loop
					// commits after every statement. With 3 it commits after the 3rd and 6th; a
					// 7th is committed when the connection is released at the end. A negative
					// value never equals the counter, so the loop never commits.
					cont_reg_commit++;
					///**Commit**////	
					if (this.bCreadaConexion && (nNumSentenciasCommit==0 
						|| nNumSentenciasCommit==cont_reg_commit)) {  
						// Congelo trasaccion.	 
						controlServicio.commit(); 	
						cont_reg_commit=0;
					}	
				}
				// Checked after the commit step, so the failing line ends the loop and no further
				// lines are read.
				if (bTerminarEjecucion) {
					/*<p>Para salir del while</p>*/
					cadlinea= null;
				} else {
					cadlinea= brIN.readLine();   
				}				
			} //while del fichero SQL
			//Cierro el file.
			frIN.close();								
			// The statistics are written whatever the debug level.
			sMsg= "    Estadísticas.  Reg Ejecutados "+RegLeidos+" Reg. correctos: "+RegLeidosOk+" Reg. incorrectos: "+ RegLeidosKo;
			getControlServicio().escribeLOG(sMsg);
			// La conexion creada aqui se libera: confirma lo pendiente y se cierra.
			if (this.bCreadaConexion)
				controlServicio.destruirConexionBD();
		}catch (Exception e) {
				error=e;
				if (this.bCreadaConexion) {
					try {
						controlServicio.rollback();
						controlServicio.destruirConexionBD();
					} catch (Exception ex) {
					}
				}
				throw 	getException("S_BD",
									error,
									8,	
									new StringBuffer(this.getClass().getName()).append(":: ").append("execute").toString());	
		} finally {
			if (frIN != null) {
				try {
					frIN.close();
				} catch (Exception ex) {
				}
			}
		}	
		return RegLeidosOk;		
	} //*****************execute***********//
	/**
	 * Runs one statement. An SQLException moves that statement from the Ok count to the Ko count
	 * and logs it with its SQL text. If bSalirError is set, it also rolls back and stops the run.
	 * Any other exception is wrapped and thrown.
	 */
	public void executeSentencia(String cadlinea) throws Exception{
		
		Exception error=null;		
		PreparedStatement stm= null;
		//******************Cargar PreParedsStatements(SQL,PARAM)
		Vector vElementos= new Vector();								
		try {
			setSSql(cadlinea);
			// The parameter list is empty, so the line is run exactly as written.
			stm= cargaStatement(sSql,vElementos);
			stm.execute();
			sMsg= "    Sentencia nº "+RegLeidos+" OK";
			impresionMsj(sMsg);
		} catch (SQLException ex) {							
			// execute already counted this statement as Ok, so moving it keeps Ok plus Ko equal to
			// RegLeidos.
			error=ex;					
			(RegLeidosKo)++;
			(RegLeidosOk)--;
			sMsg= "    Sentencia nº "+RegLeidos + " KO"+ " sql= " +cadlinea+ "Error: "+ex;
			getControlServicio().escribeLOG(sMsg);
			if (bSalirError){ 
				sMsg= "    Se hace rollback.";
				getControlServicio().escribeLOG(sMsg);  
				//Se deshace la transaccion y se termina la ejecucion
				controlServicio.rollback();
				// execute reads this flag and stops reading the file.
				bTerminarEjecucion=true;			 
			}
		}catch (Exception ex) {	
			throw 	getException("S_BD",
								ex,
								8,
								new StringBuffer(this.getClass().getName()).append(":: ").append("executeSentencia").toString());	
		} finally {
			if (stm != null)
				stm.close();
		}		
	} //*****************executeSentencia***********//
	/**
	 * Getter: brLog, El atributo brLog
	 *
	 * @return brLog.
	 */
	public BufferedWriter getBrLog() {
		return brLog;
	}
	/**
	 * Getter: conexionBD, El atributo conexionBD
	 *
	 * @return conexionBD.
	 */
	private Connection getConexionBD() {
		return conexionBD;
	}
	/**
	 * Getter: fFicheroLog, El atributo fFicheroLog
	 *
	 * @return fFicheroLog.
	 */
	public File getFFicheroLog() {
		return fFicheroLog;
	}
	/**
	 * Getter: salida, El atributo salida
	 *
	 * @return salida.
	 */
	public PrintWriter getSalida() {
		return salida;
	}
	/**
	 * Getter: sFichero, El atributo sFichero
	 *
	 * @return sFichero.
	 */
	public String getSFichero() {
		return sFichero;
	}
	/**
	 * Getter: sFicheroLog, El atributo sFicheroLog
	 *
	 * @return sFicheroLog.
	 */
	public String getSFicheroLog() {
		return sFicheroLog;
	}
	/**
	 * Getter: sMsg, El atributo sMsg
	 *
	 * @return sMsg.
	 */
	public String getSMsg() {
		return sMsg;
	}
	/**
	 * Getter: sNivelDebug, El atributo sNivelDebug
	 *
	 * @return sNivelDebug.
	 */
	public int getSNivelDebug() {
		return sNivelDebug;
	}
	/**
	 * Getter: sPassword, El atributo sPassword
	 *
	 * @return sPassword.
	 */
	public String getSPassword() {
		return sPassword;
	}
	/**
	 * Getter: sSql, El atributo sSql
	 *
	 * @return sSql.
	 */
	public String getSSql() {
		return sSql;
	}
	/**
	 * Getter: sUrl, El atributo sUrl
	 *
	 * @return sUrl.
	 */
	public String getSUrl() {
		return sUrl;
	}
	/**
	 * Getter: sUser, El atributo sUser
	 *
	 * @return sUser.
	 */
	public String getSUser() {
		return sUser;
	}
	/**
	 * Getter: getVersion, El atributo version.
	 *
	 * @return version.
	 */
	public String getVersion() {
		return DF_VERSION;
	}//getVersion

	/**
	 * Compares against the level of controlServicio. The field sNivelDebug is not consulted here.
	 */
	public void impresionMsj(String sMsj){
		 if (getControlServicio().getNivelDebug() >= 64 ){
			 getControlServicio().escribeLOG(sMsj);		
		}
	}
	/**
	 * Getter: bCreadaConexion, El atributo bCreadaConexion
	 *
	 * @return bCreadaConexion.
	 */
	public boolean isBCreadaConexion() {
		return bCreadaConexion;
	}
	/**
	 * Getter: bSalirError, El atributo bSalirError
	 *
	 * @return bSalirError.
	 */
	public boolean isBSalirError() {
		return bSalirError;
	}
	/**
	 * Getter: bTerminarEjecucion, El atributo bTerminarEjecucion
	 *
	 * @return bTerminarEjecucion.
	 */
	public boolean isBTerminarEjecucion() {
		return bTerminarEjecucion;
	}
	/**
	 * setter: bCreadaConexion,  bCreadaConexion
	 *
	 * @param newBCreadaConexion
	 */
	public void setBCreadaConexion(boolean newBCreadaConexion) {
		bCreadaConexion= newBCreadaConexion;
	}
	/**
	 * setter: brLog,  brLog
	 *
	 * @param newBrLog
	 */
	public void setBrLog(BufferedWriter newBrLog) {
		brLog= newBrLog;
	}
	/**
	 * setter: bSalirError,  bSalirError
	 *
	 * @param newBSalirError
	 */
	public void setBSalirError(boolean newBSalirError) {
		bSalirError= newBSalirError;
	}
	/**
	 * setter: bTerminarEjecucion,  bTerminarEjecucion
	 *
	 * @param newBTerminarEjecucion
	 */
	public void setBTerminarEjecucion(boolean newBTerminarEjecucion) {
		bTerminarEjecucion= newBTerminarEjecucion;
	}
	/**
	 * setter: conexionBD,  conexionBD
	 *
	 * @param newConexionBD
	 */
	public void setConexionBD(Connection newConexionBD) {
		conexionBD= newConexionBD;
	}
	/**
	 * setter: fFicheroLog,  fFicheroLog
	 *
	 * @param newFFicheroLog
	 */
	public void setFFicheroLog(File newFFicheroLog) {
		fFicheroLog= newFFicheroLog;
	}
	/**
	 * setter: nNumSentenciasCommit,  nNumSentenciasCommit
	 *
	 * @param newSNumSentenciasCommit
	 */
	public void setNNumSentenciasCommit(int newSNumSentenciasCommit) {
		nNumSentenciasCommit= newSNumSentenciasCommit;
	}
	/**
	 * setter: salida,  salida
	 *
	 * @param newSalida
	 */
	public void setSalida(PrintWriter newSalida) {
		salida= newSalida;
	}
	/**
	 * setter: sFichero,  sFichero
	 *
	 * @param newSFichero
	 */
	public void setSFichero(String newSFichero) {
		sFichero= newSFichero;
	}
	/**
	 * setter: sFicheroLog,  sFicheroLog
	 *
	 * @param newSFicheroLog
	 */
	public void setSFicheroLog(String newSFicheroLog) {
		sFicheroLog= newSFicheroLog;
	}
	/**
	 * setter: sMsg,  sMsg
	 *
	 * @param newSMsg
	 */
	public void setSMsg(String newSMsg) {
		sMsg= newSMsg;
	}
	/**
	 * setter: sNivelDebug,  sNivelDebug
	 *
	 * @param newSNivelDebug
	 */
	public void setSNivelDebug(int newSNivelDebug) {
		sNivelDebug= newSNivelDebug;
	}
	/**
	 * setter: sPassword,  sPassword
	 *
	 * @param newSPassword
	 */
	public void setSPassword(String newSPassword) {
		sPassword= newSPassword;
	}
	/**
	 * setter: sSql,  sSql
	 *
	 * @param newSSql
	 */
	public void setSSql(String newSSql) {
		sSql= newSSql;
	}
	/**
	 * setter: sUrl,  sUrl
	 *
	 * @param newSUrl
	 */
	public void setSUrl(String newSUrl) {
		sUrl= newSUrl;
	}
	/**
	 * setter: sUser,  sUser
	 *
	 * @param newSUser
	 */
	public void setSUser(String newSUser) {
		sUser= newSUser;
	}
}//clase
