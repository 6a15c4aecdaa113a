package com.meltenix.tl.ne.modelo.general.bad;

import com.meltenix.tl.ne.modelo.general.control.BDFVServicio;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Holds one row of BDBD.TBDBDAPW and runs the data-access statements for it. The alta and modi
 * methods read the fields of this instance, so the caller must fill them through the setters
 * first. The lista methods leave this instance as it is and return new AplicacionWas objects, one
 * per row.
 */
public class AplicacionWas extends BDFVServicio {

	/* variables locales de clase */
	private static final String DF_VERSION = "4.1";
	private int iCod_AplWas;
	private String sDesAplWas;
	private int iCod_MedioAcc;
	private String sDesHelpDesk;
	private String sEmulacio;
	private String sSistapli;
	private int iCodBancoInt;
	private String sDesURL;
	private String sXsnAdminist;
	private String sBloqueable;
	private String sGlobalAuxiliar;

	/**
	 * altaAplicacionWas.<br>
	 * metodo de inserccion en Base de datos de la Aplicacion Web.
	 *
	 * @param void
	 * @return int
	 * @exception Exception
	 */
	public int altaAplicacionWas() throws Exception {
		PreparedStatement stm = null;
		ResultSet rs = null;
		SQLException Error = null;
		// The statement names thirteen columns but has twelve placeholders, because AUD_FMODIFIC
		// takes CURRENT DATE from the database. Every value after it moves down one slot:
		// AUD_USUARIO is column 4 but parameter 3, and XTI_GLOBAUX is column 13 but parameter 12.
		String query = "INSERT INTO BDBD.TBDBDAPW "
			+ "(COD_APLWAS, "
			+ "DES_APLWAS, "
			+ "AUD_FMODIFIC, "
			+ "AUD_USUARIO, "
			+ "COD_MEDIOACC, "
			+ "DES_HELPDESK, "
			+ "DES_EMULACIO, "
			+ "COD_SISTAPLI, "
			+ "COD_BANCOINT, "
			+ "DES_URL, "
			+ "XSN_ADMINIST, "
			+ "XSN_BLOQUEAB, "
			+ "XTI_GLOBAUX) "
			+ "VALUES (?, ?, CURRENT DATE, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
		try {
			crearConexionBD();
			stm = getStatement(query);
			stm.setInt(1, iCod_AplWas);
			stm.setString(2, sDesAplWas);
			// The audit user comes from getUsuarioBD(), not from a field, so no setter on this
			// class changes it.
			stm.setString(3, getUsuarioBD());
			stm.setInt(4, iCod_MedioAcc);
			stm.setString(5, sDesHelpDesk);
			stm.setString(6, sEmulacio);
			stm.setString(7, sSistapli);
			stm.setInt(8, iCodBancoInt);
			stm.setString(9, sDesURL);
			stm.setString(10, sXsnAdminist);
			stm.setString(11, sBloqueable);
			stm.setString(12, sGlobalAuxiliar);

			// Returns the number of rows inserted. A rejected row arrives as a SQLException and is
			// rethrown through getException below.
			return stm.executeUpdate();

		} catch (SQLException ex) {
			// Kept so the finally block can pass the failure to escribirDiario. It stays null on
			// success. It also stays null for any exception that is not a SQLException, which
			// passes through without being wrapped.
			Error = ex;
			throw getException(
				"S_BD",
				ex,
				16,
				this.getClass().getName() + " :: altaAplicacionWas()");
		} finally {
			// Runs on success and on failure, even after the return above, and is called before
			// stm is closed.
			escribirDiario(getSentenciaSQL(stm), Error);
			//Liberar el stm y la conexion.
			if (stm != null) {
				stm.close();
			}
			// Runs on every path, so each call opens and releases its own connection, and no
			// connection is shared between calls.
			destruirConexionBD();
		}
	}

	/**
	 * bajaAplicacionWas.<br>
	 * metodo de borrado de una Aplicacion Web en Base de datos.
	 *
	 * @param iCodBancoInt
	 * @param iCod_AplWas
	 * @return int
	 * @exception Exception
	 */
	public int bajaAplicacionWas(int iCodBancoInt, int iCod_AplWas) throws Exception {
		// Values are added in the order of the placeholders in the WHERE text: application code
		// first, bank code second. This is the reverse of the method's parameter order.
		Vector vElementos = new Vector();
		vElementos.addElement(new Integer(iCod_AplWas));
		vElementos.addElement(new Integer(iCodBancoInt));
		return bajaAplicacionWasWhere("WHERE COD_APLWAS = ? AND COD_BANCOINT = ? ", vElementos);
	}

