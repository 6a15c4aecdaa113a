/*
 * Reads and writes rows of table BDCT.TBDCTCPC, each keyed by bank, product/service and subproduct
 * and carrying a language code, a currency code and a DES_TXACTHOS text. An instance does two
 * jobs: it runs the database operations, and it holds one row's values, so the list methods build
 * one new ProductoCaracteristicas per result row while insert and update read the fields of the
 * instance they are called on. Each database method opens a connection with crearConexionBD and
 * prepares its statement. In finally it journals the SQL and any SQLException through
 * escribirDiario, closes what it opened and calls destruirConexionBD. SQLExceptions are rethrown
 * wrapped by getException. The two hardcode builders return fixed in-memory lists and never touch
 * the database.
 */
package com.meltenix.tl.ne.modelo.general.control;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Vector;

public class ProductoCaracteristicas extends BDFVServicio {
	/**
	 * iBancoPr, iProdServ and iSubProdu together form the row key. Update and delete-by-key match
	 * on these three columns.
	 */
	private int iBancoPr;
	private int iProdServ;
	private int iSubProdu;
	/**
	 * Currency code. It is stored as a string, for example "EUR" or "GBP" in the hardcoded lists.
	 */
	private String sCodDivisa;
	private String sDesTxacthos;
	private int iCodIdioma;

	private static final String DF_VERSION = "0.6 Fusion";
	protected boolean bVersionHardCode = true;

	/**
	 * Looks up rows by key and returns them as an ArrayList. The three Integers are added in the
	 * same order as the three placeholders (bank, product, subproduct). The ArrayList helper
	 * empties aElementos when it finishes. Unlike the Vector path, rows from this path are not
	 * given this instance's control servicio.
	 */
	public ArrayList aListaProductoCaracteristicas(
		int iCodBancoPr,
		int iCodProdServ,
		int iCodSubProdu)
		throws Exception {
		ArrayList aResultado = new ArrayList();
		ArrayList aElementos = new ArrayList(3);

		aElementos.add(new Integer(iCodBancoPr));
		aElementos.add(new Integer(iCodProdServ));
		aElementos.add(new Integer(iCodSubProdu));

		aResultado =
			listaProductoCaracteristicasWhere(
				"WHERE COD_BANCOPR = ? AND COD_PRODSERV = ? AND COD_SUBPRODU = ? ",
				aElementos);
		return aResultado;
	}

	/**
	 * Inserts one row built from this instance's current field values, so every setter must be
	 * called first. AUD_USUARIO comes from getUsuarioBD, and the database fills AUD_FMODIFIC with
	 * CURRENT DATE. Returns the count from executeUpdate.
	 */
	public int altaProductoCaracteristicas() throws Exception {
		PreparedStatement stm = null;
		// Holds the caught SQLException so the finally block can journal it. It stays null on
		// success.
		SQLException Error = null;
		String query =
			"INSERT INTO BDCT.TBDCTCPC (COD_BANCOPR, COD_PRODSERV, COD_SUBPRODU, "
				+ "COD_IDIOMA, COD_DIVISA, DES_TXACTHOS, AUD_USUARIO, AUD_FMODIFIC) VALUES "
				+ "(?, ?, ?, ?, ?, ?, ?, CURRENT DATE)";

		try {
			crearConexionBD();
			stm = getStatement(query);
			stm.setInt(1, getIBancoPr());
			stm.setInt(2, getIProdServ());
			stm.setInt(3, getISubProdu());
			stm.setInt(4, getICodIdioma());
			stm.setString(5, getSCodDivisa());
			stm.setString(6, getSDesTxacthos());
			stm.setString(7, getUsuarioBD());
			// The finally block still runs after this return, so the statement is journaled and
			// closed and the connection released.
			return stm.executeUpdate();

		}
		catch (SQLException ex) {
			Error = ex;
			// Rethrows the database error wrapped, with the class and method name as context. Any
			// cleanup in finally happens before the exception reaches the caller.
			throw getException(
				"S_BD",
				ex,
				16,
				getClass().getName() + " :: altaProductoCaracteristicas() ");
		}
		finally {
			escribirDiario(getSentenciaSQL(stm), Error);
			if (stm != null)
				stm.close();
			destruirConexionBD();
		}
	}

