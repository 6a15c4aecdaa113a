package com.meltenix.tl.ne.modelo.general.buzon;

import com.meltenix.tl.ne.modelo.general.control.BDFVServicio;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/** 
 * FormatoFichero -> tabla TBDBZFMF
 */
public class FormatoFichero extends BDFVServicio
{
	/**
	 *	Versión del objeto
	 */
	private static final String DF_VERSION	= "4.0";
	/**
	 *	Código del banco interno
	 */
	private int iCodBancoInt;
	/**
	 *	Código de la clase de orden
	 */
	private String sCodClaseOrd;
	/**
	 *	Descripción del formato del fichero
	 */
	private String sDesFormFich;
	/**
	 *	Indicador de validación activa del formato de fichero
	 */
	private String sXsnActiva;
	/**
	 *	Descripción del banco interno
	 */
	private String sDesBancoInt;
	/**
	 * The join column is read only while this is true, and every object built from a query result
	 * keeps the default false.
	 */
	private boolean bDescripcion = false; // Si es true, se carga la descripcion del banco interno (getSDesBancoInt)

	/**
	 *	Función que almacena en BD un formato de fichero
	 *
	 *	@return int Devuelve el número de registros actualizados
	 */
	public int altaFormatoFichero() throws Exception
	{
	 	// Values are bound by position: 1 bank, 2 order class, 3 active flag, 4 description, 5
	 	// user. The modification date comes from the database's CURRENT DATE and the user from
	 	// getUsuarioBD(), not from fields of this object.
	 	PreparedStatement stm	= null;
		// Stays null on success. The finally block passes it to escribirDiario, so the journal
		// entry shows whether the statement failed.
		SQLException Error	= null;


		//
		//	Se actualiza en BD el formato de fichero
		//----------------------------------------------------------------------
		String query = "INSERT INTO BDBZ.TBDBZFMF (COD_BANCOINT, COD_CLASEORD, XSN_ACTIVA, DES_FORFICH, AUD_FMODIFIC, AUD_USUARIO) VALUES (?, ?, ?, ?, CURRENT DATE, ?)";
		try
		{
			crearConexionBD ();
			stm = getStatement (query);
			stm.setInt (1, iCodBancoInt);
			stm.setString (2, sCodClaseOrd);
			stm.setString (3, sXsnActiva);
			stm.setString (4, sDesFormFich);
			stm.setString (5, getUsuarioBD());

			return (stm.executeUpdate ());
		}
		catch (SQLException ex)
		{
			Error = ex;
			// Any SQLException is rethrown as S_BD with code 16. The finally block still writes
			// the journal and releases the connection.
			throw getException ("S_BD", ex, 16, getClass ().getName () + " :: altaFormatoFichero() ");
		}
		finally
		{
			// stm is still null here if the connection or the statement could not be created. The
			// journal is written before the statement is closed.
			escribirDiario (getSentenciaSQL (stm), Error); // escribe en Diario
			if (stm != null)
				stm.close ();
			destruirConexionBD ();
		}
	}

	/**
	 * Deletes the row for the bank and order-class pair given as arguments, not the pair held by
	 * this object. Returns 0 when no row matches.
	 */
	public int bajaFormatoFichero (int iCodBancoInt, String sCodClaseOrd) throws Exception
	{
		Vector vElementos = new Vector ();

		//Where
		String sWhere = "WHERE COD_BANCOINT = ? AND COD_CLASEORD = ? ";

		//Elementos
		vElementos.addElement (new Integer (iCodBancoInt));
		vElementos.addElement (sCodClaseOrd);

		return (bajaFormatoFicheroWhere (sWhere, vElementos));
	}

	/**
	 *	Función que borra los formatos de ficheros dado un WHERE y unos elementos.
	 *
	 *	@param  sWhere		Sentecia WHERE de la clasula DELETE.
	 *	@param  vElementos	Elementos del WHERE introducidos en PreparedStatement.
	 *	@return int Devuelve el número de registros borrados
	 *	@exception Exception de tipo S_BD
	 */
	private int bajaFormatoFicheroWhere (String sWhere, Vector vElementos) throws Exception
	{
		PreparedStatement stm	= null;
		SQLException Error	= null;


		//
		//	Se genera la sentencia
		//----------------------------------------------------------------------
		String query = "DELETE FROM BDBZ.TBDBZFMF " + sWhere;

		try
		{
			crearConexionBD ();
			stm = cargaStatement (query, vElementos);

			return (stm.executeUpdate ());
		}
		catch (SQLException ex)
		{
			Error = ex;
			throw getException ("S_BD", ex, 16, getClass ().getName () + " :: bajaFormatoFicheroWhere() ");
		}
		finally
		{
			escribirDiario (getSentenciaSQL (stm), Error); // escribe en Diario
			if (stm != null)
				stm.close ();
			destruirConexionBD ();
		}
	}

