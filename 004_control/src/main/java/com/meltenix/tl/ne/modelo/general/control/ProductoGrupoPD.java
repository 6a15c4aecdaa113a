/*
 * Reads, inserts, deletes and updates rows of table BDCT.TBDCTRPG. Each row links a bank, product
 * and subproduct key to a group identifier, a type code and an internal bank code. The insert and
 * update methods read this object's fields. The list methods take their keys as parameters and
 * return new instances, one per row, each sharing this object's control service. Every database
 * method opens a connection with crearConexionBD, logs the statement with escribirDiario in its
 * finally block, closes what it opened and then calls destruirConexionBD. The bDescripcion flag
 * and any ordering set through the orden* methods shape the SELECT, so set them before calling a
 * list method.
 */
package com.meltenix.tl.ne.modelo.general.control;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Vector;

public class ProductoGrupoPD extends BDFVServicio {




	/**
	 * Value returned by getVersion.
	 */
	private static final String DF_VERSION  = "4.0.3";

	private int iCodBancoPr;
	private int iCodProd;
	private int iCodSubProd;
	private int iTipo;
	private int iCodBancoInt;
	private String sDesIdentgpd;

	public static final int DF_TIPO_REF = 1;
	public static final int DF_TIPO_USUREF = 2;

	/**
	 * When true, list queries left-join the product and group tables and also read DES_PRODSERV
	 * and DES_GRUPOPD. Instances built from result rows keep the default false.
	 */
	boolean bDescripcion = false;
	/**
	 * Filled only by list methods run with bDescripcion true; otherwise it stays null. The setter
	 * is private.
	 */
	private String sDesProducto;
	private String sDesGrupoPD;





	/**
	 * Filters on all four keys and returns an ArrayList. The Integer values are added in the same
	 * order as the four placeholders in sWhere, because binding is positional.
	 */
	public ArrayList aListaProductoGrupoPD(int iCodBancoPr, int iCodProd, int iCodSubProd, int iTipo)
		throws Exception {

		ArrayList aElementos = new ArrayList(4);
		String sWhere;

		aElementos.add(new Integer(iCodBancoPr));
		aElementos.add(new Integer(iCodProd));
		aElementos.add(new Integer(iCodSubProd));
		aElementos.add(new Integer(iTipo));

		sWhere = "WHERE RPG.COD_BANCOPR = ? AND RPG.COD_PRODSERV = ? AND RPG.COD_SUBPRODU = ? AND RPG.COD_TIPO = ? ";

		return aListaProductoGrupoPDWhere(sWhere, aElementos);

	}

	/**
	 * The caller's parameter list is emptied in the finally block, so it cannot be reused after
	 * this call.
	 */
	private ArrayList aListaProductoGrupoPDWhere(String sWhere, ArrayList vElementos)
		throws Exception {

		PreparedStatement stm = null;
		ResultSet rs = null;
		ArrayList vResult = new ArrayList();
		ProductoGrupoPD pgpd;
		SQLException Error = null;
		// The base column list is always selected. The description columns are appended only in
		// the joined branch below, because the PRO and GPD aliases exist only there.
		StringBuffer query = new StringBuffer("SELECT RPG.COD_BANCOPR, RPG.COD_PRODSERV, RPG.COD_SUBPRODU, RPG.DES_IDENTGPD");
		query.append(",RPG.COD_TIPO, RPG.COD_BANCOINT");

		try {

			if (isBDescripcion()) {
				query.append(", PRO.DES_PRODSERV, GPD.DES_GRUPOPD FROM BDCT.TBDCTRPG RPG ");
				query.append("LEFT JOIN BDST.TBDSTPRO PRO ON ");
				query.append("(RPG.COD_BANCOPR = PRO.COD_BANCOPR AND RPG.COD_PRODSERV = PRO.COD_PRODSERV AND ");
				query.append("RPG.COD_SUBPRODU = PRO.COD_SUBPRODU ) ");
				// Left joins keep rows that have no matching product or group; their description
				// columns read back as null.
				query.append("LEFT JOIN BDCT.TBDCTGPD GPD ON (RPG.DES_IDENTGPD = GPD.DES_IDENTGPD) ");
			} else
				query.append(" FROM BDCT.TBDCTRPG RPG ");

			query.append(sWhere);
			// The ORDER BY text goes after the WHERE clause. With no ordering set, the WHERE
			// clause ends the statement.
			query.append(this.getOrderBy());

			crearConexionBD();
			// cargaStatement receives the SQL and the value list, so the list order must match the
			// placeholder order in sWhere.
			stm = this.cargaStatement(query.toString(), vElementos);

			rs = stm.executeQuery();

			if (rs != null) {

				while (rs.next()) {

					// Each row becomes a new instance. It copies this object's control service but
					// not its bDescripcion flag or ordering.
					pgpd = new ProductoGrupoPD();
					pgpd.setICodBancoPr(rs.getInt("COD_BANCOPR"));
					pgpd.setICodProd(rs.getInt("COD_PRODSERV"));
					pgpd.setICodSubProd(rs.getInt("COD_SUBPRODU"));
					pgpd.setITipo(rs.getInt("COD_TIPO"));
					pgpd.setSGrupoPD(rs.getString("DES_IDENTGPD"));
					pgpd.setICodBancoInt(rs.getInt("COD_BANCOINT"));

					if (isBDescripcion()) {
						pgpd.setSDesProducto(rs.getString("DES_PRODSERV"));
						pgpd.setSDesGrupoPD(rs.getString("DES_GRUPOPD"));
					}

					pgpd.setControlServicio(this.getControlServicio());
					vResult.add(pgpd);
				}
			}

		} catch (SQLException ex) {
			Error =	ex;

			// The SQLException is rethrown wrapped through getException, tagged with this class
			// and method. The finally block still logs and closes.
			throw this.getException("S_BD", ex, 16,
				this.getClass().getName() + " :: listaProductoGrupoPDWhere()");

		} finally {

			// Runs on success and on failure. Error is null unless the query threw, so the log
			// records which case happened.
			this.escribirDiario(this.getSentenciaSQL(stm), Error);

			if (rs != null)
				rs.close();

			if (stm != null)
				stm.close();

			// Empties the caller's list after the query has run.
			vElementos.clear();
			this.destruirConexionBD();

		}

		return vResult;

	}





