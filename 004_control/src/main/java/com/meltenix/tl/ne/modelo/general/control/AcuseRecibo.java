package com.meltenix.tl.ne.modelo.general.control;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

//----------------------------------------------------------------------------
/**
 * <P>
 * Clase "AcuseRecibo"
 * </p>
 *
 * <P>
 * Acceso a la tabla de acuses de recibo BDCT.TBDCTEAR.
 * </p>
  */
public class AcuseRecibo extends BDFVServicio{
	/**
	 * Versión del formato de los datos intercambiados.
	 */
	private final static String DF_VERSION = "4.0";

	//--------------------------------------------------------------------------
	private int iCodBancoInt;
	/**
	 * Together with iCodBancoInt, iCodEstado, iCodProdServ, iCodSubProdu and sCodTipoMensaje, this
	 * field forms the six-column condition used by bajaAcuseRecibo, modiAcuseReciboEnvio and the
	 * six-argument listaAcuseRecibo.
	 */
	private int iCodBancoPr;
    private int iCodProdServ;

	private int iCodSubProdu;
	private int iCodEstado;
	//--------------------------------------------------------------------------
	private String sCodTipoMensaje;
	/**
	 * The only non-key column that modiAcuseReciboEnvio changes.
	 */
	private String sXtiEnvio;
	//--------------------------------------------------------------------------
	//Indica si se deben recuperar las descripciones de los datos recibidos .
    //--------------------------------------------------------------------------
	private boolean bDescripcion =false;

	//---------------------------------------------------------------------------
	/** Descripcion del producto del remitente **/
	private String sDesCodProdserv;