	/**
	 *	Función que devuelve el código del banco interno.
	 *
	 *	@return Código del banco interno.
	 */
	public int getICodBancoInt ()
	{
		return (iCodBancoInt);
	}

	/**
	 *	Función que devuelve el código de la clase de orden.
	 *
	 *	@return Código de la clase de orden.
	 */
	public String getSCodClaseOrd ()
	{
		return (sCodClaseOrd);
	}

	/**
	 *	Función que devuelve la descripción del banco interno.
	 *
	 *	@return Descripción del banco interno.
	 */
	public String getSDesBancoInt ()
	{
		return (sDesBancoInt);
	}

	/**
	 *	Función que devuelve el formato del fichero.
	 *
	 *	@return Formato del fichero.
	 */
	public String getSFormato()
	{
		return (sDesFormFich);
	}

	/**
	 *	Función que devuelve si el formato es o no validable.
	 *
	 *	@return Indicador de validación del formato.
	 */
	public String getSIndValidacion ()
	{
		return (sXsnActiva);
	}

	/**
	 *	Función que devuelve la versión del objeto.
	 *
	 *	@return Versión del objeto.
	 */
	public String getVersion ()
	{
		return (DF_VERSION);
	}

	/**
	 *	Función que indica si se debe cargar el literal del B&C.
	 *
	 *	@return true si se carga la descripción del B&C.
	 */
	public boolean isBDescripcion()
	{
		return (bDescripcion);
	}

	/**
	 *	Función que carga en un vector todos los formatos de ficheros que hay en BD.
	 *
	 *	@return Vector con todos los formatos de ficheros que hay en BD.
	 *	@exception Exception de tipo S_BD
	 */
	public Vector listaFormatoFichero() throws Exception
	{
		// Passes no filter and no values, so every row of TBDBZFMF is returned.
		return (listaFormatoFicheroWhere ("", null));
	}

	/**
	 *	Función que carga en un vector los formatos de ficheros de un banco interno y una clase de orden.
	 *	@param  iCodBancoInt	Código del banco interno.
	 *	@param  sCodClaseOrd	Código de la clase de orden.
	 *	@return Vector con los formatos de ficheros encontrados en BD.
	 *	@exception Exception de tipo S_BD
	 */
	public Vector listaFormatoFichero (int iCodBancoInt, String sCodClaseOrd) throws Exception
	{
		Vector vElementos = new Vector ();

		vElementos.addElement (new Integer (iCodBancoInt));
		vElementos.addElement (sCodClaseOrd);

		// The columns carry the FMF alias because, with bDescripcion set, the query also joins
		// TBDBDICD, which has its own COD_BANCOINT. Unqualified names would be ambiguous there.
		return (listaFormatoFicheroWhere ("WHERE FMF.COD_BANCOINT = ? AND FMF.COD_CLASEORD = ? ", vElementos));
	}

