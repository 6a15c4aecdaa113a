/*
 * Looks up the language codes linked to one product and subproduct of a pair of bank codes in
 * table TBDBDIDP, and returns each match as a new IdiomasProducto. The two public list methods
 * differ only in returning an ArrayList or a Vector. Each builds the same four-condition WHERE
 * clause and passes it, with the four codes, to the private overload of matching type. The
 * bDescripcion flag must be set before the call: it decides whether the query also joins the
 * language table to fetch DES_IDIOMA60 and applies the order set by ordenBancoInterno. Each query
 * call opens its own connection and closes it in its finally block.
 */
package com.meltenix.tl.ne.modelo.general.bad;

import com.meltenix.tl.ne.modelo.general.control.BDFVServicio;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Vector;

public class IdiomasProducto extends BDFVServicio {
	/**
	 * Value returned by getVersion.
	 */
	private static final String DF_VERSION = "4.1";

	private int iCodBancoInt;
	private int iCodBancoPr;
	private int iCodProdServ;
	private int iCodSubProd;
	private int iCodIdioma;
	private String sDesIdioma;
	/**
	 * Starts false, so by default only codes are fetched; the query overloads read it when
	 * building the SELECT and again for each row.
	 */
	private boolean bDescripcion = false;

	/**
	 * añade los datos al array list de entrada luego crea la sentencia where e invoca al metodo listaIdiomasProductoWhere
	 * @param iCodBancoInt
	 * @param iCodBancoPr
	 * @param iCodProdServ
	 * @param iCodSubProdu
	 * @return ArrayList
	 * @throws Exception
	 */
	public ArrayList aListaIdiomasProducto(int iCodBancoInt, int iCodBancoPr, int iCodProdServ, int iCodSubProdu) throws Exception 
	{
		// Capacity four matches the four codes, which are added in the same order as the four ?
		// placeholders in sWhere, so both must change together.
		ArrayList aElementos = new ArrayList(4);
		aElementos.add(new Integer(iCodBancoInt));
		aElementos.add(new Integer(iCodBancoPr));
		aElementos.add(new Integer(iCodProdServ));
		aElementos.add(new Integer(iCodSubProdu));

		String sWhere = "WHERE IDP.COD_BANCOINT = ? AND IDP.COD_BANCOPR = ? AND IDP.COD_PRODSERV = ? AND IDP.COD_SUBPRODU = ? ";
		// The ArrayList overload empties aElementos once the query ends; here that list is local,
		// so nothing outside is affected.
		return listaIdiomasProductoWhere(sWhere, aElementos);
	}
	public int getICodBancoInt() {
		return iCodBancoInt;
	}
	public int getICodBancoPr() {
		return iCodBancoPr;
	}
	public int getICodIdioma() {
		return iCodIdioma;
	}
	public int getICodProdServ() {
		return iCodProdServ;
	}
	public int getICodSubProd() {
		return iCodSubProd;
	}
	public String getSDesIdioma() {
		return sDesIdioma;
	}
	public String getVersion() {
		return DF_VERSION;
	}
	public boolean isBDescripcion() {
		return bDescripcion;
	}
	
