package com.meltenix.tl.ne.modelo.general.control;

import com.meltenix.ii.sf.servicios.Diario;
import com.meltenix.ii.sf.utilidades.FechaHora;
import com.ibm.dse.base.Context;
import com.ibm.dse.base.DSEObjectNotFoundException;
import com.ibm.dse.base.DataElement;
import com.ibm.dse.base.KeyedCollection;

import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

/**
 * Clase de servicio base.<p>
 * 
 *  Conveniente que todos los servicios hereden de esta c.ase salvo los que llamen a otros servicios.
 */
public class BDFVServicio {
	/** Version del producto	*/
	private static final String DF_VERSION = "4.2";

	/** La informacion de la conexion a la BBDD se encapsula en una clase	*/
	protected ControlServicio controlServicio = new ControlServicio();

	/** Para la cadena posterior a la SQL (para un order by) */
	private String sOrderBy = null;

	/** Para la sentencia sql utilizada */
	private String sSQL = null;
	/**
	 * Error de la base de datos
	 */
	protected static final String DF_COD_ERROR = "S_BD";
	/** Para los ORDER BY */
	private static final String DF_ASCENDENTE = " ASC";
	/** Para los ORDER BY */
	private static final String DF_DESCENDENTE = " DESC";

	/** Para indicar el orden en los ORDER BY */
	public static final char DF_ORDEN_ASCENDENTE = 'A';
	/** Para indicar el orden en los ORDER BY */
	public static final char DF_ORDEN_DESCENDENTE = 'D';

	/** Para el registro inicial en las BBDDInicios desde 1 */
	public int nRegBBDDInicio = 0;
	/** Para el registro maximo en las BBDDInicios 0-n */
	public int nRegBBDDMaximo = 0;
	/**
	 * Para controlar el numero de registros leidos
	 * 
	 * @see ambitoConsulta()
	 */
	public int nRegLeidos;

	/** Valor del parametro opcional para llamadas a otros servicios */
	protected int iOpcional = Integer.MIN_VALUE;

	/** Valor del parametro opcional para llamadas a otros servicios */
	protected String sOpcional = "";

	/**
	 * Borra la ordenacion del SQL. Normalmente no se necesita pues con invocar
	 * setOrderBy() se automantiene. En caso de que se quiera cambiar el orden
	 * de los campos utilizados o se contruya de nuevo el SQL puede ser
	 * interesante.
	 */
	public void borrarOrderBy() {
		sOrderBy = null;
	}

	/**
	 * A.ade los parametros a una sentencia.
	 * 
	 * @param String
	 *            query . SQL a ejecutar
	 * @param ArrayList
	 *            aParametros. Parametros del SQL
	 * @return Un PreparedStatement listo para ejecutar
	 * @exception SQLException
	 */
	protected PreparedStatement cargaStatement(String query, ArrayList aParametros) throws SQLException {
		PreparedStatement pst = controlServicio.getStatement(query);
		int i;

		// A null list returns the statement with nothing bound, for queries without placeholders.
		if (aParametros != null) {
			i = 0;
			for (Iterator e = aParametros.iterator(); e.hasNext();) {
				i++;
				Object o = e.next();
				// Parameters are bound in list order starting at index 1, so the list must match
				// the placeholders left to right. Time, Date and Timestamp all extend
				// java.util.Date, so they are tested before the java.util.Date branch. A plain
				// java.util.Date is bound as an SQL date, which drops the time of day. A null
				// element is bound as SQL NULL. Any other type is only logged, and its placeholder
				// is left unbound.
				if (o instanceof Integer)
					pst.setInt(i, ((Integer) o).intValue());
				else if (o instanceof String)
					pst.setString(i, (String) o);
				else if (o instanceof Double)
					pst.setDouble(i, ((Double) o).doubleValue());
				else if (o instanceof Time)
					pst.setTime(i, (Time) o);
				else if (o instanceof Date)
					pst.setDate(i, (Date) o);
				else if (o instanceof Timestamp)
					pst.setTimestamp(i, (Timestamp) o);
				else if (o instanceof java.util.Date)
					pst.setDate(i, new Date(((java.util.Date) o).getTime()));
				else if (o instanceof Long)
					pst.setLong(i, ((Long) o).longValue());
				else if (o == null)
					pst.setObject(i, null);
				else
					controlServicio.escribeLOG(8, getClass().getName() + ".cargaStatement()--> El elemento en la posicion " + i
							+ " no esta contemplado: " + o.getClass());
			}
			return pst;

		} else {
			return pst;
		}
	}