	/**
	 * bajaAplicacionWasWhere.<br>
	 * <b>Asignacion SVAP</b>.<br>
	 * metodo de borrado de una Aplicacion Web en Base de datos.
	 *
	 * @param String
	 * @param Vector
	 * @return int
	 * @exception Exception
	 */
	private int bajaAplicacionWasWhere(String sWhere, Vector vElementos) throws Exception {
		/* variables de funcion */
		PreparedStatement stm = null;
		// sWhere is appended as raw text. It must supply its own WHERE keyword and one placeholder
		// per element of vElementos, in the same order.
		String query = "DELETE FROM BDBD.TBDBDAPW " + sWhere;
		SQLException Error = null;
		/* ejecucion de la creacion/ejecucion de la query */
		try {
			crearConexionBD();
			stm = cargaStatement(query, vElementos);
			// Returns the number of rows deleted, which is 0 when nothing matches; no exception is
			// raised in that case.
			return stm.executeUpdate();
		} catch (SQLException ex) {
			Error = ex;
			throw getException(
				"S_BD",
				ex,
				16,
				this.getClass().getName() + " :: bajaAplicacionWasWhere()");
		} finally {
			escribirDiario(getSentenciaSQL(stm), Error);
			if (stm != null) {
				stm.close();
			}
			destruirConexionBD();
		}
	}

	/**
	 * existeAplicacionWas.<br>
	 * metodo que comprueba si la Aplicacion Web con el numero de aplicacion web introducido existe en Base de Datos.
	 *
	 * @param iCod_AplWas
	 * @return boolean
	 * @exception Exception
	 */
	public boolean existeAplicacionWas(int iCod_AplWas) throws Exception {
		Vector vElementos = new Vector();
		vElementos.addElement(new Integer(iCod_AplWas));
		// Matches on COD_APLWAS alone, so it returns true if the code exists under any
		// COD_BANCOINT.
		return existeAplicacionWasWhere("WHERE COD_APLWAS = ? ", vElementos);
	}

	/**
	 * existeAplicacionWas.<br>
	 * metodo que comprueba si la Aplicacion Web con el numero de referencia de aplicacion web introducido existe en Base de Datos.
	 *
	 * @param iCodBancoInt
	 * @param iCod_AplWas
	 * @return boolean
	 * @exception Exception
	 */
	public boolean existeAplicacionWas(int iCodBancoInt, int iCod_AplWas) throws Exception {
		Vector vElementos = new Vector();
		// Here the bank code goes first, because this WHERE text names COD_BANCOINT before
		// COD_APLWAS.
		vElementos.addElement(new Integer(iCodBancoInt));
		vElementos.addElement(new Integer(iCod_AplWas));
		return existeAplicacionWasWhere("WHERE COD_BANCOINT = ? AND  COD_APLWAS = ? ", vElementos);
	}

	/**
	 * existeAplicacionWasWhere.<br>
	 * <b>Asignacion SVAP</b>.<br>
	 * metodo que comprueba si la Aplicacion Web existe en Base de Datos.
	 *
	 * @param String sWhere
	 * @param Vector vElementos
	 * @return boolean
	 * @exception Exception
	 */
	private boolean existeAplicacionWasWhere(String sWhere, Vector vElementos) throws Exception {
		/* variables de funcion */
		PreparedStatement stm = null;
		// COUNT(*) yields a single row, so the check below only compares the count with zero.
		String query = "SELECT COUNT(*) AS CONTADOR FROM BDBD.TBDBDAPW " + sWhere;
		SQLException Error = null;
		ResultSet rs = null;
		/* ejecucion de la creacion/ejecucion de la query */
		try {
			crearConexionBD();
			stm = cargaStatement(query, vElementos);
			rs = stm.executeQuery();
			if (rs != null && rs.next()) {
				if (rs.getInt("CONTADOR") > 0) {
					// Returning from inside try still runs the finally block, so logging and
					// release happen before the caller receives true.
					return true;
				}
			}
		} catch (SQLException ex) {
			Error = ex;
			throw getException(
				"S_BD",
				ex,
				16,
				this.getClass().getName() + " :: existeAplicacionWasWhere()");
		} finally {
			escribirDiario(getSentenciaSQL(stm), Error);
			//Liberar el rs y el stm y la conexion.
			if (rs != null) {
				rs.close();
			}
			if (stm != null) {
				stm.close();
			}
			destruirConexionBD();
		}
		// Reached when the count is 0, giving false rather than an exception.
		return false;
	}

