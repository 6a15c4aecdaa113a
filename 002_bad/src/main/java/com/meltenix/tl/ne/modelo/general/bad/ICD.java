package com.meltenix.tl.ne.modelo.general.bad;

import com.meltenix.tl.ne.modelo.general.control.BDFVServicio;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Esta clase encapsula la gesti&oacute;n de la entidad ICD (C&oacute;digo Interno Bancos) en la BAD.
 * 
 */
public class ICD extends BDFVServicio 
{
	/** Versi&oacute;n del fichero fuente. */
	private static final String DF_VERSION = "4.0";
	/** C&oacute;digo de Banco Interno */
	private int iCod_Bancoint;
	/** Descripci&oacute;n de Banco Interno */
	private String sDes_Bancoint;
	/** C&oacute;digo de Servidor BAD */
	private int iCod_ServBad;
	/** C&oacute;digo de Pa&iacute;s BBV */
	private int iCod_PaisBBV;				
	/** Indica si debe recuperar la descripci&oacute;n opcional */
	boolean bDescripcion = false;
	/** Descripci&oacute;n de Pa&iacute;s BBV */
	private String sDes_PaisBBV;
	/** Path IFS */
	private String sDes_Pathbuzo;
	/** C&oacute;digo pais isoa alfa*/
	private String sCodPaIsoAlf;

	/**
	 * M&eacute;todo que da de alta una ICD. <br/>
	 * <code><pre>
	 *    CREATE TABLE BDBD.TBDBDICD
	 * 	   ( 
	 *	      COD_BANCOINT INTEGER NOT NULL , 
	 *	      DES_BANCOINT VARCHAR(50) NOT NULL , 
	 *	      COD_SERVBAD INTEGER NOT NULL , 
	 *	      COD_PAISBBV INTEGER NOT NULL , 
	 *	      AUD_FMODIFIC DATE NOT NULL , 
	 *	      AUD_USUARIO CHARACTER(10) NOT NULL DEFAULT '           ', 
	 *	      DES_PATHBUZO VARCHAR(500) NOT NULL
	 *	   );
	 * servicios
	 * TABLESPACE   BDBDDAT
	 * 
	 * CREATE UNIQUE INDEX BDBD.I01TBDBDICD
	 * ON BDBD.TBDBDICD 
	 * (
	 *    COD_BANCOINT
	 * );
	 * 		
	 * ALTER TABLE BDBD.TBDBDICD ADD CONSTRAINT PICD_ICOD_BANCOINT
	 * PRIMARY KEY
	 * (
	 *    COD_BANCOINT
	 * );
	 * -- CRTSEL 's05.sql [E] 
	 * </pre></code>
	 * 
	 * @return El n&uacute;mero de filas insertadas
	 * @throws Exception En caso de error
	 */
	public int altaICD() throws Exception
	{
		// Error stays null on success; the finally block passes it to the journal with the
		// statement text.
		PreparedStatement stm = null;
		SQLException Error = null;
		String query =
			"INSERT INTO BDBD.TBDBDICD (" 
				+ "COD_BANCOINT, "
				+ "DES_BANCOINT, "
				+ "COD_SERVBAD, "
				+ "COD_PAISBBV, "
				+ "AUD_FMODIFIC, AUD_USUARIO, DES_PATHBUZO) "
				+ "VALUES (?, ?, ?, ?, CURRENT DATE, ?, ?) ";
		try
		{
			crearConexionBD();
			stm = getStatement(query);
			// Bind order follows the placeholders. AUD_FMODIFIC takes CURRENT DATE inside the SQL,
			// so the audit user is the fifth parameter and the path the sixth.
			stm.setInt(1,getICod_Bancoint());
			// DES_BANCOINT and DES_PATHBUZO are NOT NULL columns, so a null description or path
			// makes the database reject the insert.
			stm.setString(2,getSDes_Bancoint());
			stm.setInt(3,getICod_ServBad());
			stm.setInt(4,getICod_PaisBBV());
			stm.setString(5,getUsuarioBD());
			stm.setString(6,getSDes_Pathbuzo());
			// Inserts one row. A second insert with an existing COD_BANCOINT breaks the primary
			// key and ends in the catch below.
			return stm.executeUpdate();
		}
		catch (SQLException ex)
		{
			Error = ex;
			// Only SQLException is wrapped, with "S_BD" and 16. Any other exception leaves Error
			// null and propagates as it is, though the finally block still runs.
			throw getException("S_BD",ex,16,this.getClass().getName() +" :: altaICD()");
		}
		finally 
		{
			// Runs after success and failure alike. stm may still be null here if opening the
			// connection or preparing the statement threw.
			escribirDiario(getSentenciaSQL(stm),Error);
			// The statement is closed before the connection is released.
			if (stm != null) stm.close();
			destruirConexionBD();
		}
	}
			
