package com.meltenix.tl.ne.modelo.utilidad.gestor;

import com.meltenix.tl.ne.modelo.utilidad.conversor.Cadena;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Timestamp;
import java.util.GregorianCalendar;

/**
 * Esta clase implementa la interfaz LogInterface, entre otros, para realizar el
 * log de las operaciones sobre archivos de buzones
 */
public class GestorLOGBuzones implements LogInterface{
	/* Constantes */
	
	private static final String DF_VERSION = "1.0"; // Version
	
	/* Constantes para el campo secuencia */
	private static final String DF_SECUENCIA_INICIO = "COD_1100";  // Nos indica el inicio de un proceso (agrupacion/desagrupacion/distribucion)
	/**
	 * Each code is the second field of a line. Several events share a code, so the body after the
	 * header tells them apart.
	 */
	private static final String DF_SECUENCIA_FIN = "COD_1101"; // Nos indica el fin de un proceso (agrupacion/desagrupacion/distribucion)
	private static final String DF_SECUENCIA_COPIA_OTRO_FILESYSTEM = "COD_1102"; // Nos indica el que se va a realizar una copia de un fichero a otro filesystem
	private static final String DF_SECUENCIA_COPIA_MISMO_FILESYSTEM = "COD_1103"; // Nos indica el que se va a realizar una copia de un fichero al mismo filesystem
	private static final String DF_SECUENCIA_DESAG_AGRUP = "COD_1104"; // Nos indica el que se esta produciendo una agrupacion/desagrupacion
	private static final String DF_SECUENCIA_REGISTRO_CTRL_OP = "COD_1105"; // Nos escribe un registro en la tabla TB_CTRL_OPERACIONES
	private static final String DF_SECUENCIA_BORRADO_SENUELOS = "COD_1106"; // Nos indica que se ha producido un borrado de senuelos
	private static final String DF_SECUENCIA_VALIDACION = "COD_1107"; // Nos indica que se ha validado un fichero/s (agrupacion/distribucion)
	private static final String DF_SECUENCIA_RESUMEN_VALIDACION = "COD_1108"; // Resumen de la fase de validacion
	private static final String DF_SECUENCIA_VALIDACION_CORRECTA = "COD_1109"; // Nos indica que la validacion de cabeceras/formatos general se realizo correctamente
	private static final String DF_SECUENCIA_ERROR = "ERROR_1000";  // Nos indica que se ha producido un error en el proceso
	
	private static final String DF_DES_PROCESO_OK = "OK";
	private static final String DF_DES_PROCESO_ERR = "KO";
	
	/* Tipos de proceso que se pueden producir */
	public static final String DF_TIPO_AGRUP = "AGRUPACION";	    // Nos indica que se esta realizando un proceso de agrupacion
	public static final String DF_TIPO_DESAG = "DESAGRUPACION";	    // Nos indica que se esta realizado un proceso de desagrupacion
	public static final String DF_TIPO_DIST = "DISTRIBUCION";	    // Nos indica que se esta realizado un proceso de distribucion
	public static final String DF_TIPO_SEL_REFERENCIAS = "SELECCION REFERENCIAS";  // Nos indica que se esta realizado un proceso de seleccion
	                                                                              // de ficheros desde el directorio de llegada hasta la ruta_local_entrada
	
	/* Constantes para describir la ultima seccion de la linea del log */
	private static final String DF_BORRAR_SENUELOS = "Borrado de se\u00f1uelos";
	private static final String DF_COPIAFICH = "Copia de fichero de un filesystem a otro";
	private static final String DF_COPIAFICH_MISMOFILESYSTEM = "Copia de fichero al mismo filesystem";
	private static final String DF_RESUMEN_VALIDACION = "Resumen de la validaci\u00f3n";
	private static final String DF_TIPO_FORGENE = "FORMATO GENERAL CORRECTO";
	
	/* Separador a utilizar en el fichero de LOG */
	private static final char DF_SEPARADOR = '#';                  // Nos permite separar los campos dentro de cada una de las lineas del log
	
	/* Atributos */	
	private int codBancoInt;                                       // Codigo del banco interno
	private int codCanal;                                          // Codigo del canal
	private String tipoProceso;                                    // Tipo de proceso ejecutado (DF_TIPO_AGRUP, DF_TIPO_DESAG, DF_TIPO_DIST, DF_TIPO_SEL_REFERENCIAS)
	private String tipoFichero;                                    // Tipo de fichero (FORMATOGENERAL, ERRORES, INCIDENCIAS_CTA, INCIDENCIAS_TC)
	private String tipoDesag;                                      // Tipo fichero a desagrupar en: LOCAL, REMOTO, CONSOLIDADO, PTASPBID...
	private int nProcesados;                                       // Numero de registros procesados
	private int nNoProcesados;                                     // Numero de registros no procesados
	private int nValidados;                                        // Numero de registros validados
	private int nNoValidados;                                      // Numero de registros no validados
	private int nDistribuidos;                                     // Numero de registros distribuidos
	private int nNoDistribuidos;                                   // Numero de registros no distribuidos
	private String rutaBuzon;                                      // Directorio donde se encuentra el fichero
	private String fichero;                                        // Nombre del fichero
	private String ficheroGeneral;                                 // Nombre del fichero general
	private String tamFich;                                        // Tamano del fichero
	private String nombreProceso;                                  // Nombre de proceso
	private String resultadoValidacionAgrup;                                        // Resultado de la validacion OK / KO
	
	/* Para realizar la desagrupacion, se disponen de una serie de ficheros LOCAL/REMOTO 
	   para contener: los registros distribuidos y los indicadores asociados, y otra serie
	   de ficheros en donde se generan los ficheros de distribucion (ficheros general y ficheros .txt) */ 
	private String fichDisLOC;                                     // Fichero de registros distribuidos a LOCAL
	private String fichDisREM;                                     // Fichero de registros distribuidos a REMOTO
	private String fichIndLOC;                                     // Fichero de los indicadores de los registros distribuidos LOCAL
	private String fichIndREM;                                     // Fichero de los indicadores de los registros distribuidos REMOTO
	
	/* Atributos para el tratamiento del fichero LOG */
	private FileWriter fw;                                         // Fichero de Salida
    private BufferedWriter bw;                                     // Instancia para escribir en el fichero
    private PrintWriter pw;                                        // Instancia para escribir en el fichero
    
