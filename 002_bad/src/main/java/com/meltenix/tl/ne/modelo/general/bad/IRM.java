package com.meltenix.tl.ne.modelo.general.bad;

import com.meltenix.tl.ne.modelo.general.control.BDFVServicio;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.Vector;

/**
 * Encapsula la gesti&oacute;n de los datos estadísticos de las aplicaciones mediante la
 * existencia de la entidad IRM en la BAD. El acceso a base de datos se realiza a
 * trav&eacute;s del objeto <code>controlServicio</code>.
 * 
 */
public class IRM extends BDFVServicio {
	/** Guarda la versión del fichero fuente. */
	private String DF_VERSION = "1.3.4";
	/** Aplicación/Sección que pide el dato estadístico. */
	private String sAplicacion;
	/** Fecha de la generación de las estadísticas. */
	private Date dFecha;
	/** Módulo estadístico según la AAD37C. */
	private double nModulo;
	/** Subgrupo estadístico en base a la clave anterior. */
	private String sSubGrupo;
	/** Clave estadística en caso de ser una clave de campo. */
	private String sClave;
	/** Subclave estadística en caso de ser una clave de campo. */
	private String sSubClave;
	/** Acumulado estadístico (sólo para Divisas e importes). */
	private double nAcumulado;
	/**
	 * Cantidad estadística (por ejemplo, para número de operaciones indicar
	 * entre 1 y X siendo X el número de Operaciones/Bicánes/etc que se quiere
	 * registrar).
	 */
	private double nCantidad;
	/** Banco interno para el cual se registran estadísticos */
	private int iBancoInterno;

	/**
	 * Método que da de alta una cantidad estadística.
	 * <CODE><PRE>
	 * 
	 * -- Crea el registro de datos estad&iacute;sticos --
	 * CREATE TABLE BDBD.TBDBDEDI 
	 * (
	 *    COD_APLIPACA CHARACTER(25) NOT NULL, 
	 *    FEC_ESTADIST DATE NOT NULL, 
	 *    COD_MODUINFO DECIMAL(5,2) NOT NULL, 
	 *    COD_SUBGRUPO CHARACTER(1) NOT NULL, 
	 *    DES_CLAVECAM CHARACTER(6), 
	 *    DES_SUBCLAVE CHARACTER(20), 
	 *    QNU_CANTICON INTEGER NOT NULL,
	 *    IMP_ACUMULAD DECIMAL(15,2)
	 * );
	 * servicios
	 * TABLESPACE   BDBDDAT
	 * 
	 * 
	 * -- Crea un &iacute;ndice (&uacute;nico) en la tabla de datos estad&iacute;sticos para garantizar
	 *     -- la unicidad de un dato en una fecha concreta --
	 * CREATE UNIQUE INDEX BDBD.I01TBDBDEDI
	 * ON BDBD.TBDBDEDI 
	 * (
	 *    COD_APLIPACA ASC,
	 *    FEC_ESTADIST ASC,
	 *    COD_MODUINFO ASC,
	 *    COD_SUBGRUPO ASC
	 * );
	 * 		
	 * 
	 * -- Se define la clve primaria de la tabla de datos estad&iacute;sticos --
	 * ALTER TABLE BDBD.TBDBDEDI
	 * ADD CONSTRAINT PEDI_COD_APLIPACA PRIMARY KEY
	 * (
	 *    COD_APLIPACA ASC,
	 *    FEC_ESTADIST ASC,
	 *    COD_MODUINFO ASC,
	 *    COD_SUBGRUPO ASC
	 * );
	 * </PRE></CODE>
	 * 
	 * @return Número de filas insertadas
	 * @throws Exception
	 *             En caso de error
	 */
	public int altaDatosEstadisticas() throws Exception {
		PreparedStatement stm = null;
		ResultSet rs = null;
		SQLException Error = null;
		String query = "INSERT INTO BDBD.TBDBDEDI ("
				+ "COD_APLIPACA, FEC_ESTADIST, COD_MODUINFO, COD_SUBGRUPO, DES_CLAVECAM, "
				+ "DES_SUBCLAVE, QNU_CANTICON, IMP_ACUMULAD, COD_BANCOINT) "
				+ "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)";
		try {
			// All database work in this class goes through the controlServicio field directly. It
			// must be set before any call.
			controlServicio.crearConexionBD();
			stm = controlServicio.getStatement(query);
			stm.setString(1, sAplicacion);
			// dFecha must be set, or this throws NullPointerException before anything runs. Only
			// the day is kept, since the column is DATE.
			stm.setDate(2, new java.sql.Date(dFecha.getTime()));
			// COD_MODUINFO is DECIMAL(5,2): two decimals and at most 999.99 in magnitude.
			stm.setDouble(3, nModulo);
			stm.setString(4, sSubGrupo);
			stm.setString(5, sClave);
			stm.setString(6, sSubClave);
			// The quantity is bound as a double into the INTEGER column QNU_CANTICON, so it is
			// meant to carry whole numbers.
			stm.setDouble(7, nCantidad);
			stm.setDouble(8, nAcumulado);
			stm.setInt(9, iBancoInterno);
			// The key is application, date, module and subgroup. Inserting the same four values
			// twice fails and ends in the catch below.
			return stm.executeUpdate();
		} catch (SQLException ex) {
			Error = ex;
			throw controlServicio.getException("S_BD", ex, 16,
					this.getClass().getName() + " :: altaDatosEstadisticas()");
		} finally {
			// Logs the statement with the exception, or with null on success, before closing and
			// releasing the connection.
			escribirDiario(controlServicio.getSentenciaSQL(stm), Error);
			if (stm != null)
				stm.close();
			controlServicio.destruirConexionBD();
		}
	}