	/**
	 * getBloqueable
	 * 
	 * @return String
	 */
	public String getBloqueable() {
		return sBloqueable;
	}

	/**
	 * getCodAplWas
	 * 
	 * @return int
	 */
	public int getCodAplWas() {
		return iCod_AplWas;
	}

	/**
	 * getCodMedioAcc
	 * 
	 * @return int
	 */
	public int getCodMedioAcc() {
		return iCod_MedioAcc;
	}

	/**
	 * getCodSistapli
	 * 
	 * @return String
	 */
	public String getCodSistapli() {
		return sSistapli;
	}

	/**
	 * getDesAplWas
	 * 
	 * @return String
	 */
	public String getDesAplWas() {
		return sDesAplWas;
	}

	/**
	 * getDesEmulacio
	 * 
	 * @return String
	 */
	public String getDesEmulacio() {
		return sEmulacio;
	}

	/**
	 * getDesHelpdesk
	 * 
	 * @return String
	 */
	public String getDesHelpdesk() {
		return sDesHelpDesk;
	}

	/**
	 * getGlobalAuxiliar
	 * 
	 * @return String
	 */
	public String getGlobalAuxiliar() {
		return sGlobalAuxiliar;
	}

	/**
	 * getICodBancoInt
	 * 
	 * @return int
	 */
	public int getICodBancoInt() {
		return iCodBancoInt;
	}

	/**
	 * getSDesURL
	 * 
	 * @return String
	 */
	public String getSDesURL() {
		return sDesURL;
	}

	/**
	 * getSXsnAdminist
	 * 
	 * @return String
	 */
	public String getSXsnAdminist() {
		return sXsnAdminist;
	}

	/**
	 * getVersion
	 * 
	 * @return String
	 */
	public String getVersion() {
		return DF_VERSION;
	}

	/**
	 * listaAplicacionWas.<br>
	 * metodo equivalente a un select * sobre la tabla de las aplicaciones web en Base de Datos.
	 *
	 * @param void
	 * @return Vector
	 * @exception Exception
	 */
	public Vector listaAplicacionWas() throws Exception {
		// There is no filter and no bind values, so every row of the table is returned, in
		// whatever order getOrderBy() currently supplies.
		return listaAplicacionWasWhere("", null);
	}

	/**
	 * listaAplicacionWas.<br>
	 * metodo equivalente a un select * sobre la tabla de aplicaciones web en Base de Datos filtrando por el numero de aplicacion web.
	 *
	 * @param iCod_AplWas
	 * @return Vector
	 * @exception Exception
	 */
	public Vector listaAplicacionWas(int iCod_AplWas) throws Exception {
		Vector vElementos = new Vector();
		vElementos.addElement(new Integer(iCod_AplWas));
		return listaAplicacionWasWhere("WHERE APW.COD_APLWAS = ? ", vElementos);
	}

	/**
	 * listaAplicacionWas.<br>
	 * metodo para equivalente a un select * sobre la tabla de aplicaciones web en Base de Datos filtrando por el
	 * numero de aplicacion web y el numero de referencia de aplicacion web.
	 *
	 * @param iCodBancoInt
	 * @param iCod_AplWas
	 * @return Vector
	 * @exception Exception
	 */
	public Vector listaAplicacionWas(int iCodBancoInt, int iCod_AplWas) throws Exception {
		// Bind order follows the WHERE text, COD_APLWAS then COD_BANCOINT, not the parameter
		// order.
		Vector vElementos = new Vector();
		vElementos.addElement(new Integer(iCod_AplWas));
		vElementos.addElement(new Integer(iCodBancoInt));
		return listaAplicacionWasWhere("WHERE APW.COD_APLWAS = ? AND APW.COD_BANCOINT = ? ", vElementos);
	}