	/**
	 *	Función que devuelve un vector con los formatos de ficheros dado un WHERE y unos elementos.
	 *
	 *	@param  sWhere		Sentecia WHERE de la clasula SELECT.
	 *	@param  vElementos	Elementos del WHERE introducidos en PreparedStatement.
	 *	@return Vector con los formatos de ficheros dado un WHERE y unos elementos.
	 *	@exception Exception de tipo S_BD
	 */
	private Vector listaFormatoFicheroWhere(String sWhere, Vector vElementos) throws Exception
	{
		PreparedStatement stm	= null;
		ResultSet rs		= null;
		Vector vResult		= new Vector ();
		SQLException Error	= null;

		//
		//	Se genera la sentencia
		//----------------------------------------------------------------------
		String query;

		// A LEFT JOIN keeps format rows whose bank has no entry in TBDBDICD. For those rows
		// DES_BANCOINT is null.
		if (bDescripcion) {
			query =	"SELECT FMF.COD_BANCOINT, " +
							"FMF.COD_CLASEORD, " +
							"FMF.XSN_ACTIVA, " +
							"FMF.DES_FORFICH, " +
							"ICD.DES_BANCOINT " +
							"FROM BDBZ.TBDBZFMF FMF " +
							"LEFT JOIN BDBD.TBDBDICD ICD " +
								 "ON FMF.COD_BANCOINT = ICD.COD_BANCOINT " +
							sWhere;
		} else {
			query =	"SELECT FMF.COD_BANCOINT, " +
									"FMF.COD_CLASEORD, " +
									"FMF.XSN_ACTIVA, " +
									"FMF.DES_FORFICH " +
									"FROM BDBZ.TBDBZFMF FMF "+
									sWhere;
		}

		try
		{
			crearConexionBD ();
			stm = cargaStatement (query, vElementos);

			rs = stm.executeQuery ();
			if (rs!=null)
				while (rs.next())
				{
					// Each row becomes a new object that shares this object's control service, so
					// later updates called on it run with the same service context.
					FormatoFichero ff = new FormatoFichero ();
					ff.setICodBancoInt(rs.getInt("COD_BANCOINT"));
					ff.setSCodClaseOrd(rs.getString("COD_CLASEORD"));
					ff.setSIndValidacion(rs.getString("XSN_ACTIVA"));
					ff.setSFormato(rs.getString("DES_FORFICH"));
					ff.setControlServicio(getControlServicio());
					// DES_BANCOINT is only read when the join query was built. In the other query
					// the column does not exist.
					if (bDescripcion)
						ff.setSDesBancoInt(rs.getString("DES_BANCOINT"));
					vResult.addElement(ff);
				}
		}
		catch (SQLException ex)
		{
			Error = ex;
			throw getException ("S_BD", ex, 16, getClass ().getName () + " :: listaFormatoFicheroWhere() ");
		}
		finally
		{
			escribirDiario (getSentenciaSQL (stm), Error); // escribe en Diario
			if (rs != null)
				rs.close ();
			if (stm != null)
				stm.close ();
			destruirConexionBD ();
		}
		// Returns an empty vector when no row matches.
		return (vResult);
	}

	/**
	 *	Función que modifica el indicador de la validación en un formato de fichero.
	 *
	 *	@return int Devuelve el número de registros actualizados
	 */
	public int modiFormatoFicheroActiva (String sXsnActiva) throws Exception
	{
	 	// The row is found by this object's current bank and order class, so both must be set
	 	// first. Only the flag passed in is written, and this object's own sXsnActiva is left
	 	// unchanged. Returns 0 when no row matches.
	 	PreparedStatement stm	= null;
		SQLException Error	= null;

		//
		//	Se actualiza en BD el formato de fichero
		//----------------------------------------------------------------------
		String query = "UPDATE BDBZ.TBDBZFMF SET XSN_ACTIVA = ?, AUD_FMODIFIC = CURRENT DATE, AUD_USUARIO = ? WHERE COD_BANCOINT = ? AND COD_CLASEORD = ? ";
		try
		{
			crearConexionBD ();
			stm = getStatement (query);
			stm.setString (1, sXsnActiva);
			stm.setString (2, getUsuarioBD());
			stm.setInt (3, iCodBancoInt);
			stm.setString (4, sCodClaseOrd);

			return (stm.executeUpdate ());
		}
		catch (SQLException ex)
		{
			Error = ex;
			throw getException ("S_BD", ex, 16, getClass ().getName () + " :: modiFormatoFicheroActiva() ");
		}
		finally
		{
			escribirDiario (getSentenciaSQL (stm), Error); // escribe en Diario
			if (stm != null)
				stm.close ();
			destruirConexionBD ();
		}
	}