    private String iSecuencia;                                     // Codigo de secuencia
    private char cTipo;                                            // Tipo: P=Proceso, E=Error
    private String tmCodigoProceso;                                // Timestamp: Fecha/hora de creacion del log
    private Timestamp tmInsercionCOP;                              // Timestamp de insercion de TB_CTRL_OPERACIONES
    private String tmInsCOP;                                       // Timestamp de insercion de TB_CTRL_OPERACIONES (VARCHAR)
    private String tmEjecucion;                                    // Fecha/hora de la ejecucion del proceso (fin de la ejecucion)
    /**
     * Besides errors, this also holds the item written first in header-validation and
     * agrupacion/desagrupacion lines.
     */
    private String qnu_numitem;                                    // Codigo del error
    private int nFicherosGenerales;                                // Numero de ficheros a validar en la validacion de formato general
    private String trazaError;                                     // Traza del error
    private int carril;                                            // Numero del carril
    private String ficheroOUT;                                     // Nombre del fichero de salida (agrupacion)
    private String sDato;                                          // Dato a escribir en el log
    private String sFichLOG;
    private String refOrigen;
    private String refDestino;
    
	/* Metodos de acceso */
	
	public static String getVersion() { return DF_VERSION; }
	
	public int getCodBancoInt() { return this.codBancoInt; }
	public int getCodCanal() { return this.codCanal; }	
	public String getTipoProceso() { return this.tipoProceso; }
	public String getTipoFichero() { return this.tipoFichero; }
	public String getNombreProceso() { return this.nombreProceso; }	
	public int getNProcesados() { return this.nProcesados; }	
	public int getNNoProcesados() { return this.nNoProcesados; }
	public int getNValidados() { return this.nValidados; }	
	public int getNNoValidados() { return this.nNoValidados; }	
	public String getRutaBuzon() { return this.rutaBuzon; }
	public String getFichero() { return this.fichero; }
	public String getFicheroGeneral() { return this.ficheroGeneral; }
	public String getISecuencia() { return this.iSecuencia; }
	public char getCTipo() { return this.cTipo; }
	public Timestamp getTmInsercionCOP() { return this.tmInsercionCOP; }
	public String getQnu_numitem() { return this.qnu_numitem; }
	public int getnFicherosGenerales() { return this.nFicherosGenerales; }
	public String getTrazaError() { return this.trazaError; }
	public String getFicheroOUT() { return this.ficheroOUT; }	
	public int getCarril() { return this.carril; }
	public String getSFichLOG() { return this.sFichLOG; }
	public String getTmCodigoProceso() { return this.tmCodigoProceso; }
	public String getTipoDesag() { return this.tipoDesag; }
	public String getFichDisLOC() { return this.fichDisLOC; }
	public String getFichDisREM() { return this.fichDisREM; }
	public String getFichIndREM() { return this.fichIndREM; }
	public String getFichIndLOC() { return this.fichIndLOC; }
	public String getTamFich() { return this.tamFich; }
	public int getNDistribuidos() { return this.nDistribuidos; }
	public int getNNoDistribuidos() { return this.nNoDistribuidos; }
	public BufferedWriter getBw() { return this.bw; }
	public FileWriter getFw() { return this.fw; }
	public PrintWriter getPw() { return this.pw;	}
	public String getResultadoValidacionAgrup() { return this.resultadoValidacionAgrup; }	
	public String getSDato() { return this.sDato; }	
	public int getNFicherosGenerales() {return nFicherosGenerales; }
	
	public void setCodBancoInt(int newCodBancoInt){ this.codBancoInt = newCodBancoInt; }
	public void setCodCanal(int newCodCanal) { this.codCanal = newCodCanal; }	
	public void setTipoProceso(String newTipoProceso) { this.tipoProceso = newTipoProceso; }
	public void setTipoFichero(String newTipoFichero) { this.tipoFichero = newTipoFichero; }
	public void setNombreProceso(String newNombreProceso) { this.nombreProceso = newNombreProceso; }
	public void setNProcesados(int newNProcesados){ this.nProcesados = newNProcesados; }	
	public void setNNoProcesados(int newNNoProcesados){ this.nNoProcesados = newNNoProcesados; }
	public void setNValidados (int newNValidados){ this.nValidados = newNValidados; }
	public void setNNoValidados (int noValidados){ this.nNoValidados = noValidados; }
	public void setRutaBuzon(String newRutaBuzon){ this.rutaBuzon = newRutaBuzon; }	
	public void setFichero(String newFichero){ this.fichero = newFichero; }	
	public void setFicheroGeneral(String newFicheroGeneral){ this.ficheroGeneral = newFicheroGeneral; }
	/**
	 * formateaLineaLog picks its second timestamp by comparing iSecuencia with == against the
	 * DF_SECUENCIA constants. A string with equal text but built at run time takes the tmEjecucion
	 * branch.
	 */
	public void setISecuencia (String newISecuencia){ this.iSecuencia = newISecuencia; }
	public void setCTipo (char newCTipo){ this.cTipo = newCTipo; }
	public void setTmCodigoProceso (String newTmCodigoProceso){ this.tmCodigoProceso = newTmCodigoProceso; }
	public void setTmInsercionCOP (Timestamp newTmInsercionCOP){ this.tmInsercionCOP = newTmInsercionCOP; }
	public void setQnu_numitem (String newQnu_numitem){ this.qnu_numitem = newQnu_numitem; }		
	public void setNFicherosGenerales (int newNFicherosGenerales) { this.nFicherosGenerales = newNFicherosGenerales; }
	public void setTrazaError (String newTrazaError) { this.trazaError = newTrazaError; }
	public void setFicheroOUT(String newFicheroOUT) { this.ficheroOUT = newFicheroOUT; }	
	public void setCarril(int newCarril) { this.carril = newCarril; }
	public void setSFichLOG(String fichLOG) { this.sFichLOG = fichLOG; }
	public void setTipoDesag(String tipoDesag) { this.tipoDesag = tipoDesag; }		
	public void setFichDisLOC(String fichDisLOC) { this.fichDisLOC = fichDisLOC; }
	public void setFichDisREM(String fichDisREM) { this.fichDisREM = fichDisREM; }
	public void setFichIndLOC(String fichIndLOC) { this.fichIndLOC = fichIndLOC; }
	public void setFichIndREM(String fichIndREM) { this.fichIndREM = fichIndREM; }
	public void setTamFich(String newTamFich) { this.tamFich = newTamFich; }
	public void setNDistribuidos(int distribuidos) { this.nDistribuidos = distribuidos; }
	public void setNNoDistribuidos(int noDistribuidos) { this.nNoDistribuidos = noDistribuidos; }	
	/**
	 * Replacing any of the three writers changes what escribeLOG or closeLog act on. pw is the one
	 * written to, and closeLog closes all three.
	 */
	public void setBw(BufferedWriter bw) {this.bw = bw; }
	public void setFw(FileWriter fw) {this.fw = fw; }
	public void setPw(PrintWriter pw) {this.pw = pw; }	
	public void setResultadoValidacionAgrup(String resultadoValidacionAgrup) { this.resultadoValidacionAgrup = resultadoValidacionAgrup; }	
	public void setSDato(String sDato) { this.sDato = sDato; }
	
