/*
 * Reads and writes table BDCT.TBDCTGPD, whose rows pair an identifier DES_IDENTGPD with a
 * description DES_GRUPOPD. Each instance holds one row's values: insert and update read them from
 * the fields, delete takes the identifier as an argument, and the list queries build one new
 * GrupoPD per row. Every method calls crearConexionBD and runs one statement. In finally it
 * journals the SQL with any error, closes its resources and calls destruirConexionBD.
 */
package com.meltenix.tl.ne.modelo.general.control;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class GrupoPD extends BDFVServicio {

	private static final String DF_VERSION	= "4.0";

	private String sDesIdentgpd;
	
	private String sDesGrupoPD;
	

/**
 * Both fields must be set first; the method returns the row count from executeUpdate.
 */
public int altaGruposPD() throws Exception {
	PreparedStatement stm = null;
	ResultSet rs = null;
	SQLException Error= null;
	int bStatement = 0;
	
	String query = 	"INSERT INTO BDCT.TBDCTGPD (DES_IDENTGPD, DES_GRUPOPD) " + 
					"VALUES (?, ?)";	
	try {
		crearConexionBD();

		stm = getStatement(query);
		stm.setString(1, sDesIdentgpd);
		stm.setString(2, sDesGrupoPD);
		
		bStatement = stm.executeUpdate();
		

	} catch (SQLException ex) {
		// Only SQLException is recorded; any other exception leaves Error null, so the journal
		// entry shows OK.
		Error = ex;
		throw getException("S_BD", ex, DebugLevel.Error, getClass().getName() + 
			" :: " + "altaGruposPD()");

	} finally {
		// Journals before closing because getSentenciaSQL reads the statement's text; if
		// getStatement failed, stm is null and an empty string is journaled.
		escribirDiario(getSentenciaSQL(stm), Error);
		if (stm != null) stm.close();
		// Runs even on failure, so the connection count stays balanced.
		destruirConexionBD();
	}
	return bStatement;
}

/**
 * The parameter hides the field, so the row deleted is the one given by the argument; the method
 * returns 0 when nothing matches.
 */
public int bajaGruposPD(String sDesIdentgpd) throws Exception {
	PreparedStatement stm = null;
	ResultSet rs = null;
	SQLException Error = null;
	int bStatement = 0;

	String query = 	"DELETE FROM BDCT.TBDCTGPD " + 
					"WHERE DES_IDENTGPD = ? ";
	try { 
		crearConexionBD();
		stm = getStatement(query);
	
		stm.setString(1, sDesIdentgpd);
		
		bStatement = stm.executeUpdate();
		
	} catch (SQLException ex) {
		Error = ex;
		throw getException("S_BD", ex, DebugLevel.Error, getClass().getName() + 
		" :: " + "bajaGruposPD()");

	} finally {
		escribirDiario(getSentenciaSQL(stm), Error);	
		if (stm != null) stm.close();
		destruirConexionBD();
	}
	return bStatement;	
}

public String getSCodGrupoPD() {
	return sDesIdentgpd;
}

	public String getSDesGrupoPD() {
	return sDesGrupoPD;
}

	public String getVersion() {
		return DF_VERSION;
	} 
/**
 * An empty WHERE clause and a null bind list select every row.
 */
public Vector listaGruposPD() throws Exception {
	return listaGruposPDWhere("", null);
}

/**
 * Example: listaGruposPD("X") builds the query "... WHERE DES_IDENTGPD = ? ..." and passes ["X"]
 * to cargaStatement for binding.
 */
public Vector listaGruposPD(String sDesIdentgpd) throws Exception {
	Vector vElememtos = new Vector();		
	vElememtos.addElement(sDesIdentgpd);
		
	String sWhere = " WHERE DES_IDENTGPD = ? ";
	return listaGruposPDWhere(sWhere, vElememtos);
}

private Vector listaGruposPDWhere(String sWhere, Vector vElementos) throws Exception {
	
		PreparedStatement  stm  = null;
		ResultSet          rs   = null;
		Vector             vResult = new Vector();
		SQLException       Error   = null;

		GrupoPD   grupoPDActual  = null;
									
		// sWhere is placed before the inherited getOrderBy text, so ordenDescripcion must be
		// called before the query to take effect.
		String query = 	"SELECT DES_IDENTGPD, DES_GRUPOPD " +
					"FROM BDCT.TBDCTGPD " + 
					sWhere + 
					getOrderBy();

		try { 
			crearConexionBD();
			
			
			stm     = cargaStatement(query, vElementos);
			rs      = stm.executeQuery();
			
			if (rs != null) {	
					while(rs.next()) { 	
						grupoPDActual   = new GrupoPD();
							
						grupoPDActual.setSCodGrupoPD(rs.getString("DES_IDENTGPD"));
						grupoPDActual.setSDesGrupoPD(rs.getString("DES_GRUPOPD"));
						
						// Each row object gets this object's getControlServicio() value, so its
						// own calls use the same settings.
						grupoPDActual.setControlServicio(getControlServicio());
						vResult.addElement(grupoPDActual); 
					}
				
			} 
			
	} catch(SQLException ex) {
		Error = ex;
		throw getException("S_BD", ex, DebugLevel.Error, 
			getClass().getName()+ ":: " + "listaGruposPDWhere ");

	} finally {
		escribirDiario(getSentenciaSQL(stm), Error);
        // The result set is closed before the statement that produced it.
        if(rs != null) rs.close();			               
		if(stm != null) stm.close();	
		destruirConexionBD();
		
	}	
	return vResult;
}

/**
 * Changes the description of the row whose identifier is in the field and returns 0 when no row
 * matches.
 */
public int modiDesGrupoPD() throws Exception {
	PreparedStatement stm = null;
	ResultSet rs = null;
	SQLException Error= null;
	int bStatement = 0;
	
	String query = 	"UPDATE BDCT.TBDCTGPD " +
					"SET DES_GRUPOPD = ? " +
					"WHERE DES_IDENTGPD = ? ";
	try {
		crearConexionBD();

		stm = getStatement(query);
		stm.setString(1, sDesGrupoPD);
		stm.setString(2, sDesIdentgpd);
		
		bStatement = stm.executeUpdate();
		

	} catch (SQLException ex) {
		Error = ex;
		throw getException("S_BD", ex, DebugLevel.Error, getClass().getName() + 
			" :: " + "modiDesGrupoPD()");

	} finally {
		escribirDiario(getSentenciaSQL(stm), Error);
		if (stm != null) stm.close();
		destruirConexionBD();
	}
	return bStatement;
}

public void ordenDescripcion(char tipoOrden) {
	setOrderBy("DES_GRUPOPD", tipoOrden);		
}


public void setSCodGrupoPD(String newSCodGrupoPD) {
	sDesIdentgpd = newSCodGrupoPD;
}

public void setSDesGrupoPD(String newSDesGrupoPD) {
	sDesGrupoPD = newSDesGrupoPD;
}
}