	/**
	 * M&eacute;todo que da de baja un ICD. <br/>
	 * <code><pre>
	 *    CREATE TABLE BDBD.TBDBDICD
	 * 	   ( 
	 *	      COD_BANCOINT INTEGER NOT NULL , 
	 *	      DES_BANCOINT VARCHAR(50) NOT NULL , 
	 *	      COD_SERVBAD INTEGER NOT NULL , 
	 *	      COD_PAISBBV INTEGER NOT NULL , 
	 *	      AUD_FMODIFIC DATE NOT NULL , 
	 *	      AUD_USUARIO CHARACTER(10) NOT NULL DEFAULT '           ', 
	 *	      DES_PATHBUZO VARCHAR(500) NOT NULL
	 *	   );
	 * servicios
	 * TABLESPACE   BDBDDAT
	 * 
	 * CREATE UNIQUE INDEX BDBD.I01TBDBDICD
	 * ON BDBD.TBDBDICD 
	 * (
	 *    COD_BANCOINT
	 * );
	 * 		
	 * ALTER TABLE BDBD.TBDBDICD ADD CONSTRAINT PICD_ICOD_BANCOINT
	 * PRIMARY KEY
	 * (
	 *    COD_BANCOINT
	 * );
	 * -- CRTSEL 's05.sql [E] 
	 * </pre></code>
	 * 
	 * @param iCod_Bancoint <strong>int</strong> C&oacute;digo banco interno a borrar 
	 * @return El n&uacute;mero de filas borradas
	 * @throws Exception En caso de error
	 */
	public int bajaICD(int iCod_Bancoint) throws Exception
	{
		Vector vElementos = new Vector();
		// One value for the one placeholder. The code is the primary key, so this deletes 0 or 1
		// row.
		vElementos.addElement(new Integer(iCod_Bancoint));
		return bajaICDWhere(" WHERE COD_BANCOINT = ? ",vElementos);
	}
    
	/** 
	 * M&eacute;todo que da de baja ICDs usando una sentencia. <br/>
	 * <code><pre>
	 *    CREATE TABLE BDBD.TBDBDICD
	 * 	   ( 
	 *	      COD_BANCOINT INTEGER NOT NULL , 
	 *	      DES_BANCOINT VARCHAR(50) NOT NULL , 
	 *	      COD_SERVBAD INTEGER NOT NULL , 
	 *	      COD_PAISBBV INTEGER NOT NULL , 
	 *	      AUD_FMODIFIC DATE NOT NULL , 
	 *	      AUD_USUARIO CHARACTER(10) NOT NULL DEFAULT '           ', 
	 *	      DES_PATHBUZO VARCHAR(500) NOT NULL
	 *	   );
	 * servicios
	 * TABLESPACE   BDBDDAT
	 * 
	 * CREATE UNIQUE INDEX BDBD.I01TBDBDICD
	 * ON BDBD.TBDBDICD 
	 * (
	 *    COD_BANCOINT
	 * );
	 * 		
	 * ALTER TABLE BDBD.TBDBDICD ADD CONSTRAINT PICD_ICOD_BANCOINT
	 * PRIMARY KEY
	 * (
	 *    COD_BANCOINT
	 * );
	 * -- CRTSEL 's05.sql [E] 
	 * </pre></code>
	 * 
	 * @param sWhere <strong>String</strong> sentencia utilizada para dar de baja los c&oacute;digos banco interno
	 * @return El n&uacute;mero de filas borradas
	 * @throws Exception En caso de error
	 */
	private int bajaICDWhere(String sWhere, Vector vElementos) throws Exception
	{	
  		PreparedStatement stm = null;
		// sWhere is appended as it is. Its placeholders must match vElementos in number and order.
		// It must not use the ICD alias, which this DELETE does not declare.
		String query = "DELETE FROM BDBD.TBDBDICD " + sWhere;
		SQLException Error = null;
  
		try
		{
			crearConexionBD();
			// Callers here pass one value per placeholder in sWhere, in the same order.
			stm = cargaStatement(query, vElementos);
			return stm.executeUpdate();
		}
		catch (SQLException ex)
		{
			Error = ex;
			throw getException("S_BD",ex,16,this.getClass().getName() +" :: bajaICDWhere()");
		}
		finally 
		{
			escribirDiario(getSentenciaSQL(stm),Error);
			if (stm != null) stm.close();
			destruirConexionBD();
		}
	}
	