	/**
	 * listaAplicacionWas.<br>
	 * metodo equivalente a un select * sobre la tabla de aplicaciones web en Base de Datos filtrando por el
	 * numero de referencia de aplicacion web y por la descripcion equivalente a la descripcion del servicio de atencion al usuario.
	 *
	 * @param iCodBancoInt
	 * @param sDesHelpDesk
	 * @return Vector
	 * @exception Exception
	 */
	public Vector listaAplicacionWas(int iCodBancoInt, String sDesHelpDesk) throws Exception {
		Vector vElementos = new Vector();
		vElementos.addElement(new Integer(iCodBancoInt));
		vElementos.addElement(sDesHelpDesk);
		return listaAplicacionWasWhere("WHERE APW.COD_BANCOINT = ? AND APW.DES_HELPDESK = ? ", vElementos);
	}

	/**
	 * listaAplicacionWas.<br>
	 * metodo equivalente a un select * sobre la tabla de aplicaciones web en Base de Datos filtrando por la descripcion equivalente a
	 * la descripcion del centro de atencion al usuario.
	 *
	 * @param sDesHelpDesk
	 * @return Vector
	 * @exception Exception
	 */
	public Vector listaAplicacionWas(String sDesHelpDesk) throws Exception {
		Vector vElementos = new Vector();
		vElementos.addElement(sDesHelpDesk);
		return listaAplicacionWasWhere("WHERE APW.DES_HELPDESK = ? ", vElementos);
	}

	/**
	 * listaAplicacionWasBancoInt.<br>
	 * metodo equivalente a un select * sobre la tabla de aplicaciones web en la Base de Datos filtrando por el
	 * numero de referencia de aplicacion web.
	 *
	 * @param iCodBancoInt
	 * @return Vector
	 * @exception Exception
	 */
	public Vector listaAplicacionWasBancoInt(int iCodBancoInt) throws Exception {
		// This needs its own name, because a second overload taking a single int would clash with
		// listaAplicacionWas(int).
		Vector vElementos = new Vector();
		vElementos.addElement(new Integer(iCodBancoInt));
		return listaAplicacionWasWhere("WHERE APW.COD_BANCOINT = ? ", vElementos);
	}

	/**
	 * listaAplicacionWasBloqueable.<br>
	 * metodo equivalente a un select * sobre la tabla de las aplicaciones web en Base de Datos filtrando por si el pasword de las
	 * aplicaciones puede bloquearse.
	 *
	 * @param iCodBancoInt
	 * @param sBloqueable
	 * @return Vector
	 * @exception Exception
	 */
	public Vector listaAplicacionWasBloqueable(int iCodBancoInt, String sBloqueable) throws Exception {
		Vector vElementos = new Vector();
		vElementos.addElement(new Integer(iCodBancoInt));
		vElementos.addElement(sBloqueable);
		return listaAplicacionWasWhere("WHERE APW.COD_BANCOINT = ? AND APW.XSN_BLOQUEAB = ? ", vElementos);
	}

	/**
	 * listaAplicacionWasBloqueable.<br>
	 * metodo equivalente a un select * sobre la tabla de las aplicaciones web de Base de Datos filtrando por si el pasword de las
	 * aplicaciones web puede bloquearse.
	 *
	 * @param sBloqueable
	 * @return Vector
	 * @exception Exception
	 */
	public Vector listaAplicacionWasBloqueable(String sBloqueable) throws Exception {
		Vector vElementos = new Vector();
		vElementos.addElement(sBloqueable);
		return listaAplicacionWasWhere("WHERE APW.XSN_BLOQUEAB = ? ", vElementos);
	}

	/**
	 * listaAplicacionWasCodAplWas.<br>
	 * metodo equivalente a un select * sobre la tabla de las aplicaciones web en Base de Datos filtrando por el codigo
	 * de aplicacion web.
	 *
	 * @param vElementos codigos de aplicacion web.
	 * @return Vector
	 * @exception Exception
	 */
	public Vector listaAplicacionWasCodAplWas(Vector vElementos) throws Exception {
		String sWhere = "";
		// Builds one "COD_APLWAS = ?" per element, joined by OR. For example, two codes give "
		// WHERE COD_APLWAS = ?  OR COD_APLWAS = ? ". An empty vector leaves sWhere empty, so every
		// row is returned. A null vector throws NullPointerException here.
		for (int i = 0; i < vElementos.size(); i++) {
			if (i == 0) {
				sWhere = " WHERE COD_APLWAS = ? ";
			} else {
				sWhere = sWhere + " OR COD_APLWAS = ? ";
			}
		}
		return listaAplicacionWasWhere(sWhere, vElementos);
	}