	/**
	 * A.ade los parametros a una sentencia.
	 * 
	 * @param String
	 *            query. SQL a ejecutar
	 * @param Vector
	 *            vParametros. Parametros del SQL
	 * @return Un PreparedStatement listo para ejecutar
	 * @exception SQLException
	 */
	protected PreparedStatement cargaStatement(String query, Vector vParametros) throws SQLException {
		PreparedStatement pst = controlServicio.getStatement(query);

		if (vParametros != null) {
			for (int i = 0; i < vParametros.size(); i++) {

				// Same binding rules as the ArrayList version; vector position i is bound to
				// placeholder i + 1.
				if (vParametros.elementAt(i) instanceof Integer)
					pst.setInt(i + 1, ((Integer) vParametros.elementAt(i)).intValue());
				else if (vParametros.elementAt(i) instanceof String)
					pst.setString(i + 1, (String) vParametros.elementAt(i));
				else if (vParametros.elementAt(i) instanceof Double)
					pst.setDouble(i + 1, ((Double) vParametros.elementAt(i)).doubleValue());
				else if (vParametros.elementAt(i) instanceof Time)
					pst.setTime(i + 1, (Time) vParametros.elementAt(i));
				else if (vParametros.elementAt(i) instanceof Date)
					pst.setDate(i + 1, (Date) vParametros.elementAt(i));
				else if (vParametros.elementAt(i) instanceof Timestamp)
					pst.setTimestamp(i + 1, (Timestamp) vParametros.elementAt(i));
				else if (vParametros.elementAt(i) instanceof java.util.Date) 
					pst.setDate(i + 1, new Date(((java.util.Date) vParametros.elementAt(i)).getTime()));
				else if (vParametros.elementAt(i) instanceof Long)
					pst.setLong(i + 1, ((Long) vParametros.elementAt(i)).longValue());
				else if (vParametros.elementAt(i) == null)
					pst.setObject(i + 1, null);
				else
					controlServicio.escribeLOG(8, getClass().getName() + ".cargaStatement()--> El elemento en la posicion " + (i
							+ 1) + " no esta contemplado: " + vParametros.elementAt(i).getClass());

			} // fin for
			return pst;

		} else {
			return pst;
		}
	}

	/**
	 * Metodo para realizar la conexion a la BBDD utilizando por defecto el id
	 * de BBDD "GlobalIDC"
	 * 
	 * @return Connection Una conexion en transaccion
	 * @throws Exception
	 *             Se propaga la excepcion tal cual la creo y el equipo destino
	 *             no existe.
	 */
	protected Connection crearConexionBD() throws Exception {
		return crearConexionBD("GlobalIDC");
	}

	/**
	 * Metodo para realizar la conexion a la BBDD
	 * 
	 * @param String sBaseDeDatos. El nombre de la base de datos al que conectar
	 * @return Connection Una conexion en transaccion
	 * @throws Exception
	 *             Se propaga la excepcion tal cual la creo y el equipo destino
	 *             no existe.
	 */
	protected Connection crearConexionBD(String sBaseDeDatos) throws Exception {
		return controlServicio.crearConexionBD(sBaseDeDatos);
	}

	/**
	 * Destruye la conexion a la BBDD si no existen dependencias con esta
	 */
	protected void destruirConexionBD() throws Exception {
		controlServicio.destruirConexionBD();
	}