	/**
	 * Inserts one row built from the six instance fields, so all of them must be set first.
	 * Returns the executeUpdate count, which is 1 for a single inserted row.
	 */
	public int altaGrupoPD()
		throws Exception {

		PreparedStatement stm = null;
		ResultSet rs = null;
		SQLException Error = null;
		String query = "INSERT INTO BDCT.TBDCTRPG (COD_BANCOPR, COD_PRODSERV, COD_SUBPRODU, " +
						"COD_TIPO, DES_IDENTGPD, COD_BANCOINT) " +
						"VALUES (?, ?, ?, ?, ?, ?)";

		try {
			crearConexionBD();
			stm = this.getStatement(query);

			stm.setInt(1, iCodBancoPr);
			stm.setInt(2, iCodProd);
			stm.setInt(3, iCodSubProd);
			stm.setInt(4, iTipo);
			stm.setString(5, sDesIdentgpd);
			stm.setInt(6, iCodBancoInt);

			return stm.executeUpdate();

		} catch (SQLException ex) {
			Error =	ex;

				throw this.getException("S_BD", ex, 16, this.getClass().getName() + " :: altaGrupoPD()");

		} finally {

			this.escribirDiario(this.getSentenciaSQL(stm), Error);

			if (stm != null)
				stm.close();

			destruirConexionBD();
		}
	}




	/**
	 * Deletes every row matching the four keys, whatever its group identifier or internal bank
	 * code. Returns the number of rows removed, 0 if none matched.
	 */
	public int bajaProductoGrupoPD(int iCodBancoPR, int iCodProdServ, int iCodSubProd, int iCodTipo)
		throws Exception {

		PreparedStatement stm = null;
		ResultSet rs = null;
		SQLException Error = null;
		String query = "DELETE FROM BDCT.TBDCTRPG WHERE COD_BANCOPR = ? AND COD_PRODSERV = ?" +
						" AND COD_SUBPRODU = ? AND COD_TIPO = ? ";

		try {
			crearConexionBD();
			stm = this.getStatement(query);

			stm.setInt(1, iCodBancoPR);
			stm.setInt(2, iCodProdServ);
			stm.setInt(3, iCodSubProd);
			stm.setInt(4, iCodTipo);

			return stm.executeUpdate();

		} catch (SQLException ex) {
			Error =	ex;

				throw this.getException("S_BD", ex, 16, this.getClass().getName() + " :: bajaProductoGrupoPD()");

		} finally {

			this.escribirDiario(this.getSentenciaSQL(stm), Error);

			if (stm != null)
				stm.close();

			destruirConexionBD();
		}
	}

	public int getICodBancoInt() {
		return iCodBancoInt;
	}

