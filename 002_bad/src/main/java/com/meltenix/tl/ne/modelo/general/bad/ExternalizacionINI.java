/*
 * Reads and writes rows of table BDBD.TBDBDINI, where each row is identified by application code,
 * module, section, variable and internal bank code and carries one value. The instance fields hold
 * the row to insert or update, and instances built inside the list methods carry each result row.
 * Every database operation follows the same sequence: open a connection with crearConexionBD,
 * prepare and run the statement, then in finally log the SQL with escribirDiario, close the result
 * set and statement, and call destruirConexionBD. The filter overloads build a WHERE fragment plus
 * a Vector of parameters in placeholder order and hand both to a private helper that binds them
 * through cargaStatement. The description flag and the order set by the orden* methods shape only
 * the full list query, so set them before listing.
 */
package com.meltenix.tl.ne.modelo.general.bad;

import com.meltenix.tl.ne.modelo.general.control.BDFVServicio;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class ExternalizacionINI extends BDFVServicio {
	
//	constantes
	private static final String DF_VERSION         = "4.0";

	/**
	 * The key fields below are bound as parameters by the insert and update methods and are filled
	 * per row by the list methods.
	 */
	private int             iCodAplWas;
	private String          sCodModul;
	private String          sCodSeccio;
	private String          sCodVariabl;
	private String          sCodVal;
	/**
	 * When true, listaExternalizacionINIWhere joins the application table and fills sDesAplWas on
	 * each result; no other query reads this flag.
	 */
	private boolean         bDescripcion;
	/**
	 * Only set on list results when bDescripcion was true at query time; otherwise it stays null.
	 */
	private String 			sDesAplWas;
	private int 			iCodBancoInt; 
	
	/*Alta de ExtenalizacionINI*/
	public int altaExternalizacionINI() throws Exception{
		
		
		// Inserts one row built from the current field values, so the setters must be called
		// first; returns the update count from executeUpdate.
		int iResult = 0;
		PreparedStatement    stm          = null;
		// Stays null on success, so the finally block logs either the failing exception or a clean
		// run.
		SQLException  		 Error 		  = null;
		
		// The setX calls must follow these seven placeholders: the four key columns and the value,
		// then the audit user, then the bank code. AUD_FMODIFIC is filled by the database.
		String query = "INSERT INTO BDBD.TBDBDINI (COD_APLWAS, COD_MODUL, COD_SECCIO, COD_VARIABL, COD_VAL, AUD_FMODIFIC, AUD_USUARIO, COD_BANCOINT) "
					 + "VALUES "
					 + "(?,?,?,?,?, CURRENT DATE ,?,?) "
					 ;


		try{

			crearConexionBD();
			stm = getStatement(query);
			stm.setInt(1,getICodAplWas());
			stm.setString(2,getSCodModul());
			stm.setString(3,getSCodSeccio());
			stm.setString(4,getSCodVariabl());
			stm.setString(5,getSCodVal());
			stm.setString(6,getUsuarioBD());
			stm.setInt(7,getICodBancoInt());
			
			iResult = stm.executeUpdate();
			
		} catch (SQLException ex){
			Error = ex;
			// Wrapped through getException with code "S_BD" and 16; finally still runs, so the
			// statement is logged and closed before the exception propagates.
			throw getException("S_BD",ex,16,  this.getClass().getName() + " :: altaExternalizacionINI()");
		} finally{
			escribirDiario(getSentenciaSQL(stm),Error);
			// stm is null when the failure happens before getStatement returns, hence the check;
			// the statement is closed before the connection is destroyed.
			if (stm != null)stm.close();
			destruirConexionBD();
		}

		return iResult;

	}
	/*fin Alta de ExtenalizacionINI*/	
	
	/*Baja de ExtenalizacionINI*/	
	public int bajaExternalizacionINI(int iCodBancoInt, int iCodAplwas, String sCodModul, String sCodSeccio, String sCodVariabl) throws Exception{

		// Deletes the rows that match the full key regardless of their value.
		String        sWhere    = "";
		Vector        vElementos = new Vector();


		// The Vector order must follow the placeholders in sWhere: application, module, section,
		// variable, then bank. This is not the method's parameter order, where the bank comes
		// first. The ints are boxed because Vector holds objects.
		vElementos.addElement( new Integer(iCodAplwas) );
		vElementos.addElement(  sCodModul );
		vElementos.addElement(  sCodSeccio );
		vElementos.addElement(  sCodVariabl );
		vElementos.addElement( new Integer(iCodBancoInt) );


		sWhere = "WHERE COD_APLWAS = ? AND COD_MODUL = ? AND COD_SECCIO = ? AND COD_VARIABL = ? AND COD_BANCOINT = ? ";

		return bajaExternalizacionINIWhere(sWhere, vElementos);

	}

	/**
	 * sWhere is appended verbatim after the DELETE, so it must begin with WHERE and contain one
	 * placeholder per element of vElementos.
	 */
	private int bajaExternalizacionINIWhere(String sWhere, Vector vElementos) throws Exception{

		int iResult = 0;
		PreparedStatement stm = null;


		String query = "DELETE FROM BDBD.TBDBDINI " + sWhere;
		SQLException Error = null;

		try{

			crearConexionBD();

			  stm = cargaStatement(query, vElementos);

			iResult = stm.executeUpdate();

		}catch (SQLException ex){
			Error = ex;
			throw getException("S_BD",ex,16,  this.getClass().getName() + " :: bajaExternalizacionINIWhere()");
		} finally{
			escribirDiario(getSentenciaSQL(stm),Error);

			if (stm != null)stm.close();

			destruirConexionBD();

		}

		return iResult;
	}
	
	/*fin Baja de ExtenalizacionINI*/
	
	
	/*Existe externalizacion*/
	
	public boolean existeExternalizacionINI(int iCodBancoInt ,int iCodAplwas, String sCodModul, String sCodSeccio, String sCodVariabl, String sCodVal) throws Exception{

		// Matches all six columns, the value included. Returns true when at least one row has
		// exactly this value for the key in this bank.
		Vector vElementos = new Vector();
		String sWhere = "WHERE INI.COD_APLWAS = ? AND INI.COD_MODUL = ? AND INI.COD_SECCIO = ? AND INI.COD_VARIABL = ? AND INI.COD_VAL = ? AND INI.COD_BANCOINT = ? ";


		vElementos.addElement( new Integer(iCodAplwas) );
		vElementos.addElement(  sCodModul );
		vElementos.addElement(  sCodSeccio );
		vElementos.addElement(  sCodVariabl );
		vElementos.addElement(  sCodVal );
		vElementos.addElement( new Integer(iCodBancoInt) );
		return existeExternalizacionINIWhere(sWhere, vElementos);
	}

	/**
	 * Same check without the bank filter, so a matching row in any bank gives true.
	 */
	public boolean existeExternalizacionINI(int iCodAplWas, String sCodModul, String sCodSeccio, String sCodVariabl, String sCodVal) throws Exception{

		String        sWhere    = "";
		Vector        vElementos = new Vector();


		vElementos.addElement( new Integer(iCodAplWas) );
		vElementos.addElement(  sCodModul );
		vElementos.addElement(  sCodSeccio );
		vElementos.addElement(  sCodVariabl );
		vElementos.addElement(  sCodVal );


		sWhere = "WHERE INI.COD_APLWAS = ? AND INI.COD_MODUL = ? AND INI.COD_SECCIO = ? AND INI.COD_VARIABL = ? AND INI.COD_VAL = ? ";

		return existeExternalizacionINIWhere(sWhere, vElementos);

	}



	/**
	 * Counts matching rows instead of fetching them. bResultado stays false if the result set has
	 * no row, and becomes true for any count above 0, for example 1 or 3.
	 */
	private boolean existeExternalizacionINIWhere(String sWhere, Vector vElementos) throws Exception{

		boolean       bResultado = false;
		PreparedStatement stm        = null;
		ResultSet     rs         = null;
		Vector        vResult    = new Vector();
		SQLException Error = null;


		// The table is aliased INI, so every WHERE fragment passed here must qualify its columns
		// with INI.
		String query = "SELECT COUNT (*) AS CONTADOR "
			+ "FROM BDBD.TBDBDINI INI " + sWhere;


		try{

			crearConexionBD();

			stm = cargaStatement(query, vElementos);

			rs = stm.executeQuery();

			if (rs != null){

				if (rs.next()){

					bResultado = rs.getInt("CONTADOR") > 0;

				}

			}
			// The return sits inside try, but finally still logs and closes everything before the
			// value reaches the caller.
			return bResultado;

		} catch (SQLException ex){
			Error = ex;
			throw getException("S_BD",ex,16,  this.getClass().getName() + " :: existeExternalizacionINI()");
		} finally{
			escribirDiario(getSentenciaSQL(stm),Error);
			// The result set is closed before its statement.
			if (rs != null) rs.close();
			if (stm != null) stm.close();
			destruirConexionBD();

		}

	}
	
	public int getICodAplWas(){
		return iCodAplWas;
	}
	public int getICodBancoInt(){
		return iCodBancoInt;
	}
	
	public String getSCodModul(){
		return sCodModul;
	}
	
	public String getSCodSeccio(){
		return sCodSeccio;
	}
	
	public String getSCodVal(){
		return sCodVal;
	}
	
	public String getSCodVariabl(){
		return sCodVariabl;
	}
	
	public String getSDesAplWas(){
		return sDesAplWas;
	}
	
	public String getVersion() {
	
	    return DF_VERSION;
	
	}
	
	public boolean isBDescripcion(){
		return bDescripcion;
	}
	

	/*Listar externalizacion modulos*/

	public Vector listaExternalizacion (int iCodBancoInt, int iCodAplwas, String sCodModul )throws Exception{
		// Lists the distinct sections for one application, module and bank. Each result object
		// gets only the application, the module and one section; the bank code is used in the
		// filter but is not copied, so it stays 0.
		PreparedStatement stm = null;
		ResultSet rs = null;
		Vector vResult = new Vector();
		SQLException Error = null;
		ExternalizacionINI eI = null;

		// COD_BANCOINT is unqualified here, which works because the query reads a single table.
		String  sQuery = "SELECT DISTINCT INI.COD_SECCIO "
				       + "FROM BDBD.TBDBDINI INI WHERE INI.COD_APLWAS = ? AND INI.COD_MODUL = ? AND COD_BANCOINT = ? ";

		try{
			crearConexionBD();
			stm = getStatement(sQuery);
			stm.setInt(1, iCodAplwas);
			stm.setString(2, sCodModul);
			stm.setInt(3, iCodBancoInt);
			rs = stm.executeQuery();

			if (rs != null){

				while(rs.next()){
					eI = new ExternalizacionINI();
					eI.setICodAplWas( iCodAplwas );
					eI.setSCodModul( sCodModul );
					eI.setSCodSeccio(rs.getString("COD_SECCIO"));
					eI.setControlServicio(getControlServicio());
					vResult.addElement(eI);
				}

			}
		} catch (SQLException ex){
			Error = ex;
			throw getException("S_BD",ex,16,  this.getClass().getName() + " :: listaExternalizacion()");
		} finally{
			escribirDiario(getSentenciaSQL(stm),Error);
			if (rs != null) rs.close();
			if (stm != null) stm.close();
			destruirConexionBD();
		}
		return vResult;
	}
	
	
	/**
	 * Same as above without the bank filter. DISTINCT merges a section that exists in several
	 * banks into one entry; for example, section "A" in banks 1 and 2 yields one object.
	 */
	public Vector listaExternalizacion (int iCodAplwas, String sCodModul )throws Exception{
		PreparedStatement stm = null;
		ResultSet rs = null;
		Vector vResult = new Vector();
		SQLException Error = null;
	
		String  sQuery = "SELECT DISTINCT INI.COD_SECCIO "
				       + "FROM BDBD.TBDBDINI INI WHERE INI.COD_APLWAS = ? AND INI.COD_MODUL = ? ";
	
		try{
			crearConexionBD();
			stm = getStatement(sQuery);
			stm.setInt(1, iCodAplwas);
			stm.setString(2, sCodModul);
			rs = stm.executeQuery();
	
			if (rs != null){
	
				while(rs.next()){
					ExternalizacionINI eI = new ExternalizacionINI();
					eI.setICodAplWas( iCodAplwas );
					eI.setSCodModul( sCodModul );
					eI.setSCodSeccio(rs.getString("COD_SECCIO"));
					eI.setControlServicio(getControlServicio());
					vResult.addElement(eI);
				}
	
			}
		} catch (SQLException ex){
			Error = ex;
			throw getException("S_BD",ex,16,  this.getClass().getName() + " :: listaExternalizacion()");
		} finally{
			escribirDiario(getSentenciaSQL(stm),Error);
			if (rs != null) rs.close();
			if (stm != null) stm.close();
			destruirConexionBD();
		}
		return vResult;
	}

	

	
	/**
	 * Passes an empty WHERE and a null parameter vector, so every row in the table is listed,
	 * ordered by any current order-by.
	 */
	public Vector listaExternalizacionINI() throws Exception{
		return listaExternalizacionINIWhere("", null);
	}

	public Vector listaExternalizacionINI(int iCodAplWas) throws Exception{

		Vector 	      vElementos = new Vector();


		vElementos.addElement( new Integer(iCodAplWas));


		return listaExternalizacionINIWhere("WHERE INI.COD_APLWAS = ? ",
											vElementos);

	}
	
	
	/**
	 * The placeholder order is application then bank, which matches the addElement order, not the
	 * parameter order.
	 */
	public Vector listaExternalizacionINI(int iCodBancoInt,int iCodAplWas) throws Exception{

		Vector 	      vElementos = new Vector();


		vElementos.addElement( new Integer(iCodAplWas));
		vElementos.addElement( new Integer (iCodBancoInt));

		return listaExternalizacionINIWhere("WHERE INI.COD_APLWAS = ? AND INI.COD_BANCOINT = ? ",
											vElementos);

	}

	/**
	 * Filters by application, module and bank; module comes second in both the fragment and the
	 * vector.
	 */
	public Vector listaExternalizacionINI(int iCodBancoInt,int iCodAplWas, String sCodModul) throws Exception{
		String	  sWhere    = "";
		Vector 	  vElementos = new Vector();

		sWhere = "WHERE INI.COD_APLWAS = ? AND INI.COD_MODUL = ? AND INI.COD_BANCOINT = ? ";

		vElementos.addElement( new Integer(iCodAplWas));
		vElementos.addElement(  sCodModul );
		vElementos.addElement(  new Integer(iCodBancoInt));




		return listaExternalizacionINIWhere(sWhere, vElementos);

	}
	public Vector listaExternalizacionINI(int iCodBancoInt,int iCodAplWas, String sCodModul, String sCodSeccio) throws Exception{
		Vector 	      vElementos = new Vector();
		String	  sWhere    = "";



		
	    sWhere = "WHERE INI.COD_APLWAS = ? AND INI.COD_MODUL = ? AND INI.COD_SECCIO = ? AND INI.COD_BANCOINT = ? ";

		vElementos.addElement( new Integer(iCodAplWas) );
		vElementos.addElement(  sCodModul );
		vElementos.addElement(  sCodSeccio );
		vElementos.addElement(  new Integer(iCodBancoInt));


		return listaExternalizacionINIWhere(sWhere, vElementos);

	}
	
	public Vector listaExternalizacionINI(int iCodBancoInt,int iCodAplWas, String sCodModul, String sCodSeccio,
			String sCodVariabl) throws Exception{
		Vector 	      vElementos = new Vector();
		String	  sWhere    = "";


		// The leading space only lands after the table name and does not change the SQL.
		sWhere = " WHERE INI.COD_APLWAS = ? AND INI.COD_MODUL = ? AND INI.COD_SECCIO = ? AND INI.COD_VARIABL = ? AND INI.COD_BANCOINT = ? ";


		vElementos.addElement( new Integer(iCodAplWas) );
		vElementos.addElement(  sCodModul );
		vElementos.addElement(  sCodSeccio );
		vElementos.addElement(  sCodVariabl );
		vElementos.addElement( new Integer(iCodBancoInt));


		return listaExternalizacionINIWhere(sWhere, vElementos);

	}



	/**
	 * These overloads without a bank code return rows from every bank for the given keys.
	 */
	public Vector listaExternalizacionINI(int iCodAplWas, String sCodModul) throws Exception{

		Vector 	      vElementos = new Vector();


		vElementos.addElement( new Integer(iCodAplWas));
		vElementos.addElement( sCodModul );

		return listaExternalizacionINIWhere("WHERE INI.COD_APLWAS = ? AND INI.COD_MODUL = ? ",
											vElementos);

	}

	public Vector listaExternalizacionINI(int iCodAplWas, String sCodModul, String sCodSeccio) throws Exception{
		String	  sWhere = "WHERE INI.COD_APLWAS = ? AND INI.COD_MODUL = ? AND INI.COD_SECCIO = ? ";
		Vector 	  vElementos = new Vector();

		vElementos.addElement( new Integer(iCodAplWas) );
		vElementos.addElement( sCodModul );
		vElementos.addElement( sCodSeccio );

		return listaExternalizacionINIWhere(sWhere, vElementos);

	}

	public Vector listaExternalizacionINI(int iCodAplWas, String sCodModul, String sCodSeccio, String sCodVariabl) throws Exception{
		Vector 	      vElementos = new Vector();
		String	  sWhere    = "";

		vElementos.addElement( new Integer(iCodAplWas) );
		vElementos.addElement( sCodModul );
		vElementos.addElement( sCodSeccio );
		vElementos.addElement( sCodVariabl );

		sWhere = "WHERE INI.COD_APLWAS = ? AND INI.COD_MODUL = ? AND INI.COD_SECCIO = ? AND INI.COD_VARIABL = ? ";


		return listaExternalizacionINIWhere(sWhere, vElementos);

	}


	/**
	 * Picks the SELECT by bDescripcion, then appends sWhere and getOrderBy(). This is the only
	 * query in the class that applies the order set by the orden* methods.
	 */
	private Vector listaExternalizacionINIWhere(String sWhere, Vector vElementos
		) throws Exception{

		PreparedStatement    stm        = null;
		ResultSet     rs         = null;
		Vector        vResult    = new Vector();
		String        query      = null;
		SQLException  Error 	 = null;


		// The same flag is checked again per row below, because DES_APLWAS exists only in this
		// form of the query and reading a missing column fails.
		if(isBDescripcion()){
			query = "SELECT INI.COD_APLWAS, INI.COD_MODUL, INI.COD_SECCIO, INI.COD_VARIABL, INI.COD_VAL, APW.DES_APLWAS, INI.COD_BANCOINT "
					+ "FROM BDBD.TBDBDINI INI "
					+ "LEFT JOIN BDBD.TBDBDAPW APW ON (INI.COD_APLWAS = APW.COD_APLWAS AND INI.COD_BANCOINT = APW.COD_BANCOINT) "
					+ sWhere
					+ getOrderBy();
		}else{
			query = "SELECT INI.COD_APLWAS, INI.COD_MODUL, INI.COD_SECCIO, INI.COD_VARIABL, INI.COD_VAL, INI.COD_BANCOINT "
					+ "FROM BDBD.TBDBDINI INI "
					+ sWhere
					+ getOrderBy();
		}
		try{

			crearConexionBD();

			stm = cargaStatement(query, vElementos);

		rs = stm.executeQuery();

			if (rs != null){

				while(rs.next()){

					// Each result row becomes a new instance that shares this object's control
					// service. Its bDescripcion and order-by start at their defaults and are not
					// inherited from this object.
					ExternalizacionINI eI = new ExternalizacionINI();

					eI.setICodAplWas(rs.getInt("COD_APLWAS"));
					eI.setSCodModul(rs.getString("COD_MODUL"));
					eI.setSCodSeccio(rs.getString("COD_SECCIO"));
					eI.setSCodVariabl(rs.getString("COD_VARIABL"));
					eI.setSCodVal(rs.getString("COD_VAL"));
					eI.setICodBancoInt(rs.getInt("COD_BANCOINT"));
					eI.setControlServicio(getControlServicio());

					if(isBDescripcion()){ /* recupera la descripcion de la aplicacion */
						eI.setSDesAplWas(rs.getString("DES_APLWAS"));
					}

					vResult.addElement(eI);
				}


			}
		} catch (SQLException ex){
			Error = ex;
			throw getException("S_BD",ex,16, this.getClass().getName() + " :: listaExternalizacionINIWhere()");
		} finally{
			escribirDiario(getSentenciaSQL(stm),Error);
			if (rs != null) rs.close();
			if (stm != null) stm.close();
			destruirConexionBD();
		}

		return vResult;
	}
	
	
	/*MODULOS*/
	
	public Vector listaModulos(int iCodAplwas) throws Exception{

		// Distinct module codes for one application across all banks.
		Vector 	      vElementos = new Vector();


		vElementos.addElement( new Integer(iCodAplwas));


		return listaModulosWhere("WHERE INI.COD_APLWAS = ? ",
											vElementos);

	}
	/**
	 * The vector order matches the fragment: application first, then bank.
	 */
	public Vector listaModulos(int iCodBancoInt,int iCodAplwas) throws Exception{

		Vector 	      vElementos = new Vector();


		vElementos.addElement( new Integer(iCodAplwas));
		vElementos.addElement( new Integer (iCodBancoInt));

		return listaModulosWhere("WHERE INI.COD_APLWAS = ? AND INI.COD_BANCOINT = ? ",
											vElementos);

	}


	/**
	 * Result objects carry only the module code and the control service; every other field keeps
	 * its default.
	 */
	private Vector listaModulosWhere(String sWhere, Vector vElementos) throws Exception{
		PreparedStatement stm = null;
		ResultSet rs = null;
		Vector vResult = new Vector();
		SQLException Error = null;
	
		String  sQuery = "SELECT DISTINCT INI.COD_MODUL "
				       + "FROM BDBD.TBDBDINI INI " + sWhere;
	
		try{
			crearConexionBD();
			  stm = cargaStatement(sQuery, vElementos);
			rs = stm.executeQuery();
	
			if (rs != null){
	
				while(rs.next()){
					ExternalizacionINI eI = new ExternalizacionINI();
					eI.setSCodModul(rs.getString("COD_MODUL"));
					eI.setControlServicio(getControlServicio());
					vResult.addElement(eI);
				}
	
			}
		} catch (SQLException ex){
			Error = ex;
			throw getException("S_BD",ex,16,  this.getClass().getName() + " :: listaModulosWhere()");
		} finally{
			escribirDiario(getSentenciaSQL(stm),Error);
			if (rs != null) rs.close();
			if (stm != null) stm.close();
			destruirConexionBD();
		}
		return vResult;
	}

	/* FIN MODULOS*/
	
		
	/*MODIFICACION GLOBAL */
	public int modiGlobalExternalizacionINI() throws Exception{


		// Sets a new value for one row identified by the full key held in the fields. The
		// placeholders start with the value and the user, then the key. It returns 0 and inserts
		// nothing when the key is absent.
		int iResult = 0;
		PreparedStatement    stm          = null;
		SQLException  		 Error 		  = null;

		String query = "UPDATE BDBD.TBDBDINI SET COD_VAL = ?, AUD_FMODIFIC = CURRENT DATE, AUD_USUARIO = ? "
				 	 +  "WHERE COD_APLWAS = ? AND COD_MODUL = ? AND COD_SECCIO = ? "
				 	 +  "AND COD_VARIABL = ? AND COD_BANCOINT = ? ";

			try{

				crearConexionBD();

				stm = getStatement(query);
				stm.setString(1,getSCodVal());
				stm.setString(2,getUsuarioBD());
				stm.setInt(3,getICodAplWas());
				stm.setString(4,getSCodModul());
				stm.setString(5,getSCodSeccio());
				stm.setString(6,getSCodVariabl());
				stm.setInt(7,getICodBancoInt());
				iResult = stm.executeUpdate();


			} catch (SQLException ex){
				Error = ex;
				throw getException("S_BD",ex,16,  this.getClass().getName() + " :: modiGlobalExternalizacionINI()");
			} finally{
				escribirDiario(getSentenciaSQL(stm),Error);
				if (stm != null)stm.close();
				destruirConexionBD();
			}

			return iResult;
	}
	/*FIN  MODIFICACION GLOBAL */
		
	/*ORDER BY*/
	
	public void ordenBancoInterno(char tipoOrden){
		// Each orden* method passes a column and tipoOrden to the inherited setOrderBy; that
		// method decides what the char means. The order takes effect on the next
		// listaExternalizacionINI call.
		setOrderBy( "INI.COD_BANCOINT", tipoOrden );
	}
	
	public void ordenCodigoAplicacion(char tipoOrden){
		setOrderBy( "INI.COD_APLWAS", tipoOrden );
	}
	
	public void ordenDescripcionAplicacion(char tipoOrden){
		// APW exists only in the joined query, so this order needs setBDescripcion(true) before
		// listing.
		setOrderBy( "APW.DES_APLWAS", tipoOrden );
	}
	
	public void ordenModulo(char tipoOrden){
		setOrderBy( "INI.COD_MODUL", tipoOrden );
	}
	
	public void ordenSeccion(char tipoOrden){
		setOrderBy( "INI.COD_SECCIO", tipoOrden );
	}
	
	public void ordenVariable(char tipoOrden){
		setOrderBy( "INI.COD_VARIABL", tipoOrden );
	}

    /**
     * Must be set before calling a listaExternalizacionINI overload to affect both the selected
     * columns and the filling of sDesAplWas.
     */
    public void setBDescripcion(boolean newBDescripcion) {
	bDescripcion = newBDescripcion;
    }

    public void setICodAplWas(int newICodAplWas) {
	iCodAplWas = newICodAplWas;
    }

    public void setICodBancoInt(int newICodBancoInt) {
	iCodBancoInt = newICodBancoInt;
    }

    public void setSCodModul(String newSCodModul) {
	sCodModul = newSCodModul;
    }

    public void setSCodSeccio(String newSCodSeccio) {
	sCodSeccio = newSCodSeccio;
    }

    public void setSCodVal(String newSCodVal) {
	sCodVal = newSCodVal;
    }

    public void setSCodVariabl(String newSCodVariabl) {
	sCodVariabl = newSCodVariabl;
    }

    public void setSDesAplWas(String newSDesAplWas) {
		sDesAplWas = newSDesAplWas;
    }

}