	/**
	* Metodo que cierra definitivamente un fichero de Log
	**/
	public void closeLog(){
		// Closing pw closes the BufferedWriter and FileWriter it wraps, flushing the buffered
		// lines first. The following two closes find the streams already closed, which has no
		// effect for a Writer. Before a successful openLog pw is null and there is nothing to close.
		if (pw == null) return;
		try{
			pw.close();
			bw.close();
			fw.close();
		}catch(IOException ex){
			System.out.println("Error al cerrar el fichero de log ... "+ex.getMessage());				
		}// fin: try/catch
	} // fin: closeLog()
	
	/**
	* Metodo que escribe en el fichero de log la informacion relativa al proceso que
	* se esta llevando a cabo
	*
	* @return Entero indicando con 0 que todo fue bien
	**/
	public int escribeLOG(){
		// This writes the line held in sDato, which setSDato must fill beforehand.
		return escribeLOG(sDato,sFichLOG);
	}	
	public int escribeLOG(String sNewDato){
		return escribeLOG(sNewDato,sFichLOG);
	}
	/**
	 * Writes one line to the stream opened by openLog, so openLog must come first; with no stream
	 * pw is null and this throws NullPointerException. The terminator is always '\n' whatever the
	 * platform. PrintWriter records I/O errors internally instead of throwing them, so the 0
	 * returned is constant and says nothing about whether the line reached the file.
	 */
	public int escribeLOG(String sNewDato, String sNewFichLOG){
		int iCodErr=0;
		// Nothing is flushed here. The text waits in the BufferedWriter until its buffer fills or
		// closeLog runs, so a process that stops without closeLog can lose its last lines.
		pw.print(sNewDato);
		pw.print('\n');
			
		return iCodErr;
	}
	
	/**
	* Metodo que abre el fichero para escribir el log
	*
	* @param String referencia al fichero que contendra el log
	* @return Entero indicando con 0 que todo fue bien. -1 en otro caso
	**/
	public int openLog(String sNewFichLog) {
		int iCodErr=0;
		
		// The FileWriter is opened in append mode, so an existing log grows instead of being
		// replaced. It encodes with the platform default charset, which decides how the accented
		// letters in the messages are stored on disk.
		try{
		  /* Abrimos el Fichero; el anterior se cierra una vez abierto el nuevo */
		  FileWriter fwNuevo = new FileWriter(sNewFichLog,true);
		  if (pw != null) pw.close();
		  fw = fwNuevo;
		  bw = new BufferedWriter(fw);
		  pw = new PrintWriter(bw);		
		}catch(IOException e){
		  /* Se devuelve codigo de error */
		  iCodErr=-1;	
		}	// fin: catch
		// On IOException this returns -1 and leaves fw, bw and pw as they were, null on a first
		// call. escribeLOG must not be used after a -1.
		return iCodErr;
	} // fin: openLog(String)
	
	
	/**
	* Metodo que asigna el nombre del fichero de log a utilizar
	* 
	* @param String con el nombre del fichero a utilizar
	**/
	public void setFichLOG(String sNewFichLOG){
		sFichLOG = sNewFichLOG;
	} // fin: setFichLOG(String)
	
	/* Metodos privados */
	
	/**
	 * Permite formatear la linea de log
	 */
	private String formateaLineaLog(){
	   /* Inicializaciones */
		StringBuffer sb = new StringBuffer(55); // Tamano total maximo de la cadena
	
	   /* Se formatean los campos de la linea: */
	
	   /* Tipo (con 1 caracter: 'P'-proceso, 'E'-error */
	   sb.append(cTipo);
	
	   // Separador
	   sb.append(DF_SEPARADOR);
	
	   /* Secuencia (COD_XXXX o ERR_XXXX) */
	   sb.append(iSecuencia);
	
	   // Separador
	   sb.append(DF_SEPARADOR);   
	   
	   /* Timestamp relacionado con el codigo de proceso */
	   sb.append(Cadena.padr(tmCodigoProceso,21,'0'));	
	   
	   // Separador
	   sb.append(DF_SEPARADOR);
	   
	   /* Timestamp relacionado con la ejecucion del proceso */
	   if(iSecuencia == DF_SECUENCIA_REGISTRO_CTRL_OP)
	     sb.append(Cadena.padr(tmInsCOP,24,'0'));
	   else if(iSecuencia == DF_SECUENCIA_INICIO)
	     sb.append(Cadena.padr(tmCodigoProceso,21,'0'));
	  	else sb.append(Cadena.padr(tmEjecucion,21,'0'));
	  	
	   // Separador
	   sb.append(DF_SEPARADOR);
	
	   // The result is type#sequence#process timestamp#second timestamp#, with a closing separator
	   // so each body text is appended straight after it. The second timestamp is tmInsCOP padded
	   // to 24 for the TB_CTRL_OPERACIONES code, tmCodigoProceso again for the start code, and
	   // tmEjecucion for everything else.
	   return sb.toString();
	
	} // fin: formateaLineaLog ()
	
	/**
	 * Permite formatear la linea de log de inicio para cada uno de los logs
	 */
	private String formateaLineaLogInicio(){
	   /* Inicializaciones */
	   StringBuffer sb = new StringBuffer(50); // Tamano total maximo de la cadena
	
	   /* Se formatean los campos de la linea: */
	
	   /* Codigo del canal */
	   sb.append(codCanal);
	   
	   // Separador
	   sb.append(DF_SEPARADOR);
	
	   /* Codigo del banco interno */
	   sb.append(codBancoInt);
	
	   // Separador
	   sb.append(DF_SEPARADOR);
	
	   /* Tipo de proceso */
	   sb.append(tipoProceso);
	   // Para el proceso de desagrupacion, se guarda ademas el tipo de fichero
	   if(tipoProceso == DF_TIPO_DESAG){
	   	  // Only desagrupacion adds tipoDesag, after a space rather than a separator, so it shares
	   	  // one field with the process type. A null tipoDesag prints as "null".
	   	  sb.append(" ");
	   	  sb.append(tipoDesag);
	   	  
	   	  // Separador
	      sb.append(DF_SEPARADOR);	   	  
	   	  // Se anade el nombre del fichero general
	   	  sb.append(ficheroGeneral);
	   }// fin: si desagrupacion
	   
	   /* Nombre del fichero general */	   
	   if(tipoProceso == DF_TIPO_SEL_REFERENCIAS || tipoProceso == DF_TIPO_DIST){
	     // Separador
	     sb.append(DF_SEPARADOR);
	   	 // Distribucion and selection of references add the general file as a field of its own.
	   	 // Desagrupacion has already written it above.
	   	 sb.append(ficheroGeneral);
	   }// fin: si es distribucion o seleccion referencias
	
	   /* Carril */
	   if(tipoProceso == DF_TIPO_AGRUP){
	     // Separador
	     sb.append(DF_SEPARADOR);
	  	 sb.append(carril);
	   } // fin: si es agrupacion
	
	   // With canal 1 and banco 2, desagrupacion of type LOCAL with general file G gives
	   // "1#2#DESAGRUPACION LOCAL#G". Distribucion gives "1#2#DISTRIBUCION#G", and agrupacion with
	   // carril 3 gives "1#2#AGRUPACION#3". Any other tipoProceso ends after the process type.
	   return sb.toString();
	
	} // fin: formateaLineaLogInicio ()
	
