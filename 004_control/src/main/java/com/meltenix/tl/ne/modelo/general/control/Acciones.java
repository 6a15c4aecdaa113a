package com.meltenix.tl.ne.modelo.general.control;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

//----------------------------------------------------------------------------
/**
 * <P>
 * Clase "Acciones"
 * </p>
 *
 * <P>
 * Acceso a la tabla de acciones BDCT.TBDCTACC.
 * </p>
 */
public class Acciones extends BDFVServicio{
	/**
	 * Versión del formato de los datos intercambiados.
	 */
	private final static String DF_VERSION = "4.0.2";

	/**
	 * Código de la acción
	 */
	private int iCodAccion;

	/**
	 * Descripción de la acción
	 */
	private String sDesAccion;

	//---------------------------------------------------------------------------
	public Acciones(){
		super();
	}

	/**
	 * <P>
	 * Inserta un registro en la tabla.
	 * </p>
	 *
	 * <UL type=disc>
	 * <LI> La sentencia SQL que se ejecuta es:<BR>
	 * <pre>
	 * INSERT INTO BDCT.TBDCTACC (
	 * 		COD_ACCION,
	 * 		DES_ACCION
	 * 		) VALUES (
	 * 		?, ?
	 * 		)
	 * </pre></LI>
	 * </UL>
	 *
	 * @return int Número de registros insertados.
	 * @throws Exception propagacion de excepciones de bajo y medio nivel.
	 */
	public int altaAcciones() throws Exception {
		// Se ponen a NULL la sentencia y el resultset
		PreparedStatement stm = null;
		ResultSet rs = null;
		// Holds the caught SQLException so the finally block can hand it to the journal; it stays
		// null on success, so the journal entry records a statement without error.
		SQLException Error = null;
		// SQL sin parámetros ---------------------------------------------------------
		String consulta =
          "INSERT INTO BDCT.TBDCTACC (COD_ACCION, DES_ACCION) VALUES (?, ?)";
		try
		{
			// Each call opens its own connection and releases it in finally, so one insert is one
			// connection lifetime.
			crearConexionBD();
			stm = getStatement(consulta);
			// Bind order follows the placeholder order in consulta: COD_ACCION first, then
			// DES_ACCION.
			stm.setInt(1, iCodAccion);
			stm.setString(2, sDesAccion);

			// The finally block still runs after this return, so the journal is written and the
			// statement closed before the count reaches the caller.
			return stm.executeUpdate();
		}
		catch (SQLException ex)
		{
			Error=ex;
            // Only SQLException is wrapped, with "S_BD" and 8. Other exceptions from opening the
            // connection or preparing the statement propagate unchanged, and Error stays null for
            // the journal.
            throw getException("S_BD",ex, 8,
                    getClass().getName() + " :: altaAcciones()");
		}
		finally
		{
			// Escritura del diario
			escribirDiario(getSentenciaSQL(stm),Error);

			// stm is still null when the failure happened before getStatement returned.
			if (stm != null)
				stm.close();

			destruirConexionBD();
		}
	}

	/**
	 * <P>
	 * Elimina un registro de la tabla.
	 * </p>
	 *
	 * <UL type=disc>
	 * <LI> La sentencia SQL que se ejecuta es:<BR>
	 * <pre>
	 * DELETE FROM BDCT.TBDCTACC
	 * WHERE COD_ACCION = ?
	 * </pre></LI>
	 * </UL>
	 *
	 * @param iCodAccion Código de la acción
	 *
	 * @return int Número de filas borradas.
	 * @throws Exception propagacion de excepciones de bajo y medio nivel.
	 */
	public int bajaAcciones(int iCodAccion) throws Exception {
		// Se vuelcan los parámetros de entrada en el vector
		Vector vElementos = new Vector();

		// The single value fills the only ? in sWhere; values in the vector must follow
		// placeholder order.
		vElementos.addElement(new Integer(iCodAccion));
		// Construcción de la condición Where
		String sWhere = "WHERE COD_ACCION = ? ";
		// Invocación al método real
		return  bajaAccionesWhere(sWhere, vElementos);
	}