	/**
	 * Devuelve el c&oacute;digo de banco interno.
	 * @return <strong>int</strong> conteniendo el c&oacute;digo de banco interno de <code>this</code>.
	 */
	public int getICod_Bancoint()
	{
		return iCod_Bancoint;
	}
		
	/**
	 * Devuelve el c&oacute;digo de pa&iacute;s BBV.
	 * @return <strong>int</strong> conteniendo el c&oacute;digo de pa&iacute;s BBV de <code>this</code>.
	 */
	public int getICod_PaisBBV()
	{
		return iCod_PaisBBV;
	}
	
	/**
	 * Devuelve el C&oacute;digo de Servidor de la BAD al que est&aacute; orientado
	 * @return <strong>int</strong> conteniendo el c&oacute;digo del servidor BAD al que est&aacute; orientado
	 */	
	public int getICod_ServBad() 
	{
		return iCod_ServBad;
	}
	
	/**
	 * Devuelve el c&oacute;digo de pa&iacute;s alfa de tres caracteres seg&uacute;n norma ISO alfa.
	 * @return 	<strong>String</strong> conteniendo el c&oacute;digo de pa&iacute;s alfa de tres caracteres 
	 * 			seg&uacute;n norma ISO alfa de <code>this</code>.
	 */
	public String getSCodPaIsoAlf()
	{
		return sCodPaIsoAlf;
	}
	
	/**
	 * Devuelve la descripci&oacute;n de banco interno.
	 * @return <strong>String</strong> conteniendo la descripci&oacute;n de banco interno de <code>this</code>.
	 */
	public String getSDes_Bancoint()
	{
		return sDes_Bancoint;
	}
	
	/**
	 * Devuelve la descripci&oacute;n del pa&iacute;s BBV.
	 * @return <strong>String</strong> conteniendo la descripci&oacute;n del pa&iacute;s BBV de <code>this</code>.
	 */
	public String getSDes_PaisBBV()
	{
		return sDes_PaisBBV;
	}
		
	/**
	 * Devuelve la descripci&oacute;n en el m&oacute;dulo buz&oacute;n. 
	 * @return <strong>String</strong> que contiene la descripci&oacute;n en buz&oacute;n de <code>this</code>.
	 */
	public String getSDes_Pathbuzo()
	{
		return this.sDes_Pathbuzo;
	}
	
	/** 
	 * Devuelve la versi&oacute;n del fichero fuente.
	 * @return <strong>String</strong> conteniendo la versi&oacute;n del fichero fuente.
	 */
	public String getVersion() 
	{
		return DF_VERSION;
	}
	
	/**
	 * Devuelve el indicador de si debe recuperar tambi&eacute;n la descripci&oacute;n de los pa&iacute;ses.
	 * @return <strong>boolean</strong> indicando si debe recuperar tambi&eacute;n la descripci&oacute;n de los pa&iacute;ses de
	 * 			<code>this</code>.
	 */
	public boolean isBDescripcion()
	{
		return bDescripcion;
	}
	