	/**
	 * Permite formatear la linea de log de fin para el proceso de agrupacion y desagrupacion
	 */
	private String formateaLineaLogFinAgrupDesag(boolean agrupacion){
		
	   /* Inicializaciones */
	   StringBuffer sb = new StringBuffer(60); // Tamano total maximo de la cadena
	
	   /* Se formatean los campos de la linea: */
	   
	   /* AGRUPADOS / DESAGRUPADOS */
	   if(agrupacion)
	     sb.append("AGRUPADOS");
	   else sb.append("DESAGRUPADOS");
	   
	   // Separador
	   sb.append(DF_SEPARADOR);
	   
	   /* Registros procesados */
	   sb.append(nProcesados);
	  
	   // Separador
	   sb.append(DF_SEPARADOR);
	   
	   /* NO AGRUPADOS / NO DESAGRUPADOS */
	   if(agrupacion)
	     sb.append("NO AGRUPADOS");
	   else sb.append("NO DESAGRUPADOS");
	   
	   // Separador
	   sb.append(DF_SEPARADOR);
	
	   /* Registros no procesados */
	   sb.append(nNoProcesados);

	   // Only agrupacion appends the output file and a literal "null" description. With 10
	   // processed, 2 not and ficheroOUT "F" the body is "AGRUPADOS#10#NO AGRUPADOS#2#F#null".
	   // Desagrupacion stops at "DESAGRUPADOS#10#NO DESAGRUPADOS#2".
	   if(agrupacion){
	   	  // Separador
	   	  sb.append(DF_SEPARADOR);
	   	  
	   	  /* Fichero de salida */
	   	  sb.append(ficheroOUT);
	   	  
	   	  // Separador
	   	  sb.append(DF_SEPARADOR);
	   	  
	   	  /* Descripcion del proceso */
	   	  sb.append("null");	   	    	  
	   }// fin: si es agrupacion
	   
	   return sb.toString();
	
	} // fin: formateaLineaLogFinAgrupDesag(boolean)
	
	/**
	 * Permite formatear la linea de log de fin para el proceso de distribucion
	 */
	private String formateaLineaLogFinDistribucion(){
	   /* Inicializaciones */
	   StringBuffer sb = new StringBuffer(60); // Tamano total maximo de la cadena
	
	   /* Se formatean los campos de la linea: */
	   
	   /* Fichero de distribucion local */
	   sb.append(fichDisLOC);
	   
	   // Separador
	   sb.append(DF_SEPARADOR);
	   
	   /* Fichero indicadores de distribucion local */
	   sb.append(fichIndLOC);
	
	   // Separador
	   sb.append(DF_SEPARADOR);
	   
	   /* Fichero de distribucion remota */
	   sb.append(fichDisREM);
	   
	   // Separador
	   sb.append(DF_SEPARADOR);
	   
	   /* Fichero indicadores de distribucion remota */
	   sb.append(fichIndREM);
	   
	   // Separador
	   sb.append(DF_SEPARADOR);
	   
	   /* Registros distribuidos */
	   sb.append("DISTRIBUIDOS");
	   
	   // Separador
	   sb.append(DF_SEPARADOR);
	   
	   /* Valor numero de registros distribuidos */
	   sb.append(nDistribuidos);
	   
	   // Separador
	   sb.append(DF_SEPARADOR);
	   
	   /* No Registros distribuidos */
	   sb.append("NO DISTRIBUIDOS");
	   // Separador
	   sb.append(DF_SEPARADOR);
	   
	   /* Valor numero de registros no distribuidos */
	   sb.append(nNoDistribuidos);
	   
	   // With files a, b, c, d passed as fichDisLOC, fichIndLOC, fichDisREM, fichIndREM and counts
	   // 7 and 1, the body is "a#b#c#d#DISTRIBUIDOS#7#NO DISTRIBUIDOS#1".
	   return sb.toString();
	
	} // fin: formateaLineaLogFinDistribucion()
	
	/**
	 * Permite formatear la linea de log para registrar la validacion de formato general
	 */
	private String formateaLineaLogValidacionFichero(boolean agrupacion){
	   /* Inicializaciones */
	   StringBuffer sb = new StringBuffer(60); // Tamano total maximo de la cadena
	
	   /* Se formatean los campos de la linea: */
	
	   /* Nombre del fichero en el caso de validacion de cabeceras
	      DF_TIPO_FORGENE en el caso de validacion de formato general */
	   if(agrupacion)
	     sb.append(qnu_numitem);
	   else sb.append(DF_TIPO_FORGENE);
	
	   // Separador
	   sb.append(DF_SEPARADOR);
	
	   /* null en el caso si se realiza la validacion de cabeceras
	      numero de ficheros generales a validar en el caso de que se realice la validacion de formato general */
	   if(agrupacion)
	     sb.append("null");
	   else sb.append(nFicherosGenerales);
	  
	   // Separador
	   sb.append(DF_SEPARADOR);
	   
	   /* null en el caso si se realiza la validacion de cabeceras
	      tipo de ficheros generales a validar en el caso de que se realice la validacion de formato general */
	   if(agrupacion)
	     sb.append("null");	   	
	   else sb.append(tipoFichero);
	  
	   // Separador
	   sb.append(DF_SEPARADOR);
	   
	   /* Resultado de la validacion (OK/KO) */
	   if(agrupacion)
	     sb.append(resultadoValidacionAgrup);
	   else sb.append(DF_DES_PROCESO_OK);
	
	   // For agrupacion, qnu_numitem "X" and result "KO" give "X#null#null#KO". For general
	   // format, 3 files of type T give "FORMATO GENERAL CORRECTO#3#T#OK"; that branch always
	   // writes OK and ignores resultadoValidacionAgrup.
	   return sb.toString();
	
	} // fin: formateaLineaLogValidacionFichero (boolean)
	