	/**
	 *	Función que modifica la descripción del formato en un formato de fichero.
	 *
	 *	@return int Devuelve el número de registros actualizados
	 */
	public int modiFormatoFicheroFormFich (String sDesFormFich) throws Exception
	{
	 	// Same key rule as modiFormatoFicheroActiva: the row is chosen by this object's bank and
	 	// order class. This object's sDesFormFich is left unchanged.
	 	PreparedStatement stm	= null;
		SQLException Error	= null;

		//
		//	Se actualiza en BD el formato de fichero
		//----------------------------------------------------------------------
		String query = "UPDATE BDBZ.TBDBZFMF SET DES_FORFICH = ?, AUD_FMODIFIC = CURRENT DATE, AUD_USUARIO = ? WHERE COD_BANCOINT = ? AND COD_CLASEORD = ? ";
		try
		{
			crearConexionBD ();
			stm = getStatement (query);
			stm.setString (1, sDesFormFich);
			stm.setString (2, getUsuarioBD());
			stm.setInt (3, iCodBancoInt);
			stm.setString (4, sCodClaseOrd);

			return (stm.executeUpdate ());
		}
		catch (SQLException ex)
		{
			Error = ex;
			throw getException ("S_BD", ex, 16, getClass ().getName () + " :: modiFormatoFicheroFormFich() ");
		}
		finally
		{
			escribirDiario (getSentenciaSQL (stm), Error); // escribe en Diario
			if (stm != null)
				stm.close ();
			destruirConexionBD ();
		}
	}

	/**
	 *	Función que modifica el indicador de la validación y la descripción del formato en un formato de fichero.
	 *
	 *	@return int Devuelve el número de registros actualizados
	 */
	public int modiFormatoFicheroGlobal() throws Exception
	{
	 	// Writes both the flag and the description from this object's fields, keyed by its bank
	 	// and order class.
	 	PreparedStatement stm	= null;
		SQLException Error	= null;

		//
		//	Se actualiza en BD el formato de fichero
		//----------------------------------------------------------------------
		String query = "UPDATE BDBZ.TBDBZFMF SET XSN_ACTIVA = ?, DES_FORFICH = ?, AUD_FMODIFIC = CURRENT DATE, AUD_USUARIO = ? WHERE COD_BANCOINT = ? AND COD_CLASEORD = ? ";
		try
		{
			crearConexionBD ();
			stm = getStatement (query);
			stm.setString (1, sXsnActiva);
			stm.setString (2, sDesFormFich);
			stm.setString (3, getUsuarioBD());
			stm.setInt (4, iCodBancoInt);
			stm.setString (5, sCodClaseOrd);

			return (stm.executeUpdate ());
		}
		catch (SQLException ex)
		{
			Error = ex;
			throw getException ("S_BD", ex, 16, getClass ().getName () + " :: modiFormatoFicheroGlobal() ");
		}
		finally
		{
			escribirDiario (getSentenciaSQL (stm), Error); // escribe en Diario
			if (stm != null)
				stm.close ();
			destruirConexionBD ();
		}
	}

	/**
	 *	Función que indica si se debe cargar el literal del B&C.
	 *
	 *	@param newBDescripcion true si se debe cargar el literal del B&C.
	 */
	public void setBDescripcion(boolean newBDescripcion)
	{
		bDescripcion = newBDescripcion;
	}

	/**
	 *	Función que asigna el código del banco interno.
	 *
	 *	@param newICodBancoInt El nuevo código del banco interno.
	 */
	public void setICodBancoInt(int newICodBancoInt)
	{
		iCodBancoInt = newICodBancoInt;
	}

	/**
	 *	Función que asigna el código de la clase de orden.
	 *
	 *	@param newSCodClaseOrd El nuevo código de la clase de orden.
	 */
	public void setSCodClaseOrd(String newSCodClaseOrd)
	{
		sCodClaseOrd = newSCodClaseOrd;
	}

	/**
	 *	Función que asigna la descripción del banco interno.
	 *
	 *	@param newSDesBancoInt La nueva descripción del banco interno.
	 */
	private void setSDesBancoInt(String newSDesBancoInt)
	{
		// Private because the value only comes from the DES_BANCOINT join column.
		sDesBancoInt = newSDesBancoInt;
	}

	/**
	 *	Función que asigna el formato del fichero.
	 *
	 *	@param newSDesFormFich El nuevo formato del fichero.
	 */
	public void setSFormato(String newSDesFormFich)
	{
		sDesFormFich = newSDesFormFich;
	}

	/**
	 *	Función que asigna si el formato es o no validable.
	 *
	 *	@param newSXsnActiva Flag que indica si se puede o no validar.
	 */
	public void setSIndValidacion(String newSXsnActiva)
	{
		sXsnActiva = newSXsnActiva;
	}
}
