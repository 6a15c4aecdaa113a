/*
 * Stores and manages rows of table BDBD.TBDBDRUT, keyed by application code and function code,
 * using instances both as row holders and as the objects that run the SQL. Every insert, delete,
 * update and list opens a connection, prepares and runs one statement, and in its finally block
 * writes the statement to the diary with any SQLException, closes the statement and destroys the
 * connection. The public list overloads only build a WHERE fragment and its parameter vector, then
 * hand off to the private list method, which builds one new instance per row. Call setDescripcion
 * and any ordering method before listing, since both shape the query text.
 */
package com.meltenix.tl.ne.modelo.general.bad;

import com.meltenix.tl.ne.modelo.general.control.BDFVServicio;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class ProcesoParametros extends BDFVServicio {

	// Constante que contiene la version de la clase.
	private static final String DF_VERSION = "4.0";
		
	/**
	 * These fields mirror the table columns; iCodAplicacion and sCodFuncion together form the key
	 * that modiProcesoParametroGlobal matches on.
	 */
	private int iCodAplicacion;
	private String sCodFuncion;
	private String sCodProceso;
	private String sCodOperacionPresentacion;
	private String sDesMetodo;
	private String sDesParametros;
	/**
	 * Filled only by a list run with bDescripcion true; its setter is private, so callers only
	 * read it.
	 */
	private String sDesAplicacion;

	/**
	 * Defaults to false, which selects the query without the application join.
	 */
	private boolean bDescripcion;

public ProcesoParametros() {
	super();
}
/**
 * @return int
 * @exception java.lang.Exception
 */
public int altaProcesoParametro() throws Exception {
	PreparedStatement stm = null;
	ResultSet rs = null;
	// Keeps the caught exception so the finally block can pass it to escribirDiario; stays null on
	// success.
	SQLException Error = null;

	// AUD_FMODIFIC is set by the database with CURRENT DATE, so only seven placeholders are bound.
	String query  = "INSERT INTO BDBD.TBDBDRUT (COD_APLWAS, COD_FUNCIONR, COD_PRODESOD, COD_OPPRESD, DES_METOPER, DES_PARAMREU, AUD_USUARIO, AUD_FMODIFIC) VALUES (?, ?, ?, ?, ?, ?, ? ,CURRENT DATE)";

	try {	
		// OBTENGO CONEXION A LA BD
		crearConexionBD();

		// OBTENGO STATEMENT A PARTIR DE LA CONEXION
		stm = getStatement(query);

		stm.setInt(1, iCodAplicacion);
		stm.setString(2, sCodFuncion);
		stm.setString(3, sCodProceso);
		stm.setString(4, sCodOperacionPresentacion);
		stm.setString(5, sDesMetodo);
		stm.setString(6, sDesParametros);
		// The audit user comes from getUsuarioBD, not from any field of this object.
		stm.setString(7, getUsuarioBD());  // AUD_USUARIO 
		 
		return stm.executeUpdate();   
	
	} catch (SQLException ex) {
		Error = ex;
		throw getException("S_BD", ex, 16, this.getClass().getName()+" :: altaProcesoParametro()");

	} finally {    
		// Runs on success and on failure alike, so failed statements are also written to the diary
		// with their exception.
		escribirDiario(getSentenciaSQL(stm), Error);

		if (stm != null) stm.close();

		// Done in finally so the connection is released even when getException's result is thrown.
		destruirConexionBD();
	}
}
/**
 * @param int
 * @param String
 * @return int
 * @exception java.lang.Exception
 */
public int bajaProcesoParametro(int iCodAplicacion, String sCodFuncion) throws Exception {
	// Deletes the rows matching both key parts and returns how many were removed, 0 when none
	// matched.
	PreparedStatement stm = null;
	SQLException Error = null;

	String query  = "DELETE FROM BDBD.TBDBDRUT WHERE COD_APLWAS = ? AND COD_FUNCIONR = ?";

	try {	
		// OBTENGO CONEXION A LA BD
		crearConexionBD();

		// OBTENGO STATEMENT A PARTIR DE LA CONEXION
		stm = getStatement(query);
		
		// These are the method parameters, which shadow the fields; this object's own key fields
		// are not used.
		stm.setInt(1, iCodAplicacion);
		stm.setString(2, sCodFuncion);
		 
		return stm.executeUpdate();

	} catch (SQLException ex) {
		Error = ex;
		throw getException("S_BD", ex, 16, this.getClass().getName()+" :: bajaProcesoParametro()");

	} finally {    
		escribirDiario(getSentenciaSQL(stm), Error);

		if (stm != null) stm.close();

		destruirConexionBD();
	}
}
/**
 * @return int
 */
public int getCodAplicacion() {
	return iCodAplicacion;
}
/**
 * @return String
 */
public String getCodFuncion() {
	return sCodFuncion;
}
/**
 * @return String
 */
public String getCodOperacionPresentacion() {
	return sCodOperacionPresentacion;
}
/**
 * @return String
 */
public String getCodProceso() {
	return sCodProceso;
}
/**
 * @return String
 */
public String getDesAplicacion() {
	return sDesAplicacion;
}
/**
 * @return String
 */
public String getDesMetodo() {
	return sDesMetodo;
}
/**
 * @return String
 */
public String getDesParametros() {
	return sDesParametros;
}
/**
 * @return String
 */
public String getVersion() {
	return DF_VERSION;
}
/**
 * @return boolean
 */
public boolean isDescripcion() {
	return bDescripcion;
}
/**
 * @return Vector
 * @exception java.lang.Exception
 */
public Vector listaProcesoParametro() throws Exception {
	// An empty WHERE with a null parameter vector lists every row, since the query then has no
	// placeholders.
	return listaProcesoParametro("", null);
}
/**
 * @param int
 * @return Vector
 * @exception java.lang.Exception
 */
public Vector listaProcesoParametro(int iCodAplicacion) throws Exception {

	Vector vElementos = new Vector();
	// Wrapped in Integer because a Vector holds objects; element order must match placeholder
	// order.
	vElementos.addElement(new Integer(iCodAplicacion));
						
	// The trailing space separates the condition from the ORDER BY text, which the private method
	// appends directly after sWhere.
	String sWhere = " WHERE RUT.COD_APLWAS = ? ";
	
	return listaProcesoParametro(sWhere, vElementos);
}
/**
 * @param int
 * @param String
 * @return Vector
 * @exception java.lang.Exception
 */
public Vector listaProcesoParametro(int iCodAplicacion, String sCodFuncion) throws Exception {

	Vector vElementos = new Vector();
	vElementos.addElement(new Integer(iCodAplicacion));
	vElementos.addElement(sCodFuncion);
	
	String sWhere = " WHERE RUT.COD_APLWAS = ? AND RUT.COD_FUNCIONR = ? ";
					
	return listaProcesoParametro(sWhere, vElementos);
}
/**
 * @param sWhere condicion WHERE de la consulta
 * @param vElementos valores de los parametros de la condicion
 * @return Vector
 */
private Vector listaProcesoParametro(String sWhere, Vector vElementos) throws Exception {

	PreparedStatement stm = null;
	ResultSet rs = null;
	// Created up front, so a query with no matches returns an empty Vector rather than null.
	Vector vResult = new Vector();
	SQLException Error = null;
	String query = null;

	// The LEFT JOIN keeps rows that have no matching application; their DES_APLWAS is then null.
	if (bDescripcion) {
		query  = "SELECT RUT.COD_APLWAS, RUT.COD_FUNCIONR, RUT.COD_PRODESOD, RUT.COD_OPPRESD, RUT.DES_METOPER, "+
					"RUT.DES_PARAMREU, APW.DES_APLWAS FROM BDBD.TBDBDRUT RUT LEFT JOIN BDBD.TBDBDAPW APW ON "+
					"RUT.COD_APLWAS = APW.COD_APLWAS " + sWhere + getOrderBy();
	} else {
		query  = "SELECT RUT.COD_APLWAS, RUT.COD_FUNCIONR, RUT.COD_PRODESOD, RUT.COD_OPPRESD, RUT.DES_METOPER, "+
					"RUT.DES_PARAMREU FROM BDBD.TBDBDRUT RUT " + sWhere + getOrderBy();
	}

	try {	
		// OBTENGO CONEXION A LA BD
		crearConexionBD();

		// OBTENGO STATEMENT A PARTIR DE LA CONEXION
		stm = cargaStatement(query, vElementos);
	
		rs = stm.executeQuery();

		if (rs != null) {
			while (rs.next()) {
				
				// Each row gets a fresh instance that shares this object's control service, so it
				// can later run its own update or delete; bDescripcion is not copied and stays
				// false.
				ProcesoParametros PP = new ProcesoParametros();
			
				PP.setCodAplicacion(rs.getInt("COD_APLWAS"));
				PP.setCodFuncion(rs.getString("COD_FUNCIONR"));
				PP.setCodProceso(rs.getString("COD_PRODESOD"));
				PP.setCodOperacionPresentacion(rs.getString("COD_OPPRESD"));
				PP.setDesMetodo(rs.getString("DES_METOPER"));
				PP.setDesParametros(rs.getString("DES_PARAMREU"));
				PP.setControlServicio(getControlServicio());		

				// DES_APLWAS is selected only by the joined query, so reading it otherwise would
				// raise an SQLException.
				if (bDescripcion) {
					PP.setDesAplicacion(rs.getString("DES_APLWAS"));
				}
				
				vResult.addElement(PP);
			}
			return vResult;    
		} else {
			return vResult; 
		}
	} catch (SQLException ex) {
		Error = ex;
		throw getException("S_BD", ex, 16, this.getClass().getName()+" :: listaProcesoParametro()");

	} finally {
		escribirDiario(getSentenciaSQL(stm), Error);
		
		if (stm != null) 
			stm.close();

		destruirConexionBD();
	}
}
/**
 * @return int
 * @exception java.lang.Exception
 */
public int modiProcesoParametroGlobal() throws Exception {
	PreparedStatement stm = null;
	ResultSet rs = null;
	SQLException Error = null;

	// Rewrites the four non-key columns of the row matching the key fields; the key itself cannot
	// be changed here.
	String query = "UPDATE BDBD.TBDBDRUT SET COD_PRODESOD = ?, COD_OPPRESD = ?, DES_METOPER = ?, DES_PARAMREU = ?, AUD_USUARIO = ?, AUD_FMODIFIC = CURRENT DATE WHERE COD_APLWAS= "+
					"? AND COD_FUNCIONR = ?";

	try {	
		// OBTENGO CONEXION A LA BD
		crearConexionBD();

		// OBTENGO STATEMENT A PARTIR DE LA CONEXION
		stm = getStatement(query);
	
		stm.setString(1, sCodProceso); 
		stm.setString(2, sCodOperacionPresentacion);
		stm.setString(3, sDesMetodo); 
		stm.setString(4, sDesParametros);
		stm.setString(5, getUsuarioBD()); // AUD_USUARIO 
		// The key values are bound last, in the order of the WHERE clause.
		stm.setInt(6, iCodAplicacion);
		stm.setString(7, sCodFuncion);

		return stm.executeUpdate();   
		
	} catch (SQLException ex) {
		Error = ex;
		throw getException("S_BD", ex, 16, this.getClass().getName()+" :: modiProcesoParametroGlobal()");

	} finally {
		escribirDiario(getSentenciaSQL(stm), Error);

		if (stm != null) stm.close();

		destruirConexionBD();
	}
}
/**
 * @param int
 */
public void setCodAplicacion(int newCodAplicacion) {
	iCodAplicacion = newCodAplicacion;
}
/**
 * @param String
 */
public void setCodFuncion(String newCodFuncion) {
	sCodFuncion = newCodFuncion;
}
/**
 * @param String
 */
public void setCodOperacionPresentacion(String newCodOperacionPresentacion) {
	sCodOperacionPresentacion = newCodOperacionPresentacion;
}
/**
 * @param String
 */
public void setCodProceso(String newCodProceso) {
	sCodProceso = newCodProceso;
}
/**
 * @param String
 */
private void setDesAplicacion(String newDesAplicacion) {
	sDesAplicacion = newDesAplicacion;
}
/**
 * @param boolean
 */
public void setDescripcion(boolean newDescripcion) {
	// Must be set before a list call to take effect.
	bDescripcion = newDescripcion;
}
/**
 * @param String
 */
public void setDesMetodo(String newDesMetodo) {
	sDesMetodo = newDesMetodo;
}
/**
 * @param String
 */
public void setDesParametros(String newDesParametros) {
	sDesParametros = newDesParametros;
}
/**
 * @param cTipoOrden tipo de ordenacion
 */
public void ordenDescripcionAplicacion(char cTipoOrden) {
	// The APW alias exists only in the joined query, so use this ordering only after
	// setDescripcion(true).
	this.setOrderBy("APW.DES_APLWAS", cTipoOrden);
}
}