	/**
	 * Permite formatear la linea de log para registrar el resumen de la validacion de las cabeceras
	 */
	private String formateaLineaLogResumenValidacionAgrupacion(){
	   /* Inicializaciones */
	   StringBuffer sb = new StringBuffer(60); // Tamano total maximo de la cadena
	
	   /* Se formatean los campos de la linea: */
	
	   /* Descripcion (Resumen de la validacion) */
	   sb.append(DF_RESUMEN_VALIDACION);
	
	   // Separador
	   sb.append(DF_SEPARADOR);
	
	   /* VALIDADOS */
	   sb.append("VALIDADOS");
	  
	   // Separador
	   sb.append(DF_SEPARADOR);
	   
	   /* Numero de registros validados */
	   sb.append(nValidados);
	   
	   // Separador
	   sb.append(DF_SEPARADOR);
	
	   /* NO VALIDADOS */	  	  
	   sb.append("NO VALIDADOS");
	  
	   // Separador
	   sb.append(DF_SEPARADOR);
	   
	   /* Numero de registros no validados */
	   sb.append(nNoValidados);
	   
	   // Separador
	   sb.append(DF_SEPARADOR);	   
	   
	   /* Resultado de la validacion (OK / KO) */
	   sb.append(DF_DES_PROCESO_OK);
	
	   // With 8 validated and 0 not, the body is "Resumen de la validación#VALIDADOS#8#NO
	   // VALIDADOS#0#OK". The result is OK whatever the counts.
	   return sb.toString();
	
	} // fin: formateaLineaLogResumenValidacionAgrupacion()
	
	/**
	 * Permite formatear la linea de log para registrar la validacion correcta de cabeceras de ficheros o formato general de ficheros
	 */
	private static String formateaLineaLogValidacionCorrecta(){
	   // The '#' inside the literal acts as the field separator before OK, so this one text fills
	   // two fields. The Unicode escapes keep the accented letters independent of the source file
	   // encoding.
	   String texto = "VALIDACI\u00d3N DE CABECERAS CORRECTAS. CONTIN\u00daA EL PROCESO DE AGRUPACI\u00d3N.#OK";
	   /* Inicializaciones */
	   StringBuffer sb = new StringBuffer(texto.length()); // Tamano total maximo de la cadena
	
	   /* Se formatean los campos de la linea: */	  
	   sb.append(texto);	   	
	
	   return sb.toString();
	
	} // fin: formateaLineaLogValidacionCorrecta()
	
	/**
	 * Permite formatear la linea de log de mensaje P aun sin validacion
	 */
	private static String formateaLineaLogSinValidacion(){
	   String texto = "PROCESO SIN VALIDACI\u00d3N DE CABECERA.CONTIN\u00daA EL PROCESO DE AGRUPACI\u00d3N#OK";
	   /* Inicializaciones */
	   StringBuffer sb = new StringBuffer(texto.length()); // Tamano total maximo de la cadena
	
	   /* Se formatean los campos de la linea: */	  
	   sb.append(texto);	   	
	
	   return sb.toString();
	
	} // fin: formateaLineaLogSinValidacion()
	
	/**
	 * Permite formatear la linea de log para realizar el seguimiento de las acciones realizadas
	 * en los procesos de agrupacion y desagrupacion
	 */
	private String formateaLineaLogAgrupDesag(){
	   /* Inicializaciones */
	   StringBuffer sb = new StringBuffer(60); // Tamano total maximo de la cadena
	
	   /* Se formatean los campos de la linea: */
	   
	   /* Nombre del fichero */
	   sb.append(qnu_numitem);
	   
	   // Separador
	   sb.append(DF_SEPARADOR);
	
	   /* Directorio donde se encuentra el fichero */
	   sb.append(rutaBuzon);
	   // rutaBuzon and fichero are joined without a separator, so rutaBuzon must end with the path
	   // separator: "/buzon/" and "A.txt" give "/buzon/A.txt".
	   sb.append(fichero);
	
	   // Separador
	   sb.append(DF_SEPARADOR);
	
	   /* Tamano del fichero */
	   sb.append(tamFich);
	   
	   // Separador
	   sb.append(DF_SEPARADOR);
	   
	   /* Resultado de la validacion (OK / KO) */
	   sb.append(DF_DES_PROCESO_OK);
	
	   return sb.toString();
	
	} // fin: formateaLineaLogAgrupDesag()
	
	/**
	 * Permite formatear la linea de log para realizar el seguimiento de las acciones realizadas
	 * en el proceso de distribucion
	 */
	private String formateaLineaLogDist(){
	   /* Inicializaciones */
	   StringBuffer sb = new StringBuffer(60); // Tamano total maximo de la cadena
	
	   /* Se formatean los campos de la linea: */
	   
	   /* Nombre del fichero */
	   sb.append(fichero);
	   
	   // Separador
	   sb.append(DF_SEPARADOR);
	
	  /* Referencia origen del fichero */
	   sb.append(refOrigen);
	
	   // Separador
	   sb.append(DF_SEPARADOR);
	
	   /* Referencia destino del fichero */
	   sb.append(refDestino);
	   
	   // Separador
	   sb.append(DF_SEPARADOR);
	   
	   /* Resultado de la validacion (OK / KO) */
	   sb.append(DF_DES_PROCESO_OK);
	
	   return sb.toString();
	
	} // fin: formateaLineaLogDist()	
	
	/**
	 * Permite formatear la linea de log para registrar un registro en la tabla TB_CTRL_OPERACIONES
	 */
	private String formateaLineaLogRegistroControlOperaciones(boolean agrupacion){
	   /* Inicializaciones */
	   StringBuffer sb = new StringBuffer(60); // Tamano total maximo de la cadena
	
	   /* Se formatean los campos de la linea: */
	
	   /* Nombre del proceso */
	   sb.append(nombreProceso);
	   
	   // Separador
	   sb.append(DF_SEPARADOR);
	
	   /* Codigo del canal */
	   sb.append(codCanal);
	   
	   // Separador
	   sb.append(DF_SEPARADOR);
	   
	   /* Codigo del banco */
	   sb.append(codBancoInt);
	   
	   // Separador
	   sb.append(DF_SEPARADOR);
	   
	   /* Tipo */
	   if(agrupacion)
	     sb.append(carril);
	   else sb.append(tipoFichero);	
	
	   // Separador
	   sb.append(DF_SEPARADOR);
	   
	   /* Resultado de la insercion del registro en TB_CTRL_OPERACIONES */
	   sb.append(DF_DES_PROCESO_OK);
	
	   // The fourth field is carril for agrupacion and tipoFichero otherwise; both are stored
	   // either way. Process P1 with canal 1, banco 2 and carril 3 gives "P1#1#2#3#OK".
	   return sb.toString();
	
	} // fin: formateaLineaLogRegistroControlOperaciones()
	