	/**
	 * Método que da de baja los datos estadísticos en un periodo determinado
	 * 
	 * @param sAplicacion
	 *            Aplicación/Sección a dar de baja
	 * @param dFecha
	 *            Fecha de datos estadísticos para la que debe darse de baja la
	 *            aplicación
	 * @return número de filas borradas
	 * @throws Exception
	 *             En caso de error
	 */
	public int bajaDatosEstadisticas(String sAplicacion, Date dFecha)
			throws Exception {
		PreparedStatement stm = null;
		String query = "DELETE FROM BDBD.TBDBDEDI "
				+ "WHERE COD_APLIPACA = ? AND FEC_ESTADIST = ? ";
		SQLException Error = null;
		try {
			controlServicio.crearConexionBD();
			stm = controlServicio.getStatement(query);
			stm.setString(1, sAplicacion);
			// Removes every row of the application on that day, for all modules and subgroups. A
			// null date throws NullPointerException.
			stm.setDate(2, new java.sql.Date(dFecha.getTime()));
			return stm.executeUpdate();
		} catch (SQLException ex) {
			Error = ex;
			throw controlServicio.getException("S_BD", ex, 16,
					this.getClass().getName() + " :: bajaAplicacionWasWhere()");
		} finally {
			escribirDiario(controlServicio.getSentenciaSQL(stm), Error);
			if (stm != null)
				stm.close();
			controlServicio.destruirConexionBD();
		}
	}

	/**
	 * * Devuelve el acumulado estadístico (sólo para Divisas e importes) de
	 * <code>this</code>.
	 * 
	 * @return double conteniendo el acumulado estadístico (sólo para Divisas e
	 *         importes)
	 */
	public double getAcumulado() {
		return nAcumulado;
	}

	/**
	 * Devuelve la aplicación/sección que pide el dato estadístico de
	 * <code>this</code>.
	 * 
	 * @return String conteniendo la aplicación/sección que pide el dato
	 *         estadístico
	 */
	public String getAplicacion() {
		return sAplicacion;
	}

	/**
	 * Devuelve el banco interno para el cual se registran estadísticos.
	 * 
	 * @return Código de banco interno para el cual se registran estadísticos
	 */
	public int getBancoInterno() {
		return iBancoInterno;
	}

	/**
	 * * Devuelve la cantidad estadística de <code>this</code>.
	 * 
	 * @return double conteniendo la cantidad estadística (por ejemplo, para
	 *         número de operaciones indicar entre 1 y X siendo X el número de
	 *         Operaciones/Bicánes/etc que se quiere registrar)
	 */
	public double getCantidad() {
		return nCantidad;
	}

	/**
	 * Devuelve la clave estadística en caso de ser una clave de campo de
	 * <code>this</code>.
	 * 
	 * @return String conteniendo la clave estadística en caso de ser una clave
	 *         de campo
	 */
	public String getClave() {
		return sClave;
	}

	/**
	 * Devuelve la fecha de la generación de las estadísticas de <code>this</code>.
	 * 
	 * @return Date conteniendo la fecha de la generación de las estadísticas
	 */
	public Date getFecha() {
		return dFecha;
	}

	/**
	 * Devuelve el módulo estadístico según la AAD37C de <code>this</code>.
	 * 
	 * @return double conteniendo el módulo estadístico según la AAD37C
	 */
	public double getModulo() {
		return nModulo;
	}