	/**
	 * Para guardar en el diario la sentencia SQL.<br>
	 * SOLO si isCBTF()==true.<BR>
	 * SOLO si isNivelBaseDatos()==true
	 *  
	 * @see com.meltenix.ii.sf.servicios.Diario
	 * @param String
	 *            sql. La sentencia SQL a grabar en el diario
	 * @param Exception
	 *            error. La excepcion o 'null' si no ha habido error
	 */
	protected void escribirDiario(String sql, Exception error) {
		// Every exception is caught and logged at level 16, so a diary failure never reaches the
		// caller. Callers run this from finally blocks, where a throw would replace the SQL
		// exception being propagated.
		try {
			// Stored first, so getSQL() returns this statement even when the diary write later
			// fails or is skipped.
			setSQL(sql);

			// A full diary record is written only inside a CBTF transaction at the database diary
			// level. If there is no "SesionContext" context, nothing is written at all. Outside
			// CBTF the SQL text goes to the log at level 256 instead.
			if (controlServicio.isCBTF()) {
				// Estamos dentro de una transaccion OAE. Algunos valores de '''session'''
				//		se deben reutilizar.
				if (Diario.isNivelBaseDatos()) {
					// Estamos con el nivel de seguridad de BBDD.
					// Alimentamos el DataElement y escribimos en el diario

					KeyedCollection datos = (KeyedCollection) DataElement.getExternalizer().readObject("DiarioDataBBDD");

					// Recuperamos el contexto creado por el selector de aplicativo
					Context datosSesion = Context.getContextNamed("SesionContext");
					// Comprobamos que existe el contexto
					if (datosSesion != null) {
						// Tipo traza. BASE DE DATOS.
						datos.setValueAt("tipo_log", "0");

						datos.setValueAt("info_capa", "B");

						datos.setValueAt("timestamp", FechaHora.fechahoraactual());

						datos.setValueAt("aplicacion", Context.getRoot().getElementAt("Aplicacion").getValue());

						String sIDSession = (String) datosSesion.getElementAt("id_sesion").getValue();
						// Se comprueba que el id sesion haya sido definido.
						// Si no, se define un identificador
						if (sIDSession != null && sIDSession.equals("_NO_TIENE")) {
							// A session carrying the marker "_NO_TIENE" gets a generated
							// identifier, so the record never stores the marker.
							sIDSession = controlServicio.getIdentificador();
						}
						datos.setValueAt("id_sesion", sIDSession);

						datos.setValueAt("cod_logon", datosSesion.getElementAt("s_cod_logon").getValue());

						// canal
						datos.setValueAt("canal", datosSesion.getElementAt("s_canal").getValue());

						// codigo banco interno
						datos.setValueAt("cod_bancoint", datosSesion.getElementAt("s_cod_bancoint").getValue());

						// codigo producto
						datos.setValueAt("cod_producto", datosSesion.getElementAt("s_producto").getValue());

						// codigo subproducto
						datos.setValueAt("cod_subproducto", datosSesion.getElementAt("s_subproducto").getValue());

						// codigo banco para los extractos
						datos.setValueAt("cod_bancoprint", datosSesion.getElementAt("s_cod_bancoprint").getValue());

						// la sentencia sql realizada
						datos.setValueAt("sql", sql);

						// controlamos el mensaje de error
						if (error != null) {
							// A failed statement stores the exception message; a successful one
							// stores the literal "OK".
							datos.setValueAt("msg_error", error.getMessage());
						} else {
							datos.setValueAt("msg_error", "OK");
						}
						// COD_LOGONAPL
						try {
							// Copied only when the session value is not blank and the record
							// defines "cod_logonapl". A missing element raises
							// DSEObjectNotFoundException, which is ignored so the rest of the
							// record is still written.
							if (datosSesion.getElementAt("s_cod_logonapl").getValue() != null
									&& !datosSesion.getElementAt("s_cod_logonapl").getValue().toString().trim().equals("")
									&& datos.getElementAt("cod_logonapl") != null)
								datos.setValueAt("cod_logonapl",
										datosSesion.getElementAt("s_cod_logonapl").getValue());
						} catch (DSEObjectNotFoundException e) {
							// No hace nada.
						}
						com.meltenix.ii.sf.servicios.Diario.write(datos);
					}
				} // isNivelBaseDatos()

			} else {
				// Aun no estamos dentro de una transaccion OAE, escribimos un
				// log de nivel 256
				controlServicio.escribeLOG(256, sql);
			}
		} catch (Exception e) {
			// Error no conocido
			controlServicio.escribeLOG(16, "Error al esribir en diario. BBDD: " + e.toString());
		}
	}

	/**
	 * Devuelve el controlServicio que servira para el acceso a la BBDD.
	 * 
	 * @return ControlServicio Informacion para la actual conexion a la BBDD.
	 * @see Connection
	 * @see Statement
	 */
	public ControlServicio getControlServicio() {
		return controlServicio;
	}