	/**
	 * Permite formatear la linea de log para realizar el mensaje de borrado de senuelos
	 */
	private static String formateaLineaLogBorradoSenuelos(){
	   /* Inicializaciones */
	   StringBuffer sb = new StringBuffer(60); // Tamano total maximo de la cadena
	
	   /* Se formatean los campos de la linea: */
	   
	   /* Descripcion del borrado de senuelos */
	   sb.append(DF_BORRAR_SENUELOS);
	   
	   // Separador
	   sb.append(DF_SEPARADOR);
	   
	   /* null */
	   sb.append("null");
	   
	   // Separador
	   sb.append(DF_SEPARADOR);
	   
	   /* null */
	   sb.append("null");
	   
	   // Separador
	   sb.append(DF_SEPARADOR);
	   
	   /* Resultado del borrado (OK / KO) */
	   sb.append(DF_DES_PROCESO_OK);
	
	   return sb.toString();
	
	} // fin: formateaLineaLogBorradoSenuelos()	
	
	/**
	 * Permite formatear la linea de log para realizar el mensaje de copia de ficheros
	 */
	private static String formateaLineaLogCopiaFichero(boolean mismoFilesystem){
	   /* Inicializaciones */
	   StringBuffer sb = new StringBuffer(60); // Tamano total maximo de la cadena
	
	   /* Se formatean los campos de la linea: */
	
	   /* Descripcion segun el metodo de copia */
	   if(mismoFilesystem)
	   	 sb.append(DF_COPIAFICH_MISMOFILESYSTEM);
	   else sb.append(DF_COPIAFICH);
	   
	   // Separador
	   sb.append(DF_SEPARADOR);
	   
	   /* null */
	   sb.append("null");
	   
	   // Separador
	   sb.append(DF_SEPARADOR);
	   
	   /* null */
	   sb.append("null");
	   
	   // Separador
	   sb.append(DF_SEPARADOR);
	   
	   /* Resultado de la copia (OK / KO) */
	   sb.append(DF_DES_PROCESO_ERR);
	
	   // The copy line always ends with DF_DES_PROCESO_ERR (KO). The two null fields are literal
	   // text.
	   return sb.toString();
	
	} // fin: formateaLineaLogCopiaFichero(boolean)
	
	/**
	 * The same joining rule applies here: origen and destino are prefixed directly to fichero, so
	 * both must end with a separator. The line still ends with KO, like the overload without
	 * paths.
	 */
	private static String formateaLineaLogCopiaFichero(boolean mismoFilesystem, String origen,
	                                                   String destino, String fichero){
	   /* Inicializaciones */
	   StringBuffer sb = new StringBuffer(60); // Tamano total maximo de la cadena
	
	   /* Se formatean los campos de la linea: */
	
	   /* Descripcion segun el metodo de copia */
	   if(mismoFilesystem)
	   	 sb.append(DF_COPIAFICH_MISMOFILESYSTEM);	   	
	   else sb.append(DF_COPIAFICH);
	
	   // Separador
	   sb.append(DF_SEPARADOR);
	   
	   /* Origen */
	   sb.append("Origen: "+origen+fichero);
	
	   // Separador
	   sb.append(DF_SEPARADOR);
	   
	   /* Destino */
	   sb.append("Destino: "+destino+fichero);
	
	   // Separador
	   sb.append(DF_SEPARADOR);
	   
	   /* Resultado de la copia (OK / KO) */
	   sb.append(DF_DES_PROCESO_ERR);
	
	   return sb.toString();
	
	} // fin: formateaLineaLogCopiaFichero(boolean,String,String,String)
	
	/**
	 * Permite formatear la linea de log para registrar el seguimiento de un error
	 */
	private String formateaLineaLogError(){
	   /* Inicializaciones */
	   StringBuffer sb = new StringBuffer(60); // Tamano total maximo de la cadena
	
	   /* Se formatean los campos de la linea: */
	
	   /* null o nombre del fichero */
	   sb.append(qnu_numitem);
	   
	   // Separador
	   sb.append(DF_SEPARADOR);
	   
	   /* null or traza de error */
	   sb.append(trazaError);	
	
	   // Separador
	   sb.append(DF_SEPARADOR);
	   
	   /* null */
	   sb.append("null");
	   
	   // Separador
	   sb.append(DF_SEPARADOR);
	   
	   /* Resultado de la entrada de error (OK / KO) */
	   sb.append(DF_DES_PROCESO_ERR);
	
	   // With qnu_numitem null and trace "T" the body is "null#T#null#KO". StringBuffer.append
	   // writes a null String as "null", so absent values read the same as the literal
	   // placeholders.
	   return sb.toString();
	
	} // fin: formateaLineaLogError()
	
	/* Metodos publicos */
	
   /**
	 * Permite inicializar el log para el proceso de agrupacion / desagrupacion
	 *
	 * @param codBancoInt Entero que identifica el codigo del banco interno
	 * @param codCanal Entero que identifica el codigo del canal
	 * @param carril Entero que identifica el carril actual
	 * @param tipoProceso String que identifica el tipo de proceso llevado a cabo
	 * @param tipoDesag String que identifica el tipo de fichero a desagrupar
	 * @param ficheroGeneral String que identifica el nombre del fichero general
	 */
	public void iniLog(int codBancoInt, int codCanal, int carril, String tipoProceso, String tipoDesag, String ficheroGeneral){
		/* Seteamos las variables de clase */
		this.codBancoInt = codBancoInt;
		this.codCanal = codCanal;
		// formateaLineaLogInicio tests tipoProceso with ==. The public DF_TIPO constants, or the
		// same literals, which Java interns, select the extra fields; a run-time string with equal
		// text gets none of them.
		this.tipoProceso = tipoProceso;
		this.tipoDesag = tipoDesag;
		this.carril = carril;
		this.ficheroGeneral = ficheroGeneral;
		                                                                                                                                                                         
		/* Componemos la linea con el timestamp correspondiente a cuando se recojio la informacion por el servicio */
		iSecuencia = DF_SECUENCIA_INICIO;
		// With the start code formateaLineaLog writes tmCodigoProceso in both timestamp positions,
		// so tmEjecucion needs no value yet.
		cTipo='P';
		// This is the only place tmCodigoProceso is computed. Every later line of this log repeats
		// it as its first timestamp, which ties all lines of one run together. Lines written
		// before any iniLog carry whatever tmCodigoProceso holds, null if it was never set.
		tmCodigoProceso = calculaTimeStamp();
		
		// Imprimimos la linea
		escribeLOG(formateaLineaLog()+formateaLineaLogInicio());    	
	} // fin: iniLog(int,int,int,String,String,String)
	