	/**
	 * listaAplicacionWasWhere.<br>
	 * <b>Asignacion SVAP</b>.<br>
	 * metodo utilizado para las seleciones de la tabla de las Aplicaciones web en Base de Datos.
	 *
	 * @param String sWhere
	 * @param Vector vElementos
	 * @return Vector
	 * @exception Exception
	 */
	private Vector listaAplicacionWasWhere(String sWhere, Vector vElementos) throws Exception {
		//Variables de funcion
		PreparedStatement stm = null;
		ResultSet rs = null;
		Vector vResult = new Vector();
		SQLException Error = null;
		String query = "";
		// getOrderBy() is appended directly after sWhere, so every filter passed in must end with
		// a space; all callers here do. ordenCodAplWas and the other orden methods decide what
		// getOrderBy() returns.
		query =
			"SELECT "
				+ "APW.COD_APLWAS, "
				+ "APW.DES_APLWAS, "
				+ "APW.COD_MEDIOACC, "
				+ "APW.DES_HELPDESK, "
				+ "APW.DES_EMULACIO, "
				+ "APW.COD_SISTAPLI, "
				+ "APW.COD_BANCOINT, "
				+ "APW.DES_URL, "
				+ "APW.XSN_ADMINIST, "
				+ "APW.XSN_BLOQUEAB, "
				+ "APW.XTI_GLOBAUX "
				+ "FROM "
				+ "BDBD.TBDBDAPW APW "
				+ sWhere
				+ getOrderBy();
		try {
			crearConexionBD();
			stm = cargaStatement(query, vElementos);
			rs = stm.executeQuery();
			if (rs != null) {
				while (rs.next()) {
					// Each row becomes a fresh instance, so the fields of the current instance are
					// never overwritten by a query.
					AplicacionWas aw = new AplicacionWas();
					aw.setCod_AplWas(rs.getInt("COD_APLWAS"));
					aw.setDesAplWas(rs.getString("DES_APLWAS"));
					aw.setCod_MedioAcc(rs.getInt("COD_MEDIOACC"));
					aw.setDesHelpDesk(rs.getString("DES_HELPDESK"));
					aw.setDesEmulacio(rs.getString("DES_EMULACIO"));
					aw.setCodSistapli(rs.getString("COD_SISTAPLI"));
					aw.setICodBancoInt(rs.getInt("COD_BANCOINT"));
					aw.setSDesURL(rs.getString("DES_URL"));
					aw.setSXsnAdminist(rs.getString("XSN_ADMINIST"));
					aw.setBloqueable(rs.getString("XSN_BLOQUEAB"));
					aw.setGlobalAuxiliar(rs.getString("XTI_GLOBAUX"));
					// Each new object receives this instance's getControlServicio() value.
					aw.setControlServicio(getControlServicio());
					vResult.addElement(aw);
				}
				// Normal exit. The finally block still logs and releases before the vector reaches
				// the caller, which may receive an empty vector when no row matches.
				return vResult;
			}
		} catch (SQLException ex) {
			Error = ex;
			throw getException(
				"S_BD",
				ex,
				16,
				this.getClass().getName() + " :: listaAplicacionWasWhere()");
		} finally {
			escribirDiario(getSentenciaSQL(stm), Error);
			//Liberar el rs y el stm y la conexion.
			if (rs != null) {
				rs.close();
			}
			if (stm != null) {
				stm.close();
			}
			destruirConexionBD();
		}
		// Reached only when executeQuery gave null, in which case the vector is empty.
		return vResult;
	}