	/**
	 * Genera y completa la clase de excepcion.
	 * 
	 * @param codError
	 *            String. Codigo interno del error de esta parte
	 * @param exx
	 *            Exception. La excepcion recibida (o interna).
	 * @param iTraceError
	 *            int. El nivel de la traza
	 * @param sClase
	 *            String. El origen del error
	 * @return Exception. La excepcion generada segun los criterios necesarios
	 *         para la aplicacion
	 */
	protected Exception getException(String codError, Exception exx, int iTraceError, String sClase) {
		return controlServicio.getException(codError, exx, iTraceError, sClase);
	}

	/**
	 * Devuelve el orderby actual
	 * 
	 * @return String Una cadena con el orderby
	 */
	protected String getOrderBy() {
		// Returns "" when no order was set, so callers can append it to a query unconditionally.
		if (sOrderBy == null)
			return "";
		else
			return sOrderBy;
	}

	/**
	 * Devuelve la sentencia SQL preparada para ejecutarse.
	 *
	 * @param PS.
	 *            Preparedstatement con las queries ejecutadas.
	 */
	protected String getSentenciaSQL(PreparedStatement PS) {
		return (controlServicio.getSentenciaSQL(PS));
	}

	/**
	 * Devuelve la sentencia SQL utilizada<br>
	 * @see setSQL
	 * @return String. La sentencia SQL
	 */
	public String getSQL() {
		if (sSQL == null)
			return "";
		else {
			return sSQL;
		}
	}

	/**
	 * Devuelve el objeto statement generado que servira para contener una sentencia SQL.
	 * 
	 * @param String query. SQL a ejecutar
	 * @return Un statement disponible para ejecutar
	 * @exception SQLException
	 */
	protected PreparedStatement getStatement(String query) throws SQLException {
		return controlServicio.getStatement(query);
	}

	/**
	 * Devuelve el usuario de la base de datos. Para el Batch.
	 * @return String. Usuario bbdd
	 */
	protected String getUsuarioBD() { return controlServicio.getUsuarioBD();}

	/**
	 * Devuelve la identificacion de la version de la aplicacion.
	 * <p>
	 * Al utilizar 'static final' se asegura que no se puede cambiar.
	 * 
	 * @return Identificacion de la version.
	 */
	public String getVersion() {
		// Subclasses override this with their own version string.
		return DF_VERSION + " (BDFVServicio)";
	}

	/**
	 * Devuelve el segundo dato de los limites (el primero es el numero maximo)
	 * de la consulta 0-N
	 * 
	 * @return int nRegIni
	 */
	public int getRegInicio() {
		return nRegBBDDInicio;
	}

	/**
	 * Devuelve el primer dato de los limites (el segundo es el inicio) de la
	 * consulta 0-N. 0 es todos los registros.
	 * 
	 * @return int nRegMax
	 */
	public int getRegMaximo() {
		return nRegBBDDMaximo;
	}

	/**
	 * Establece el registro inicial desde el que mostrar resultados.
	 * 
	 * @param int regInicio. De 1 a N.
	 */
	public void setRegInicio(int regInicio) {
		// The value is 1-based. Both 0 and 1 start at the first row; see posicionInicio().
		nRegBBDDInicio = regInicio;
	}

	/**
	 * Establece el numero maximo de registros a mostrar
	 * 
	 * @param int regMaximo. De 1 a N.
	 */
	public void setRegMaximo(int regMaximo) {
		// 0 means no limit in ambitoConsulta().
		nRegBBDDMaximo = regMaximo;
	}
	/**
	 * Obtiene los registros leidos para aplicar el .ambito de consulta.
	 * 
	 * @return int. Los registros leidos.
	 */
	public int getRegLeidos() {
		return nRegLeidos;
	}

	/**
	 * Borra los registros leidos. Se utiliza antes de iniciar un listado para
	 * el .ambito de consulta.
	 */
	public void setRegLeidos() {
		nRegLeidos = 0;
	}