	/**
	 * añade los datos al vector de entrada luego crea la sentencia where e invoca al metodo listaIdiomasProductoWhere
	 * @param iCodBancoInt
	 * @param iCodBancoPr
	 * @param iCodProdServ
	 * @param iCodSubProdu
	 * @return Vector
	 * @throws Exception
	 */
	public Vector listaIdiomasProducto(int iCodBancoInt, int iCodBancoPr, int iCodProdServ, int iCodSubProdu) throws Exception {
		// Same parameters and order as aListaIdiomasProducto, but collected in a Vector for the
		// Vector overload.
		Vector vElementos = new Vector();
		vElementos.addElement(new Integer(iCodBancoInt));
		vElementos.addElement(new Integer(iCodBancoPr));
		vElementos.addElement(new Integer(iCodProdServ));
		vElementos.addElement(new Integer(iCodSubProdu));

		String sWhere = "WHERE IDP.COD_BANCOINT = ? AND IDP.COD_BANCOPR = ? AND IDP.COD_PRODSERV = ? AND IDP.COD_SUBPRODU = ? ";
		return listaIdiomasProductoWhere(sWhere, vElementos);
	}
	/**
	 * obtiene la tupla de la tabla TBDBDIDP seleccionada segun campos pasados como parametro y monta el query dependiendo del atributo bDescripcion
	 * y lo ejecuta 
	 * @param sWhere
	 * @param aElementos
	 * @return ArrayList
	 * @throws Exception
	 */
	private ArrayList listaIdiomasProductoWhere(String sWhere, ArrayList aElementos) throws Exception {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		ArrayList aResult = new ArrayList();
		SQLException Error = null;
		// Columns common to both branches; the branch below appends either the description column
		// and join, or just the table.
		StringBuffer sQuery = new StringBuffer("SELECT IDP.COD_BANCOINT, IDP.COD_BANCOPR, IDP.COD_PRODSERV, IDP.COD_SUBPRODU, IDP.COD_IDIOMA");
		try 
		{
			// Only this branch defines the IDM alias, so getOrderBy (for example IDM.DES_IDIOMA60
			// from ordenBancoInterno) is appended here and not in the else branch, which has no
			// ORDER BY. The LEFT JOIN keeps product rows with no matching language, whose
			// description then comes back null.
			if (bDescripcion) {
				sQuery.append(", IDM.DES_IDIOMA60 FROM BDBD.TBDBDIDP IDP LEFT JOIN BDST.TBDSTIDM IDM ON IDP.COD_IDIOMA = IDM.COD_IDIOMA ");
				sQuery.append(sWhere).append(getOrderBy());
			} else
				sQuery.append(" FROM BDBD.TBDBDIDP IDP ").append(sWhere);
					
			crearConexionBD();		
			stmt = cargaStatement(sQuery.toString(), aElementos);
			rs = stmt.executeQuery();
			
			// A null result set yields an empty list; the finally block still logs and closes.
			if (rs == null)
				return aResult;
			
			while(rs.next()) {
				// Each row becomes a new object sharing this object's control service; its own
				// bDescripcion stays false.
				IdiomasProducto idP = new IdiomasProducto();
				
				idP.setICodBancoInt(rs.getInt("COD_BANCOINT"));
				idP.setICodBancoPr(rs.getInt("COD_BANCOPR"));
				idP.setICodProdServ(rs.getInt("COD_PRODSERV"));
				idP.setICodSubProd(rs.getInt("COD_SUBPRODU"));				
				idP.setICodIdioma(rs.getInt("COD_IDIOMA"));							
				
				idP.setControlServicio(getControlServicio());				
		
				// DES_IDIOMA60 is read only when it was selected; otherwise sDesIdioma stays null.
				if (isBDescripcion())
					idP.setSDesIdioma(rs.getString("DES_IDIOMA60"));
				
				aResult.add(idP);
			}
			return aResult;
		}
		catch (SQLException ex) {
			Error = ex;
			throw  getException("S_BD", ex, 16, new StringBuffer(this.getClass().getName()).append(" :: listaIdiomasProductoWhere()").toString());
		}
		finally 
		{
			// Runs on success, empty result and failure alike, logging the statement and any error
			// before the result set, statement and connection are closed.
			escribirDiario(getSentenciaSQL(stmt), Error);
			if (rs != null) rs.close();
			if (stmt != null) stmt.close();
			// The caller's list is emptied, so it holds no codes after the call.
			aElementos.clear();
			destruirConexionBD();			
		}
	}
	/**
	 * obtiene la tupla de la tabla TBDBDIDP seleccionadas segun campos pasados como parametro y monta el query dependiendo del atributo bDescripcion
	 * y lo ejecuta
	 * @param sWhere
	 * @param vElementos
	 * @return Vector
	 * @throws Exception
	 */
	private Vector listaIdiomasProductoWhere (String sWhere, Vector vElementos) throws Exception {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		Vector vResult = new Vector();
		SQLException Error = null;
		String sQuery = null;
		
		try 
		{
			// Same query shapes as the ArrayList overload, built in one expression per branch;
			// this overload does not clear vElementos.
			if (bDescripcion)
				sQuery = new StringBuffer("SELECT IDP.COD_BANCOINT, IDP.COD_BANCOPR, IDP.COD_PRODSERV, IDP.COD_SUBPRODU, IDP.COD_IDIOMA, IDM.DES_IDIOMA60 FROM BDBD.TBDBDIDP IDP LEFT JOIN BDST.TBDSTIDM IDM ON IDP.COD_IDIOMA = IDM.COD_IDIOMA ")
					       		.append(sWhere)
					       		.append(getOrderBy()).toString();
			else
				sQuery = new StringBuffer("SELECT IDP.COD_BANCOINT, IDP.COD_BANCOPR, IDP.COD_PRODSERV, IDP.COD_SUBPRODU, IDP.COD_IDIOMA FROM BDBD.TBDBDIDP IDP ")
			       		.append(sWhere).toString();
			
			crearConexionBD();
			stmt = cargaStatement(sQuery, vElementos);
			rs = stmt.executeQuery();
			
			if (rs == null)
				return vResult;
			
			while(rs.next()) {
				IdiomasProducto idP = new IdiomasProducto();
				
				idP.setICodBancoInt(rs.getInt("COD_BANCOINT"));
				idP.setICodBancoPr(rs.getInt("COD_BANCOPR"));
				idP.setICodProdServ(rs.getInt("COD_PRODSERV"));
				idP.setICodSubProd(rs.getInt("COD_SUBPRODU"));				
				idP.setICodIdioma(rs.getInt("COD_IDIOMA"));							
				
				idP.setControlServicio(getControlServicio());				
		
				if (isBDescripcion())
					idP.setSDesIdioma(rs.getString("DES_IDIOMA60"));
				
				vResult.addElement(idP);
			}
			return vResult;
		}
		catch (SQLException ex) {
			Error = ex;
			throw  getException("S_BD", ex, 16,new StringBuffer(this.getClass().getName()).append(" :: listaIdiomasProductoWhere()").toString());
		}
		finally 
		{
			escribirDiario(getSentenciaSQL(stmt), Error);
			if (rs != null) rs.close();
			if (stmt != null) stmt.close();
			destruirConexionBD();			
		}
	}
	/**
	 * Establece la odenacion de salida.
	*/
	public void ordenBancoInterno(char cTipoOrden) {
		// cTipoOrden is passed unchanged to setOrderBy on the description column; it only takes
		// effect when bDescripcion is true.
		setOrderBy("IDM.DES_IDIOMA60", cTipoOrden);
	}
	public void setBDescripcion(boolean newBDescripcion) {
		this.bDescripcion = newBDescripcion;
	}
	public void setICodBancoInt(int newICodBancoInt) {
		this.iCodBancoInt = newICodBancoInt;
	}
	public void setICodBancoPr(int newICodBancoPr) {
		this.iCodBancoPr = newICodBancoPr;
	}
	public void setICodIdioma(int newICodIdioma) {
		this.iCodIdioma = newICodIdioma;
	}
	public void setICodProdServ(int newIProdServ) {
		this.iCodProdServ = newIProdServ;
	}
	public void setICodSubProd(int newICodSubProd) {
		this.iCodSubProd = newICodSubProd;
	}
	public void setSDesIdioma(String newSDesIdioma) {
		this.sDesIdioma = newSDesIdioma;
	}
}