	/**
	 * <P>
	 * Elimina registros de la tabla según condición Where.
	 * </p>
	 *
	 * <UL type=disc>
	 * <LI> La sentencia SQL que se ejecuta es:<BR>
	 * <pre>
	 * DELETE FROM BDCT.TBDCTACC
	 * WHERE sWhere
	 * </pre></LI>
	 * </UL>
	 *
	 * @param sWhere Condición Where de la sentencia SQL que elimina.
	 * @param vElementos Valores de los parámetros de la condición Where.
	 *
	 * @return int Número de filas borradas.
	 * @throws Exception propagacion de excepciones de bajo y medio nivel.
	 */
	private int bajaAccionesWhere(String sWhere, Vector vElementos) throws Exception {
		// Se pone a NULL la sentencia
		PreparedStatement stm = null;
		SQLException Error = null;

		// sWhere is appended straight after the table name, so it must start with "WHERE". The
		// only caller passes the primary-key condition.
		String consulta =
          "DELETE FROM BDCT.TBDCTACC " + sWhere;

		try
		{
            //Se crea la conexión
            crearConexionBD();
			stm = cargaStatement(consulta, vElementos);
			return stm.executeUpdate();
		}
		catch (SQLException ex)
		{
			Error=ex;
            throw getException("S_BD",ex, 8,
			getClass().getName() + " :: bajaAccionesWhere()");
		}
		finally
		{
			// Escritura del diario
			escribirDiario(getSentenciaSQL(stm),Error);

			if (stm != null)
				stm.close();

			//Destruimos la conexion
			destruirConexionBD();
		}
	}

	/**
	 * <P>
	 * Obtiene el atributo iCodAccion
	 * </p>
	 *
	 * @return int
	 */
	public int getICodAccion() {
		return iCodAccion;
	}

	//----------------------------------------------------------------------------
	/**
	 * <P>
	 * Obtiene el atributo sDesAccion
	 * </p>
	 *
	 * @return String
	 */
	public String getSDesAccion() {
		return sDesAccion;
	}

	//-----------------------------------------------------------------------------
/**
 * <P>
 * Obtiene la versión de la clase.
 * </p>
 *
 * @return java.lang.String Cadena con versión de la clase.
 */
public String getVersion() {

    return DF_VERSION;
}
	/**
	 * <P>
	 * Obtiene todos los registros de la tabla.
	 * </p>
	 *
	 * <UL type=disc>
	 * <LI> La sentencia SQL que se ejecuta es:<BR>
	 * <pre>
	 * SELECT
  	 *	COD_ACCION,
	 *	DES_ACCION
	 *	FROM BDCT.TBDCTACC
	 * </pre></LI>
	 * </UL>
	 *
	 * @return Vector Vector de elementos Acciones.
	 * @throws Exception propagacion de excepciones de bajo y medio nivel.
	 */
	public Vector listaAcciones() throws Exception {
		// An empty condition and no parameter vector leave the query without a WHERE clause, so
		// every row is returned in the order given by getOrderBy.
		return listaAccionesWhere("", null);
	}

	/**
	 * <P>
	 * Obtiene el registro cuya PK se indica por parámetro.
	 * </p>
	 *
	 * <UL type=disc>
	 * <LI> La sentencia SQL que se ejecuta es:<BR>
	 * <pre>
	 * SELECT
  	 *	COD_ACCION,
	 *	DES_ACCION
	 *	FROM BDCT.TBDCTACC
	 *	WHERE COD_ACCION = ?
	 * </pre></LI>
	 * </UL>
	 *
	 * @return Vector Vector de elementos Acciones.
	 * @param iCodAccion Código de la acción (PK del elemento) que se va a recuperar
	 * @throws Exception propagacion de excepciones de bajo y medio nivel.
	 */
	public Vector listaAcciones(int iCodAccion) throws Exception {
		// Se vuelcan los parámetros en un VECTOR
		Vector vElementos = new Vector();
		vElementos.addElement(new Integer((iCodAccion)));
		// Construcción de la cláusula Where
		String sWhere = "WHERE COD_ACCION = ? ";
		// Invocación al método real
		return listaAccionesWhere(sWhere, vElementos);
	}

