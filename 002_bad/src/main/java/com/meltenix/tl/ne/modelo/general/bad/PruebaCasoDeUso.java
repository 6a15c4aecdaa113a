/*
 * Maps rows of table TLNE.TTLNEPCU to instances of this class. altaPruebaCasoDeUso inserts the
 * current field values, and listaPruebaCasoDeUso returns every row, sorted on DES_PRUEBA, as a
 * Vector of new instances. Both follow the inherited sequence of connect, execute, then in finally
 * log, close and disconnect, with SQLException wrapped by getException. When bDescripcion is true,
 * the list also joins TLNE.TTLNEAPW to fill sDesAplicacion.
 */
package com.meltenix.tl.ne.modelo.general.bad;

import com.meltenix.tl.ne.modelo.general.control.BDFVServicio;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class PruebaCasoDeUso extends BDFVServicio {
	private static final String DF_VERSION = "2.2";
	
	private int iCodCUso;
	private int iCodAplWas;
	private String sCodVersCaso;
	private String sCodUsuario;
	private String sFecInicio;
	private String sFecFin;
	private String sDesPrueba;
	private String sDesVersCaso;
	private String sXtiEstado;
	private String sDesEntorno;
	private String sDesResponVb;

	private String sDesAplicacion;
	/**
	 * Defaults to false. Only the list query reads it, to choose the joined SELECT and to read
	 * DES_APLWAS for each row.
	 */
	private boolean bDescripcion;

	/**
	 * Inserts one row with 13 columns but only 12 placeholders, because AUD_FMODIFIC takes CURRENT
	 * DATE from the database. The placeholders after that column shift by one: parameter 8 binds
	 * AUD_USUARIO from getUsuarioBD(), and parameters 9 to 12 bind DES_VERSCASO, XTI_ESTADO,
	 * DES_ENTORNO and DES_RESPONVB. Returns the executeUpdate row count.
	 */
	public int altaPruebaCasoDeUso() throws Exception {

		PreparedStatement stm = null;
		SQLException Error = null;
		String query = "INSERT INTO TLNE.TTLNEPCU (COD_CUSO, COD_APLWAS, COD_VERSCASO, COD_USUARIO, FEC_INICIO, "
	                   + "FEC_FIN, DES_PRUEBA, AUD_FMODIFIC, AUD_USUARIO, DES_VERSCASO, XTI_ESTADO, DES_ENTORNO, DES_RESPONVB) "
	                   + "VALUES (?,?,?,?,?,?,?,CURRENT DATE,?,?,?,?,?)";
		try {
				crearConexionBD();
				stm = getStatement(query);
				
				
				stm.setInt(1, getICodCUso());
				stm.setInt(2, getICodAplWas());
				stm.setString(3, getSCodVersCaso());
				stm.setString(4, getSCodUsuario());
				// The start and end dates are bound as Strings, so their text must be in a form
				// the database accepts for FEC_INICIO and FEC_FIN.
				stm.setString(5, getSFecInicio());
				stm.setString(6, getSFecFin());
				stm.setString(7, getSDesPrueba());
				stm.setString(8, getUsuarioBD());
				stm.setString(9, getSDesVersCaso());
				stm.setString(10, getSXtiEstado());
				stm.setString(11, getSDesEntorno());
				stm.setString(12, getSDesResponVb());
				
				return stm.executeUpdate();
				
         } catch (SQLException ex) {
			Error = ex;
			throw  getException("S_BD", ex, 16,getClass().getName() + " :: altaPruebaCasoDeUso"); 
         } finally {
			escribirDiario(getSentenciaSQL(stm), Error);					
			if (stm != null) stm.close();
			destruirConexionBD();
         }
	}

	public int getICodAplWas() {
		return iCodAplWas;
	}
	public int getICodCUso() {
		return iCodCUso;
	}
	public String getSCodUsuario() {
		return sCodUsuario;
	}
	public String getSCodVersCaso() {
		return sCodVersCaso;
	}
	public String getSDesAplicacion() {
		return sDesAplicacion;
	}
	public String getSDesEntorno() {
		return sDesEntorno;
	}
	public String getSDesPrueba() {
		return sDesPrueba;
	}
	public String getSDesResponVb() {
		return sDesResponVb;
	}
	public String getSDesVersCaso() {
		return sDesVersCaso;
	}
	public String getSFecFin() {
		return sFecFin;
	}
	public String getSFecInicio() {
		return sFecInicio;
	}
	public String getSXtiEstado() {
		return sXtiEstado;
	}
	public String getVersion() {
		return DF_VERSION;
	}
	public boolean isBDescripcion() {
		return bDescripcion;
	}

	/**
	 * Passes no filter and a null parameter Vector, so all rows are returned.
	 */
	public Vector listaPruebaCasoDeUso() throws Exception {
		return listaPruebaCasoDeUsoWhere("", null);
	}

	private Vector listaPruebaCasoDeUsoWhere(String sWhere, Vector vElementos)
			throws Exception {
		PreparedStatement stm = null;
		ResultSet rs = null;
		Vector vResult = new Vector();
		SQLException Error = null;
		String query = null;
		String sCampos = "PCU.COD_CUSO, PCU.COD_APLWAS, PCU.COD_VERSCASO, PCU.COD_USUARIO, PCU.FEC_INICIO, "
				      + "PCU.FEC_FIN, PCU.DES_PRUEBA, PCU.DES_VERSCASO, PCU.XTI_ESTADO, PCU.DES_ENTORNO, PCU.DES_RESPONVB ";
		// The sort is set on this object before the query is built, and getOrderBy appends it
		// after sWhere. The borrarOrderBy call in finally pairs with it and runs even when the
		// query fails.
		setOrderBy("PCU.DES_PRUEBA", 'A');
		// The LEFT JOIN keeps PCU rows whose COD_APLWAS has no match in TTLNEAPW; DES_APLWAS is
		// then null.
		if (isBDescripcion()) {
			query = "SELECT " + sCampos + ", APW.DES_APLWAS " 
					+ "FROM TLNE.TTLNEPCU PCU "
					+ "LEFT JOIN TLNE.TTLNEAPW APW ON (PCU.COD_APLWAS = APW.COD_APLWAS) ";
		} else {
			query = "SELECT " + sCampos +  " FROM TLNE.TTLNEPCU PCU ";
		}
		query = query + sWhere;
		query = query + getOrderBy();
		try {
			crearConexionBD();
			stm = cargaStatement(query, vElementos);
			rs = stm.executeQuery();
			if (rs != null) {
				while (rs.next()) {
					PruebaCasoDeUso pU = new PruebaCasoDeUso();
					pU.setControlServicio(getControlServicio());

					pU.setICodCUso(rs.getInt("COD_CUSO"));
					pU.setICodAplWas(rs.getInt("COD_APLWAS"));
					pU.setSCodVersCaso(rs.getString("COD_VERSCASO"));
					pU.setSCodUsuario(rs.getString("COD_USUARIO"));
					pU.setSFecInicio(rs.getString("FEC_INICIO"));
					pU.setSFecFin(rs.getString("FEC_FIN"));
					pU.setSDesPrueba(rs.getString("DES_PRUEBA"));
					pU.setSDesVersCaso(rs.getString("DES_VERSCASO"));
					pU.setSXtiEstado(rs.getString("XTI_ESTADO"));
					pU.setSDesEntorno(rs.getString("DES_ENTORNO"));
					pU.setSDesResponVb(rs.getString("DES_RESPONVB"));

					// Must stay in step with the query choice above, because DES_APLWAS exists in
					// the result set only in the joined SELECT.
					if (isBDescripcion())
						pU.setSDesAplicacion(rs.getString("DES_APLWAS"));
					vResult.addElement(pU);
				}
				return vResult;
			}
		} catch (SQLException ex) {			
			Error = ex;
			throw getException("S_BD", ex, 16,
				getClass().getName() + " :: "+ "listaConceptoPropioResumidoWhere ");
		} finally {
			escribirDiario(getSentenciaSQL(stm), Error);
			borrarOrderBy();
			if (rs != null) rs.close();
			if (stm != null) stm.close();
			destruirConexionBD();
		}
		// Reached only when executeQuery gave null; the caller then gets an empty Vector.
		return vResult;
	}

	public void setBDescripcion(boolean newBDescripcion) {
		bDescripcion = newBDescripcion;
	}
	public void setICodAplWas(int newICodAplWas) {
		iCodAplWas = newICodAplWas;
	}
	public void setICodCUso(int newICodCUso) {
		iCodCUso = newICodCUso;
	}
	public void setSCodUsuario(String newSCodUsuario) {
		sCodUsuario = newSCodUsuario;
	}
	public void setSCodVersCaso(String newSCodVersCaso) {
		sCodVersCaso = newSCodVersCaso;
	}
	public void setSDesAplicacion(String newSDesAplicacion) {
		sDesAplicacion = newSDesAplicacion;
	}
	public void setSDesEntorno(String newSDesEntorno) {
		sDesEntorno = newSDesEntorno;
	}
	public void setSDesPrueba(String newSDesPrueba) {
		sDesPrueba = newSDesPrueba;
	}	
	public void setSDesResponVb(String newSDesResponVb) {
		sDesResponVb = newSDesResponVb;
	}


	public void setSDesVersCaso(String newSDesVersCaso) {
		sDesVersCaso = newSDesVersCaso;
	}

	public void setSFecFin(String newSFecFin) {
		sFecFin = newSFecFin;
	}

	public void setSFecInicio(String newSFecInicio) {
		sFecInicio = newSFecInicio;
	}

	public void setSXtiEstado(String newSXtiEstado) {
		sXtiEstado = newSXtiEstado;
	}

}
