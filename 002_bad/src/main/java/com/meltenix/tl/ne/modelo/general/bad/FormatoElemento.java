package com.meltenix.tl.ne.modelo.general.bad;

import com.meltenix.tl.ne.modelo.general.control.BDFVServicio;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Clase de persistencia que refleja la tabla TBDBDFOA, que almacena los
 * elementos de los formatos de un asunto.
 */
public class FormatoElemento extends BDFVServicio {
	private static final String DF_VERSION = "4.0";

	/**
	 * Banco interno del formato.
	 * <p>
	 */
	private int codBancoInt;

	/**
	 * C&oacute;digo de formato de asunto.
	 * <p>
	 */
	private int codFormatoAsunto;

	/**
	 * Descripci&oacute;n del elemento del formato.
	 * <p>
	 */
	private String desElemento;

	/**
	 * Posici&oacute;n dentro del formato.
	 * <p>
	 */
	private int iPosicion;

	/**
	 * Longitud m&aacute;xima del elemento dentro del formato.
	 * <p>
	 */
	private int iLongitudMaxima;

	/**
	 * Separador del elemento dentro del formato.
	 * <p>
	 */
	private String sSeparador;

	/**
	 * Descripci&oacute;n de la macro que se aplica sobre el elemento a la hora
	 * de formatear el asunto.
	 * <p>
	 */
	private String desMacro;

	/**
	 * Tipo del elemento dentro del formato.
	 * <p>
	 */
	private String sTipo;

	/**
	 * Constructor de FormatoElemento.
	 */
	public FormatoElemento() {
		super();
	}

	/**
	 * Da de alta las caracter&iacute;sticas ya definidas.
	 * <p>
	 * @return N&uacute;mero de filas tratadas.
	 * <p>
	 * @exception Exception
	 *                    Se ha producido un error.
	 * <p>
	 */
	public int altaFormatoElemento() throws Exception {
		PreparedStatement stm = null;
		ResultSet rs = null;
		SQLException Error = null;
		// AUD_FMODIFIC takes the database CURRENT DATE and AUD_USUARIO the user from getUsuarioBD,
		// so callers never set audit fields.
		String query = "INSERT INTO BDBD.TBDBDFOA (COD_BANCOINT, COD_FORMASUN, DES_ELEMENTO, QNU_POSICION, QNU_LONGMAX, XTI_SEPARA, XTI_TIPO2, DES_MACRO, AUD_USUARIO, AUD_FMODIFIC) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, CURRENT DATE)";

		try {
			crearConexionBD();

			stm = getStatement(query);
			stm.setInt(1, codBancoInt);
			stm.setInt(2, codFormatoAsunto);
			stm.setString(3, desElemento);
			// Position is bound as a double and read back with getBigDecimal. Keep the same
			// binding for QNU_POSICION in modiFormatoElementoGlobal.
			stm.setDouble(4, new Integer(iPosicion).doubleValue());
			stm.setInt(5, iLongitudMaxima);
			stm.setString(6, sSeparador);
			stm.setString(7, sTipo);
			stm.setString(8, desMacro);
			stm.setString(9, getUsuarioBD());

			return stm.executeUpdate();
		} catch (SQLException ex) {
			Error = ex;

			throw getException("S_BD", ex, 16, getClass().getName()
			        + " :: altaFormatoElemento()");
		} finally {
			// Runs on success and failure. The statement goes to getSentenciaSQL before it is
			// closed, and the connection is released last. Error is null on success.
			escribirDiario(getSentenciaSQL(stm), Error);

			if (stm != null)
			    stm.close();

			destruirConexionBD();
		}
	}

	/**
	 * Deletes every element of the format and returns the number of rows removed, 0 if none
	 * matched.
	 */
	public int bajaFormatoElemento(int codFormatoAsunto) throws Exception {
		Vector vElementos = new Vector();
		vElementos.addElement(new Integer(codFormatoAsunto));

		return bajaFormatoElementoWhere("WHERE COD_FORMASUN = ? ", vElementos);
	}

	/**
	 * Deletes only the element at that position of the format.
	 */
	public int bajaFormatoElemento(int codFormatoAsunto, int qnuPosicion)
	        throws Exception {
		Vector vElementos = new Vector();
		vElementos.addElement(new Integer(codFormatoAsunto));
		vElementos.addElement(new Integer(qnuPosicion));

		return bajaFormatoElementoWhere(" WHERE COD_FORMASUN = ? AND QNU_POSICION = ?",
		        vElementos);
	}