	/**
	 * Deletes the rows matching the given key by building the three-parameter WHERE clause and
	 * delegating to bajaProductoCaracteristicasWhere.
	 */
	public int bajaProductoCaracteristicas(
		int iCodBancoPr,
		int iCodProdServ,
		int iCodSubProdu)
		throws Exception {
		Vector vElementos = new Vector();

		String sWhere =
			"WHERE COD_BANCOPR = ? AND COD_PRODSERV = ? AND COD_SUBPRODU = ? ";

		vElementos.addElement(new Integer(iCodBancoPr));
		vElementos.addElement(new Integer(iCodProdServ));
		vElementos.addElement(new Integer(iCodSubProdu));

		return bajaProductoCaracteristicasWhere(sWhere, vElementos);
	}

	/**
	 * sWhere is concatenated straight after the DELETE, so an empty string removes every row in
	 * the table. vElementos must hold one value per placeholder, in placeholder order, for
	 * cargaStatement to bind. Returns the number of rows deleted.
	 */
	public int bajaProductoCaracteristicasWhere(
		String sWhere,
		Vector vElementos)
		throws Exception {
		PreparedStatement stm = null;
		SQLException Error = null;
		String query =
			"DELETE FROM BDCT.TBDCTCPC " + sWhere;

		try {
			crearConexionBD();
			stm = cargaStatement(query, vElementos);
			return stm.executeUpdate();

		}
		catch (SQLException ex) {
			Error = ex;
			throw getException(
				"S_BD",
				ex,
				16,
				getClass().getName() + " :: bajaProductoCaracteristicasWhere() ");
		}
		finally {
			escribirDiario(getSentenciaSQL(stm), Error);
			if (stm != null)
				stm.close();
			destruirConexionBD();
		}
	}

	/**
	 * Builds 21 fixed instances, matching the list's initial capacity, all for product 1380,
	 * without any database access. crearVectorProductoCaracteristicasHardcode returns these same
	 * 21 entries plus one more.
	 */
	public ArrayList crearArrayListProductoCaracteristicasHardcode()
		throws Exception {
		ArrayList vElementos = new ArrayList(21);

		vElementos.add(
			crearProductoCaracteristicas(1, 1380, 0, 1, "EUR", "TxTLSMT293"));
		vElementos.add(
			crearProductoCaracteristicas(1, 1380, 3, 1, "EUR", "TxTLSMT293"));
		vElementos.add(
			crearProductoCaracteristicas(1, 1380, 4, 1, "EUR", "TxTLSMT293"));
		vElementos.add(
			crearProductoCaracteristicas(1, 1380, 8, 6, "EUR", "TxTLSMT293"));
		vElementos.add(
			crearProductoCaracteristicas(1, 1380, 10, 5, "GBP", "TxTLSMT293"));
		vElementos.add(
			crearProductoCaracteristicas(1, 1380, 12, 6, "EUR", "TxTLSMT293"));
		vElementos.add(
			crearProductoCaracteristicas(1, 1380, 14, 19, "EUR", "TxTLSMT293"));
		vElementos.add(
			crearProductoCaracteristicas(1, 1380, 16, 5, "HKD", "TxTLSMT293"));
		vElementos.add(
			crearProductoCaracteristicas(1, 1380, 18, 5, "USD", "TxTLSMT293"));
		vElementos.add(crearProductoCaracteristicas(18, 1380, 0, 1, "EUR", ""));
		vElementos.add(
			crearProductoCaracteristicas(18, 1380, 3, 1, "EUR", "TxTLSMT293"));
		vElementos.add(
			crearProductoCaracteristicas(23, 1380, 0, 1, "EUR", "TxTLSMT293"));
		vElementos.add(
			crearProductoCaracteristicas(23, 1380, 3, 1, "EUR", "TTxTLSMT293"));
		vElementos.add(
			crearProductoCaracteristicas(73, 1380, 0, 9, "EUR", "Tx5070CASH"));

		// Bancos 80, 81, 82, 85, 94, 98, 117
		vElementos.add(
			crearProductoCaracteristicas(80, 1380, 0, 1, "USD", "TxK170"));
		vElementos.add(
			crearProductoCaracteristicas(81, 1380, 0, 1, "PEN", "TxK170"));
		vElementos.add(
			crearProductoCaracteristicas(82, 1380, 0, 1, "COP", "TxK170"));
		vElementos.add(
			crearProductoCaracteristicas(85, 1380, 0, 1, "ARS", "TxK170"));
		vElementos.add(
			crearProductoCaracteristicas(94, 1380, 0, 1, "MXP", "TxK170"));
		vElementos.add(
			crearProductoCaracteristicas(98, 1380, 0, 1, "VEB", "TxK170"));
		vElementos.add(
			crearProductoCaracteristicas(117, 1380, 0, 1, "CLP", "TxK170"));

		return vElementos;
	}