	/**
	 * M&eacute;todo que lista todos los bancos internos. <br/>
	 * <code>
	 * <pre>
	 *    CREATE TABLE BDBD.TBDBDICD
	 * 	   ( 
	 *	      COD_BANCOINT INTEGER NOT NULL , 
	 *	      DES_BANCOINT VARCHAR(50) NOT NULL , 
	 *	      COD_SERVBAD INTEGER NOT NULL , 
	 *	      COD_PAISBBV INTEGER NOT NULL , 
	 *	      AUD_FMODIFIC DATE NOT NULL , 
	 *	      AUD_USUARIO CHARACTER(10) NOT NULL DEFAULT '           ', 
	 *	      DES_PATHBUZO VARCHAR(500) NOT NULL
	 *	   );
	 * servicios
	 * TABLESPACE   BDBDDAT
	 * 
	 * CREATE UNIQUE INDEX BDBD.I01TBDBDICD
	 * ON BDBD.TBDBDICD 
	 * (
	 *    COD_BANCOINT
	 * );
	 * 		
	 * ALTER TABLE BDBD.TBDBDICD ADD CONSTRAINT PICD_ICOD_BANCOINT
	 * PRIMARY KEY
	 * (
	 *    COD_BANCOINT
	 * );
	 * -- CRTSEL 's05.sql [E] 
	 * </pre>
	 * </code>
	 * 
	 * @return Un <strong>Vector</strong> que contiene los ICD's existentes como objetos ICD.
	 * @throws Exception En caso de error
	 */
	public Vector listaICD() throws Exception
	{
		// An empty condition with no parameters returns every row, ordered as set beforehand
		// through ordenBancoInterno.
		return listaICDWhere("", null);
	}
	
	/**
	 * M&eacute;todo que recupera un banco interno.<br/>
	 * <code>
	 * <pre>
	 *    CREATE TABLE BDBD.TBDBDICD
	 * 	   ( 
	 *	      COD_BANCOINT INTEGER NOT NULL , 
	 *	      DES_BANCOINT VARCHAR(50) NOT NULL , 
	 *	      COD_SERVBAD INTEGER NOT NULL , 
	 *	      COD_PAISBBV INTEGER NOT NULL , 
	 *	      AUD_FMODIFIC DATE NOT NULL , 
	 *	      AUD_USUARIO CHARACTER(10) NOT NULL DEFAULT '           ', 
	 *	      DES_PATHBUZO VARCHAR(500) NOT NULL
	 *	   );
	 * servicios
	 * TABLESPACE   BDBDDAT
	 * 
	 * CREATE UNIQUE INDEX BDBD.I01TBDBDICD
	 * ON BDBD.TBDBDICD 
	 * (
	 *    COD_BANCOINT
	 * );
	 * 		
	 * ALTER TABLE BDBD.TBDBDICD ADD CONSTRAINT PICD_ICOD_BANCOINT
	 * PRIMARY KEY
	 * (
	 *    COD_BANCOINT
	 * );
	 * -- CRTSEL 's05.sql [E] 
	 * </pre>
	 * </code>
	 * 
	 * @param iCod_BancoInt Integer con el c&oacute;digo de banco interno a listar
	 * @return Un <strong>Vector</strong> que contiene el ICD de c&oacute;digo <strong>iCod_BancoInt</strong>
	 * @throws Exception En caso de error
	 */
	public Vector listaICD(int iCod_BancoInt) throws Exception
	{
		Vector vElementos = new Vector();
		vElementos.addElement(new Integer(iCod_BancoInt));
		// The ICD alias only exists in the SELECT of listaICDWhere, so this fragment fits that
		// query only. The primary key leaves at most one element in the result.
		return listaICDWhere("WHERE ICD.COD_BANCOINT = ? ",vElementos);
	}
	