	/**
	 * Devuelve la subclave estadística en caso de ser una clave de campo de
	 * <code>this</code>.
	 * 
	 * @return String conteniendo la subclave estadística en caso de ser una
	 *         clave de campo
	 */
	public String getSubClave() {
		return sSubClave;
	}

	/**
	 * Devuelve el subgrupo estadístico en base a la clave anteriorde
	 * <code>this</code>.
	 * 
	 * @return String conteniendo el subgrupo estadístico en base a la clave
	 *         anterior
	 */
	public String getSubGrupo() {
		return sSubGrupo;
	}

	/**
	 * Devuelve la versión del fichero fuente.
	 * 
	 * @return String conteniendo la versión del fichero fuente
	 */
	public String getVersion() {
		return DF_VERSION;
	}

	/**
	 * Método que lista todos los datos estadísticos.
	 * <CODE><PRE>
	 * 
	 * -- Crea el registro de datos estad&iacute;sticos --
	 * CREATE TABLE BDBD.TBDBDEDI 
	 * (
	 *    COD_APLIPACA CHARACTER(25) NOT NULL, 
	 *    FEC_ESTADIST DATE NOT NULL, 
	 *    COD_MODUINFO DECIMAL(5,2) NOT NULL, 
	 *    COD_SUBGRUPO CHARACTER(1) NOT NULL, 
	 *    DES_CLAVECAM CHARACTER(6), 
	 *    DES_SUBCLAVE CHARACTER(20), 
	 *    QNU_CANTICON INTEGER NOT NULL,
	 *    IMP_ACUMULAD DECIMAL(15,2)
	 * );
	 * servicios
	 * TABLESPACE   BDBDDAT
	 * 
	 * 
	 * -- Crea un &iacute;ndice (&uacute;nico) en la tabla de datos estad&iacute;sticos para garantizar
	 *     -- la unicidad de un dato en una fecha concreta --
	 * CREATE UNIQUE INDEX BDBD.I01TBDBDEDI
	 * ON BDBD.TBDBDEDI 
	 * (
	 *    COD_APLIPACA ASC,
	 *    FEC_ESTADIST ASC,
	 *    COD_MODUINFO ASC,
	 *    COD_SUBGRUPO ASC
	 * );
	 * 		
	 * 
	 * -- Se define la clve primaria de la tabla de datos estad&iacute;sticos --
	 * ALTER TABLE BDBD.TBDBDEDI
	 * ADD CONSTRAINT PEDI_COD_APLIPACA PRIMARY KEY
	 * (
	 *    COD_APLIPACA ASC,
	 *    FEC_ESTADIST ASC,
	 *    COD_MODUINFO ASC,
	 *    COD_SUBGRUPO ASC
	 * );
	 * </PRE></CODE>
	 * 
	 * @return Un <strong>Vector</strong> que contiene los datos estadísticos, como
	 *         objetos IRM.
	 * @throws Exception
	 *             En caso de error
	 */
	public Vector listaDatosEstadisticas() throws Exception {
		// No condition and no parameters: every statistic, in the order set through
		// ordenAplicacion or ordenFecha.
		return listaDatosEstadisticasWhere("", null);
	}

	/**
	 * Método que lista los datos estadísticos de una aplicación en un varias
	 * fechas.
	 * 
	 * @param sAplicacion
	 *            String con la Aplicación/Sección a listar
	 * @param dFechaIni
	 *            Date con la fecha inicial para recuperar los datos estadísticos
	 *            de la Aplicación/Sección
	 * @param dFechaFin
	 *            Date con la fecha final para recuperar los datos estadísticos
	 *            de la Aplicación/Sección
	 * @param nModulo
	 *            double conteniendo el Módulo estadístico según la AAD37C
	 *            (debe ser igual)
	 * @return vector de objetos IRM conteniendo los datos estadísticos
	 *         recuperados
	 * @throws Exception
	 *             En caso de error
	 */
	public Vector listaDatosEstadisticas(String sAplicacion, Date dFechaIni,
			Date dFechaFin, double nModulo) throws Exception {
		// Elements go in placeholder order: application, start date, end date, module. BETWEEN
		// includes both dates. A start after the end matches nothing.
		Vector vElmentos = new Vector();
		vElmentos.addElement(sAplicacion);
		vElmentos.addElement(dFechaIni);
		vElmentos.addElement(dFechaFin);
		// The module is compared for equality with a DECIMAL(5,2) column, so it should carry two
		// decimals at most.
		vElmentos.addElement(new Double(nModulo));
		return listaDatosEstadisticasWhere("WHERE COD_APLIPACA = ? "
				+ "AND FEC_ESTADIST BETWEEN ? AND ? AND COD_MODUINFO = ?",
				vElmentos);
	}