	/**
	 * modiAplicacionWasEmulacio.<br>
	 * metodo para actualizar unicamente el campo emulacio de las aplicaciones web.
	 *
	 * @param void
	 * @return int
	 * @exception Exception
	 */
	public int modiAplicacionWasEmulacio() throws Exception {
		PreparedStatement stm = null;
		// Changes only DES_EMULACIO and the audit columns. The row is chosen by iCod_AplWas and
		// iCodBancoInt, so both must be set on this instance first. Returns 0 when no row matches.
		String query =
			"UPDATE BDBD.TBDBDAPW SET DES_EMULACIO = ?, AUD_FMODIFIC = CURRENT DATE, "
				+ "AUD_USUARIO = ? WHERE COD_APLWAS = ? AND COD_BANCOINT = ? ";
		SQLException Error = null;
		try {
			crearConexionBD();
			stm = getStatement(query);
			stm.setString(1, sEmulacio);
			stm.setString(2, getUsuarioBD());
			stm.setInt(3, iCod_AplWas);
			stm.setInt(4, iCodBancoInt);
			return stm.executeUpdate();
		} catch (SQLException ex) {
			Error = ex;
			throw getException(
				"S_BD",
				ex,
				16,
				this.getClass().getName() + " :: modiAplicacionWasEmulacio()");
		} finally {
			escribirDiario(getSentenciaSQL(stm), Error);
			//Liberar el stm y la conexion.
			if (stm != null) {
				stm.close();
			}
			destruirConexionBD();
		}
	}

	/**
	 * modiAplicacionWasGlobal.<br>
	 * metodo de modificacion global, esto modifica todos los campos de una aplicacion web a la vez.
	 *
	 * @param void
	 * @return int
	 * @exception Exception
	 */
	public int modiAplicacionWasGlobal() throws Exception {
		PreparedStatement stm = null;
		SQLException Error = null;
		// Rewrites every data column except the two keys, which only select the row. This method
		// therefore cannot move a row to another COD_APLWAS or COD_BANCOINT.
		String query =
			"UPDATE BDBD.TBDBDAPW SET "
				+ "DES_APLWAS = ?, "
				+ "DES_EMULACIO = ?, "
				+ "DES_HELPDESK = ?, "
				+ "COD_MEDIOACC = ?, "
				+ "COD_SISTAPLI = ?, "
				+ "DES_URL = ?, "
				+ "XSN_ADMINIST = ?, "
				+ "XSN_BLOQUEAB = ?, "
				+ "XTI_GLOBAUX = ?, "
				+ "AUD_FMODIFIC = CURRENT DATE, "
				+ "AUD_USUARIO = ? WHERE COD_APLWAS = ? AND COD_BANCOINT = ? ";
		try {
			crearConexionBD();
			stm = getStatement(query);
			stm.setString(1, sDesAplWas);
			stm.setString(2, sEmulacio);
			stm.setString(3, sDesHelpDesk);
			stm.setInt(4, iCod_MedioAcc);
			stm.setString(5, sSistapli);
			stm.setString(6, sDesURL);
			stm.setString(7, sXsnAdminist);
			stm.setString(8, sBloqueable);
			stm.setString(9, sGlobalAuxiliar);
			// Parameter 10 is the audit user, and the two keys follow as 11 and 12 in WHERE order.
			stm.setString(10, getUsuarioBD());
			stm.setInt(11, iCod_AplWas);
			stm.setInt(12, iCodBancoInt);
			return stm.executeUpdate();
		} catch (SQLException ex) {
			Error = ex;
			throw getException(
				"S_BD",
				ex,
				16,
				this.getClass().getName() + " :: modiAplicacionWasGlobal()");
		} finally {
			escribirDiario(getSentenciaSQL(stm), Error);
			//Liberar el stm y la conexion.
			if (stm != null) {
				stm.close();
			}
			destruirConexionBD();
		}
	}

	/**
	 * modiAplicacionWasHelpDesk.<br>
	 * metodo para la modificacion del campo helpDesk o Descripcion del servicio de atencion al usuario o CAU.
	 *
	 * @param void
	 * @return int
	 * @exception Exception
	 */
	public int modiAplicacionWasHelpDesk() throws Exception {
		PreparedStatement stm = null;
		SQLException Error = null;
		// Same pattern as modiAplicacionWasEmulacio: one data column plus the audit columns, with
		// the row selected by both codes.
		String query =
			"UPDATE BDBD.TBDBDAPW SET DES_HELPDESK = ?, "
				+ "AUD_FMODIFIC = CURRENT DATE, "
				+ "AUD_USUARIO = ? WHERE COD_APLWAS = ? AND COD_BANCOINT = ? ";

		try {
			crearConexionBD();
			stm = getStatement(query);
			stm.setString(1, sDesHelpDesk);
			stm.setString(2, getUsuarioBD());
			stm.setInt(3, iCod_AplWas);
			stm.setInt(4, iCodBancoInt);
			return stm.executeUpdate();
		} catch (SQLException ex) {
			Error = ex;
			throw getException(
				"S_BD",
				ex,
				16,
				this.getClass().getName() + " :: modiAplicacionWasHelpDesk()");
		} finally {
			escribirDiario(getSentenciaSQL(stm), Error);
			//Liberar el stm y la conexion.
			if (stm != null) {
				stm.close();
			}
			destruirConexionBD();
		}
	}