	/**
	 * M&eacute;todo que recupera todos los bancos internos que pertenecen a un servidor de la BAD. <br/>
	 * <code>
	 * <pre>
	 *    CREATE TABLE BDBD.TBDBDICD
	 * 	   ( 
	 *	      COD_BANCOINT INTEGER NOT NULL , 
	 *	      DES_BANCOINT VARCHAR(50) NOT NULL , 
	 *	      COD_SERVBAD INTEGER NOT NULL , 
	 *	      COD_PAISBBV INTEGER NOT NULL , 
	 *	      AUD_FMODIFIC DATE NOT NULL , 
	 *	      AUD_USUARIO CHARACTER(10) NOT NULL DEFAULT '           ', 
	 *	      DES_PATHBUZO VARCHAR(500) NOT NULL
	 *	   );
	 * servicios
	 * TABLESPACE   BDBDDAT
	 * 
	 * CREATE UNIQUE INDEX BDBD.I01TBDBDICD
	 * ON BDBD.TBDBDICD 
	 * (
	 *    COD_BANCOINT
	 * );
	 * 		
	 * ALTER TABLE BDBD.TBDBDICD ADD CONSTRAINT PICD_ICOD_BANCOINT
	 * PRIMARY KEY
	 * (
	 *    COD_BANCOINT
	 * );
	 * -- CRTSEL 's05.sql [E] 
	 * </pre>
	 * </code>
	 * 
	 * @param iCod_ServBad int con el c&oacute;digo de servidor de la BAD al que pertenecen los ICD's
	 * @return Un <strong>Vector</strong> que contiene los ICD existentes para el servidor <strong>iCod_ServBad</strong>
	 * @throws Exception En caso de error
	 */
	public Vector listaICDPorAmbito(int iCod_ServBad) throws Exception
	{
		Vector vElementos = new Vector();
		vElementos.addElement(new Integer(iCod_ServBad));
		// Several banks can share a server, so this can return any number of rows, including none.
		return listaICDWhere("WHERE ICD.COD_SERVBAD = ? ",vElementos);
	}
	
	/**
	 * M&eacute;todo que da el criterio de ordenaci&oacute;n de los ICD.
	 * @param cTipoOrden <strong>char</strong> conteniendo el tipo de orden requerido ('A' o 'D').
	 */
	public void ordenBancoInterno(char cTipoOrden)
	{
		// The order is kept on this object and appended by listaICDWhere to every later list call.
		setOrderBy("ICD.COD_BANCOINT",cTipoOrden);
	}
	
	/**
	 * M&eacute;todo que lista todos los ICD existentes, con un criterio tipo Where. <br/>
	 * <code>
	 * <pre>
	 *    CREATE TABLE BDBD.TBDBDICD
	 * 	   ( 
	 *	      COD_BANCOINT INTEGER NOT NULL , 
	 *	      DES_BANCOINT VARCHAR(50) NOT NULL , 
	 *	      COD_SERVBAD INTEGER NOT NULL , 
	 *	      COD_PAISBBV INTEGER NOT NULL , 
	 *	      AUD_FMODIFIC DATE NOT NULL , 
	 *	      AUD_USUARIO CHARACTER(10) NOT NULL DEFAULT '           ', 
	 *	      DES_PATHBUZO VARCHAR(500) NOT NULL
	 *	   );
	 * servicios
	 * TABLESPACE   BDBDDAT
	 * 
	 * CREATE UNIQUE INDEX BDBD.I01TBDBDICD
	 * ON BDBD.TBDBDICD 
	 * (
	 *    COD_BANCOINT
	 * );
	 * 		
	 * ALTER TABLE BDBD.TBDBDICD ADD CONSTRAINT PICD_ICOD_BANCOINT
	 * PRIMARY KEY
	 * (
	 *    COD_BANCOINT
	 * );
	 * -- CRTSEL 's05.sql [E] 
	 * </pre>
	 * 
	 * @param sWhere <strong>String</strong> con el criterio tipo where a usar en la lista
	 * @param vElementos <strong>Vector</strong> de elementos, si procede
	 * @throws Exception En caso de error
	 */
	private Vector listaICDWhere(String sWhere, Vector vElementos) throws Exception
	{
		PreparedStatement stm = null;
		ResultSet rs = null;
		Vector vResult = new Vector();
		String query;
		SQLException Error = null;
  
		try
		{	
			// The LEFT JOIN keeps banks whose country has no row in the country table. DES_PAISBBV
			// and COD_PAISOALF are then null for that bank.
			if (isBDescripcion())
				query =
				"SELECT ICD.DES_PATHBUZO, " 
					+ "ICD.COD_BANCOINT, " 
					+ "ICD.DES_BANCOINT, " 
					+ "ICD.COD_SERVBAD, " 
					+ "ICD.COD_PAISBBV, "
					+ "PAI.DES_PAISBBV, "  
					+ "PAI.COD_PAISOALF "
					+ "FROM BDBD.TBDBDICD ICD "
					+ "LEFT JOIN BDST.TBDSTPAI PAI ON ICD.COD_PAISBBV = PAI.COD_PAISBBV "
					+ sWhere	+ getOrderBy();
			else
				query = "SELECT ICD.DES_PATHBUZO, ICD.COD_BANCOINT, ICD.DES_BANCOINT, ICD.COD_SERVBAD, ICD.COD_PAISBBV "
					+ "FROM BDBD.TBDBDICD ICD  " 
					+ sWhere + getOrderBy();		 
			
			crearConexionBD();
			stm = cargaStatement(query, vElementos);
        
			rs = stm.executeQuery();
			if (rs != null)
			{
				while (rs.next())
				{
					// Each row becomes a new ICD sharing this control service, so the results can
					// run their own queries. Their bDescripcion starts as false, whatever this
					// object's flag is.
					ICD icd = new ICD();
					icd.setICod_Bancoint(rs.getInt("COD_BANCOINT"));
					icd.setSDes_Bancoint(rs.getString("DES_BANCOINT"));
					icd.setICod_ServBad(rs.getInt("COD_SERVBAD"));
					icd.setICod_PaisBBV(rs.getInt("COD_PAISBBV"));
					icd.setSDes_Pathbuzo(rs.getString("DES_PATHBUZO"));
					icd.setControlServicio(getControlServicio());
					// The country columns are only selected when the flag is set. Reading them
					// otherwise fails as an unknown column.
					if (isBDescripcion())
					{
						icd.setSDes_PaisBBV(rs.getString("DES_PAISBBV"));
						icd.setSCodPaIsoAlf(rs.getString("COD_PAISOALF"));
					}
					vResult.addElement(icd);
				}
				// Returning from inside the try still runs the finally block before the caller
				// gets the vector.
				return vResult;
			}
		}
		catch (SQLException ex)
		{
			Error = ex;
			throw getException("S_BD",ex,16,this.getClass().getName() +" :: listaICDWhere()");
		}
		finally 
		{
			escribirDiario(getSentenciaSQL(stm),Error);
			// The result set is closed first, then the statement, then the connection.
			if (rs != null) rs.close();
			if (stm != null) stm.close();
			destruirConexionBD();
		}
		// Reached only when executeQuery gave null; the caller then gets an empty vector, never
		// null.
		return vResult;
	}
	