	/**
	 * Método que lista los datos estadísticos de una aplicación en un varias
	 * fechas.
	 * 
	 * @param sAplicacion
	 *            String con la Aplicación/Sección a listar
	 * @param dFechaIni
	 *            Date con la fecha inicial para recuperar los datos estadísticos
	 *            de la Aplicación/Sección
	 * @param dFechaFin
	 *            Date con la fecha final para recuperar los datos estadísticos
	 *            de la Aplicación/Sección
	 * @param nModulo
	 *            double conteniendo el Módulo estadístico según la AAD37C
	 *            (debe ser igual)
	 * @param sSubGrupo
	 *            String conteniendo el Subgrupo estadístico en base a la clave
	 *            anterior (debe ser igual)
	 * @return vector de objetos IRM conteniendo los datos estadísticos
	 *         recuperados
	 * @throws Exception
	 *             En caso de error
	 */
	public Vector listaDatosEstadisticas(String sAplicacion, Date dFechaIni,
			Date dFechaFin, double nModulo, String sSubGrupo) throws Exception {
		Vector vElementos = new Vector();
		vElementos.addElement(sAplicacion);
		vElementos.addElement(dFechaIni);
		vElementos.addElement(dFechaFin);
		vElementos.addElement(new Double(nModulo));
		// The subgroup is the fifth placeholder, after the four values shared with the overload
		// above.
		vElementos.addElement(sSubGrupo);
		return listaDatosEstadisticasWhere("WHERE COD_APLIPACA = ? "
				+ "AND FEC_ESTADIST BETWEEN ? AND ? "
				+ "AND COD_MODUINFO = ? AND COD_SUBGRUPO = ?", vElementos);
	}

	/**
	 * Método que lista los datos estadísticos con un criterio tipo where.
	 * 
	 * @param sWhere
	 *            String conteniendo el criterio where para recuperar los 
	 *            datos estadísticos
	 * @param vElementos
	 *            Vector con los parámetros del criterio where, si procede
	 * @return vector de objetos IRM conteniendo los datos estadísticos
	 *         recuperados
	 * @throws Exception
	 *             En caso de error
	 */
	private Vector listaDatosEstadisticasWhere(String sWhere, Vector vElementos)
			throws Exception {
		PreparedStatement stm = null;
		ResultSet rs = null;
		Vector vResult = new Vector();
		SQLException Error = null;
		// COD_BANCOINT is read from the table, so every row read fills the internal bank of its
		// IRM.
		String query = "SELECT COD_APLIPACA, FEC_ESTADIST, COD_MODUINFO, "
				+ "COD_SUBGRUPO, DES_CLAVECAM, DES_SUBCLAVE, QNU_CANTICON, "
				+ "IMP_ACUMULAD, COD_BANCOINT " + "FROM BDBD.TBDBDEDI "
				+ sWhere + getOrderBy();

		try {
			controlServicio.crearConexionBD();
			stm = cargaStatement(query, vElementos);
			rs = stm.executeQuery();
			if (rs != null) {
				while (rs.next()) {
					IRM irm = new IRM();
					irm.setAplicacion(rs.getString("COD_APLIPACA"));
					irm.setFecha(rs.getDate("FEC_ESTADIST"));
					// COD_MODUINFO and QNU_CANTICON are NOT NULL in the table, so they are read
					// without a null check.
					irm.setModulo(rs.getBigDecimal("COD_MODUINFO").doubleValue());
					irm.setSubGrupo(rs.getString("COD_SUBGRUPO"));
					irm.setClave(rs.getString("DES_CLAVECAM"));
					irm.setSubClave(rs.getString("DES_SUBCLAVE"));
					irm.setCantidad(rs.getBigDecimal("QNU_CANTICON").doubleValue());
					// IMP_ACUMULAD can be null. A null amount becomes 0, so callers cannot tell it
					// from a stored zero.
					BigDecimal acumu = rs.getBigDecimal("IMP_ACUMULAD");
					if (acumu != null)
						irm.setAcumulado(acumu.doubleValue());
					else
						irm.setAcumulado(0);
					// getInt gives 0 for a SQL NULL.
					irm.setBancoInterno(rs.getInt("COD_BANCOINT"));
					// Results share this control service, so they can run their own inserts,
					// deletes and lists.
					irm.setControlServicio(controlServicio);
					vResult.addElement(irm);
				}
				// Returning here still runs the finally block. The empty vector below is reached
				// only when executeQuery gave null.
				return vResult;
			}
		} catch (SQLException ex) {
			Error = ex;
			throw controlServicio.getException("S_BD", ex, 16,
					this.getClass().getName()
							+ " :: listaDatosEstadisticasWhere()");
		} finally {
			escribirDiario(controlServicio.getSentenciaSQL(stm), Error);
			if (rs != null) {
				rs.close();
			}
			if (stm != null)
				stm.close();
			controlServicio.destruirConexionBD();
		}
		return vResult;
	}

