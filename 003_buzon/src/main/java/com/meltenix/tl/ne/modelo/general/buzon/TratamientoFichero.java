/*
 * Reads and maintains rows of BDBZ.TBDBZTVF, keyed by COD_BANCOINT, COD_CLASEORD and COD_ACCION,
 * with DES_VALORE as the stored value and audit columns set on insert and update. Callers set the
 * key fields on an instance before calling altaTratamientoFichero or
 * modiTratamientoFicheroValores, which bind those fields into the statement. Listing and deleting
 * go through private workers that take a WHERE clause plus its bind values. The bDescripcion flag
 * switches the listing query to a left join with BDBD.TBDBDICD and fills sDesBancoInt on each
 * returned row.
 */
package com.meltenix.tl.ne.modelo.general.buzon;

import com.meltenix.tl.ne.modelo.general.control.BDFVServicio;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class TratamientoFichero extends BDFVServicio {
	private static final String DF_VERSION = "4.1";
	private int iCodBancoInt;
	private String sCodClaseOrd;
	private int iCodAccion;
	private String sDesValores;
	/**
	 * When true, listings also fetch DES_BANCOINT. It is false by default, and the row objects a
	 * listing builds keep that default.
	 */
	private boolean bDescripcion = false;
	/**
	 * Filled only by listings run with bDescripcion set; its setter is private.
	 */
	private String sDesBancoInt;
	public static final int DF_DESVIOBUZON = 1001;
	public static final int DF_AGRUPARSINVALIDAR = 1002;
	public static final int DF_DESAGRU_VARIOS_DIA = 1003;
	public static final int DF_BINARIOS = 1004;

	public int altaTratamientoFichero() throws Exception {
		PreparedStatement stm = null;
		SQLException Error = null;
		// The database fills AUD_FMODIFIC with CURRENT DATE, and AUD_USUARIO comes from
		// getUsuarioBD rather than from a field.
		String query = "INSERT INTO BDBZ.TBDBZTVF (COD_BANCOINT, COD_CLASEORD, COD_ACCION, DES_VALORE, AUD_FMODIFIC, AUD_USUARIO) VALUES (?, ?, ?, ?, CURRENT DATE, ?)";

		try {
			crearConexionBD();
			stm = getStatement(query);
			stm.setInt(1, iCodBancoInt);
			stm.setString(2, sCodClaseOrd);
			stm.setInt(3, iCodAccion);
			stm.setString(4, sDesValores);
			stm.setString(5, getUsuarioBD());
			// Returns the insert count. An SQLException is passed through getException and thrown,
			// and the finally block still logs, closes and destroys the connection.
			return stm.executeUpdate();
		} catch (SQLException ex) {
			Error = ex;
			throw getException("S_BD", ex, 16, getClass().getName() + " :: altaTratamientoFichero() ");
		} finally {
			escribirDiario(getSentenciaSQL(stm), Error);
			if (stm != null)
				stm.close();
			destruirConexionBD();
		}
	}

	public int bajaTratamientoFichero(int iCodBancoInt, String sCodClaseOrd, int iCodAccion) throws Exception {
		Vector vElementos = new Vector();
		// All three key columns must match. The bind values below are added in the same order as
		// these placeholders.
		String sWhere = "WHERE COD_BANCOINT = ? AND COD_CLASEORD = ? AND COD_ACCION = ? ";
		vElementos.addElement(new Integer(iCodBancoInt));
		vElementos.addElement(sCodClaseOrd);
		vElementos.addElement(new Integer(iCodAccion));
		return bajaTratamientoFicheroWhere(sWhere, vElementos);
	}

	private int bajaTratamientoFicheroWhere(String sWhere, Vector vElementos) throws Exception {
		PreparedStatement stm = null;
		SQLException Error = null;
		// The space placed before sWhere keeps it apart from the table name.
		String query = new StringBuffer()
			.append("DELETE FROM BDBZ.TBDBZTVF")
			.append(" "+sWhere)
			.toString();

		try {
			crearConexionBD();
			stm = cargaStatement(query, vElementos);
			// Returns the number of rows deleted, which is 0 when none match.
			return stm.executeUpdate();
		} catch (SQLException ex) {
			Error = ex;
			throw getException("S_BD", ex, 16, getClass().getName() + " :: bajaTratamientoFicheroWhere() ");
		} finally {
			escribirDiario(getSentenciaSQL(stm), Error);
			if (stm != null)
				stm.close();
			destruirConexionBD();
		}
	}

	public int getICodAccion() {
		return iCodAccion;
	}

	public int getICodBancoInt() {
		return iCodBancoInt;
	}

	public String getSCodClaseOrd() {
		return sCodClaseOrd;
	}

	public String getSDesBancoInt() {
		return sDesBancoInt;
	}

	public String getSDesValores() {
		return sDesValores;
	}

	public String getVersion() {
		return DF_VERSION;
	}

	public boolean isBDescripcion() {
		return bDescripcion;
	}

	public Vector listaTratamientoFichero() throws Exception {
		// No filter: every row is listed, with the join if bDescripcion is set.
		return listaTratamientoFicheroWhere("", null);
	}

	public Vector listaTratamientoFichero(int iCodBancoInt, String sCodClaseOrd) throws Exception {
		Vector vElementos = new Vector();
		vElementos.addElement(new Integer(iCodBancoInt));
		vElementos.addElement(sCodClaseOrd);
		// Column names carry the TVF alias so the clause also works in the joined query, where
		// COD_BANCOINT exists in both tables.
		return listaTratamientoFicheroWhere("WHERE TVF.COD_BANCOINT = ? AND TVF.COD_CLASEORD = ? ", vElementos);
	}

	public Vector listaTratamientoFichero(int iCodBancoInt, String sCodClaseOrd, int iCodAccion) throws Exception {
		Vector vElementos = new Vector();
		vElementos.addElement(new Integer(iCodBancoInt));
		vElementos.addElement(sCodClaseOrd);
		vElementos.addElement(new Integer(iCodAccion));
		return listaTratamientoFicheroWhere("WHERE TVF.COD_BANCOINT = ? AND TVF.COD_CLASEORD = ? AND TVF.COD_ACCION = ? ", vElementos);
	}

	private Vector listaTratamientoFicheroWhere(String sWhere, Vector vElementos) throws Exception {
		PreparedStatement stm = null;
		ResultSet rs = null;
		Vector vResult = new Vector();
		SQLException Error = null;
		String query;
		// The joined form already ends in a space before sWhere; the plain form adds one.
		if (bDescripcion)
			query = new StringBuffer()
				.append("SELECT TVF.COD_BANCOINT, ICD.DES_BANCOINT, TVF.COD_CLASEORD, TVF.COD_ACCION, TVF.DES_VALORE")
				.append(" FROM BDBZ.TBDBZTVF TVF")
				.append(" LEFT JOIN BDBD.TBDBDICD ICD")
				.append(" ON TVF.COD_BANCOINT = ICD.COD_BANCOINT ")
				.append(sWhere)
				.toString();
		else
			query = new StringBuffer()
				.append("SELECT TVF.COD_BANCOINT, TVF.COD_CLASEORD, TVF.COD_ACCION, TVF.DES_VALORE")
				.append(" FROM BDBZ.TBDBZTVF TVF")
				.append(" "+sWhere)
				.toString();

		try {
			crearConexionBD();
			stm = cargaStatement(query, vElementos);
			rs = stm.executeQuery();
			if (rs != null) {
				while (rs.next()) {
					TratamientoFichero tf = new TratamientoFichero();
					tf.setICodBancoInt(rs.getInt("COD_BANCOINT"));
					tf.setSCodClaseOrd(rs.getString("COD_CLASEORD"));
					tf.setICodAccion(rs.getInt("COD_ACCION"));
					tf.setSDesValores(rs.getString("DES_VALORE"));
					// DES_BANCOINT is read only when it was selected. Under the left join, a row
					// with no matching ICD entry gives null here.
					if (bDescripcion)
						tf.setSDesBancoInt(rs.getString("DES_BANCOINT"));
					// Each row copies this instance's control service.
					tf.setControlServicio(getControlServicio());
					vResult.addElement(tf);
				}
				return vResult;
			}
		} catch (SQLException ex) {
			Error = ex;
			throw getException("S_BD", ex, 16, getClass().getName() + " :: listaTratamientoFicheroWhere() ");
		} finally {
			escribirDiario(getSentenciaSQL(stm), Error);
			if (rs != null)
				rs.close();
			if (stm != null)
				stm.close();
			destruirConexionBD();
		}
		// Reached only when executeQuery returns null, so an empty vector is returned.
		return vResult;
	}

	public int modiTratamientoFicheroValores(String sDesValores) throws Exception {
		PreparedStatement stm = null;
		SQLException Error = null;
		// The new value comes from the parameter, while the key comes from the fields, so the
		// sDesValores field is left unchanged. The same statement also refreshes the audit date
		// and user.
		String query = "UPDATE BDBZ.TBDBZTVF SET DES_VALORE = ?, AUD_FMODIFIC = CURRENT DATE, AUD_USUARIO = ? " +
		"WHERE COD_BANCOINT = ? AND COD_CLASEORD = ? AND COD_ACCION = ? ";

		try {
			crearConexionBD();
			stm = getStatement(query);
			stm.setString(1, sDesValores);
			stm.setString(2, getUsuarioBD());
			stm.setInt(3, iCodBancoInt);
			stm.setString(4, sCodClaseOrd);
			stm.setInt(5, iCodAccion);
			// Returns the number of rows updated; 0 if no row has the key held in the fields.
			return stm.executeUpdate();
		} catch (SQLException ex) {
			Error = ex;
			throw getException("S_BD", ex, 16, getClass().getName() + " :: modiTratamientoFicheroValores() ");
		} finally {
			escribirDiario(getSentenciaSQL(stm), Error);
			if (stm != null)
				stm.close();
			destruirConexionBD();
		}
	}

	public void setBDescripcion(boolean newBDescripcion) {
		bDescripcion = newBDescripcion;
	}

	public void setICodAccion(int newICodAccion) {
		iCodAccion = newICodAccion;
	}

	public void setICodBancoInt(int newICodBancoInt) {
		iCodBancoInt = newICodBancoInt;
	}

	public void setSCodClaseOrd(String newSCodClaseOrd) {
		sCodClaseOrd = newSCodClaseOrd;
	}

	private void setSDesBancoInt(String newSDesBancoInt) {
		sDesBancoInt = newSDesBancoInt;
	}

	public void setSDesValores(String newSDesValores) {
		sDesValores = newSDesValores;
	}
}