	public int getICodBancoPr() {
		return iCodBancoPr;
	}

	public int getICodProd() {
		return iCodProd;
	}

	public int getICodSubProd() {
		return iCodSubProd;
	}

	public int getITipo() {
		return iTipo;
	}

	public String getSDesGrupoPD() {
		return sDesGrupoPD;
	}

	public String getSDesProducto() {
		return sDesProducto;
	}

	/**
	 * Returns the group identifier DES_IDENTGPD, not the group description, which is
	 * getSDesGrupoPD.
	 */
	public String getSGrupoPD() {
		return sDesIdentgpd;
	}

	public String getVersion() {
		return DF_VERSION;
	}

	public boolean isBDescripcion() {
		return bDescripcion;
	}


	/**
	 * An empty WHERE returns every row of the table. Because nulo is typed Vector, the call
	 * resolves to the Vector overload of listaProductoGrupoPDWhere, which never clears its list.
	 */
	public Vector listaProductoGrupoPD()
		throws Exception {

		Vector nulo = null;
		return listaProductoGrupoPDWhere("", nulo);

	}

	/**
	 * Matches on bank, product and subproduct only, so rows of every type and group come back.
	 */
	public Vector listaProductoGrupoPD(int iCodBancoPr, int iCodProd, int iCodSubProd)
		throws Exception {

		Vector vElementos = new Vector();
		String sWhere;

		vElementos.addElement(new Integer(iCodBancoPr));
		vElementos.addElement(new Integer(iCodProd));
		vElementos.addElement(new Integer(iCodSubProd));

		sWhere = "WHERE RPG.COD_BANCOPR = ? AND RPG.COD_PRODSERV = ? AND RPG.COD_SUBPRODU = ? ";

		return listaProductoGrupoPDWhere(sWhere, vElementos);

	}


	public Vector listaProductoGrupoPD(int iCodBancoPr, int iCodProd, int iCodSubProd, int iTipo)
		throws Exception {

		Vector vElementos = new Vector();
		String sWhere;

		vElementos.addElement(new Integer(iCodBancoPr));
		vElementos.addElement(new Integer(iCodProd));
		vElementos.addElement(new Integer(iCodSubProd));
		vElementos.addElement(new Integer(iTipo));

		sWhere = "WHERE RPG.COD_BANCOPR = ? AND RPG.COD_PRODSERV = ? AND RPG.COD_SUBPRODU = ? AND RPG.COD_TIPO = ? ";

		return listaProductoGrupoPDWhere(sWhere, vElementos);
	}


	/**
	 * The fourth value is a String, bound against RPG.DES_IDENTGPD.
	 */
	public Vector listaProductoGrupoPD(int iCodBancoPr, int iCodProd, int iCodSubProd, String sDesIdentgpd)
		throws Exception {

		Vector vElementos = new Vector();
		String sWhere;

		vElementos.addElement(new Integer(iCodBancoPr));
		vElementos.addElement(new Integer(iCodProd));
		vElementos.addElement(new Integer(iCodSubProd));
		vElementos.addElement(sDesIdentgpd);

		sWhere = "WHERE RPG.COD_BANCOPR = ? AND RPG.COD_PRODSERV = ? AND RPG.COD_SUBPRODU = ? AND RPG.DES_IDENTGPD = ? ";

		return listaProductoGrupoPDWhere(sWhere, vElementos);
	}


	/**
	 * Lists all products attached to one group identifier.
	 */
	public Vector listaProductoGrupoPD(String sDesIdentgpd)
		throws Exception {

		Vector vElementos = new Vector();
		String sWhere;

		vElementos.addElement(sDesIdentgpd);

		sWhere = "WHERE RPG.DES_IDENTGPD = ? ";

		return listaProductoGrupoPDWhere(sWhere, vElementos);
	}


