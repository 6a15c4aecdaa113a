/*
 * Reads rows of BDBZ.TBDBZTOC into instances of this class and offers no insert, update or delete.
 * Both public listing methods pass to one private worker, either with no filter or with an exact
 * match on COD_CLASEORD, COD_BANCOINT and COD_CANALDI. The worker creates and destroys the
 * connection, logs the statement and any error, and returns one populated instance per row.
 */
package com.meltenix.tl.ne.modelo.general.buzon;

import com.meltenix.tl.ne.modelo.general.control.BDFVServicio;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class TiposOrdenesCarril extends BDFVServicio {
	private static final String DF_VERSION = "1.0";
	private String sCodClaseOrd;
	private int iCodBancoInt;
	private int iCodCanaldi;
	private int iCodPid;
	/**
	 * Holds AUD_FMODIFIC as read with getString, not as a date type.
	 */
	private String dFechaModificacion;
	private String sAudUsuario;

	public String getDFechaModificacion() {
		return dFechaModificacion;
	}

	public int getICodBancoInt() {
		return iCodBancoInt;
	}

	public int getICodCanaldi() {
		return iCodCanaldi;
	}

	public int getICodPid() {
		return iCodPid;
	}

	public String getSAudUsuario() {
		return sAudUsuario;
	}

	public String getSCodClaseOrd() {
		return sCodClaseOrd;
	}

	public String getVersion() {
		return DF_VERSION;
	}

	public Vector listaTiposOrdenesCarril() throws Exception {
		// The empty clause lists every row of the table.
		return listaTiposOrdenesCarrilWhere("", null);
	}

	public Vector listaTiposOrdenesCarril(String sCodClaseOrd, int iCodBancoInt, int iCodCanaldi) throws Exception {
		Vector vElementos = new Vector(3);
		vElementos.addElement(sCodClaseOrd);
		vElementos.addElement(new Integer(iCodBancoInt));
		// These values must keep the same order as the three placeholders in the WHERE clause
		// passed below.
		vElementos.addElement(new Integer(iCodCanaldi));
		return listaTiposOrdenesCarrilWhere("WHERE COD_CLASEORD = ? AND COD_BANCOINT = ? AND COD_CANALDI = ? ", vElementos);
	}

	private Vector listaTiposOrdenesCarrilWhere(String sWhere, Vector vElementos) throws Exception {
		PreparedStatement stm = null;
		ResultSet rs = null;
		Vector vResult = new Vector();
		SQLException Error = null;
		// The space placed before sWhere separates it from the table name; with an empty clause it
		// only leaves a trailing space.
		String query = new StringBuffer()
			.append("SELECT COD_CLASEORD, COD_BANCOINT, COD_CANALDI, COD_PID, AUD_FMODIFIC, AUD_USUARIO")
			.append(" FROM BDBZ.TBDBZTOC")
			.append(" "+sWhere)
			.toString();

		try {
			crearConexionBD();
			stm = cargaStatement(query, vElementos);
			rs = stm.executeQuery();
			if (rs != null) {
				while (rs.next()) {
					TiposOrdenesCarril toc = new TiposOrdenesCarril();
					toc.setSCodClaseOrd(rs.getString("COD_CLASEORD"));
					toc.setICodBancoInt(rs.getInt("COD_BANCOINT"));
					toc.setICodCanaldi(rs.getInt("COD_CANALDI"));
					toc.setICodPid(rs.getInt("COD_PID"));
					toc.setDFechaModificacion(rs.getString("AUD_FMODIFIC"));
					toc.setSAudUsuario(rs.getString("AUD_USUARIO"));
					// Each row copies this instance's control service, so it carries the same
					// context as the object that listed it.
					toc.setControlServicio(getControlServicio());
					vResult.addElement(toc);
				}
				return vResult;
			}
		} catch (SQLException ex) {
			Error = ex;
			throw getException("S_BD", ex, 16, getClass().getName() + " :: listaTiposOrdenesCarrilWhere() ");
		} finally {
			escribirDiario(getSentenciaSQL(stm), Error);
			if (rs != null)
				rs.close();
			if (stm != null)
				stm.close();
			destruirConexionBD();
		}
		// Reached only when executeQuery returns null, and the vector is then empty.
		return vResult;
	}

	public void setDFechaModificacion(String newDFechaModificacion) {
		dFechaModificacion = newDFechaModificacion;
	}

	public void setICodBancoInt(int newICodBancoInt) {
		iCodBancoInt = newICodBancoInt;
	}

	public void setICodCanaldi(int newICodCanaldi) {
		iCodCanaldi = newICodCanaldi;
	}

	public void setICodPid(int newICodPid) {
		iCodPid = newICodPid;
	}

	public void setSAudUsuario(String newSAudUsuario) {
		sAudUsuario = newSAudUsuario;
	}

	public void setSCodClaseOrd(String newSCodClaseOrd) {
		sCodClaseOrd = newSCodClaseOrd;
	}
}