	/**
	 * Método que da el criterio de ordenación de los datos estadísticos por
	 * aplicación.
	 * 
	 * @param tipoOrden
	 *            char conteniendo el tipo de orden requerido ('A' o 'D').
	 */
	public void ordenAplicacion(char tipoOrden) {
		// The order is kept on this object and applies to every later list call.
		setOrderBy("COD_APLIPACA", tipoOrden);
	}

	/**
	 * Método que da el criterio de ordenación de los datos estadísticos por
	 * fecha.
	 * 
	 * @param tipoOrden
	 *            char conteniendo el tipo de orden requerido ('A' o 'D').
	 */
	public void ordenFecha(char tipoOrden) {
		setOrderBy("FEC_ESTADIST", tipoOrden);
	}

	/**
	 * Fija el acumulado estadístico (sólo para Divisas e importes) de
	 * <code>this</code>.
	 * 
	 * @param newAcumulado
	 *            double conteniendo el acumulado estadístico (sólo para Divisas
	 *            e importes).
	 */
	public void setAcumulado(double newAcumulado) {
		nAcumulado = newAcumulado;
	}

	/**
	 * Fija la aplicación/sección que pide el dato estadístico de <code>this</code>.
	 * 
	 * @param newAplicacion
	 *            String conteniendo la aplicación/sección que pide el dato
	 *            estadístico.
	 */
	public void setAplicacion(String newAplicacion) {
		sAplicacion = newAplicacion;
	}

	/**
	 * Fija el banco interno para el cual se registran estadísticos.
	 * 
	 * @param newBancoInterno
	 *            Código de banco interno para el cual se registran estadísticos
	 */
	public void setBancoInterno(int newBancoInterno) {
		iBancoInterno = newBancoInterno;
	}

	/**
	 * Fija la cantidad estadística de <code>this</code>.
	 * 
	 * @param newCantidad
	 *            double conteniendo la cantidad estadística (por ejemplo, para
	 *            número de operaciones indicar entre 1 y X siendo X el número de
	 *            Operaciones/Bicánes/etc que se quiere registrar).
	 */
	public void setCantidad(double newCantidad) {
		nCantidad = newCantidad;
	}

	/**
	 * Fija la clave estadística en caso de ser una clave de campo de <code>this</code>.
	 * 
	 * @param newClave
	 *            String conteniendo la clave estadística en caso de ser una
	 *            clave de campo.
	 */
	public void setClave(String newClave) {
		sClave = newClave;
	}

	/**
	 * Fija la fecha de la generación de las estadísticas de <code>this</code>.
	 * 
	 * @param newFecha
	 *            Date conteniendo la fecha de la generación de las estadísticas.
	 */
	public void setFecha(Date newFecha) {
		dFecha = newFecha;
	}

	/**
	 * Fija el módulo estadístico según la AAD37C de <code>this</code>.
	 * 
	 * @param newModulo
	 *            double conteniendo el módulo estadístico según la AAD37C.
	 */
	public void setModulo(double newModulo) {
		nModulo = newModulo;
	}

	/**
	 * Fija la subclave estadística en caso de ser una clave de campo de <code>this</code>.
	 * 
	 * @param newSubClave
	 *            String conteniendo la subclave estadística en caso de ser una
	 *            clave de campo.
	 */
	public void setSubClave(String newSubClave) {
		sSubClave = newSubClave;
	}

	/**
	 * Fija el subgrupo estadístico en base a la clave anteriorde <code>this</code>.
	 * 
	 * @param newSubGrupo
	 *            String conteniendo el subgrupo estadístico en base a la clave
	 *            anterior.
	 */
	public void setSubGrupo(String newSubGrupo) {
		sSubGrupo = newSubGrupo;
	}
}