	/**
	 * Da de baja los formatos de asuntos ya definidos.
	 * <p>
	 * @return N&uacute;mero de filas tratadas.
	 * <p>
	 * @exception Exception
	 *                    Se ha producido un error.
	 * <p>
	 */
	private int bajaFormatoElementoWhere(String sWhere, Vector vElementos)
	        throws Exception {
		PreparedStatement stm = null;
		SQLException Error = null;
		// sWhere is concatenated into the SQL, so it must be a fixed clause with ? placeholders.
		// Values reach the statement only through vElementos.
		String query = "DELETE FROM BDBD.TBDBDFOA " + sWhere;

		try {
			crearConexionBD();

			stm = cargaStatement(query, vElementos);

			return stm.executeUpdate();
		} catch (SQLException ex) {
			Error = ex;

			throw getException("S_BD", ex, 16, getClass().getName()
			        + " :: bajaFormatoElementoWhere()");
		} finally {
			escribirDiario(getSentenciaSQL(stm), Error);

			if (stm != null)
			    stm.close();

			destruirConexionBD();
		}
	}

	/**
	 * Devuelve el Banco interno del formato.
	 * <p>
	 * @return Banco interno del formato.
	 * <p>
	 */
	public int getBancoInt() {
		return codBancoInt;
	}

	/**
	 * Devuelve la Descripci&oacute;n del elemento dentro del formato de asunto.
	 * <p>
	 * @return Descripci&oacute;n del elemento.
	 * <p>
	 */
	public String getElemento() {
		return desElemento;
	}

	/**
	 * Devuelve el C&oacute;digo de formato de asunto al que pertenece el elemento.
	 * <p>
	 * @return C&oacute;digo de formato de asunto.
	 * <p>
	 */
	public int getFormatoAsunto() {
		return codFormatoAsunto;
	}

	/**
	 * Longitud m&aacute;xima del elemento dentro del formato.
	 * <p>
	 */
	public int getLongitudMaxima() {
		return iLongitudMaxima;
	}

	public String getMacro() {
		return desMacro;
	}

	/**
	 * Devuelve la Posici&oacute;n del elemento dentro del formato de asunto.
	 * <p>
	 * @return Posici&oacute;n del elemento dentro del formato de asunto.
	 * <p>
	 */
	public int getPosicion() {
		return iPosicion;
	}

	/**
	 * Devuelve el Separador del elemento dentro del formato de asunto.
	 * <p>
	 * @return Separador del elemento dentro del formato de asunto.
	 * <p>
	 */
	public String getSeparador() {
		return sSeparador;
	}

	/**
	 * Devuelve el Tipo del elemento dentro del formato de asunto.
	 * <p>
	 * @return Tipo del elemento dentro del formato de asunto.
	 * <p>
	 */
	public String getTipo() {
		return sTipo;
	}

	/**
	 * Devuelve la versi&oacute;n del bean.
	 * <p>
	 * @return Versi&oacute;n del bean.
	 * <p>
	 */
	public String getVersion() {
		return DF_VERSION;
	}

	/**
	 * Obtiene un Vector con los formatos de asunto ya definidos.
	 * <p>
	 * @return Vector de instancias.
	 * <p>
	 * @exception Exception
	 *                    Cualquier error de ejecuci&oacute;n.
	 * <p>
	 */
	public Vector listaFormatoElemento() throws Exception {
		// No filter and no parameters: returns every element of every format.
		return listaFormatoElementoWhere("", null);
	}

	public Vector listaFormatoElemento(int codFormatoAsunto) throws Exception {
		Vector vElementos = new Vector();
		vElementos.addElement(new Integer(codFormatoAsunto));

		return listaFormatoElementoWhere(" WHERE COD_FORMASUN = ?", vElementos);
	}