	/**
	 * Realiza una invocacion a todos los metodos get de la clase para obtener
	 * los valores de todos los atributos. Se utiliza para poder ver toda la
	 * informacion contenida en la clase en un momento dado.
	 *  
	 * @return String. Texto con informacion del objeto
	 */
public String informacionObjeto() {
	String sRes = "";
	// Obtiene el nombre de la clase
	Class cClase = this.getClass();
	// Obtiene un array con todos los metodos publicos de la clase
	Method[] mMetodos = cClase.getMethods();

	// Realizo todas las llamadas a todos los metodos
	for (int i = 0; i < mMetodos.length; i++) {
		String sNombre = mMetodos[i].getName();
		Class[] cParametros = mMetodos[i].getParameterTypes();
		if (sNombre.startsWith("get") && cParametros.length == 0) {
			try {
				// getMethods() also returns inherited public getters such as getClass(), in no
				// guaranteed order. Protected getters such as getOrderBy() are not included. A
				// getter that throws is skipped silently. A null argument array is accepted for
				// methods with no parameters.
				sRes +=  sNombre + ": " + mMetodos[i].invoke(this, null) + " ";
			} catch (Exception e) {
			}

		}
	}
	return sRes;
}

	/**
	 * Introduce el nuevo control de servicio para la conexion a ka BBDD.
	 * 
	 * @see Connection
	 * @see Statement
	 * @param newControlServicio
	 */
	public void setControlServicio(ControlServicio newControlServicio) {
		controlServicio = newControlServicio;
	}
	/**
	 * Introduce el campo para hacer un orderby
	 * 
	 * @param String
	 *            newOrderBy
	 * @param char cAscDesc
	 * Indica como ordenar (Ascendente, Descendente) para DF_ORDEN_ASCENDETE, DF_ORDEN_DESCENDENTE<br>
	 * Si se pasa por defecto: ASC
	 */
	protected void setOrderBy(String newOrderBy, char cAscDesc) {
		if (newOrderBy != null && !newOrderBy.equals("")) {
			if (sOrderBy == null) {
				// Repeated calls accumulate columns. For example, ordenCodigo('D') followed by
				// ordenCodigo('A') gives " ORDER BY TIM_CODIGO DESC, TIM_CODIGO ASC". Call
				// borrarOrderBy() to start again. Null or empty column names are ignored.
				sOrderBy = " ORDER BY " + newOrderBy;
			} else {
				sOrderBy = sOrderBy + ", " + newOrderBy;
			}
			// segun lo pedido pongo la condicion para ASC/DESC
			switch (cAscDesc) {
				case DF_ORDEN_ASCENDENTE :
					sOrderBy = sOrderBy + DF_ASCENDENTE;
					break;
				case DF_ORDEN_DESCENDENTE :
					sOrderBy = sOrderBy + DF_DESCENDENTE;
					break;
				// Any character other than 'A' or 'D' sorts ascending.
				default :
					sOrderBy = sOrderBy + DF_ASCENDENTE;
					break;
			}
		}
	}

	/**
	 * Establece una nueva sentencia SQL (para guardarla).
	 *  
	 * @param String newSQL. La nueva sentencia SQL
	 */
	private void setSQL(String newSQL) {
		sSQL = newSQL;
	}
	/**
	 * Que todas las consultas dbbaseada en resulset se quede en el registro adecuado.
	 * Habitualmente se llama despues de llamar a setRegLeido.
	 * 
	 * @param rs. Resulset con puntero
	 */
	public void posicionInicio(ResultSet rs) throws SQLException {
		// Leaves the cursor just before row number getRegInicio(), so the caller's next rs.next()
		// reads that row. With an inicio of 3, rs.next() runs twice here and the following read
		// returns row 3. With 0 or 1, rs.next() is never called. The loop stops early if the
		// result set runs out. The read counter is reset as well.
		int contador = 0;
		setRegLeidos();
		do {
			contador++;
		} while ((contador < getRegInicio()) && (rs.next()));
	}
	/**
	 * Para comprobar los parametros de .ambito de consulta.
	 * Utilizado para los listados que no se salen de un intervalo.
	 * 
	 * @return boolean. true si se puede seguir. false si ya fue suficiente.
	 */
	public boolean ambitoConsulta() throws SQLException {
		boolean bContinuar = true;

		// Vemos si puede ocurrir el "ambito de consulta" por maximo numero de registros
		// RegMaximo 0 significa que no se aplica
		if (getRegMaximo() != 0) {
			// Post-increment: with a maximum of 2, the first two calls return true and the third
			// returns false. With a maximum of 0 the counter is never incremented and every call
			// returns true.
			if (nRegLeidos++ >= getRegMaximo()) {
				bContinuar = false;
			}
		}
		return bContinuar;
	}
}