	/**
	 * Permite finalizar el log del proceso de agrupacion / desagrupacion
	 */
	public void finLogAgrupDesag(int nProcesados, int nNoProcesados, String ficheroOUT, boolean agrupacion){
	   /* Componemos la linea con el timestamp correspondiente al termino de la generacion (finalizacion del proceso) */
	   cTipo='P';
	   // The three fin methods share DF_SECUENCIA_FIN. Only the body after the header tells
	   // agrupacion, desagrupacion, distribution and selection apart.
	   iSecuencia = DF_SECUENCIA_FIN;
	   this.nProcesados = nProcesados;
	   this.nNoProcesados = nNoProcesados;
	   this.ficheroOUT = ficheroOUT;
	   tmEjecucion = calculaTimeStamp();
	
	   //Imprimimos la linea
	   escribeLOG(formateaLineaLog()+formateaLineaLogFinAgrupDesag(agrupacion));
	}// fin: finLogAgrupDesag(int,int,String,boolean)
	
	/**
	 * Permite finalizar el log del proceso de seleccion de referencias
	 */
	public void finLogSelReferencias(){
	   /* Componemos la linea con el timestamp correspondiente al termino de la generacion (finalizacion del proceso) */
	   cTipo='P';
	   // No body follows, so the selection-of-references end line is just the header, ending in a
	   // separator.
	   iSecuencia = DF_SECUENCIA_FIN;
	   tmEjecucion = calculaTimeStamp();
	
	   //Imprimimos la linea
	   escribeLOG(formateaLineaLog());	
	}// fin: finLogSelReferencias()	
	
	/**
	 * Permite finalizar el log del proceso de distribucion
	 */
	public void finLogDistribucion(String fichDisLOC, String fichIndLOC, String fichDisREM, String fichIndREM,
	                               int distribuidos, int noDistribuidos){
	   /* Componemos la linea con el timestamp correspondiente al termino de la generacion (finalizacion del proceso) */
	   cTipo='P';
	   iSecuencia = DF_SECUENCIA_FIN;
	   this.fichDisLOC = fichDisLOC;
	   this.fichDisREM = fichDisREM;
	   this.fichIndLOC = fichIndLOC;
	   this.fichIndREM = fichIndREM;
	   nDistribuidos = distribuidos;
	   nNoDistribuidos = noDistribuidos;
	   tmEjecucion = calculaTimeStamp();
	
	   //Imprimimos la linea
	   escribeLOG(formateaLineaLog()+formateaLineaLogFinDistribucion());
	}// fin: finLogDistribucion(...)
	
	/**
	 * Permite inicializar el log para cada uno de los registros markados con estado 'V' a la hora de la validacion de cabeceras
	 */
	public void logSeguimientoValidacionFicheros(int nFicherosGenerales, String tipoFichero,
	                                             String qnu_numitem, String resultado, boolean agrupacion){
	  /* Componemos la linea con el timestamp correspondiente a cuando se recojio la informacion por el servicio */
	  cTipo='P';
	  iSecuencia = DF_SECUENCIA_VALIDACION;
	  this.nFicherosGenerales = nFicherosGenerales;
	  this.tipoFichero = tipoFichero;
	  this.qnu_numitem = qnu_numitem;
	  this.resultadoValidacionAgrup = resultado;
	  tmEjecucion = calculaTimeStamp();
	
	  //Imprimimos la linea
	  escribeLOG(formateaLineaLog()+formateaLineaLogValidacionFichero(agrupacion));    	
	} // fin: logSeguimientoValidacionFicheros()
	
	/**
	 * Permite realizar un log de seguimiento de la fase de validacion
	 */
	public void logSeguimientoResumenValidacion(int nValidados, int nNoValidados){
	  /* Componemos la linea con el timestamp correspondiente a cuando se recojio la informacion por el servicio */
	  cTipo='P';
	  iSecuencia = DF_SECUENCIA_RESUMEN_VALIDACION;
	  this.nValidados = nValidados;
	  this.nNoValidados = nNoValidados;
	  
	  tmEjecucion = calculaTimeStamp();
	
	  //Imprimimos la linea
	  escribeLOG(formateaLineaLog()+formateaLineaLogResumenValidacionAgrupacion());    	
	} // fin: logSeguimientoResumenValidacion(int,int)
	
	/**
	 * Permite realizar un log de compatibilidad en la validacion de cabeceras
	 */
	public void logSeguimientoValidacionCorrecta(){
	  /* Componemos la linea con el timestamp correspondiente a cuando se recojio la informacion por el servicio */
	  cTipo='P';
	  iSecuencia = DF_SECUENCIA_VALIDACION_CORRECTA;
	  
	  tmEjecucion = calculaTimeStamp();
	
	  //Imprimimos la linea
	  escribeLOG(formateaLineaLog()+formateaLineaLogValidacionCorrecta());
	} // fin: logSeguimientoValidacionCorrecta()
	
	/**
	 * Permite registrar que el proceso de agrupacion continua sin validacion de cabecera
	 */
	public void logSeguimientoSinValidación() {
		  /* Componemos la linea con el timestamp correspondiente a cuando se recojio la informacion por el servicio */
		  cTipo='P';
		  // This reuses DF_SECUENCIA_VALIDACION_CORRECTA. Readers of the log must use the text
		  // after the header to tell this case from logSeguimientoValidacionCorrecta.
		  iSecuencia = DF_SECUENCIA_VALIDACION_CORRECTA;
		  
		  tmEjecucion = calculaTimeStamp();
		
		  //Imprimimos la linea
		  escribeLOG(formateaLineaLog()+formateaLineaLogSinValidacion());
	}
	
	/**
	 * Permite realizar el seguimiento para cada uno de los registros que sea procesado 
	 * (agrupado / desagrupado)
	 */
	public void logSeguimientoAgrupDesag(String qnu_numitem, String rutaBuzon, String fichero, String tamFich){
	  /* Componemos la linea con el timestamp correspondiente a cuando se recojio la informacion por el servicio */
	  cTipo='P';
	  iSecuencia = DF_SECUENCIA_DESAG_AGRUP;
	  this.qnu_numitem = qnu_numitem;
	  this.rutaBuzon = rutaBuzon;
	  this.fichero = fichero;
	  this.tamFich = tamFich;
	  
	  tmEjecucion = calculaTimeStamp();
	
	  //Imprimimos la linea
	  escribeLOG(formateaLineaLog()+formateaLineaLogAgrupDesag());    	
	} // fin: logSeguimientoAgrupDesag(...)
	
	/**
	 * Permite realizar el seguimiento para cada uno de los registros que sea procesado 
	 * (distribuido)
	 */
	public void logSeguimientoDist(String fichero, String refOrigen, String refDestino){
	  /* Componemos la linea con el timestamp correspondiente a cuando se recojio la informacion por el servicio */
	  cTipo='P';
	  // Distribution lines reuse the agrupacion/desagrupacion code DF_SECUENCIA_DESAG_AGRUP. Their
	  // body carries file, origin and destination references instead of path and size.
	  iSecuencia = DF_SECUENCIA_DESAG_AGRUP;
	  this.fichero = fichero;
	  this.refOrigen = refOrigen;
	  this.refDestino = refDestino;
	  
	  tmEjecucion = calculaTimeStamp();
	
	  //Imprimimos la linea
	  escribeLOG(formateaLineaLog()+formateaLineaLogDist());
	} // fin: logSeguimientoDist(...)	
	