	private Vector listaFormatoElementoWhere(String sWhere, Vector vElementos)
	        throws Exception {
		PreparedStatement stm = null;
		ResultSet rs = null;
		Vector vResult = new Vector();
		SQLException Error = null;
		// getOrderBy reflects whichever orden method was called on this instance. Formato computes
		// field offsets by walking the result in this order, so the row order decides the layout.
		String query = "SELECT COD_BANCOINT, COD_FORMASUN, DES_ELEMENTO, QNU_POSICION, "
		        + "QNU_LONGMAX, XTI_SEPARA, XTI_TIPO2, DES_MACRO FROM BDBD.TBDBDFOA " + sWhere + getOrderBy();

		try {
			crearConexionBD();

			stm = cargaStatement(query, vElementos);
			rs = stm.executeQuery();

			if (rs != null) {
				while (rs.next()) {
					FormatoElemento fe = new FormatoElemento();
					fe.setBancoInt(rs.getInt("COD_BANCOINT"));
					fe.setFormatoAsunto(rs.getInt("COD_FORMASUN"));
					// DES_ELEMENTO, XTI_TIPO2 and QNU_POSICION must not be NULL, because trim and
					// intValue would throw NullPointerException, which getException does not wrap.
					// XTI_SEPARA and DES_MACRO may be NULL and are kept untrimmed.
					fe.setElemento(rs.getString("DES_ELEMENTO").trim());
					fe.setPosicion(rs.getBigDecimal("QNU_POSICION").intValue());
					fe.setLongitudMaxima(rs.getInt("QNU_LONGMAX"));
					fe.setSeparador(rs.getString("XTI_SEPARA"));
					fe.setTipo(rs.getString("XTI_TIPO2").trim());
					fe.setMacro(rs.getString("DES_MACRO"));
					// Each returned element shares this instance's ControlServicio so it can run
					// its own queries.
					fe.setControlServicio(getControlServicio());
					vResult.addElement(fe);
				}
			}
		} catch (SQLException ex) {
			Error = ex;

			throw getException("S_BD", ex, 16, getClass().getName()
			        + " :: listaFormatoElemento()");
		} finally {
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
	 * Modifica los formatos definidos.
	 * <p>
	 * @return N&uacute;mero de filas tratadas.
	 * <p>
	 * @exception Exception
	 *                    Se ha producido un error.
	 * <p>
	 */
	public int modiFormatoElementoGlobal() throws Exception {
		// Matches the row by format code and position, so this method cannot move an element.
		// COD_BANCOINT is updated, not matched. Returns 0 if no row matched.
		PreparedStatement stm = null;
		SQLException Error = null;
		String query = "UPDATE BDBD.TBDBDFOA SET "
		        + "DES_ELEMENTO = ?, "
		        + "QNU_LONGMAX = ?, "
		        + "XTI_SEPARA = ?, "
		        + "XTI_TIPO2 = ?, "
		        + "DES_MACRO = ?, "
		        + "AUD_FMODIFIC = CURRENT DATE, "
		        + "AUD_USUARIO = ?, "
		        + "COD_BANCOINT = ? "
		        + "WHERE COD_FORMASUN = ? "
		        + "AND QNU_POSICION = ? ";

		try {
			crearConexionBD();

			stm = getStatement(query);
			stm.setString(1, desElemento);
			stm.setInt(2, iLongitudMaxima);
			stm.setString(3, sSeparador);
			stm.setString(4, sTipo);
			stm.setString(5, desMacro);
			stm.setString(6, getUsuarioBD());
			stm.setInt(7, codBancoInt);
			stm.setInt(8, codFormatoAsunto);
			stm.setDouble(9, new Integer(iPosicion).doubleValue());

			return stm.executeUpdate();
		} catch (SQLException ex) {
			Error = ex;

			throw getException("S_BD", ex, 16, getClass().getName()
			        + " :: modiFormatoElementoGlobal()");
		} finally {
			escribirDiario(getSentenciaSQL(stm), Error);

			if (stm != null)
			    stm.close();

			destruirConexionBD();
		}
	}

	/**
	 * 'A' requests ascending order. It applies to later list queries on this instance.
	 */
	public void ordenCodigo() {
		setOrderBy("COD_FORMASUN", 'A');
	}

	public void ordenDescripcion() {
		setOrderBy("DES_ELEMENTO", 'A');
	}

	public void ordenPosicion() {
		setOrderBy("QNU_POSICION", 'A');
	}

	/**
	 * Fija el Banco interno del formato de asunto.
	 * <p>
	 * @param newBancoInt
	 *            Banco interno del formato de asunto.
	 * <p>
	 */
	public void setBancoInt(int newBancoInt) {
		codBancoInt = newBancoInt;
	}

	/**
	 * Fija la Descripci&oacute;n del elemento dentro del formato de asunto.
	 * <p>
	 * @param newElemento
	 *            Descripci&oacute;n del elemento dentro del formato de asunto.
	 * <p>
	 */
	public void setElemento(String newElemento) {
		desElemento = newElemento;
	}

	/**
	 * Fija el C&oacute;digo de formato de asunto al que pertenece el elemento.
	 * <p>
	 * @param newFormatoAsunto
	 *            C&oacute;digo de formato de asunto al que pertenece el elemento.
	 * <p>
	 */
	public void setFormatoAsunto(int newFormatoAsunto) {
		codFormatoAsunto = newFormatoAsunto;
	}

	/**
	 * Longitud m&aacute;xima del elemento dentro del formato.
	 * <p>
	 */
	public void setLongitudMaxima(int newLongitudMaxima) {
		iLongitudMaxima = newLongitudMaxima;
	}

	public void setMacro(String newMacro) {
		desMacro = newMacro;
	}

	/**
	 * Fija la Posici&oacute;n del elemento dentro del formato de asunto.
	 * <p>
	 * @param newPosicion
	 *            Posici&oacute;n del elemento dentro del formato de asunto.
	 * <p>
	 */
	public void setPosicion(int newPosicion) {
		iPosicion = newPosicion;
	}

	/**
	 * Fija el Separador del elemento dentro del formato de asunto.
	 * <p>
	 * @param newSeparador
	 *            Separador del elemento dentro del formato de asunto.
	 * <p>
	 */
	public void setSeparador(String newSeparador) {
		sSeparador = newSeparador;
	}

	/**
	 * Fija el Tipo del elemento dentro del formato de asunto.
	 * <p>
	 * @param newTipo
	 *            Tipo del elemento dentro del formato de asunto.
	 * <p>
	 */
	public void setTipo(String newTipo) {
		sTipo = newTipo;
	}
}
