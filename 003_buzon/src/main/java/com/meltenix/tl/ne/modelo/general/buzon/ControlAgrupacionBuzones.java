package com.meltenix.tl.ne.modelo.general.buzon;

import com.meltenix.tl.ne.modelo.general.bad.ExternalizacionINI;
import com.meltenix.tl.ne.modelo.general.control.BDFVServicio;
import com.meltenix.tl.ne.modelo.utilidad.conversor.Cadena;
import com.ibm.dse.base.Trace;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.Vector;

/**
 * Clase que modela la tabla TBDBZCAB cuyo objetivo es el de mantener los distintos controles de agrupación de los
 * buzones. Clave:
 * 		COD_TIPFICHR String
		COD_CANALDI	  Integer
		COD_BANCOINT Integer
 *
 */
public class ControlAgrupacionBuzones extends BDFVServicio  {
	/**
	 * Versión del paquete
	 */
	private static final String DF_VERSION = "1.3";
	/**
	 * Códio de codigo de tipo de fichero
	 */
	private String sCodTipoFich;
	/**
	 * Canal destino
	 */
	private int iCodCanaldi;
	/**
	 * Código del banco intermediario
	 */
	private int iCodBancoInt;
	/**
	 * Código de la vía de encaminamiento normal
	 */
	private int iCodViaNorma;
	/**
	 * Tamaño de corte
	 */
	private int iTamanoCorte;
	/**
	 * Código de la vía preferida
	 */
	private int iCodViaPrefe;
	/**
	 * Senuelo fichero para las aplicaciones
	 */
	private String sSenueloAplicacion;
	/**
	 * Senuelo fichero para los host
	 */
	private String sSenueloHost;
	/**
	 * Senuelo para el control del host
	 */
	private String sSenueloControlHost;
		
/**
 * Constructor de la clase
 */
public ControlAgrupacionBuzones() {
	super();
}

/**
 * Este metódo da de alta los controles de agrupación de buzones en la tabla TBDBZCAB
 */
public int altaControlAgrupacionBuzones() throws Exception {

	PreparedStatement stm = null;
	SQLException Error = null;
	
	String query = "INSERT INTO BDBZ.TBDBZCAB"
				 + " (COD_TIPFICHR, COD_CANALDI, COD_BANCOINT,COD_VIANORMA, QTY_TAMANO, COD_VIAPREFE, DES_SENAPLIC, DES_SENHOST, DES_SENCRTHO, AUD_FMODIFIC, AUD_USUARIO"
				 + ")VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, CURRENT DATE, ?)";
		
	try {
		crearConexionBD();
		stm = getStatement(query);
			
		// Indexes must match the column order of the INSERT; AUD_FMODIFIC is filled by the
		// database with CURRENT DATE and has no placeholder.
		stm.setString(1, sCodTipoFich);
		stm.setInt(2, iCodCanaldi);
		stm.setInt(3, iCodBancoInt);
		stm.setInt(4, iCodViaNorma);
		stm.setInt(5, iTamanoCorte);
		stm.setInt(6, iCodViaPrefe);
		stm.setString(7, sSenueloAplicacion);
		stm.setString(8, sSenueloHost);
		stm.setString(9, sSenueloControlHost);
		stm.setString(10, getUsuarioBD()); 

		// Returns the number of rows inserted. A duplicate key raises SQLException, which is
		// rethrown through getException.
		int i = stm.executeUpdate();
		return i;

	} catch (SQLException ex) {
		// Kept so the journal entry in finally records the failure; it stays null on success.
		Error = ex;
		String mensaje = getClass().getName() + " :: altaControlAgrupacionBuzones() ";
		throw getException("S_BD", ex, 16, mensaje);
	} finally {
		// The journal is written before closing so the statement text is still available. The
		// statement is closed before the connection is released.
		escribirDiario (getSentenciaSQL(stm), Error);
		if (stm != null ) {stm.close();}
		destruirConexionBD();
	}
}
/**
 * Método que da de baja un registro de la tabla TBDBZCAB, filtrando por los tres campos que son la clave
 * 
 * @param CodTipoFich String
 * @param CodCanaldi int
 * @param CodBancoInt int
 *
 */
public int bajaControlAgrupacionBuzones(String CodTipoFich, int CodCanaldi, int CodBancoInt) throws Exception {

	Vector vElementos = new Vector();
	String sWhere = " WHERE COD_TIPFICHR = ? ";
	sWhere += "AND COD_CANALDI = ? ";
	sWhere += "AND COD_BANCOINT = ? ";
	
	vElementos.addElement(CodTipoFich);
	vElementos.addElement(new Integer(CodCanaldi));
	vElementos.addElement(new Integer(CodBancoInt));

	// Returns the number of rows deleted, 0 when the key does not exist.
	return bajaControlAgrupacionBuzonesWhere(sWhere, vElementos);	

}

/**
 * Método que da de baja un registro de la tabla TBDBZCAB, filtrando por el where y con los preparedElements que le llegan como parámetros.
 * 
 * @param sWhere String with the where clause
 * @param vElementos Vector the values for the preparedstatement (String,int)
 *
 */
private int bajaControlAgrupacionBuzonesWhere(String sWhere, java.util.Vector vElementos)
	throws java.lang.Exception {

	PreparedStatement stm = null;
	SQLException Error = null;
	// sWhere is appended directly to the table name, so it must start with a space. Values go only
	// through the placeholders in vElementos, in the same order as the "?" marks.
	String query = "DELETE FROM BDBZ.TBDBZCAB" + sWhere;
	

	try{ 
		crearConexionBD();

		stm = cargaStatement (query, vElementos);
		int i = stm.executeUpdate();
		return i;

	} catch (SQLException ex) {
		Error = ex;
		String mensaje = getClass().getName() + " :: bajaControlAgrupacionBuzonesWhere() ";
		throw getException("S_BD", ex, 16, mensaje);
	} finally {
		escribirDiario (getSentenciaSQL(stm), Error);
		if (stm != null ) {stm.close();}
		destruirConexionBD();
	}
	
}
/**
 * Returns the preferred route only when the cut size is positive and the file is strictly larger
 * than it; otherwise it returns the normal route. With a cut of 1000, a 1000-byte file keeps the
 * normal route and a 1001-byte file takes the preferred one. A cut of 0 or below always keeps the
 * normal route.
 */
public int consultaViaSeleccionada(int tamanoFichero){
	int iCodVia;
	iCodVia = this.getICodViaNorma();
	/*Si hay tamaño de corte y el fichero lo supera se selecciona la vía preferida;
	en caso contrario se mantiene la vía normal */
	if ((this.iTamanoCorte > 0) && ((this.getTamanoCorte()<=0)||(tamanoFichero> this.getTamanoCorte()))){
			// This branch is reached only with a positive cut and a size above it, so this test
			// always holds here.
			if ((this.getTamanoCorte()> 0) && (tamanoFichero>= this.getTamanoCorte())){
				//Guardamos el valor la Vía Preferida
				iCodVia = this.getICodViaPrefe();
			}
		}
	else {
			//Guardamos el valor la Vía Normal
			iCodVia= this.getICodViaNorma();
	}

	return iCodVia;

}	


/**
 * @return Returns iCodBancoInt.
 */
 public int getICodBancoInt() {
	 return iCodBancoInt;
 }
 
/**
 * @return Returns iCodCanaldi.
 */
public int getICodCanaldi() {
	return iCodCanaldi;
}
/**
 * @return Returns ICodViaNorma.
 */
public int getICodViaNorma() {
	return iCodViaNorma;
}

/**
 * @return Returns iCodViaPrefe.
 */
public int getICodViaPrefe() {
	return iCodViaPrefe;
}

/**
 * @return Returns sCodTipoFich.
 */
public String getSCodTipoFich() {
	return sCodTipoFich;
}

/**
 * @return Returns sSenueloAplicacion.
 */
public String getSSenueloAplicacion() {
	return sSenueloAplicacion;
}
/**
 * @return Returns sSenueloControlHost.
 */
public String getSSenueloControlHost() {
	return sSenueloControlHost;
}

/**
 * @return Returns sSenueloHost.
 */
public String getSSenueloHost() {
	return sSenueloHost;
}
/**
 * Devuelve el campo iTamanoCorte de la tabla TBDBZCAB
 * @return de tipo int
 */
public int getTamanoCorte() {
	return iTamanoCorte;
}
public String getVersion() {
	// This is the class constant, not a value read from the table.
	return DF_VERSION;
}



/**
 * Método que devuelve todos los registros de la tabla TBDBZCAB.
 *
 */
 public Vector listaControlAgrupacionBuzones() throws Exception {
	// No WHERE clause and no parameters, so every row of the table is returned.
	return listaControlAgrupacionBuzonesWhere("", null);
}
//***********************************************************************************************************
/**
 * Método que devuelve todos los registros de la tabla TBDBZCAB una vez filtrados por los tres campos conforman la clave
 * 
 * @param CodTipoFich String
 * @param CodCanaldi int
 * @param CodBancoInt int
 *
 */
 public Vector listaControlAgrupacionBuzones(String CodTipoFich, int CodCanaldi, int CodBancoInt) 
	 throws Exception {

    Vector vElementos = new Vector();
	vElementos.addElement(CodTipoFich);
	vElementos.addElement(new Integer(CodCanaldi));
	vElementos.addElement(new Integer(CodBancoInt));

	return listaControlAgrupacionBuzonesWhere("WHERE  COD_TIPFICHR = ? AND  COD_CANALDI = ? AND COD_BANCOINT= ? ", vElementos);
}
//***********************************************************************************************************************
/**
 * Método que obtiene los registros de la tabla TBDBZCAB con el where que le llega como parámetro y con los preparedElements que le llegan
 * 
 *@param sWhere String  with the where clause
 *@param vElementos Vector the values for the preparedstatement (String,int)             
 *
 */
	 private Vector listaControlAgrupacionBuzonesWhere(String sWhere, Vector vElementos)
	 	throws Exception {

	PreparedStatement stm = null;
	ResultSet rs = null;
	Vector vResult = new Vector();
	SQLException Error = null;
	
	// sWhere is appended after "TBDBZCAB "; an empty string selects every row.
	String query = "SELECT ". concat("COD_TIPFICHR, ") 
						.concat("COD_CANALDI, ")
						.concat("COD_BANCOINT,")
						.concat("COD_VIANORMA, ")
						.concat("QTY_TAMANO, ")
						.concat("COD_VIAPREFE, ")
						.concat("DES_SENAPLIC,")
						.concat("DES_SENHOST, ")
						.concat("DES_SENCRTHO ")
						.concat("FROM ").concat("BDBZ.TBDBZCAB " + sWhere);
					
	try {
		crearConexionBD();
		
		stm = cargaStatement(query, vElementos);
		rs = stm.executeQuery();
		
		if (rs != null) {
			while (rs.next()) {
				ControlAgrupacionBuzones cab = new ControlAgrupacionBuzones();
				cab.setSCodTipoFich(rs.getString("COD_TIPFICHR"));
				cab.setICodCanaldi(rs.getInt("COD_CANALDI"));
				cab.setICodBancoInt(rs.getInt("COD_BANCOINT"));
				cab.setICodViaNorma(rs.getInt("COD_VIANORMA"));
				// getInt returns 0 for a SQL NULL, so a null size reads as "no cut" in
				// consultaViaSeleccionada.
				cab.setTamanoCorte(rs.getInt("QTY_TAMANO"));
				cab.setICodViaPrefe(rs.getInt("COD_VIAPREFE"));
				cab.setSSenueloAplicacion(rs.getString("DES_SENAPLIC"));
				cab.setSSenueloHost(rs.getString("DES_SENHOST"));
				cab.setSSenueloControlHost(rs.getString("DES_SENCRTHO"));	
				// Each row gets this instance's control service, so the obtener methods called on
				// it pass the same service to ExternalizacionINI.
				cab.setControlServicio(getControlServicio());
				vResult.addElement(cab);
				}
			}
			
		return vResult;
	} catch (SQLException ex) {
		Error = ex;
		String mensaje = getClass().getName() + " :: listaControlAgrupacionBuzonesWhere() ";
		throw getException("S_BD", ex, 16, mensaje);
	} finally {
		escribirDiario (getSentenciaSQL(stm), Error);
		// The result set is closed before its statement and the statement before the connection.
		if (rs != null) {rs.close();}
		if (stm != null) {stm.close();}
		destruirConexionBD();
	}	
}
/**
 * Método que obtiene los registros de la tabla TBDBZCAB.
 * 
 */
 public Vector listaFicheros() throws Exception {
	 // No WHERE clause and no parameters, so every row of the table is returned.
	 return listaFicherosWhere("", null);
 }
/**
 * Método que obtiene en el vector resultado los ficheros de un canal destino y banco intermediario.
 * 
 * @param iCodCanal canal destino
 * @param iCodBancoint banco intermediario
 *
 */
 public Vector listaFicheros(int iCodCanal,int iCodBancoint) throws Exception {
	 // The initial capacity is only a hint; channel then bank must follow the placeholder order.
	 Vector vElementos = new Vector(2);	
	 vElementos.addElement(new Integer(iCodCanal));
	 vElementos.addElement(new Integer(iCodBancoint));
	 return listaFicherosWhere("WHERE COD_CANALDI = ? AND COD_BANCOINT= ? ", vElementos);
 }

/**
 * Método que obtiene en el vector resultado los ficheros de salida de una via.
 * 
 * @param iCodCanal canal destino
 * @param iCodBancoint banco intermediario
 * @param iCarril designa la vía por la que se mandan los ficheros.
 *
 */
 public Vector listaFicheros(int iCodCanal,int iCodBancoint,int iCarril) throws Exception {
	 Vector vElementos = new Vector(2);	
	 // Values must follow the placeholder order in the WHERE below: route first, then channel,
	 // then bank.
	 vElementos.addElement(new Integer(iCarril));
	 vElementos.addElement(new Integer(iCarril));
	 vElementos.addElement(new Integer(iCodCanal));
	 vElementos.addElement(new Integer(iCodBancoint));
	 return listaFicherosWhere("WHERE  (COD_VIAPREFE=? OR COD_VIANORMA=?) AND "
	 					+ "COD_CANALDI = ? AND COD_BANCOINT= ? ", vElementos);
 }
 
/**
 * Método que obtiene en el vector resultado los ficheros de salida.
 * 
 * @param sWhere cláusula where
 * @param vElementos valores para el preparedstatement
 *
 */
	 public Vector listaFicherosWhere(String sWhere, Vector vElementos)
	 	throws Exception {

	PreparedStatement stm = null;
	ResultSet rs = null;
	Vector vResult = new Vector();
	SQLException Error = null;
	 
	String query = "SELECT ". concat("COD_TIPFICHR,") 
							.concat("COD_CANALDI,")
							.concat("COD_BANCOINT ")
							.concat(" FROM ").concat("BDBZ.TBDBZCAB  " + sWhere);
	try {
		crearConexionBD();	

		stm = cargaStatement(query, vElementos);
		stm.toString();
		
		rs = stm.executeQuery();
		Trace.trace(64,"","query=" + stm.toString());
		if (rs != null) {
			while (rs.next()) {
				// Only the three key columns are loaded; the route, size and decoy fields of these
				// objects keep their defaults (0 or null).
				ControlAgrupacionBuzones cab = new ControlAgrupacionBuzones();
				cab.setSCodTipoFich(rs.getString("COD_TIPFICHR"));
				cab.setICodBancoInt(rs.getInt("COD_BANCOINT"));
				cab.setICodCanaldi(rs.getInt("COD_CANALDI"));
				cab.setControlServicio(getControlServicio());
				
				vResult.addElement(cab);
			}
		}
		return vResult;
		
	} catch (SQLException ex) {
		Error = ex;
		String mensaje = getClass().getName() + " :: listaProcesosUnicos()" ;
		throw getException("S_BD", ex, 16, mensaje);
	} finally {
		escribirDiario (getSentenciaSQL(stm),Error);
		if (rs != null) { rs.close();}
		if (stm != null) {stm.close();}
		destruirConexionBD();
	}	
}
 
/** Este metódo modifica un registro de la tabla TBDBZCAB
 */
public int modiControlAgrupacionBuzones() throws Exception {

	PreparedStatement stm = null;
	SQLException Error = null;

	// Key columns appear only in the WHERE, so this method cannot change a row's key. It returns 0
	// when no row matches the current key.
	final String query = "UPDATE BDBZ.TBDBZCAB" 
				+ " SET COD_VIANORMA = ?, "
				+ "QTY_TAMANO = ?, "
				+ "COD_VIAPREFE = ?, "
				+ "DES_SENAPLIC = ?, "
				+ "DES_SENHOST = ?, "
				+ "DES_SENCRTHO = ?, "
				+ "AUD_FMODIFIC = CURRENT DATE, "
				+ "AUD_USUARIO" + " = ? WHERE "
				+ "COD_TIPFICHR = ? AND "
				+ "COD_CANALDI = ? AND "
				+ "COD_BANCOINT = ?";
	try {
	
		crearConexionBD();
		stm = getStatement(query);
		 
		// Placeholders 1 to 7 are the SET values and 8 to 10 the key, in that order.
		stm.setInt(1, this.iCodViaNorma);
		stm.setInt(2, this.iTamanoCorte);
		stm.setInt(3, this.iCodViaPrefe);
		stm.setString(4, this.sSenueloAplicacion);
		stm.setString(5, this.sSenueloHost);
		stm.setString(6, this.sSenueloControlHost);
		stm.setString(7, getUsuarioBD());
		stm.setString(8, this.sCodTipoFich);
		stm.setInt(9, this.iCodCanaldi);
		stm.setInt(10, this.iCodBancoInt);

		int i = stm.executeUpdate();	
		return i;

	} catch (SQLException ex) {
		Error = ex;
		String mensaje = getClass().getName() + " :: modiControlAgrupacionBuzones() ";
		throw getException("S_BD",ex,16,mensaje);
	} finally {
		escribirDiario (getSentenciaSQL(stm),Error);
		if (stm != null) {stm.close();}
		destruirConexionBD();
	}
}

private String obtenerDescripcionAplicativo(String canal){
	String aplicativo = null;
	DecimalFormat format = new DecimalFormat("0000");
	
	// Padding to four digits lets "23" and "0023" both match. Any channel other than 0023 or 0011
	// returns null.
	canal = format.format(new Integer(canal));
	if (canal.equals("0023")) {
		aplicativo = "tlsb";
	}else if (canal.equals("0011")) {
		aplicativo = "bdno";
	}
	
	
	return aplicativo;
}
	
/**
 * 
 * obtenerFicheroCabecera
 * Obtiene el path de el fichero de cabecera:
 * /$entorno/aplicativo/batch/pais/dat/di/ficheroCabecera + canal + bancoInt + "S" + via + ".txt"
 * donde aplicativo es tlsb para el canal 0023 y bdno para el canal 0011, canal y bancoInt tienen cuatro dígitos
 * y via tres dígitos.
 * 
 * @param canal
 * @param bancoInt
 * @param via
 * @param pais
 * @return ficheroCabecera
 *
 */
public String obtenerFicheroCabecera(String canal, String bancoInt, String via, String pais){	
////	OBTENCIÓN DEL FICHERO DE CABECERA
	String ficheroCabecera ="";
	String aplicativo = "";

	DecimalFormat format4 = new DecimalFormat("0000");
	DecimalFormat format3 = new DecimalFormat("000");
	
	// Inputs must be numeric strings or new Integer throws NumberFormatException. Padding gives
	// "23" -> "0023" and "5" -> "005"; values wider than the pattern are not truncated, so 12345
	// stays "12345".
	canal = format4.format(new Integer(canal));
	bancoInt = format4.format(new Integer(bancoInt));
	via = format3.format(new Integer(via));
	
	if (canal.equals("0023")) {
		aplicativo = "tlsb";
	}else if (canal.equals("0011")) {
		aplicativo = "bdno";
	}
	
	// "$entorno" stays literal here and is not replaced. For channel "23", bank "182", route "5"
	// and country "es" the result is
	// "/$entorno/tlsb/batch/es/dat/di/ficheroCabecera00230182S005.txt". A channel other than 0023
	// or 0011 leaves an empty folder, giving "/$entorno//batch/...".
	ficheroCabecera = "/$entorno/".concat(aplicativo + "/batch/").concat(pais+"/dat/di/ficheroCabecera");
	ficheroCabecera += canal + bancoInt + "S" + via +".txt";
//	fin del fichero de cabecera
	return ficheroCabecera;
	
}

/**
 * obtenerFicheroSalidaOUT
 * Obtiene el path del fichero de salida a partir del valor "ficheroSalida" de la externalización de INI,
 * sustituyendo %entorno%, %aplicacionDir%, %pais%, %canal%, %bancoInt% y %via%.
 * @param canal
 * @param bancoInt
 * @param via
 * @param pais
 * @return ficheroSalidaOUT
 * @throws Exception
 */
public String obtenerFicheroSalidaOUT(String canal, String bancoInt, String via, String pais) throws Exception{

////	OBTENCIÓN DEL FICHERO DE SALIDA 
	String ficheroSalidaOUT = null;
	String seccion = "General";
	Cadena cadena = new Cadena();
	DecimalFormat format4 = new DecimalFormat("0000");
	DecimalFormat format3 = new DecimalFormat("000");
	
	// Padding must happen before substitution so %canal%, %bancoInt% and %via% always receive
	// four, four and three digits.
	canal = format4.format(new Integer(canal));
	bancoInt = format4.format(new Integer(bancoInt));
	via = format3.format(new Integer(via));
	
	//obtenemos el patrón del fichero de salida de la externalización de INI.
	ExternalizacionINI ini = new ExternalizacionINI();
	ini.setControlServicio(getControlServicio());
	
	// The bank code is parsed back to an Integer for the lookup; only the first matching row is
	// used, and an empty result makes get(0) throw ArrayIndexOutOfBoundsException.
	Vector vSenuelos = ini.listaExternalizacionINI(new Integer(bancoInt), 3, "Senuelos", seccion, "ficheroSalida");
	
	ExternalizacionINI tmpINI = (ExternalizacionINI)vSenuelos.get(0);
	
	ficheroSalidaOUT = tmpINI.getSCodVal();
	
	//le cambiamos %entorno% por la variable de entorno correspondiente.
	ficheroSalidaOUT = cadena.strTran(ficheroSalidaOUT,"%entorno%",System.getProperty("ENTORNO"));
	
	//le cambiamos el %aplicacionDir% por la carpeta de la aplicacion correspondiente.
	ficheroSalidaOUT = cadena.strTran(ficheroSalidaOUT,"%aplicacionDir%",obtenerDescripcionAplicativo(canal));
	
	//le cambiamos %pais% por el país en minúsculas
	ficheroSalidaOUT =  cadena.strTran(ficheroSalidaOUT,"%pais%",pais.toLowerCase().trim());
	
	ficheroSalidaOUT = cadena.strTran(ficheroSalidaOUT,"%canal%",canal);
	
	ficheroSalidaOUT = cadena.strTran(ficheroSalidaOUT,"%bancoInt%",bancoInt);
	
	ficheroSalidaOUT = cadena.strTran(ficheroSalidaOUT,"%via%",via);
	
	return ficheroSalidaOUT;
}

/**
 * obtenerFicheroSenueloAplicacion
 * genera el path del senuelo de la aplicacion correspondiente a, 
 * un canal destino, banco intermediario destino, via de encaminamiento que será empleada y un país destino.
 */
public String obtenerFicheroSenueloAplicacion(String canal, String bancoInt, String via, String aplicacion, String pais) throws Exception{
	String senueloApp = null;
	String seccion = "General";
	Cadena cadena= new Cadena();
	DecimalFormat format4 = new DecimalFormat("0000");
	DecimalFormat format3 = new DecimalFormat("000");
	//Damos formato a los datos pasados como parametros.
	canal = format4.format(new Integer(canal));
	bancoInt = format4.format(new Integer(bancoInt));
	via = format3.format(new Integer(via));
	
	
	//obtenemos el patrón del senuelo de la externalización de INI.
	ExternalizacionINI ini = new ExternalizacionINI();
	ini.setControlServicio(getControlServicio());
	
	// Only the first matching row is used; an empty result makes get(0) throw
	// ArrayIndexOutOfBoundsException.
	Vector vGeneral = ini.listaExternalizacionINI(new Integer(bancoInt), 3, "Senuelos", seccion, "senueloAplicacion");
	
	ExternalizacionINI tmpINI = (ExternalizacionINI)vGeneral.get(0);
	
	senueloApp = tmpINI.getSCodVal();
	
	//le cambiamos %entorno% por la variable de entorno correspondiente.
	senueloApp = cadena.strTran(senueloApp,"%entorno%",System.getProperty("ENTORNO"));
	
	//le cambiamos el %aplicacionDir% por la carpeta de la aplicacion correspondiente.
	senueloApp = cadena.strTran(senueloApp,"%aplicacionDir%",aplicacion);

	// The country is lower-cased and trimmed; a null pais throws NullPointerException.
	senueloApp =  cadena.strTran(senueloApp,"%pais%",pais.toLowerCase().trim());
	
	// The same value is inserted upper-cased for %aplicacion% and unchanged for %aplicacionDir%.
	senueloApp = cadena.strTran(senueloApp,"%aplicacion%",aplicacion.toUpperCase());
	
	senueloApp = cadena.strTran(senueloApp,"%canal%",canal);
	
	senueloApp = cadena.strTran(senueloApp,"%bancoInt%",bancoInt);
	
	senueloApp = cadena.strTran(senueloApp,"%via%",via);
	
	
	return senueloApp;
}

/**
 * obtenerFicheroSenueloControlHost
 * Obtiene el path del senuelo de control del host correspondiente a 
 * un canal destino, banco intermediario destino, via de encaminamiento que será empleada y un país destino,
 * a partir del valor "senueloControlHost" de la externalización de INI.
 * @return senueloControlHost
 */
public String obtenerFicheroSenueloControlHost(String canal, String bancoInt, String via, String pais) throws Exception {

////	OBTENCIÓN DEL SENUELO DE CONTROL DEL HOST
	
	String senueloControlHost = null;
	String seccion = "General";
	Cadena cadena = new Cadena();
	DecimalFormat format4 = new DecimalFormat("0000");
	DecimalFormat format3 = new DecimalFormat("000");
	
	canal = format4.format(new Integer(canal));
	bancoInt = format4.format(new Integer(bancoInt));
	via = format3.format(new Integer(via));
	
	//obtenemos el patrón del senuelo de la externalización de INI.
	ExternalizacionINI ini = new ExternalizacionINI();
	ini.setControlServicio(getControlServicio());
	
	// Only the first matching row is used; an empty result makes get(0) throw
	// ArrayIndexOutOfBoundsException.
	Vector vSenuelos = ini.listaExternalizacionINI(new Integer(bancoInt), 3, "Senuelos", seccion, "senueloControlHost");
	
	ExternalizacionINI tmpINI = (ExternalizacionINI)vSenuelos.get(0);
	
	senueloControlHost = tmpINI.getSCodVal();
	
	//le cambiamos %entorno% por la variable de entorno correspondiente.
	senueloControlHost = cadena.strTran(senueloControlHost,"%entorno%",System.getProperty("ENTORNO"));
	
	//le cambiamos el %aplicacionDir% por la carpeta de la aplicacion correspondiente.
	senueloControlHost = cadena.strTran(senueloControlHost,"%aplicacionDir%", obtenerDescripcionAplicativo(canal));
	
	senueloControlHost =  cadena.strTran(senueloControlHost,"%pais%",pais.toLowerCase().trim());
	
	senueloControlHost = cadena.strTran(senueloControlHost,"%canal%",canal);
	
	senueloControlHost = cadena.strTran(senueloControlHost,"%bancoInt%",bancoInt);
	
	senueloControlHost = cadena.strTran(senueloControlHost,"%via%",via);
	
	return senueloControlHost;
}

/**
 * obtenerFicheroSenueloHost
 * Obtiene el path del senuelo para el host a partir del valor "senueloHost" de la externalización de INI.
 * 
 * @param canal
 * @param bancoInt
 * @param via
 * @param pais
 * @return senueloHost
 * @throws Exception 
 */
public String obtenerFicheroSenueloHost(String canal, String bancoInt, String via, String pais) throws Exception {
	String senueloHost = null;
	String seccion = "General";
	Cadena cadena = new Cadena();
	DecimalFormat format4 = new DecimalFormat("0000");
	DecimalFormat format3 = new DecimalFormat("000");
	
	canal = format4.format(new Integer(canal));
	bancoInt = format4.format(new Integer(bancoInt));
	via = format3.format(new Integer(via));
	
	
	//obtenemos el patrón del senuelo de la externalización de INI.
	ExternalizacionINI ini = new ExternalizacionINI();
	ini.setControlServicio(getControlServicio());
	
	// Only the first matching row is used; an empty result makes get(0) throw
	// ArrayIndexOutOfBoundsException.
	Vector vSenuelos = ini.listaExternalizacionINI(new Integer(bancoInt), 3, "Senuelos", seccion, "senueloHost");
	
	ExternalizacionINI tmpINI = (ExternalizacionINI)vSenuelos.get(0);
	
	senueloHost = tmpINI.getSCodVal();
	
	//le cambiamos %entorno% por la variable de entorno correspondiente.
	senueloHost = cadena.strTran(senueloHost,"%entorno%",System.getProperty("ENTORNO"));
	
	//le cambiamos el %aplicacionDir% por la carpeta de la aplicacion correspondiente.
	senueloHost = cadena.strTran(senueloHost,"%aplicacionDir%", obtenerDescripcionAplicativo(canal));//"bdno" o "tlsb"
	
	senueloHost =  cadena.strTran(senueloHost,"%pais%",pais.toLowerCase().trim());
	
	senueloHost = cadena.strTran(senueloHost,"%canal%",canal);
	
	senueloHost = cadena.strTran(senueloHost,"%bancoInt%",bancoInt);
	
	senueloHost = cadena.strTran(senueloHost,"%via%",via);
	
	return senueloHost;
}


/**
 * @param newICodBancoInt int
 */
 public void setICodBancoInt(int newICodBancoInt) {
	 iCodBancoInt = newICodBancoInt;
 }

/**
 * @param newICodCanaldi int
 */
public void setICodCanaldi(int newICodCanaldi) {
	iCodCanaldi = newICodCanaldi;
}
/**
 * @param newICodViaNorma int
 */
public void setICodViaNorma(int newICodViaNorma) {
	iCodViaNorma = newICodViaNorma;
}

/**
 * @param newICodViaPrefe int
 */
public void setICodViaPrefe(int newICodViaPrefe) {
	iCodViaPrefe = newICodViaPrefe;
}

/**
 * @param newSCodTipoFich String
 */
public void setSCodTipoFich(String newSCodTipoFich) {
	sCodTipoFich = newSCodTipoFich;
}

/**
 * @param newSenueloAplic The sSenueloAplicacion to set.
 */
public void setSSenueloAplicacion(String newSenueloAplic) {
	sSenueloAplicacion = newSenueloAplic;
}
/**
 *@param newSenueloControlHost The sSenueloControlHost to set
 */
public void setSSenueloControlHost(String newSenueloControlHost) {
	sSenueloControlHost = newSenueloControlHost;
}

/**
 *@param newSenueloHost The sSenueloHost to set
 */
public void setSSenueloHost(String newSenueloHost) {
	sSenueloHost = newSenueloHost;
}
/**
 * @param newINumTamano int
 */
public void setTamanoCorte(int newINumTamano) {
	iTamanoCorte = newINumTamano;
}

}
