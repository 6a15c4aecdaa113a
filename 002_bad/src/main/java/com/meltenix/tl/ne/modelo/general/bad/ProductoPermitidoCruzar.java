/*
 * Maps rows of table BDBD.TBDBDPPC, keyed by five integer codes, to instances of this class and
 * writes them back. altaProductoPermitidoCruzar inserts the current field values, and
 * bajaProductoPermitidoCruzar deletes by the full key. The lista methods build a query text, bind
 * a Vector of values in order, and return a Vector of new instances, one per row. Every database
 * method follows the same sequence: crearConexionBD, build the statement, execute, then in finally
 * escribirDiario, close and destruirConexionBD. Only SQLException is wrapped through getException;
 * any other exception propagates as thrown.
 */
package com.meltenix.tl.ne.modelo.general.bad;

import com.meltenix.tl.ne.modelo.general.control.BDFVServicio;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class ProductoPermitidoCruzar extends BDFVServicio {

	private static final String DF_VERSION = "4.2";
	private int iCodProductoCruzable;
	private int iCodBancoInt;
	private int iCodBanCSB;
	private int iCodProdServ;
	private int iCodSubProdu;
	/**
	 * When true, listaProductoPermitidoCruzarWhere adds three LEFT JOINs and fills the three
	 * description fields. The instances it returns keep this flag at its false default, whatever
	 * the caller set.
	 */
	boolean bDescripcion=false;
	private String sDesProdServ =null;
	private String sDesProductoCruzable;
	private String sDesBancoInt;

	
	
	public ProductoPermitidoCruzar() {
		super();
			}
	
	/**
	 * Inserts one row from the five code fields. AUD_FMODIFIC comes from the database CURRENT
	 * DATE, so only six values are bound, the sixth being getUsuarioBD() for AUD_USUARIO. Returns
	 * the executeUpdate row count.
	 */
	public int altaProductoPermitidoCruzar () throws Exception {
		PreparedStatement stm =null;
		SQLException Error= null;
		String query= "INSERT INTO BDBD.TBDBDPPC (COD_PCOCRUBD, COD_BANCOINT, COD_BANCOPR, "
					+ "COD_PRODSERV, COD_SUBPRODU, AUD_FMODIFIC, AUD_USUARIO) "
					+ "VALUES (?, ?, ?, ?, ?,  CURRENT DATE , ?) ";
		try {
			crearConexionBD();
			stm = getStatement(query);
			stm.setInt(1,getICodProductoCruzable());
			stm.setInt(2,getICodBancoInt());
			// iCodBanCSB is written to column COD_BANCOPR, and the lista methods read it back from
			// that same column.
			stm.setInt(3,getICodBanCSB());
			stm.setInt(4,getICodProdServ());
			stm.setInt(5,getICodSubProdu());
			stm.setString(6,getUsuarioBD());
			return stm.executeUpdate();
		}catch (SQLException ex) {
			// Kept so the finally block logs the failed statement together with its exception. On
			// success, or on a non-SQL exception, the log receives null.
			Error=ex;
			throw getException("S_BD",ex, 16, 
				getClass().getName()+" :: altaProductoPermitidoCruzar()");
		}finally {	
			// Runs on success and on failure alike, and before stm.close(), so getSentenciaSQL
			// gets a statement that is not yet closed.
			escribirDiario(getSentenciaSQL(stm),Error);
			if(stm!=null) stm.close();
			destruirConexionBD();
		}
	}

	/**
	 * Deletes the rows whose five key columns all equal the arguments, and returns how many were
	 * removed, 0 when none match. The values are boxed in the same order as the placeholders in
	 * sWhere, so reordering either one breaks the match.
	 */
	public int bajaProductoPermitidoCruzar(  int iCodProductoCruzable,  int iCodBancoInt, int iCodBanCSB,  int iCodProdServ, int iCodSubProd ) throws Exception {

		Vector vElementos = new Vector();
		String sWhere = " WHERE COD_PCOCRUBD = ? AND COD_BANCOINT = ? AND COD_BANCOPR = ? "
					  + "AND COD_PRODSERV = ? AND COD_SUBPRODU = ? ";
		vElementos.addElement(new Integer(iCodProductoCruzable));
		vElementos.addElement(new Integer(iCodBancoInt));
		vElementos.addElement(new Integer(iCodBanCSB));
		vElementos.addElement(new Integer(iCodProdServ));
		vElementos.addElement(new Integer(iCodSubProd));
		return bajaProductoPermitidoCruzarWhere (sWhere, vElementos);
	}

	private int bajaProductoPermitidoCruzarWhere (String sWhere, Vector vElementos) throws Exception {
		PreparedStatement stm = null;
		SQLException Error= null;
		// sWhere is concatenated as-is after the table name, so it must carry its own WHERE
		// keyword. vElementos must hold one value per placeholder, in order.
		String query= "DELETE FROM BDBD.TBDBDPPC "+sWhere;
		try {
			crearConexionBD();
			stm = cargaStatement(query,vElementos);
			return stm.executeUpdate();	
		 }catch (SQLException ex) {
			Error=ex;
			throw getException("S_BD",ex, 16, 
				getClass().getName()+ " :: bajaProductoPermitidoCruzarWhere()");
		 }finally {	
			escribirDiario(getSentenciaSQL(stm),Error);
			 if (stm !=null) stm.close();
			 destruirConexionBD();
		 }
	}

	public int getICodBancoInt() {
		return iCodBancoInt;
	}

	public int getICodBanCSB() {
		return iCodBanCSB;
	}

	public int getICodProdServ() {
		return iCodProdServ;
	}

	public int getICodProductoCruzable() {
		return iCodProductoCruzable;
	}
	public int getICodSubProdu() {
		return iCodSubProdu;
	}

	public String getSDesBancoInt() {
		return sDesBancoInt;
	}

	public String getSDesProdServ() {
		return sDesProdServ;
	}

	public String getSDesProductoCruzable() {
		return sDesProductoCruzable;
	}
	public String getVersion() {
		return DF_VERSION;
	}

	public boolean isBDescripcion() {
		return bDescripcion;
	}

	/**
	 * Passes an empty filter and a null parameter Vector, so every row of the table is returned.
	 */
	public Vector listaProductoPermitidoCruzar () throws Exception{
		return listaProductoPermitidoCruzarWhere("",null);
	}
	
	public Vector listaProductoPermitidoCruzar( int iCodProductoCruzable, int iCodBancoInt, int iCodBanCSB,  int iCodProdServ, int iCodSubProd) throws Exception {
		Vector vElementos = new Vector();
		String sWhere= "WHERE PPC.COD_PCOCRUBD = ? AND PPC.COD_BANCOINT = ? "
					+  "AND PPC.COD_BANCOPR = ? AND PPC.COD_PRODSERV = ? "
					+  "AND PPC.COD_SUBPRODU = ? ";
		vElementos.addElement(new Integer(iCodProductoCruzable));
		vElementos.addElement(new Integer(iCodBancoInt));
		vElementos.addElement(new Integer(iCodBanCSB));
		vElementos.addElement(new Integer(iCodProdServ));
		vElementos.addElement(new Integer(iCodSubProd));
		return listaProductoPermitidoCruzarWhere(sWhere,vElementos);						 
	}
	
	private Vector listaProductoPermitidoCruzarWhere (String sWhere, Vector vElementos) throws Exception {
	
		PreparedStatement stm= null;
		ResultSet rs=null;
		Vector vResult= new Vector();
		SQLException Error= null;
		String query = null;
		
		// The LEFT JOINs keep a PPC row even when no description row matches, and that description
		// field then comes back null. The join on TBDSTPRO matches three columns: COD_BANCOPR,
		// COD_PRODSERV and COD_SUBPRODU.
		if(isBDescripcion())
			query = "SELECT PPC.COD_PCOCRUBD, PPC.COD_BANCOINT, PPC.COD_BANCOPR, PPC.COD_PRODSERV, PPC.COD_SUBPRODU, PRO.DES_PRODSERV, PCS.DES_PCOCRUBD, ICD.DES_BANCOINT "
				+ "FROM BDBD.TBDBDPPC PPC "
				+ "LEFT JOIN BDST.TBDSTPRO PRO ON PPC.COD_BANCOPR = PRO.COD_BANCOPR "
				+ "AND PRO.COD_PRODSERV = PPC.COD_PRODSERV AND PRO.COD_SUBPRODU = PPC.COD_SUBPRODU "
				+ "LEFT JOIN BDBD.TBDBDPCS PCS ON PPC.COD_PCOCRUBD = PCS.COD_PCOCRUBD "
				+ "LEFT JOIN BDBD.TBDBDICD ICD ON ICD.COD_BANCOINT = PPC.COD_BANCOINT "+ sWhere;
		else
			query = "SELECT PPC.COD_PCOCRUBD, PPC.COD_BANCOINT, PPC.COD_BANCOPR, PPC.COD_PRODSERV, PPC.COD_SUBPRODU "
				+ "FROM BDBD.TBDBDPPC PPC "+ sWhere;
		try{
			crearConexionBD();
			stm = cargaStatement(query, vElementos);
			rs = stm.executeQuery();
			if (rs!=null) {
				while(rs.next()) {
					ProductoPermitidoCruzar pP = new ProductoPermitidoCruzar();
					
					pP.setICodProductoCruzable(rs.getInt("COD_PCOCRUBD"));
					pP.setICodBancoInt(rs.getInt("COD_BANCOINT"));
					pP.setICodBanCSB(rs.getInt("COD_BANCOPR"));
					pP.setICodProdServ(rs.getInt("COD_PRODSERV"));
					pP.setICodSubProdu(rs.getInt("COD_SUBPRODU"));
					pP.setControlServicio(getControlServicio());
					
					if(isBDescripcion()){
						pP.setSDesProdServ(rs.getString("DES_PRODSERV"));
						pP.setSDesProductoCruzable(rs.getString("DES_PCOCRUBD"));
						pP.setSDesBancoInt(rs.getString("DES_BANCOINT"));
					}				
					vResult.addElement(pP);				
				}
				return vResult;
			}
		}catch (SQLException ex) {
			Error=ex;
			throw getException("S_BD", ex, 16, 
			getClass().getName()+" :: "+ "listaProductoPermitidoCruzarWhere()");
		}finally {	
			escribirDiario(getSentenciaSQL(stm),Error);
			if (rs!=null) rs.close();
			if(stm!=null) stm.close();
			destruirConexionBD();
		}
		// Reached only when executeQuery gave null; the caller then gets an empty Vector rather
		// than null.
		return vResult;
	}

	/**
	 * Filters on bank, product and subproduct plus PCS.XTI_GLOBAUX equal to tipoProducto. The
	 * values are bound as three Integers, then two Strings, so suBproducto is bound as a String
	 * against COD_SUBPRODU. Both String arguments must be non-null, because new String(null)
	 * throws NullPointerException before any query runs.
	 */
	public Vector listaProductoPermitidoCruzarPorTipo(int iCodBancoInt,int bancoPr, int prodserv, String suBproducto, String tipoProducto) throws Exception {
		Vector vElementos = new Vector();
		String sWhere= "WHERE PPC.COD_BANCOINT = ? AND PPC.COD_BANCOPR = ? "
					+  "AND PPC.COD_PRODSERV=? AND PPC.COD_SUBPRODU=? " 
					+  "AND PCS.XTI_GLOBAUX=? AND PCS.COD_PCOCRUBD=PPC.COD_PCOCRUBD";
		vElementos.addElement(new Integer(iCodBancoInt));
		vElementos.addElement(new Integer(bancoPr));
		vElementos.addElement(new Integer(prodserv));
		vElementos.addElement(new String(suBproducto));
		vElementos.addElement(new String(tipoProducto));
		return listaProductoPermitidoCruzarPorTipoWhere(sWhere,vElementos);						 
	}
	
	public Vector listaProductoPermitidoCruzarPorTipoWhere(String sWhere, Vector vElementos) throws Exception {
	
		PreparedStatement stm= null;
		ResultSet rs=null;
		Vector vResult= new Vector();
		SQLException Error= null;
		String query = null;
		
		// FROM lists two tables with a comma, so the join between PCS and PPC exists only in
		// sWhere. A caller of this public method that omits PCS.COD_PCOCRUBD=PPC.COD_PCOCRUBD gets
		// every PPC row paired with every PCS row.
		query = "SELECT PPC.COD_PCOCRUBD, PPC.COD_BANCOINT, PPC.COD_BANCOPR, PPC.COD_PRODSERV, PPC.COD_SUBPRODU "
				+ "FROM BDBD.TBDBDPPC PPC,BDBD.TBDBDPCS PCS "
				+ sWhere;

		try{
			crearConexionBD();
			stm = cargaStatement(query, vElementos);
			stm.toString();
			rs = stm.executeQuery();
			
			if (rs!=null) {
				while(rs.next()) {
					ProductoPermitidoCruzar pP = new ProductoPermitidoCruzar();
					
					pP.setICodProductoCruzable(rs.getInt("COD_PCOCRUBD"));
					pP.setICodBancoInt(rs.getInt("COD_BANCOINT"));
					pP.setICodBanCSB(rs.getInt("COD_BANCOPR"));
					pP.setICodProdServ(rs.getInt("COD_PRODSERV"));
					pP.setICodSubProdu(rs.getInt("COD_SUBPRODU"));
					pP.setControlServicio(getControlServicio());
					// Description fields are never filled here, whatever bDescripcion holds, so
					// the getSDes getters return null for these instances.
					vResult.addElement(pP);				
				}
				return vResult;
			}
		}catch (SQLException ex) {
			Error=ex;
			throw getException("S_BD", ex, 16, 
			getClass().getName()+" :: "+ "listaProductoPermitidoCruzarWhere()");
		}finally {	
			escribirDiario(getSentenciaSQL(stm),Error);
			if (rs!=null) rs.close();
			if(stm!=null) stm.close();
			destruirConexionBD();
		}
		return vResult;
		
	}
	public void setBDescripcion(boolean newBDescripcion) {
		bDescripcion = newBDescripcion;
	}

	public void setICodBancoInt(int newICodBancoInt) {
		iCodBancoInt = newICodBancoInt;
	}

	public void setICodBanCSB(int newICodBanCSB) {
		iCodBanCSB = newICodBanCSB;
	}

	public void setICodProdServ(int newICodProdServ) {
		iCodProdServ = newICodProdServ;
	}

	public void setICodProductoCruzable(int newICodProductoCruzable) {
		iCodProductoCruzable = newICodProductoCruzable;
	}
	
	public void setICodSubProdu(int newICodSubProdu) {
		iCodSubProdu = newICodSubProdu;
	}

	private void setSDesBancoInt(String newSDesBancoInt) {
		sDesBancoInt = newSDesBancoInt;
	}

	private void setSDesProdServ(String newSDesProdServ) {
		sDesProdServ = newSDesProdServ;
	}

	private void setSDesProductoCruzable(String newSDesProductoCruzable) {
		sDesProductoCruzable = newSDesProductoCruzable;
	}
}