	/**
	 * modiAplicacionWasMedioAcceso.<br>
	 * metodo para la modificacion del campo medio de acceso de la aplicacion web.
	 *
	 * @param void
	 * @return int
	 * @exception Exception
	 */
	public int modiAplicacionWasMedioAcceso() throws Exception {
		PreparedStatement stm = null;
		SQLException Error = null;
		// Only COD_MEDIOACC changes; iCod_MedioAcc is bound as an int, so an unset field writes 0.
		String query =
			"UPDATE BDBD.TBDBDAPW SET COD_MEDIOACC = ?, "
				+ "AUD_FMODIFIC = CURRENT DATE, "
				+ "AUD_USUARIO = ? WHERE COD_APLWAS = ? AND COD_BANCOINT = ? ";
		try {
			crearConexionBD();
			stm = getStatement(query);
			stm.setInt(1, iCod_MedioAcc);
			stm.setString(2, getUsuarioBD());
			stm.setInt(3, iCod_AplWas);
			stm.setInt(4, iCodBancoInt);
			return stm.executeUpdate();
		} catch (SQLException ex) {
			Error = ex;
			throw getException(
				"S_BD",
				ex,
				16,
				this.getClass().getName() + " :: modiAplicacionWasMedioAcceso()");
		} finally {
			escribirDiario(getSentenciaSQL(stm), Error);
			//Liberar el stm y la conexion.
			if (stm != null) {
				stm.close();
			}
			destruirConexionBD();
		}
	}

	/**
	 * modiAplicacionWasSistapli.<br>
	 * metodo para modificar el campo sistapli de la tabla de las aplicaciones web en Base de Datos.
	 *
	 * @param void
	 * @return int
	 * @exception Exception
	 */
	public int modiAplicacionWasSistapli() throws Exception {
		PreparedStatement stm = null;
		SQLException Error = null;
		// Only COD_SISTAPLI changes, with the row selected by the two key fields of this instance.
		String query =
			"UPDATE BDBD.TBDBDAPW SET COD_SISTAPLI = ?, "
				+ "AUD_FMODIFIC = CURRENT DATE, "
				+ "AUD_USUARIO = ? WHERE COD_APLWAS = ? AND COD_BANCOINT = ? ";
		try {
			crearConexionBD();
			stm = getStatement(query);
			stm.setString(1, sSistapli);
			stm.setString(2, getUsuarioBD());
			stm.setInt(3, iCod_AplWas);
			stm.setInt(4, iCodBancoInt);
			return stm.executeUpdate();
		} catch (SQLException ex) {
			Error = ex;
			throw getException(
				"S_BD",
				ex,
				16,
				this.getClass().getName() + " :: modiAplicacionWasSistapli()");
		} finally {
			escribirDiario(getSentenciaSQL(stm), Error);
			//Liberar el stm y la conexion.
			if (stm != null) {
				stm.close();
			}
			destruirConexionBD();
		}
	}

	/**
	 * ordenCodAplWas.<br>
	 * metodo para ordenar por numero de aplicacion web las filas recuperadas en las operaciones de seleccion.
	 *
	 * @param cTipoOrden
	 * @return void
	 */
	public void ordenCodAplWas(char cTipoOrden) {
		// cTipoOrden is passed to setOrderBy unchanged. The order takes effect only in later lista
		// calls, when getOrderBy() is read while building the query.
		setOrderBy("APW.COD_APLWAS", cTipoOrden);
	}

	/**
	 * ordenCodBancoInt.<br>
	 * metodo para ordenar por numero de referencia de aplicacion web las filas recuperadas en las operaciones de seleccion.
	 *
	 * @param cTipoOrden
	 * @return void
	 */
	public void ordenCodBancoInt(char cTipoOrden) {
		setOrderBy("APW.COD_BANCOINT", cTipoOrden);
	}