	/**
	 * <P>
	 * Inserta un registro en la tabla.
	 * </p>
	 *
	 * <UL type=disc>
	 * <LI> La sentencia SQL que se ejecuta es:<BR>
	 * <pre>
	 * INSERT INTO BDCT.TBDCTEAR (COD_TIPOMSJE, COD_ESTADO, COD_BANCOINT,
	 * 		COD_BANCOPR, COD_PRODSERV, COD_SUBPRODU, XTI_ENVIO,
	 * 		AUD_USUARIO, AUD_FMODIFIC)
	 * VALUES (?, ?, ?, ?, ?, ?, ?, ?, CURRENT DATE)
	 * </pre></LI>
	 * </UL>
	 *
	 * @return int Número de registros insertados.
	 * @throws Exception propagacion de excepciones de bajo y medio nivel.
	 */
	public int altaAcuseRecibo() throws Exception {
		//String de sentencia sin parametros
		final String consulta = "INSERT INTO BDCT.TBDCTEAR (COD_TIPOMSJE, COD_ESTADO, COD_BANCOINT, COD_BANCOPR, COD_PRODSERV, COD_SUBPRODU, XTI_ENVIO, AUD_USUARIO, AUD_FMODIFIC) VALUES (?, ?, ?, ?, ?, ?, ?, ?, CURRENT DATE)";

		// Se ponen a NULL la sentencia y el resultset
		PreparedStatement stm = null;
		ResultSet rs = null;
		// Typed as Exception because this method catches every exception, not just SQLException.
		// Any failure here is wrapped and passed to the journal.
		Exception Error = null;

		try
		{
			crearConexionBD();

			stm = getStatement(consulta);
			// Placeholders 1 to 8 follow the INSERT column order. AUD_FMODIFIC has no placeholder
			// because the database fills it with CURRENT DATE, so nine columns take eight values.
			stm.setString(1, sCodTipoMensaje);
			stm.setInt(2, iCodEstado);
			stm.setInt(3, iCodBancoInt);
			stm.setInt(4, iCodBancoPr);
			stm.setInt(5, iCodProdServ);
			stm.setInt(6, iCodSubProdu);
			stm.setString(7, sXtiEnvio);
			// The audit user is the database user of this service, not a field of the object.
			stm.setString(8, getUsuarioBD());

			return stm.executeUpdate();
		}
		catch (Exception ex)
		{
			Error=ex;
	 		// Code 16 identifies this table's errors; Acciones uses 8.
	 		throw getException("S_BD",ex,16,
				getClass().getName() + " :: altaAcuseRecibo()");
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
	 * Elimina un registro de la tabla.
	 * </p>
	 *
	 * <UL type=disc>
	 * <LI> La sentencia SQL que se ejecuta es:<BR>
	 * <pre>
	 * DELETE FROM BDCT.TBDCTEAR
	 * WHERE COD_TIPOMSJE = ? AND COD_ESTADO = ? AND COD_BANCOINT = ?
	 * AND COD_BANCOPR = ? AND COD_PRODSERV = ? AND COD_SUBPRODU = ?
	 * </pre></LI>
	 * </UL>
	 *
	 * @param sCodTipoMensaje
	 * @param iCodEstado
	 * @param iCodBancoInt
	 * @param iCodBancoPr
	 * @param iCodProdServ
	 * @param iCodSubProdu
	 *
	 * @return int Número de filas borradas.
	 * @throws Exception propagacion de excepciones de bajo y medio nivel.
	 */
	public int bajaAcuseRecibo(String sCodTipoMensaje, int iCodEstado, int iCodBancoInt, int iCodBancoPr, int iCodProdServ, int iCodSubProdu)
	throws Exception {
		// Se vuelcan los parámetros de entrada en el vector

		Vector vElementos = new Vector();
                // The six values added below must keep this placeholder order. sCodTipoMensaje
                // goes in as a String, the rest as Integer.
                String sWhere = "WHERE COD_TIPOMSJE = ? AND COD_ESTADO = ? AND COD_BANCOINT = ? AND COD_BANCOPR = ? AND COD_PRODSERV = ? AND COD_SUBPRODU = ? ";

		vElementos.addElement(sCodTipoMensaje);
		vElementos.addElement(new Integer(iCodEstado));
		vElementos.addElement(new Integer(iCodBancoInt));
		vElementos.addElement(new Integer(iCodBancoPr));
		vElementos.addElement(new Integer(iCodProdServ));
		vElementos.addElement(new Integer(iCodSubProdu));

		// Invocación al método real
		return  bajaAcuseReciboWhere(sWhere, vElementos);
	}

	/**
	 * <P>
	 * Elimina registros de la tabla según condición Where.
	 * </p>
	 *
	 * <UL type=disc>
	 * <LI> La sentencia SQL que se ejecuta es:<BR>
	 * <pre>
	 * DELETE FROM BDCT.TBDCTEAR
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
	private int bajaAcuseReciboWhere(String sWhere, Vector vElementos) throws Exception {
		// Se pone a NULL la sentencia
		PreparedStatement stm = null;
		SQLException Error = null;

		String consulta =
          "DELETE FROM BDCT.TBDCTEAR " + sWhere;

		try
		{
            //Se crea la conexión
            crearConexionBD();
			// vElementos supplies the values for the ? marks in sWhere, in order.
			stm = cargaStatement(consulta, vElementos);
			return stm.executeUpdate();
		}
		catch (SQLException ex)
		{
			Error=ex;
	 		throw getException("S_BD",ex, 16,
			getClass().getName() + " :: bajaAcuseReciboWhere()");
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



	//----------------------------------------------------------------------------
/**
 * <P>
 * Obtiene el atributo iCodBancoInt
 * </p>
 *
 * @return int
 */
	public int getICodBancoInt() {
		return iCodBancoInt;
	}
/**
 * <P>
 * Obtiene el atributo iCodBancoPr
 * </p>
 *
 * @return int
 */
	public int getICodBancoPr() {
		return iCodBancoPr;
	}

	public int getICodEstado() {
		return iCodEstado;
	}

	public int getICodProdServ() {
		return iCodProdServ;
	}

	public int getICodSubProdu() {
		return iCodSubProdu;
	}

	public String getSCodTipoMensaje() {
		return sCodTipoMensaje;
	}

	public String getSDesCodProdserv() {
		return sDesCodProdserv;
	}
	//----------------------------------------------------------------------------
	/**
	 * <P>
	 * Obtiene el atributo sXtiEnvio
	 * </p>
	 *
	 * @return String
	 */

	public String getSXtiEnvio() {
		return sXtiEnvio;
	}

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
	 * Indica si se recuperan las descripciones.
	 * </p>
	 *
	 * @return boolean
	 */
public boolean isBDescripcion() {
		return bDescripcion;
	}

	/**
	 * <P>
	 * Obtiene todos los registros de la tabla.
	 * </p>
	 *
	 * <UL type=disc>
	 * <LI> La sentencia SQL que se ejecuta es:<BR>
	 * <pre>
	 * SELECT EAR.COD_TIPOMSJE, EAR.COD_ESTADO, EAR.COD_BANCOINT,
	 * 		EAR.COD_BANCOPR, EAR.COD_PRODSERV, EAR.COD_SUBPRODU, EAR.XTI_ENVIO
	 * FROM BDCT.TBDCTEAR EAR
	 * </pre></LI>
	 * </UL>
	 *
	 * @return Vector Vector de elementos AcuseRecibo.
	 * @throws Exception propagacion de excepciones de bajo y medio nivel.
	 */
	public Vector listaAcuseRecibo() throws Exception {
		// An empty condition and no parameters return every acknowledgement row.
		return listaAcuseReciboWhere("", null);
	}

	/**
	 * <P>
	 * Obtiene los registros del banco, producto y subproducto indicados.
	 * </p>
	 *
	 * <UL type=disc>
	 * <LI> La sentencia SQL que se ejecuta es:<BR>
	 * <pre>
	 * SELECT EAR.COD_TIPOMSJE, EAR.COD_ESTADO, EAR.COD_BANCOINT,
	 * 		EAR.COD_BANCOPR, EAR.COD_PRODSERV, EAR.COD_SUBPRODU, EAR.XTI_ENVIO
	 * FROM BDCT.TBDCTEAR EAR
	 * WHERE EAR.COD_BANCOPR = ? AND EAR.COD_PRODSERV = ? AND EAR.COD_SUBPRODU = ?
	 * </pre></LI>
	 * </UL>
	 *
	 * @param iCodBancoPr
	 * @param iCodProdServ
	 * @param iCodSubProdu
	 *
	 * @return Vector Vector de elementos AcuseRecibo.
	 * @throws Exception propagacion de excepciones de bajo y medio nivel.
	 */
	public Vector listaAcuseRecibo(int iCodBancoPr, int iCodProdServ, int iCodSubProdu)
	throws Exception {
		// Se vuelcan los parámetros en un VECTOR
		Vector vElementos = new Vector();
                // Columns carry the EAR alias because, with bDescripcion set, the joined product
                // table has columns of the same names and unqualified names would be ambiguous.
                String sWhere = "WHERE EAR.COD_BANCOPR = ? AND EAR.COD_PRODSERV = ? AND EAR.COD_SUBPRODU = ? ";

		vElementos.addElement(new Integer(iCodBancoPr));
		vElementos.addElement(new Integer(iCodProdServ));
		vElementos.addElement(new Integer(iCodSubProdu));

		// Invocación al método real
		return listaAcuseReciboWhere(sWhere, vElementos);
	}

	/**
	 * <P>
	 * Obtiene el registro cuya PK se indica por parámetro.
	 * </p>
	 *
	 * <UL type=disc>
	 * <LI> La sentencia SQL que se ejecuta es:<BR>
	 * <pre>
	 * SELECT EAR.COD_TIPOMSJE, EAR.COD_ESTADO, EAR.COD_BANCOINT,
	 * 		EAR.COD_BANCOPR, EAR.COD_PRODSERV, EAR.COD_SUBPRODU, EAR.XTI_ENVIO
	 * FROM BDCT.TBDCTEAR EAR
	 * WHERE EAR.COD_TIPOMSJE = ? AND EAR.COD_ESTADO = ? AND EAR.COD_BANCOINT = ?
	 * 		AND EAR.COD_BANCOPR = ? AND EAR.COD_PRODSERV = ? AND EAR.COD_SUBPRODU = ?
	 * </pre></LI>
	 * </UL>
	 *
	 * @param sCodTipoMensaje
	 * @param iCodEstado
	 * @param iCodBancoInt
	 * @param iCodBancoPr
	 * @param iCodProdServ
	 * @param iCodSubProdu
	 * @return Vector Vector de elementos AcuseRecibo.
	 * @throws Exception propagacion de excepciones de bajo y medio nivel.
	 */
	public Vector listaAcuseRecibo(String sCodTipoMensaje, int iCodEstado, int iCodBancoInt, int iCodBancoPr, int iCodProdServ, int iCodSubProdu)
	throws Exception {
		// Se vuelcan los parámetros en un VECTOR
		Vector vElementos = new Vector();
                // Same six-column condition as bajaAcuseRecibo, qualified with EAR for the
                // optional join.
                String sWhere = "WHERE EAR.COD_TIPOMSJE = ? AND EAR.COD_ESTADO = ? AND EAR.COD_BANCOINT = ? AND EAR.COD_BANCOPR = ? AND EAR.COD_PRODSERV = ? AND EAR.COD_SUBPRODU = ? ";

		vElementos.addElement(sCodTipoMensaje);
		vElementos.addElement(new Integer(iCodEstado));
		vElementos.addElement(new Integer(iCodBancoInt));
		vElementos.addElement(new Integer(iCodBancoPr));
		vElementos.addElement(new Integer(iCodProdServ));
		vElementos.addElement(new Integer(iCodSubProdu));

		// Invocación al método real
		return listaAcuseReciboWhere(sWhere, vElementos);
	}

	/**
	 * <P>
	 * Obtiene los registros que casan con la condición Where indicada.
	 * </p>
	 *
	 * <UL type=disc>
	 * <LI> La sentencia SQL que se ejecuta es:<BR>
	 * <pre>
	 * SELECT EAR.COD_TIPOMSJE, EAR.COD_ESTADO, EAR.COD_BANCOINT,
	 * 		EAR.COD_BANCOPR, EAR.COD_PRODSERV, EAR.COD_SUBPRODU, EAR.XTI_ENVIO
	 * 		[, PRO.DES_PRODSERV]
	 * FROM BDCT.TBDCTEAR EAR
	 * [LEFT JOIN BDST.TBDSTPRO PRO ON ...]
	 * WHERE sWhere
	 * </pre></LI>
	 * </UL>
	 *
	 * @param sWhere Condición Where que se aplica éste.
	 * @param vElementos Valores de los parámetros de la condición Where.
	 *
	 * @return Vector Vector de elementos AcuseRecibo.
	 * @throws Exception propagacion de excepciones de bajo y medio nivel.
	 */
	private Vector listaAcuseReciboWhere(String sWhere, Vector vElementos)
	throws Exception {
	// Se ponen a NULL la sentencia y el resultset
		PreparedStatement stm = null;
		ResultSet rs = null;
		Vector vResult = new Vector();
		SQLException Error = null;
		String consulta;

		// Con descripciones se une la tabla de productos para obtener DES_PRODSERV
		if (bDescripcion)
		{
                    // The LEFT JOIN keeps acknowledgements with no matching product; their
                    // DES_PRODSERV comes back null. sWhere follows the ON clause, so it must start
                    // with "WHERE".
                    consulta = "SELECT EAR.COD_TIPOMSJE, EAR.COD_ESTADO, EAR.COD_BANCOINT, "
                            + "EAR.COD_BANCOPR, EAR.COD_PRODSERV, EAR.COD_SUBPRODU, "
                            + "EAR.XTI_ENVIO, PRO.DES_PRODSERV "
                            + "FROM BDCT.TBDCTEAR EAR "
                            + "LEFT JOIN BDST.TBDSTPRO PRO "
                            + "ON EAR.COD_BANCOPR = PRO.COD_BANCOPR "
                            + "AND EAR.COD_PRODSERV = PRO.COD_PRODSERV "
                            + "AND EAR.COD_SUBPRODU = PRO.COD_SUBPRODU "
                            + sWhere
                            + this.getOrderBy();
		}
		else
		{
                    // Without descriptions, DES_PRODSERV is not selected, and the read further
                    // down is skipped to match.
                    consulta = "SELECT EAR.COD_TIPOMSJE, EAR.COD_ESTADO, EAR.COD_BANCOINT, "
                            + "EAR.COD_BANCOPR, EAR.COD_PRODSERV, EAR.COD_SUBPRODU, "
                            + "EAR.XTI_ENVIO "
                            + "FROM BDCT.TBDCTEAR EAR "
                            + sWhere
                            + this.getOrderBy();
		}

		try
		{
			crearConexionBD();
			stm = cargaStatement(consulta, vElementos);
			rs = stm.executeQuery();

                        if (rs != null)
			{
				AcuseRecibo ar;

				while (rs.next())
				{
					// New objects start with bDescripcion false, whatever this instance has set.
					ar = new AcuseRecibo();

					ar.setSCodTipoMensaje(rs.getString("COD_TIPOMSJE"));
					ar.setICodEstado(rs.getInt("COD_ESTADO"));
					ar.setICodBancoInt(rs.getInt("COD_BANCOINT"));
					ar.setICodBancoPr(rs.getInt("COD_BANCOPR"));
					ar.setICodProdServ(rs.getInt("COD_PRODSERV"));
					ar.setICodSubProdu(rs.getInt("COD_SUBPRODU"));
					ar.setSXtiEnvio(rs.getString("XTI_ENVIO"));
					// Must test the same flag that chose the query; reading DES_PRODSERV from the
					// plain query would raise an SQLException for a missing column.
					if (bDescripcion)
					{
						ar.setSDesCodProdserv(rs.getString("DES_PRODSERV"));
					}
					// Shares this instance's control service, so the returned objects can issue
					// their own database calls.
					ar.setControlServicio(getControlServicio());

					vResult.addElement(ar);
				}
			}
		}
		catch (SQLException ex)
		{
			Error=ex;
 			throw getException("S_BD",ex, 16,
			getClass().getName() + " :: listaAcuseReciboWhere()");
		}
		finally
		{
			// Escritura del diario
			escribirDiario(getSentenciaSQL(stm),Error);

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
	 * Modifica el atributo sXtiEnvio de un registro.
	 * </p>
	 *
	 * <UL type=disc>
	 * <LI> La sentencia SQL que se ejecuta es:<BR>
	 * <pre>
	 * UPDATE BDCT.TBDCTEAR
	 * SET XTI_ENVIO = ?, AUD_FMODIFIC = CURRENT DATE, AUD_USUARIO = ?
	 * WHERE COD_TIPOMSJE = ? AND COD_ESTADO = ? AND COD_BANCOINT = ?
	 *		AND COD_BANCOPR = ? AND COD_PRODSERV = ? AND COD_SUBPRODU = ?
	 * </pre></LI>
	 * </UL>
	 *
	 *
	 * @return int Número de filas modificadas
	 * @throws Exception propagacion de excepciones de bajo y medio nivel.
	 */
	public int modiAcuseReciboEnvio() throws Exception {
		// Se pone a NULL la sentencia
		PreparedStatement stm = null;
		SQLException Error = null;

		// The database sets AUD_FMODIFIC, and AUD_USUARIO takes the current database user. The
		// WHERE clause uses all six key fields of this instance, so they must be loaded, for
		// example from a listaAcuseRecibo result, before calling.
		String consulta = "UPDATE BDCT.TBDCTEAR SET XTI_ENVIO = ?, AUD_FMODIFIC = CURRENT DATE, AUD_USUARIO = ? "
                        + "WHERE COD_TIPOMSJE = ? AND COD_ESTADO = ? AND COD_BANCOINT = ? "
                        + "AND COD_BANCOPR = ? AND COD_PRODSERV = ? AND COD_SUBPRODU = ? ";

		try
		{
			crearConexionBD();
			stm = getStatement(consulta);
			stm.setString(1, sXtiEnvio);
			stm.setString(2, getUsuarioBD());
			stm.setString(3, sCodTipoMensaje);
			stm.setInt(4, iCodEstado);
			stm.setInt(5, iCodBancoInt);
			stm.setInt(6, iCodBancoPr);
			stm.setInt(7, iCodProdServ);
			stm.setInt(8, iCodSubProdu);

			// Returns 0 when no row matches the six key values.
			return stm.executeUpdate();
		}
		catch (SQLException ex)
		{
			Error=ex;
                        throw getException("S_BD",ex, 16,
                        getClass().getName() + " :: modiAcuseReciboEnvio()");
		}
		finally
		{
			// Escritura del diario
			escribirDiario(getSentenciaSQL(stm),Error);

			if (stm != null) {
			   stm.close();
            }

			destruirConexionBD();
		}
	}

	public void ordenTipoMensaje(char cTipoOrden){
		// The column is unqualified; it resolves against EAR in the plain query.
		setOrderBy("COD_TIPOMSJE", cTipoOrden);
	}

	/**
	 * <P>
	 * Indica si se deben recuperar las descripciones
	 * </p>
	 *
	 * @param newBDescripcion
	 */

	public void setBDescripcion(boolean newBDescripcion) {
		// Only changes which query later listaAcuseRecibo calls on this instance build.
		bDescripcion = newBDescripcion;
	}

	/**
	 * <P>
	 * Modifica el atributo iCodBancoInt
	 * </p>
	 *
	 * @param newICodBancoInt
	 */
	public void setICodBancoInt(int newICodBancoInt)
	{
		iCodBancoInt = newICodBancoInt;
	}

	/**
	 * <P>
	 * Modifica el atributo iCodBancoPr
	 * </p>
	 *
	 * @param newICodBancoPr
	 */
//---------------------------------------------------------------------------
	public void setICodBancoPr(int newICodBancoPr)
	{
		iCodBancoPr = newICodBancoPr;
	}

	public void setICodEstado(int newICodEstado) {
		iCodEstado = newICodEstado;
	}

	public void setICodProdServ(int newICodProdServ) {
		iCodProdServ = newICodProdServ;
	}

	public void setICodSubProdu(int newICodSubProdu) {
		iCodSubProdu = newICodSubProdu;
	}



	public void setSCodTipoMensaje(String newSCodTipoMensaje) {
		sCodTipoMensaje = newSCodTipoMensaje;
	}

	//---------------------------------------------------------------------------
	/**
	 * <P>
	 * Modifica el atributo sDesCodProdserv
	 * </p>
	 *
	 * @param newSDesCodProdserv
	 */

	public void setSDesCodProdserv(String newSDesCodProdserv) {
		sDesCodProdserv = newSDesCodProdserv;
	}

	//---------------------------------------------------------------------------
	/**
	 * <P>
	 * Modifica el atributo sXtiEnvio
	 * </p>
	 *
	 * @param newSXtiEnvio
	 */

	public void setSXtiEnvio(String newSXtiEnvio) {
		sXtiEnvio = newSXtiEnvio;
	}
}