	/**
	 * Builds the same query as the ArrayList variant but collects rows into a Vector, and likewise
	 * clears the caller's list afterwards.
	 */
	private Vector listaProductoGrupoPDWhere(String sWhere, ArrayList vElementos)
		throws Exception {

		PreparedStatement stm = null;
		ResultSet rs = null;
		Vector vResult = new Vector();
		ProductoGrupoPD pgpd;
		SQLException Error = null;
		StringBuffer query = new StringBuffer("SELECT RPG.COD_BANCOPR, RPG.COD_PRODSERV, RPG.COD_SUBPRODU, RPG.DES_IDENTGPD");
		query.append(",RPG.COD_TIPO, RPG.COD_BANCOINT");

		try {

			if (isBDescripcion()) {
				query.append(", PRO.DES_PRODSERV, GPD.DES_GRUPOPD FROM BDCT.TBDCTRPG RPG ");
				query.append("LEFT JOIN BDST.TBDSTPRO PRO ON ");
				query.append("(RPG.COD_BANCOPR = PRO.COD_BANCOPR AND RPG.COD_PRODSERV = PRO.COD_PRODSERV AND ");
				query.append("RPG.COD_SUBPRODU = PRO.COD_SUBPRODU ) ");
				query.append("LEFT JOIN BDCT.TBDCTGPD GPD ON (RPG.DES_IDENTGPD = GPD.DES_IDENTGPD) ");
			} else
				query.append(" FROM BDCT.TBDCTRPG RPG ");

			query.append(sWhere);
			query.append(this.getOrderBy());

			crearConexionBD();
			stm = this.cargaStatement(query.toString(), vElementos);

			rs = stm.executeQuery();

			if (rs != null) {

				while (rs.next()) {

					pgpd = new ProductoGrupoPD();
					pgpd.setICodBancoPr(rs.getInt("COD_BANCOPR"));
					pgpd.setICodProd(rs.getInt("COD_PRODSERV"));
					pgpd.setICodSubProd(rs.getInt("COD_SUBPRODU"));
					pgpd.setITipo(rs.getInt("COD_TIPO"));
					pgpd.setSGrupoPD(rs.getString("DES_IDENTGPD"));
					pgpd.setICodBancoInt(rs.getInt("COD_BANCOINT"));

					if (isBDescripcion()) {
						pgpd.setSDesProducto(rs.getString("DES_PRODSERV"));
						pgpd.setSDesGrupoPD(rs.getString("DES_GRUPOPD"));
					}

					pgpd.setControlServicio(this.getControlServicio());
					vResult.addElement(pgpd);
				}
			}

		} catch (SQLException ex) {
			Error =	ex;

			throw this.getException("S_BD", ex, 16,
				this.getClass().getName() + " :: listaProductoGrupoPDWhere()");

		} finally {

			this.escribirDiario(this.getSentenciaSQL(stm), Error);

			if (rs != null)
				rs.close();

			if (stm != null)
				stm.close();

			vElementos.clear();
			this.destruirConexionBD();

		}

		return vResult;
	}


	/**
	 * Builds the SELECT as a single concatenated string in both branches. Unlike the ArrayList
	 * overloads it leaves vElementos untouched, so the null from the no-filter listing is passed
	 * straight to cargaStatement.
	 */
	private Vector listaProductoGrupoPDWhere(String sWhere, Vector vElementos)
		throws Exception {

		PreparedStatement stm = null;
		ResultSet rs = null;
		Vector vResult = new Vector();
		ProductoGrupoPD pgpd;
		SQLException Error = null;
		String query;

		try {

			if (isBDescripcion()) {
				query = "SELECT RPG.COD_BANCOPR, RPG.COD_PRODSERV, RPG.COD_SUBPRODU, " +
					"RPG.DES_IDENTGPD, RPG.COD_TIPO, RPG.COD_BANCOINT, " +
					"PRO.DES_PRODSERV, GPD.DES_GRUPOPD FROM BDCT.TBDCTRPG RPG " +
					"LEFT JOIN BDST.TBDSTPRO PRO ON (RPG.COD_BANCOPR = PRO.COD_BANCOPR AND " +
					"RPG.COD_PRODSERV = PRO.COD_PRODSERV AND RPG.COD_SUBPRODU = PRO.COD_SUBPRODU ) " +
					"LEFT JOIN BDCT.TBDCTGPD GPD ON (RPG.DES_IDENTGPD = GPD.DES_IDENTGPD) " +
					sWhere + this.getOrderBy();
			} else
				query = "SELECT RPG.COD_BANCOPR, RPG.COD_PRODSERV, RPG.COD_SUBPRODU, " +
					"RPG.DES_IDENTGPD, RPG.COD_TIPO, RPG.COD_BANCOINT FROM BDCT.TBDCTRPG RPG " +
					sWhere + this.getOrderBy();

			crearConexionBD();
			stm = this.cargaStatement(query, vElementos);

			rs = stm.executeQuery();

			if (rs != null) {

				while (rs.next()) {

					pgpd = new ProductoGrupoPD();
					pgpd.setICodBancoPr(rs.getInt("COD_BANCOPR"));
					pgpd.setICodProd(rs.getInt("COD_PRODSERV"));
					pgpd.setICodSubProd(rs.getInt("COD_SUBPRODU"));
					pgpd.setITipo(rs.getInt("COD_TIPO"));
					pgpd.setSGrupoPD(rs.getString("DES_IDENTGPD"));
					pgpd.setICodBancoInt(rs.getInt("COD_BANCOINT"));

					if (isBDescripcion()) {
						pgpd.setSDesProducto(rs.getString("DES_PRODSERV"));
						pgpd.setSDesGrupoPD(rs.getString("DES_GRUPOPD"));
					}

					pgpd.setControlServicio(this.getControlServicio());
					vResult.addElement(pgpd);
				}
			}

		} catch (SQLException ex) {
			Error =	ex;

			throw this.getException("S_BD", ex, 16, this.getClass().getName() + " :: listaProductoGrupoPDWhere()");

		} finally {

			this.escribirDiario(this.getSentenciaSQL(stm), Error);

			if (rs != null)
				rs.close();

			if (stm != null)
				stm.close();

			destruirConexionBD();
		}

		return vResult;
	}