	/**
	 * Creates a detached instance holding only the six given values. It neither reads nor changes
	 * this instance, and it opens no connection. The new object's control servicio is left unset.
	 */
	public ProductoCaracteristicas crearProductoCaracteristicas(
		int iCodBancoPrParam,
		int iProdServParam,
		int iSubproduParam,
		int iCodIdiomaParam,
		String sCodDivisaParam,
		String sDesTxacthostParam)
		throws Exception {
		ProductoCaracteristicas pc = new ProductoCaracteristicas();

		pc.setIBancoPr(iCodBancoPrParam);
		pc.setIProdServ(iProdServParam);
		pc.setISubProdu(iSubproduParam);
		pc.setICodIdioma(iCodIdiomaParam);
		pc.setSCodDivisa(sCodDivisaParam);
		pc.setSDesTxacthos(sDesTxacthostParam);

		return pc;
	}

	/**
	 * Vector version of the hardcoded list. Its first 21 entries match
	 * crearArrayListProductoCaracteristicasHardcode one for one.
	 */
	public Vector crearVectorProductoCaracteristicasHardcode()
		throws Exception {
		Vector vElementos = new Vector();

		vElementos.addElement(
			crearProductoCaracteristicas(1, 1380, 0, 1, "EUR", "TxTLSMT293"));
		vElementos.addElement(
			crearProductoCaracteristicas(1, 1380, 3, 1, "EUR", "TxTLSMT293"));
		vElementos.addElement(
			crearProductoCaracteristicas(1, 1380, 4, 1, "EUR", "TxTLSMT293"));
		vElementos.addElement(
			crearProductoCaracteristicas(1, 1380, 8, 6, "EUR", "TxTLSMT293"));
		vElementos.addElement(
			crearProductoCaracteristicas(1, 1380, 10, 5, "GBP", "TxTLSMT293"));
		vElementos.addElement(
			crearProductoCaracteristicas(1, 1380, 12, 6, "EUR", "TxTLSMT293"));
		vElementos.addElement(
			crearProductoCaracteristicas(1, 1380, 14, 19, "EUR", "TxTLSMT293"));
		vElementos.addElement(
			crearProductoCaracteristicas(1, 1380, 16, 5, "HKD", "TxTLSMT293"));
		vElementos.addElement(
			crearProductoCaracteristicas(1, 1380, 18, 5, "USD", "TxTLSMT293"));
		vElementos.addElement(
			crearProductoCaracteristicas(18, 1380, 0, 1, "EUR", ""));
		vElementos.addElement(
			crearProductoCaracteristicas(18, 1380, 3, 1, "EUR", "TxTLSMT293"));
		vElementos.addElement(
			crearProductoCaracteristicas(23, 1380, 0, 1, "EUR", "TxTLSMT293"));
		vElementos.addElement(
			crearProductoCaracteristicas(23, 1380, 3, 1, "EUR", "TTxTLSMT293"));
		vElementos.addElement(
			crearProductoCaracteristicas(73, 1380, 0, 9, "EUR", "Tx5070CASH"));

		// Bancos 80, 81, 82, 85, 94, 98, 117
		vElementos.addElement(
			crearProductoCaracteristicas(80, 1380, 0, 1, "USD", "TxK170"));
		vElementos.addElement(
			crearProductoCaracteristicas(81, 1380, 0, 1, "PEN", "TxK170"));
		vElementos.addElement(
			crearProductoCaracteristicas(82, 1380, 0, 1, "COP", "TxK170"));
		vElementos.addElement(
			crearProductoCaracteristicas(85, 1380, 0, 1, "ARS", "TxK170"));
		vElementos.addElement(
			crearProductoCaracteristicas(94, 1380, 0, 1, "MXP", "TxK170"));
		vElementos.addElement(
			crearProductoCaracteristicas(98, 1380, 0, 1, "VEB", "TxK170"));
		vElementos.addElement(
			crearProductoCaracteristicas(117, 1380, 0, 1, "CLP", "TxK170"));

		// This is the only entry not in the ArrayList builder and the only one for product 2269,
		// giving 22 elements in total.
		vElementos.addElement(
			crearProductoCaracteristicas(1, 2269, 0, 1, "EUR", ""));
		
		return vElementos;
	}