	/**
	 * M&eacute;todo que modifica un ICD. <br/>
	 * <code><pre>
	 *    CREATE TABLE BDBD.TBDBDICD
	 * 	   ( 
	 *	      COD_BANCOINT INTEGER NOT NULL , 
	 *	      DES_BANCOINT VARCHAR(50) NOT NULL , 
	 *	      COD_SERVBAD INTEGER NOT NULL , 
	 *	      COD_PAISBBV INTEGER NOT NULL , 
	 *	      AUD_FMODIFIC DATE NOT NULL , 
	 *	      AUD_USUARIO CHARACTER(10) NOT NULL DEFAULT '           ', 
	 *	      DES_PATHBUZO VARCHAR(500) NOT NULL
	 *	   );
	 * servicios
	 * TABLESPACE   BDBDDAT
	 * 
	 * CREATE UNIQUE INDEX BDBD.I01TBDBDICD
	 * ON BDBD.TBDBDICD 
	 * (
	 *    COD_BANCOINT
	 * );
	 * 		
	 * ALTER TABLE BDBD.TBDBDICD ADD CONSTRAINT PICD_ICOD_BANCOINT
	 * PRIMARY KEY
	 * (
	 *    COD_BANCOINT
	 * );
	 * -- CRTSEL 's05.sql [E] 
	 * </pre></code>
	 * 
	 * @return El n&uacute;mero de filas modificadas
	 * @throws Exception En caso de error
	 */
	public int modiICD() throws Exception
	{
		PreparedStatement stm = null;
		SQLException Error = null;

		// COD_BANCOINT only appears in the WHERE, so this method cannot change a bank's code. It
		// returns 0 when no row has the code.
		String query =
			"UPDATE BDBD.TBDBDICD SET "
				+ "DES_BANCOINT = ?, "
				+ "COD_SERVBAD = ?, "
				+ "COD_PAISBBV = ?, "
				+ "DES_PATHBUZO = ?, "
				+ "AUD_FMODIFIC = CURRENT DATE, AUD_USUARIO = ?  "
				+ "WHERE COD_BANCOINT = ? ";
		try
		{
			crearConexionBD();
			stm = getStatement(query);
			// The bank code is bound last, as the sixth parameter, to match the WHERE placeholder.
			stm.setString(1,getSDes_Bancoint());
	 		stm.setInt(2,getICod_ServBad());
			stm.setInt(3,getICod_PaisBBV());
			stm.setString(4,getSDes_Pathbuzo());
			stm.setString(5,getUsuarioBD());
			stm.setInt(6,getICod_Bancoint());
			return stm.executeUpdate();
		}
		catch (SQLException ex)
		{
			Error = ex;
			throw getException("S_BD",ex,16,this.getClass().getName() +" :: modiICD()");
		}
		finally 
		{
			escribirDiario(getSentenciaSQL(stm),Error);
			if (stm != null) stm.close();
			destruirConexionBD();
		}
	}
	