	/**
	 * Changes only COD_TIPO. The other five fields act as the row key. To move a row from type 1
	 * to type 2, load it with a list method, call setITipo(2), then call this; if any key field
	 * differs, no row matches and 0 is returned.
	 */
	public int modiCodGrupoPD()
		throws Exception {

		PreparedStatement stm = null;
		ResultSet rs = null;
		SQLException Error = null;

		String query = "UPDATE BDCT.TBDCTRPG SET COD_TIPO = ? " +
			"WHERE COD_BANCOPR = ? AND COD_PRODSERV = ? AND COD_SUBPRODU = ? " +
			"AND DES_IDENTGPD = ? AND COD_BANCOINT = ?";

		try {
			crearConexionBD();
			stm = this.getStatement(query);

			// Parameter 1 is the new type; parameters 2 to 6 follow the WHERE order, not the
			// column order used by altaGrupoPD.
			stm.setInt(1, iTipo);
			stm.setInt(2, iCodBancoPr);
			stm.setInt(3, iCodProd);
			stm.setInt(4, iCodSubProd);
			stm.setString(5, sDesIdentgpd);
			stm.setInt(6, iCodBancoInt);

			return stm.executeUpdate();

		} catch (SQLException ex) {
			Error =	ex;

				throw this.getException("S_BD", ex, 16, this.getClass().getName() + " :: modiCodGrupoPD()");

		} finally {

			this.escribirDiario(this.getSentenciaSQL(stm), Error);

			if (stm != null)
				stm.close();

			destruirConexionBD();
		}
	}

	/**
	 * Orders by the group description through the GPD alias. That alias exists only in the joined
	 * query, so bDescripcion must be true when listing with this order.
	 */
	public void ordenDescripcionGrupoPolicy(char tipoOrden) {
		this.setOrderBy("GPD.DES_GRUPOPD", tipoOrden);

	}

	/**
	 * Orders by the product description through the PRO alias, which also requires bDescripcion to
	 * be true.
	 */
	public void ordenDescripcionProducto(char tipoOrden) {
		this.setOrderBy("PRO.DES_PRODSERV", tipoOrden);

	}

	/**
	 * RPG.COD_TIPO is present in both query forms, so this ordering works with or without
	 * descriptions.
	 */
	public void ordenTipo(char tipoOrden) {

		this.setOrderBy("RPG.COD_TIPO", tipoOrden);
	}

	public void setBDescripcion(boolean newBDescripcion) {
		bDescripcion = newBDescripcion;
	}

	public void setICodBancoInt(int newICodBancoInt) {
		iCodBancoInt = newICodBancoInt;
	}

	public void setICodBancoPr(int newICodBancoPr) {
		iCodBancoPr = newICodBancoPr;
	}

	public void setICodProd(int newICodProd) {
		iCodProd = newICodProd;
	}

	public void setICodSubProd(int newICodSubProd) {
		iCodSubProd = newICodSubProd;
	}

	public void setITipo(int newITipo) {
		iTipo = newITipo;
	}

	/**
	 * Private, like setSDesProducto: descriptions come only from the list methods' joined query.
	 */
	private void setSDesGrupoPD(String newSDesGrupoPD) {
		sDesGrupoPD = newSDesGrupoPD;
	}

	private void setSDesProducto(String newSDesProducto) {
		sDesProducto = newSDesProducto;
	}

	/**
	 * Stores the group identifier used by the insert, the update and listing by group.
	 */
	public void setSGrupoPD(String newSGrupoPD) {
		sDesIdentgpd = newSGrupoPD;
	}
}