	public static final String getDF_VERSION() {
		return DF_VERSION;
	}

	public int getIBancoPr() {
		return iBancoPr;
	}

	public int getICodIdioma() {
		return iCodIdioma;
	}

	public int getIProdServ() {
		return iProdServ;
	}

	public int getISubProdu() {
		return iSubProdu;
	}

	public String getSCodDivisa() {
		return sCodDivisa;
	}

	public String getSDesTxacthos() {
		return sDesTxacthos;
	}

	/**
	 * Lists the whole table: an empty WHERE and an empty parameter vector, ordered by getOrderBy.
	 */
	public Vector listaProductoCaracteristicas() throws Exception {
		Vector vResultado = new Vector();

		vResultado = listaProductoCaracteristicasWhere("", new Vector());

		return vResultado;
	}

	/**
	 * Vector variant of the key lookup. Results keep this instance's control servicio, and
	 * vElementos is not cleared afterwards.
	 */
	public Vector listaProductoCaracteristicas(
		int iCodBancoPr,
		int iCodProdServ,
		int iCodSubProdu)
		throws Exception {
		Vector vResultado = new Vector();
		Vector vElementos = new Vector();

		vElementos.addElement(new Integer(iCodBancoPr));
		vElementos.addElement(new Integer(iCodProdServ));
		vElementos.addElement(new Integer(iCodSubProdu));

		vResultado =
			listaProductoCaracteristicasWhere(
				"WHERE COD_BANCOPR = ? AND COD_PRODSERV = ? AND COD_SUBPRODU = ? ",
				vElementos);

		return vResultado;
	}

	/**
	 * The query is the fixed SELECT, then sWhere, then getOrderBy(), so sWhere must start with
	 * WHERE or be empty. For example, the key WHERE with parameters (1, 1380, 3) returns the
	 * matching rows in getOrderBy order.
	 */
	private ArrayList listaProductoCaracteristicasWhere(
		String sWhere,
		ArrayList aElementos) throws Exception {
		PreparedStatement stm = null;
		ResultSet rs = null;
		ArrayList vResult = new ArrayList();
		SQLException Error = null;
		StringBuffer query =
			new StringBuffer(
				"SELECT COD_BANCOPR, COD_PRODSERV, COD_SUBPRODU, COD_IDIOMA, COD_DIVISA, DES_TXACTHOS from bdct.tbdctcpc ");
		query.append(sWhere).append(getOrderBy());

		try {
			crearConexionBD();
			stm = cargaStatement(query.toString(), aElementos);

			rs = stm.executeQuery();
			// If executeQuery gives null, control falls through to the final return and yields an
			// empty list rather than failing.
			if (rs != null) {
				while (rs.next()) {
					// A new object per row, filled by column name, so the list holds independent
					// copies and not this instance.
					ProductoCaracteristicas om = new ProductoCaracteristicas();

					om.setIBancoPr(rs.getInt("COD_BANCOPR"));
					om.setIProdServ(rs.getInt("COD_PRODSERV"));
					om.setISubProdu(rs.getInt("COD_SUBPRODU"));
					om.setICodIdioma(rs.getInt("COD_IDIOMA"));
					om.setSCodDivisa(rs.getString("COD_DIVISA"));
					om.setSDesTxacthos(rs.getString("DES_TXACTHOS"));

					vResult.add(om);
				}
				return vResult;
			}

		}
		catch (SQLException ex) {
			Error = ex;
			throw getException(
				"S_BD",
				ex,
				16,
				getClass().getName() + " :: listaProductoCaracteristicasWhere() ");
		}
		finally {
			escribirDiario(getSentenciaSQL(stm), Error);
			if (rs != null)
				rs.close();
			if (stm != null)
				stm.close();
			// Clears the caller's parameter list on every outcome, so a caller cannot reuse
			// aElementos for a second query.
			aElementos.clear();
			destruirConexionBD();
		}
		return vResult;
	}

