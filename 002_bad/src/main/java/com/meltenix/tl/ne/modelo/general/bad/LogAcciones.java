package com.meltenix.tl.ne.modelo.general.bad;

import com.meltenix.tl.ne.modelo.general.control.BDFVServicio;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * Row of the action log table BDBD.TBDBDARM. The fields hold the values to write, and after a list
 * call they hold one returned row. Listing also joins TBDBDSBD to fill sServidorBad.
 */
public class LogAcciones extends BDFVServicio{
	
	private Timestamp tTimestampInicio;
	private String sTipoAccion;
	private String sTipoMensaje;
	private String sMensaje;
	private String sTxtAsociado;
	private Integer iServidorBad;
	private Timestamp tTimestampFin;
	private String sLogonOrigen;
	private Integer iBancoOrigen;
	private Integer iCanalOrigen;
	private String sLogonDestino;
	private Integer iBancoDestino;
	private Integer iCanalDestino;

	/**
	 * Filled only from DES_SERVBAD when listing. No insert or update here writes it.
	 */
	private String sServidorBad;

	private static final String DF_TABLA_LOGACCIONES = "BDBD.TBDBDARM";
	private static final String DF_TABLA_BANCADISTA  = "BDBD.TBDBDSBD";

public LogAcciones() {
	super();
	
	tTimestampInicio = null;
	sTipoAccion = null;
	sTipoMensaje = null;
	sMensaje = null;
	sTxtAsociado = null;
	iServidorBad = null;
	tTimestampFin = null;
	sLogonOrigen = null;
	iBancoOrigen = null;
	iCanalOrigen = null;
	sLogonDestino = null;
	iBancoDestino = null;
	iCanalDestino = null;
	sServidorBad = null;
}
/**
 * @return int
 * @exception java.lang.Exception
 */
public int altaLogAcciones() throws Exception {

	PreparedStatement stm = null;
	ResultSet rs = null;
	SQLException error = null;

	// 15 columns but 14 placeholders, because AUD_FMODIFIC takes CURRENT DATE. From the 8th
	// placeholder on, each position is one less than its column position.
	String query  = "INSERT INTO BDBD.TBDBDARM (TIM_INICIO, XTI_ACCION, XTI_MENSAJES, DES_MENSAJES, DES_TXTASOC, COD_SERVBAD, "+
					"TIM_FIN, AUD_FMODIFIC, AUD_USUARIO, COD_DLOGON, COD_DBANCOIN, COD_DCANALDI, COD_LOGONAPL, COD_BANCOINT, "+
					"COD_CANALDI) VALUES (?, ?, ?, ?, ?, ?, ?, CURRENT DATE , ?, ?, ?, ?, ?, ?, ?) ";

	try {	
		// OBTENGO CONEXION A LA BD
		controlServicio.crearConexionBD();

		// OBTENGO STATEMENT A PARTIR DE LA CONEXION
		stm = controlServicio.getStatement(query);
	
		stm.setTimestamp(1, getTTimestampInicio()); 
		stm.setString(2, getSTipoAccion());
		stm.setString(3, getSTipoMensaje()); 
		stm.setString(4, getSMensaje());
		stm.setString(5, getSTxtAsociado());
		// setInt unboxes the Integer getters. So iServidorBad and the bank and channel fields must
		// be non-null before inserting. A null ends in a NullPointerException, which the
		// SQLException catch does not wrap.
		stm.setInt(6, getIServidorBad());
		stm.setTimestamp(7, getTTimestampFin());
		stm.setString(8, controlServicio.getUsuarioBD());  // AUD_USUARIO
		// Destination values go to the COD_D* columns, and origin values go to COD_LOGONAPL,
		// COD_BANCOINT and COD_CANALDI. Swapping them stores the pair reversed.
		stm.setString(9, getSLogonDestino());
		stm.setInt(10, getIBancoDestino());
		stm.setInt(11, getICanalDestino());
		stm.setString(12, getSLogonOrigen());
		stm.setInt(13, getIBancoOrigen());
		stm.setInt(14, getICanalOrigen());
		
		return stm.executeUpdate();

	} catch (SQLException ex) {
		// Kept so the finally block logs the statement together with its failure. On success it
		// stays null.
		error = ex;
		throw controlServicio.getException("S_BD", ex, 16, this.getClass().getName()+" :: altaLogAcciones()");

	} finally {
		// The statement is logged before it is closed. Then the statement and then the connection
		// are released, on success and on failure alike.
		escribirDiario(controlServicio.getSentenciaSQL(stm), error);

		if (stm != null) stm.close();
		
		controlServicio.destruirConexionBD();
	}
}
/**
 * @param Timestamp
 * @return int
 * @exception java.lang.Exception
 */
public int bajaLogAcciones(Timestamp tTimestamp) throws Exception {

	Vector vElementos = new Vector();
	vElementos.addElement(tTimestamp);

	// TIM_INICIO acts as the key. Every row with this exact start timestamp is deleted, and the
	// number of rows removed is returned.
	return bajaLogAccionesWhere("WHERE TIM_INICIO = ?", vElementos);
}
/**
 * @param sWhere condicion WHERE de la sentencia
 * @param vElementos valores de los parametros de la condicion
 * @return int
 */
private int bajaLogAccionesWhere(String sWhere, Vector vElementos) throws Exception {

	PreparedStatement stm = null;
	SQLException error = null;

	try {
		// OBTENGO CONEXION A LA BD
		controlServicio.crearConexionBD();

		// OBTENGO STATEMENT A PARTIR DE LA CONEXION
		stm = cargaStatement("DELETE FROM " + DF_TABLA_LOGACCIONES + " " + sWhere, vElementos);
		
		return stm.executeUpdate();

	} catch (SQLException ex) {
		error = ex;

		throw controlServicio.getException("S_BD", ex, 16, this.getClass().getName()+" :: bajaApoderadoWhere()");

	} finally {
		escribirDiario(controlServicio.getSentenciaSQL(stm), error);

		// SE CIERRAN LOS STATEMENT Y LA CONEXION	
		if (stm != null) stm.close();

		// DESTRUYO LA CONEXION
		controlServicio.destruirConexionBD();
	}
}
/**
 * @return LogAcciones
 */
protected LogAcciones crearInstanciaObjeto() {
	// Factory for list rows. It is protected so a subclass can make listaLogAccionesWhere build
	// its own type.
	return new LogAcciones();
}
/**
 * @return java.lang.String
 */
public String getFiltroTipoMensaje(String sTipoMensaje) {

	String sResultado = "";

	if (sTipoMensaje.equalsIgnoreCase("C"))		// Solo los correctos
		sResultado = " LAS.TIM_FIN IS NOT NULL ";
	else
		if (sTipoMensaje.equalsIgnoreCase("D"))
			sResultado += " LAS.TIM_FIN = TIM_INICIO ";
		else
			if (sTipoMensaje.equalsIgnoreCase("I"))		// Solo los incorrectos
				sResultado += " LAS.TIM_FIN IS NULL ";

	return sResultado;
}
/**
 * @return java.lang.Integer
 */
public Integer getIBancoDestino() {
	return iBancoDestino;
}
/**
 * @return java.lang.Integer
 */
public Integer getIBancoOrigen() {
	return iBancoOrigen;
}
/**
 * @return java.lang.Integer
 */
public Integer getICanalDestino() {
	return iCanalDestino;
}
/**
 * @return java.lang.Integer
 */
public Integer getICanalOrigen() {
	return iCanalOrigen;
}
/**
 * @return java.lang.Integer
 */
public Integer getIServidorBad() {
	return iServidorBad;
}
/**
 * @return java.lang.String
 */
public String getSLogonDestino() {
	return sLogonDestino;
}
/**
 * @return java.lang.String
 */
public String getSLogonOrigen() {
	return sLogonOrigen;
}
/**
 * @return java.lang.String
 */
public String getSMensaje() {
	return sMensaje;
}
/**
 * @return java.lang.String
 */
public String getSServidorBad() {
	return sServidorBad;
}
/**
 * @return java.lang.String
 */
public String getSTipoAccion() {
	return sTipoAccion;
}
/**
 * @return java.lang.String
 */
public String getSTipoMensaje() {
	return sTipoMensaje;
}
/**
 * @return java.lang.String
 */
public String getSTxtAsociado() {
	return sTxtAsociado;
}
/**
 * @return java.sql.Timestamp
 */
public Timestamp getTTimestampFin() {
	return tTimestampFin;
}
/**
 * @return java.sql.Timestamp
 */
public Timestamp getTTimestampInicio() {
	return tTimestampInicio;
}
/**
 * @return java.lang.String
 */
public String getVersion() {
	return "1.0 [694]";
}
/**
 * @return Vector
 * @exception java.lang.Exception
 */
public Vector listaLogAcciones(String sEstado) throws Exception {

	Vector vElementos = new Vector(10);
						
	vElementos.addElement(getTTimestampInicio());	
						
	// Both dates are always bound. With no end timestamp the range is the start day alone: start
	// day D gives DATE(TIM_INICIO) between D and D.
	if (getTTimestampFin() == null)
		vElementos.addElement(getTTimestampInicio());	
	else
		vElementos.addElement(getTTimestampFin());
						
	// Filtra por rango de fechas de inicio
	String sWhere = "WHERE DATE(LAS.TIM_INICIO) >= ? AND DATE(LAS.TIM_INICIO) <= ?";
					
	// Each optional filter appends its placeholder and its value together, so the Vector follows
	// the order of the "?" marks. Only non-null fields add a filter.
	if (getSLogonDestino() != null) {
		sWhere += " AND LAS.COD_DLOGON = ?";
		vElementos.addElement(getSLogonDestino());	
	}

	if (getIServidorBad() != null) {
		sWhere += " AND LAS.COD_SERVBAD = ?";
		vElementos.addElement(getIServidorBad());	
	}
	
	if (getSTipoAccion() != null) {
		sWhere += " AND LAS.XTI_ACCION = ?";
		vElementos.addElement(getSTipoAccion());	
	}

	if (getSTipoMensaje() != null) {
		sWhere += " AND LAS.XTI_MENSAJES = ?";
		vElementos.addElement(getSTipoMensaje());	
	}

	// This filter binds no parameter. Its SQL comes from the fixed fragments in
	// getFiltroTipoMensaje.
	if (sEstado != null && getFiltroTipoMensaje(sEstado).length() > 0) {
		sWhere += " AND " + getFiltroTipoMensaje(sEstado);
	}

	return listaLogAccionesWhere(sWhere, vElementos);
}
/**
 * @param Timestamp
 * @return Vector
 * @exception java.lang.Exception
 */
public Vector listaLogAcciones(Timestamp tTimestampInicio) throws Exception {

	// Exact match on the start timestamp, the same key the delete and the update use.
	Vector vElementos = new Vector(2);
						
	vElementos.addElement(tTimestampInicio);	
						
	String sWhere = "WHERE LAS.TIM_INICIO = ?";
					
	return listaLogAccionesWhere(sWhere, vElementos);
}
/**
 * @param sWhere condicion WHERE de la consulta
 * @param vElementos valores de los parametros de la condicion
 * @return Vector de LogAcciones
 */
private Vector listaLogAccionesWhere(String sWhere, Vector vElementos) throws Exception {

	PreparedStatement stm = null;
	ResultSet rs = null;
	Vector vResult = null;
	SQLException error = null;

	// With the INNER JOIN, log rows whose COD_SERVBAD has no match in TBDBDSBD are not returned.
	// The ORDER BY chosen through the orden* methods follows the filter.
	String query  = "SELECT LAS.TIM_INICIO, LAS.XTI_ACCION, LAS.XTI_MENSAJES, LAS.DES_MENSAJES, LAS.DES_TXTASOC, "+
					"LAS.COD_SERVBAD, LAS.TIM_FIN, LAS.COD_DLOGON, LAS.COD_DBANCOIN, LAS.COD_DCANALDI, LAS.COD_LOGONAPL, "+
					"LAS.COD_BANCOINT, LAS.COD_CANALDI, SBD.DES_SERVBAD FROM " + DF_TABLA_LOGACCIONES + " LAS INNER JOIN " + 
					DF_TABLA_BANCADISTA + " SBD ON LAS.COD_SERVBAD = SBD.COD_SERVBAD " + sWhere + " " + getOrderBy();
					
	try {
		// OBTENGO CONEXION A LA BD
		controlServicio.crearConexionBD();

		// OBTENGO STATEMENT A PARTIR DE LA CONEXION
		stm = cargaStatement(query, vElementos);

		rs = stm.executeQuery();

		// The result is null only if executeQuery gave no ResultSet. Otherwise it is a Vector,
		// empty when no row matches.
		if (rs != null) {
			vResult = new Vector();
			
			while (rs.next()) {
		  				
				LogAcciones LA = crearInstanciaObjeto();

				LA.setTTimestampInicio(rs.getTimestamp("TIM_INICIO"));
				LA.setSTipoAccion(rs.getString("XTI_ACCION"));
				LA.setSTipoMensaje(rs.getString("XTI_MENSAJES"));
				LA.setSMensaje(rs.getString("DES_MENSAJES"));
				LA.setSTxtAsociado(rs.getString("DES_TXTASOC"));
				// getInt returns 0 for SQL NULL, so a null numeric column arrives as Integer 0,
				// never as null.
				LA.setIServidorBad(new Integer(rs.getInt("COD_SERVBAD")));
				LA.setTTimestampFin(rs.getTimestamp("TIM_FIN"));
				LA.setSLogonDestino(rs.getString("COD_DLOGON"));
				LA.setIBancoDestino(new Integer(rs.getInt("COD_DBANCOIN")));
				LA.setICanalDestino(new Integer(rs.getInt("COD_DCANALDI")));
				LA.setSLogonOrigen(rs.getString("COD_LOGONAPL"));
				LA.setIBancoOrigen(new Integer(rs.getInt("COD_BANCOINT")));
				LA.setICanalOrigen(new Integer(rs.getInt("COD_CANALDI")));
				LA.setSServidorBad(rs.getString("DES_SERVBAD"));
				// Each row shares this instance's control service, so it can run its own update or
				// delete.
				LA.setControlServicio(controlServicio);
					
				vResult.addElement(LA);
			}
 
			return vResult;
		} else {
			return vResult; 
		}
	} catch (SQLException ex) {
		error = ex;

		throw controlServicio.getException("S_BD", ex, 16, this.getClass().getName()+" :: listaLogAccionesWhere()");

	} finally {
		escribirDiario(controlServicio.getSentenciaSQL(stm), error);

		// SE CIERRAN LOS STATEMENT Y LA CONEXION	
		if (rs != null) rs.close();

		if (stm != null) stm.close();

		// DESTRUYO LA CONEXION
		controlServicio.destruirConexionBD();
	}
}
/**
 * @return int
 * @exception java.lang.Exception
 */
public int modiLogAcciones() throws Exception {
	PreparedStatement stm = null;
	SQLException error = null;

	// La fecha de actualizacion AUD_FMODIFIC se fija con CURRENT DATE en la query
	String query  = "UPDATE " + DF_TABLA_LOGACCIONES + " SET TIM_FIN = ?, AUD_FMODIFIC = CURRENT DATE, AUD_USUARIO = ?"+
					" WHERE TIM_INICIO = ? ";

	try {	
		// OBTENGO CONEXION A LA BD
		controlServicio.crearConexionBD();

		// OBTENGO STATEMENT A PARTIR DE LA CONEXION
		stm = controlServicio.getStatement(query);
	
		// Only TIM_FIN and the audit columns change. Every row sharing this start timestamp gets
		// the same end time.
		stm.setTimestamp(1, getTTimestampFin());	
		stm.setString(2, controlServicio.getUsuarioBD());  // AUD_USUARIO
		stm.setTimestamp(3, getTTimestampInicio());

		return stm.executeUpdate();
  
	} catch (SQLException ex) {
		error = ex;
		throw controlServicio.getException("S_BD", ex, 16, this.getClass().getName()+" :: modiLogAcciones()");

	} finally {
		escribirDiario(controlServicio.getSentenciaSQL(stm), error);

		if (stm != null) stm.close();

		controlServicio.destruirConexionBD();
	}
}
/**
 * @param cTipoOrden tipo de ordenacion
 */
public void ordenLogonDestino(char cTipoOrden) {
	// The orden* methods pick the column for the ORDER BY that listaLogAccionesWhere appends. All
	// of them rely on the LAS alias of that query.
	this.setOrderBy("LAS.COD_DLOGON", cTipoOrden);
}
/**
 * @param cTipoOrden tipo de ordenacion
 */
public void ordenLogonOrigen(char cTipoOrden) {
	this.setOrderBy("LAS.COD_LOGONAPL", cTipoOrden);
}
/**
 * @param cTipoOrden tipo de ordenacion
 */
public void ordenServidorBad(char cTipoOrden) {
	this.setOrderBy("LAS.COD_SERVBAD", cTipoOrden);
}
/**
 * @param cTipoOrden tipo de ordenacion
 */
public void ordenTimestampInicio(char cTipoOrden) {
	this.setOrderBy("LAS.TIM_INICIO", cTipoOrden);
}
/**
 * @param cTipoOrden tipo de ordenacion
 */
public void ordenTipoAccion(char cTipoOrden) {
	this.setOrderBy("LAS.XTI_ACCION", cTipoOrden);
}
/**
 * @param cTipoOrden tipo de ordenacion
 */
public void ordenTipoMensaje(char cTipoOrden) {
	this.setOrderBy("LAS.XTI_MENSAJES", cTipoOrden);
}
/**
 * @param java.lang.Integer
 */
public void setIBancoDestino(Integer newIBancoDestino) {
	iBancoDestino = newIBancoDestino;
}
/**
 * @param java.lang.Integer
 */
public void setIBancoOrigen(Integer newIBancoOrigen) {
	iBancoOrigen = newIBancoOrigen;
}
/**
 * @param java.lang.Integer
 */
public void setICanalDestino(Integer newICanalDestino) {
	iCanalDestino = newICanalDestino;
}
/**
 * @param java.lang.Integer
 */
public void setICanalOrigen(Integer newICanalOrigen) {
	iCanalOrigen = newICanalOrigen;
}
/**
 * @param java.lang.Integer
 */
public void setIServidorBad(Integer newIServidorBad) {
	iServidorBad = newIServidorBad;
}
/**
 * @param java.lang.String
 */
public void setSLogonDestino(String newSLogonDestino) {
	sLogonDestino = newSLogonDestino;
}
/**
 * @param java.lang.String
 */
public void setSLogonOrigen(String newSLogonOrigen) {
	sLogonOrigen = newSLogonOrigen;
}
/**
 * @param java.lang.String
 */
public void setSMensaje(String newSMensaje) {
	sMensaje = newSMensaje;
}
/**
 * @param java.lang.String
 */
public void setSServidorBad(String newSServidorBad) {
	sServidorBad = newSServidorBad;
}
/**
 * @param java.lang.String
 */
public void setSTipoAccion(String newSTipoAccion) {
	sTipoAccion = newSTipoAccion;
}
/**
 * @param java.lang.String
 */
public void setSTipoMensaje(String newSTipoMensaje) {
	sTipoMensaje = newSTipoMensaje;
}
/**
 * @param java.lang.String
 */
public void setSTxtAsociado(String newSTxtAsociado) {
	sTxtAsociado = newSTxtAsociado;
}
/**
 * @param java.sql.Timestamp
 */
public void setTTimestampFin(java.sql.Timestamp newTTimestampFin) {
	tTimestampFin = newTTimestampFin;
}
/**
 * @param java.sql.Timestamp
 */
public void setTTimestampInicio(java.sql.Timestamp newTTimestampInicio) {
	tTimestampInicio = newTTimestampInicio;
}

}