	/**
	 * ordenDescripcionAplicacion.<br>
	 * metodo para ordenar por descripcion des la aplicacion las filas recuperadas en las operaciones de seleccion.
	 *
	 * @param cTipoOrden
	 * @return void
	 */
	public void ordenDescripcionAplicacion(char cTipoOrden) {
		setOrderBy("APW.DES_APLWAS", cTipoOrden);
	}

	/**
	 * setBloqueable.<br>
	 * metodo que rellena el campo bloqueo de la clase para su posterior creacion <br>
	 * o actualizacion en Base de Datos.
	 *
	 * @param newBloqueable
	 * @return void
	 */
	public void setBloqueable(String newBloqueable) {
		sBloqueable = newBloqueable;
	}

	/**
	 * setCod_AplWas.<br>
	 * metodo que rellena el codigo de la aplicacion web para su posterior creacion <br>
	 * o actualizacion en Base de Datos.
	 *
	 * @param newCod_AplWas
	 * @return void
	 */
	public void setCod_AplWas(int newCod_AplWas) {
		iCod_AplWas = newCod_AplWas;
	}

	/**
	 * setCod_MedioAcc.<br>
	 * metodo que rellena el medio de acceso de la clase para su posterior creacion <br>
	 * o actualizacion en Base de Datos.
	 *
	 * @param newCod_MedioAcc
	 * @return void
	 */
	public void setCod_MedioAcc(int newCod_MedioAcc) {
		iCod_MedioAcc = newCod_MedioAcc;
	}

	/**
	 * setCodSistapli.<br>
	 * metodo que rellena el sistema apli de la clase para su posterior creacion <br>
	 * o actualizacion en Base de Datos.
	 *
	 * @param newCodSistapli
	 * @return void
	 */
	public void setCodSistapli(String newCodSistapli) {
		sSistapli = newCodSistapli;
	}

	/**
	 * setDesAplWas.<br>
	 * metodo que rellena la descripcion de la clase para su posterior creacion <br>
	 * o actualizacion en Base de Datos.
	 *
	 * @param newDesAplWas
	 * @return void
	 */
	public void setDesAplWas(String newDesAplWas) {
		sDesAplWas = newDesAplWas;
	}

	/**
	 * setDesEmulacio.<br>
	 * metodo que rellena la descripcion de la emulacion de la clase para su posterior creacion <br>
	 * o actualizacion en Base de Datos.
	 *
	 * @param newDesEmulacio
	 * @return void
	 */
	public void setDesEmulacio(String newDesEmulacio) {
		sEmulacio = newDesEmulacio;
	}

	/**
	 * setDesHelpDesk.<br>
	 * metodo que rellena la descripcion del CAU de la clase para su posterior creacion <br>
	 * o actualizacion en Base de Datos.
	 *
	 * @param newDesHelpDesk
	 * @return void
	 */
	public void setDesHelpDesk(String newDesHelpDesk) {
		sDesHelpDesk = newDesHelpDesk;
	}

	/**
	 * setGlobalAuxiliar.<br>
	 * metodo que rellena el campo globalAuxiliar de la clase para su posterior creacion <br>
	 * o actualizacion en Base de Datos.
	 *
	 * @param newGlobalAuxiliar
	 * @return void
	 */
	public void setGlobalAuxiliar(String newGlobalAuxiliar) {
		sGlobalAuxiliar = newGlobalAuxiliar;
	}

	/**
	 * setICodBancoInt.<br>
	 * metodo que rellena el codigo de bancointegral de la clase para su posterior creacion <br>
	 * o actualizacion en Base de Datos.
	 *
	 * @param newICodBancoInt
	 * @return void
	 */
	public void setICodBancoInt(int newICodBancoInt) {
		iCodBancoInt = newICodBancoInt;
	}

	/**
	 * setSDesURL.<br>
	 * metodo que rellena la descripcion de la url de la clase para su posterior creacion <br>
	 * o actualizacion en Base de Datos.
	 *
	 * @param newSDesURL
	 * @return void
	 */
	public void setSDesURL(String newSDesURL) {
		sDesURL = newSDesURL;
	}

	/**
	 * setSXsnAdminist.<br>
	 * metodo que rellena el campo XsnAdminist de la clase para su posterior creacion <br>
	 * o actualizacion en Base de Datos.
	 *
	 * @param newSXsnAdminist
	 * @return void
	 */
	public void setSXsnAdminist(String newSXsnAdminist) {
		sXsnAdminist = newSXsnAdminist;
	}
}