	/**
	 * Same SELECT as the ArrayList helper, but it returns a Vector and leaves vElementos
	 * untouched.
	 */
	private Vector listaProductoCaracteristicasWhere(
		String sWhere,
		Vector vElementos)
		throws Exception {
		PreparedStatement stm = null;
		ResultSet rs = null;
		Vector vResult = new Vector();
		SQLException Error = null;
		String query =
			"SELECT COD_BANCOPR, COD_PRODSERV, COD_SUBPRODU, COD_IDIOMA, COD_DIVISA, DES_TXACTHOS from bdct.tbdctcpc "
				+ sWhere
				+ getOrderBy();

		try {
			crearConexionBD();
			stm = cargaStatement(query, vElementos);
			
			rs = stm.executeQuery();
			if (rs != null) {
				while (rs.next()) {
					ProductoCaracteristicas om = new ProductoCaracteristicas();

					om.setIBancoPr(rs.getInt("COD_BANCOPR"));
					om.setIProdServ(rs.getInt("COD_PRODSERV"));
					om.setISubProdu(rs.getInt("COD_SUBPRODU"));
					om.setICodIdioma(rs.getInt("COD_IDIOMA"));
					om.setSCodDivisa(rs.getString("COD_DIVISA"));
					om.setSDesTxacthos(rs.getString("DES_TXACTHOS"));

					// Hands each returned row this instance's control servicio, so the rows share
					// the caller's service context.
					om.setControlServicio(getControlServicio());
					vResult.addElement(om);
				}
				return vResult;
			}
		}
		catch (SQLException ex) {
			Error = ex;
			throw getException(
				"S_BD",
				ex,
				16,
				getClass().getName() + " :: listaProductoCaracteristicasWhere() ");
		}
		finally {
			escribirDiario(getSentenciaSQL(stm), Error);
			if (rs != null)
				rs.close();
			if (stm != null)
				stm.close();
			destruirConexionBD();
		}
		return vResult;
	}

	/**
	 * Overwrites language, currency and text on the row whose key equals this instance's key
	 * fields, which are read directly rather than through getters. Returns 0 when no row has that
	 * key. The key columns themselves are never changed.
	 */
	public int modiProductoCaracteristicas() throws Exception {
		PreparedStatement stm = null;
		ResultSet rs = null;
		SQLException Error = null;
		String query =
			"UPDATE BDCT.TBDCTCPC "
				+ "SET COD_IDIOMA = ?, COD_DIVISA = ?, DES_TXACTHOS = "
				+ "? WHERE COD_BANCOPR = ? AND COD_PRODSERV = ? AND COD_SUBPRODU = ? ";

		try {
			crearConexionBD();
			stm = getStatement(query);

			// Bind order follows the SQL: the three SET values first, then the three WHERE key
			// values.
			stm.setInt(1, iCodIdioma);
			stm.setString(2, sCodDivisa);
			stm.setString(3, sDesTxacthos);
			stm.setInt(4, iBancoPr);
			stm.setInt(5, iProdServ);
			stm.setInt(6, iSubProdu);

			return stm.executeUpdate();

		}
		catch (SQLException ex) {
			Error = ex;
			throw getException(
				"S_BD",
				ex,
				16,
				getClass().getName() + " :: modiProductoCaracteristicas()");
		}
		finally {
			escribirDiario(getSentenciaSQL(stm), Error);
			if (stm != null)
				stm.close();
			destruirConexionBD();
		}
	}

	/**
	 * Changing a key field before calling modiProductoCaracteristicas or
	 * altaProductoCaracteristicas changes which row is updated or inserted.
	 */
	public void setIBancoPr(int newIBancoPr) {
		iBancoPr = newIBancoPr;
	}

	public void setICodIdioma(int newICodIdioma) {
		iCodIdioma = newICodIdioma;
	}

	public void setIProdServ(int newIProdServ) {
		iProdServ = newIProdServ;
	}

	public void setISubProdu(int newISubProdu) {
		iSubProdu = newISubProdu;
	}

	public void setSCodDivisa(String newSCodDivisa) {
		sCodDivisa = newSCodDivisa;
	}

	public void setSDesTxacthos(String newSDesTxacthos) {
		sDesTxacthos = newSDesTxacthos;
	}

}