	/** 
	 * Fija el indicador de si debe recuperar tambi&eacute;n la descripci&oacute;n de los pa&iacute;ses de <code>this</code>.
	 * @param newBDescripcion <strong>boolean</strong> indicando si debe recuperar tambi&eacute;n la descripci&oacute;n de
	 * 		  los pa&iacute;ses.
	 */
	public void setBDescripcion(boolean newBDescripcion)
	{
		bDescripcion = newBDescripcion;
	}
	
	/**
	 * Fija el c&oacute;digo de banco interno de <code>this</code>.
	 * @param newICod_Bancoint <strong>int</strong> conteniendo el c&oacute;digo de banco interno.
	 */
	public void setICod_Bancoint(int newICod_Bancoint)
	{
		iCod_Bancoint = newICod_Bancoint;
	}
		
	/**
	 * Fija el c&oacute;digo de pa&iacute;s BBV de <code>this</code>.
	 * @param newICod_PaisBBV <strong>int</strong> conteniendo el c&oacute;digo de pa&iacute;s BBV.
	 */
	public void setICod_PaisBBV(int newICod_PaisBBV)
	{
		iCod_PaisBBV = newICod_PaisBBV;
	}
	
	/**
	 * Fija el c&oacute;digo de servidor de la BAD al que est&aacute; orientado de <code>this</code>.
	 * @param newICod_ServBad <strong>int</strong> conteniendo el c&oacute;digo del servidor
	 */
	public void setICod_ServBad(int newICod_ServBad) 
	{
		iCod_ServBad = newICod_ServBad;
	}
		
	/**
	 * Fija el c&oacute;digo de pa&iacute;s alfa de tres caracteres seg&uacute;n norma ISO alfa de <code>this</code>.
	 * @param newSCodPaIsoAlf <strong>String</strong> conteniendo el c&oacute;digo de pa&iacute;s alfa de tres caracteres
	 * 			seg&uacute;n norma ISO alfa.
	 */
	public void setSCodPaIsoAlf(String newSCodPaIsoAlf)
	{
		sCodPaIsoAlf = newSCodPaIsoAlf;
	}
	
	/**
	 * Fija la descripci&oacute;n de banco interno de <code>this</code>.
	 * @param newSDes_Bancoint <strong>String</strong> conteniendo la descripci&oacute;n de banco interno.
	 */
	public void setSDes_Bancoint(String newSDes_Bancoint)
	{
		sDes_Bancoint = newSDes_Bancoint;
	}
	
	/**
	 * Fija la descripci&oacute;n de Pa&iacute;s BBV de <code>this</code>.
	 * @param newSDes_PaisBBV <strong>String</strong> conteniendo la descripci&oacute;n de Pa&iacute;s BBV.
	 */
	public void setSDes_PaisBBV(String newSDes_PaisBBV)
	{
		sDes_PaisBBV = newSDes_PaisBBV;
	}
		
	/**
	 * Fija la descripci&oacute;n en buz&oacute;n.
	 * @param newSDes_Pathbuzo <strong>String</strong> que contiene la descripci&oacute;n en buz&oacute;n de <code>this</code>.
	 */
	public void setSDes_Pathbuzo(String newSDes_Pathbuzo) 
	{
		this.sDes_Pathbuzo = newSDes_Pathbuzo;
	}
}