	/**
	 * Permite realizar el seguimiento para cada entrada en la TB_CTRL_OPERACIONES
	 */
	public void logSeguimientoRegistroControlOperaciones(String nombreProceso, int canal, int banco, int carril,
			                                             String tipoFichero, boolean agrupacion, String tmInsercionCOP) {
	  /* Componemos la linea con el timestamp de insercion en TB_CTRL_OPERACIONES */
	  cTipo='P';
	  // canal and banco overwrite the values iniLog stored.
	  iSecuencia = DF_SECUENCIA_REGISTRO_CTRL_OP;
	  this.nombreProceso = nombreProceso;
	  this.codCanal = canal;
	  this.codBancoInt = banco;
	  this.tipoFichero = tipoFichero;
	  this.carril = carril;
	  // The string goes into tmInsCOP, which the header prints padded to 24 for this code. That is
	  // why tmEjecucion is not refreshed here; the Timestamp field tmInsercionCOP is left
	  // unchanged.
	  this.tmInsCOP = tmInsercionCOP;
	
	  //Imprimimos la linea
	  escribeLOG(formateaLineaLog()+formateaLineaLogRegistroControlOperaciones(agrupacion));    	
	} // fin: logSeguimientoRegistroControlOperaciones(...)
	
	/**
	 * Permite realizar el seguimiento del borrado de senuelos
	 */
	public void logSeguimientoBorradoSenuelos(){
	  cTipo='P';
	  iSecuencia = DF_SECUENCIA_BORRADO_SENUELOS;
	  
	  tmEjecucion = calculaTimeStamp();
	
	  //Imprimimos la linea
	  escribeLOG(formateaLineaLog()+formateaLineaLogBorradoSenuelos());    	
	} // fin: logSeguimientoBorradoSenuelos()	
	
	/**
	 * Permite realizar el seguimiento de una copia de ficheros
	 */
	public void logSeguimientoCopiaFich(boolean mismoFileSystem){
	  cTipo='P';
	  // The flag picks both the sequence code and the description text of the line.
	  if(mismoFileSystem)
	    iSecuencia = DF_SECUENCIA_COPIA_MISMO_FILESYSTEM;
	  else iSecuencia = DF_SECUENCIA_COPIA_OTRO_FILESYSTEM;
	  
	  tmEjecucion = calculaTimeStamp();
	
	  //Imprimimos la linea
	  escribeLOG(formateaLineaLog()+formateaLineaLogCopiaFichero(mismoFileSystem));
	} // fin: logSeguimientoCopiaFich(boolean)	
	
	public void logSeguimientoCopiaFich(boolean mismoFileSystem,String origen,String destino,String fichero){
	  cTipo='P';
	  if(mismoFileSystem)
	    iSecuencia = DF_SECUENCIA_COPIA_MISMO_FILESYSTEM;
	  else iSecuencia = DF_SECUENCIA_COPIA_OTRO_FILESYSTEM;
	  
	  tmEjecucion = calculaTimeStamp();
	
	  //Imprimimos la linea
	  escribeLOG(formateaLineaLog()+formateaLineaLogCopiaFichero(mismoFileSystem,origen,destino,fichero));    	
	} // fin: logSeguimientoCopiaFich(boolean,String,String,String)
	
	/**
	 * Permite registrar en el fichero de log un error producido
	 */
	public void logSeguimientoError(String qnu_numitem, String trazaError){
	  // This is the only method that sets type 'E'; all others write 'P'.
	  cTipo='E';
	  iSecuencia = DF_SECUENCIA_ERROR;    
	  this.qnu_numitem = qnu_numitem;
	  // The trace is written unescaped. A '#' inside it, or inside any other text value, splits it
	  // into extra fields for whoever parses the line.
	  this.trazaError = trazaError;
	  
	  tmEjecucion = calculaTimeStamp();
		
	  //Imprimimos la linea
	  escribeLOG(formateaLineaLog()+formateaLineaLogError());
	}// fin: logSeguimientoError(...)
	
	/**
	 * Permite calcular el timeStamp para la secuencia actual
	 */
	public String calculaTimeStamp(){
	  // All fields are read from one calendar, so the parts come from a single instant in the
	  // JVM's default time zone. The result is year, month and day, a space, then HH:mm:ss and a
	  // dot with three-digit milliseconds. That makes 21 characters for a four-digit year, the
	  // width formateaLineaLog pads to.
	  GregorianCalendar cal = new GregorianCalendar();
	  
	  /* Calculo del timeStamp */
	  int iMes = cal.get(GregorianCalendar.MONTH)+1;
	  int iDia = cal.get(GregorianCalendar.DAY_OF_MONTH);
	  int iHor = cal.get(GregorianCalendar.HOUR_OF_DAY);
	  int iMin = cal.get(GregorianCalendar.MINUTE);
	  int iSeg = cal.get(GregorianCalendar.SECOND);
	  int imls = cal.get(GregorianCalendar.MILLISECOND);
	  
	  // MONTH is zero-based, hence the +1 above. Milliseconds get up to two leading zeros: 5 gives
	  // "005", 45 gives "045" and 450 stays "450". The year is not padded.
	  return(String.valueOf(cal.get(GregorianCalendar.YEAR))+
	    ((iMes < 10) ? "0"+iMes : String.valueOf(iMes))+
	    ((iDia < 10) ? "0"+iDia : String.valueOf(iDia))+" "+
	    
	    ((iHor < 10) ? "0"+iHor : String.valueOf(iHor))+":"+
	    ((iMin < 10) ? "0"+iMin : String.valueOf(iMin))+":"+
	    ((iSeg < 10) ? "0"+iSeg : String.valueOf(iSeg))+"."+
	    ((imls < 100) ? "0"+(imls < 10 ? "0" : ""):"")+String.valueOf(imls));
	} // fin: calculaTimeStamp()
	
	/**
	* Metodo que devuelve el String del timestamp
	*
	* @param timestamp java.sql.timestamp con el objeto timestamp
	* @return String representando al java.sql.timestamp de entrada
	**/
	public String convertirTimestampAString(Timestamp timestamp){
		// This starts from Timestamp.toString(), of the form yyyy-mm-dd hh:mm:ss with up to nine
		// fraction digits. A null argument throws NullPointerException.
		return Cadena.strTran(Cadena.strTran(timestamp.toString(),".",":",13,2),"-","");
	} // fin: convertirTimestampAString(java.sql.timestamp)
	
} // fin: clase GestorLOGBuzones