	/**
	 * <P>
	 * Obtiene los registros que casan con la condición Where indicada.
	 * </p>
	 *
	 * <UL type=disc>
	 * <LI> La sentencia SQL que se ejecuta es:<BR>
	 * <pre>
	 * SELECT
  	 *	COD_ACCION,
	 *	DES_ACCION
	 *	FROM BDCT.TBDCTACC
	 *	WHERE sWhere
	 * </pre></LI>
	 * </UL>
	 *
	 * @return Vector Vector de elementos Acciones.
	 * @param sWhere Condición Where que se aplica éste.
	 * @param vElementos Valores de los parámetros de la condición Where.
	 * @throws Exception propagacion de excepciones de bajo y medio nivel.
	 */
	private Vector listaAccionesWhere(String sWhere, Vector vElementos) throws Exception {
		// Se ponen a NULL la sentencia y el resultset
		PreparedStatement stm = null;
		ResultSet rs = null;
		SQLException Error = null;
		Vector vResult = new Vector();
		// getOrderBy is appended after sWhere, so the condition must not carry its own ORDER BY.
		// Ordering chosen with ordenDescripcion on this instance applies here.
		String consulta =
          "SELECT COD_ACCION, DES_ACCION FROM BDCT.TBDCTACC " + sWhere + this.getOrderBy();

		try
		{
			crearConexionBD();
			stm = cargaStatement(consulta, vElementos);
			rs = stm.executeQuery();

			// When no row matches, vResult is returned empty, never null.
			if (rs != null)
			{
				Acciones accActual;

				while (rs.next())
				{
					// Each row becomes a new Acciones sharing this instance's control service, so
					// the returned objects can run their own alta, modi or baja calls.
					accActual = new Acciones();
					accActual.setICodAccion(rs.getInt("COD_ACCION"));
					accActual.setSDesAccion(rs.getString("DES_ACCION"));

					accActual.setControlServicio(getControlServicio());

					vResult.addElement(accActual);
				}
			}
		}
		catch (SQLException ex)
		{
			Error=ex;
                        throw getException("S_BD",ex, 8,
                        getClass().getName() + ":: listaAccionesWhere()");
		}
		finally
		{
			// Escritura del diario
			escribirDiario(getSentenciaSQL(stm),Error);

                        // The result set is closed before the statement that produced it.
                        if (rs != null) {
                           rs.close();
                        }

			if (stm != null)
				stm.close();

			destruirConexionBD();
		}

		return vResult;
	}

	/**
	 * <P>
	 * Modifica el atributo sDesAccion de un registro.
	 * </p>
	 *
	 * <UL type=disc>
	 * <LI> La sentencia SQL que se ejecuta es:<BR>
	 * <pre>
	 * UPDATE BDCT.TBDCTACC
	 * SET DES_ACCION = ?
	 * WHERE COD_ACCION = ?
	 * </pre></LI>
	 * </UL>
	 *
	 * @return int Número de filas modificadas
	 * @throws Exception propagacion de excepciones de bajo y medio nivel.
	 */
	public int modiDesAccion() throws Exception {
		// Se ponen a NULL la sentencia y el resultset
		PreparedStatement stm = null;
		ResultSet rs = null;
		SQLException Error = null;

		String consulta =
          "UPDATE BDCT.TBDCTACC SET DES_ACCION = ? WHERE COD_ACCION = ? ";

		try
		{
			crearConexionBD();
			// SET value first, key second, matching the placeholder order in consulta.
			stm = getStatement(consulta);
			stm.setString(1, sDesAccion);
			stm.setInt(2, iCodAccion);

			// Returns 0 when no row has iCodAccion; no row is inserted in that case.
			return stm.executeUpdate();
		}
		catch (SQLException ex)
		{
			Error=ex;
                        throw getException("S_BD",ex, 8,
			getClass().getName() + " :: modiDesAccion()");
		}
		finally
		{
			// Escritura del diario
			escribirDiario(getSentenciaSQL(stm),Error);

			if (stm != null)
				stm.close();

			destruirConexionBD();
		}
	}

	/**
	  * <P>
	  * Indica por qué campo se ordena la consulta.
	  * </p>
	  *
	  * @param cTipoOrden Tipo de orden (ascendente/descendente)
	  */
	public void ordenDescripcion(char cTipoOrden){
		// Affects only later list queries on this instance, sorted by DES_ACCION in the direction
		// given.
		setOrderBy("DES_ACCION", cTipoOrden);
	}

	/**
	 * <P>
	 * Modifica el atributo iCodAccion
	 * </p>
	 *
	 * @param newICodAccion
	 */
	public void setICodAccion(int newICodAccion) {
		iCodAccion = newICodAccion;
	}

	//---------------------------------------------------------------------------
	/**
	 * <P>
	 * Modifica el atributo sDesAccion
	 * </p>
	 *
	 * @param newSDesAccion
	 */
	public void setSDesAccion(String newSDesAccion) {
		sDesAccion = newSDesAccion;
	}
//---------------------------------------------------------------------------
}
