/*
 * Reads document index entries through the Documentos connection and returns each row as a new
 * ImpresionNombre that shares this object's control service. listaImpresos finds the documents
 * that carry an INDICE_CONTRATO entry equal to a contract code and returns every index entry of
 * those documents. listaValor returns the values of one index name for one document. Both open the
 * connection per call and close the result set, statement and connection in finally.
 */
package com.meltenix.tl.ne.modelo.general.bad;

import com.meltenix.tl.ne.modelo.general.control.BDFVServicio;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class ImpresionNombre extends BDFVServicio {
	/**
	 * Value returned by getVersion.
	 */
	private static final String DF_VERSION = "4.0";
	private String codDocumento;
	private String nombreIndice;
	private String codValor;
	
	public String getCodDocumento() {
		return codDocumento;
	}
	public String getCodValor() {
		return codValor;
	}
	public String getNombreIndice() {
		return nombreIndice;
	}
	public String getVersion() {
		return DF_VERSION;
	}
	/**
	 * Retorna una lista con el documento que tiene associado a codigoContrato
	 * @param codigoContrato
	 * @return
	 * @throws Exception
	 */
	public Vector listaImpresos(String codigoContrato) throws Exception
	{
		PreparedStatement stmt = null;
		ResultSet rs = null;
		
		Vector vResult = new Vector();
		SQLException sqlError = null;
		
		try
		{
			crearConexionBD("Documentos");
			// The EXISTS subquery only chooses documents; the outer query returns all their index
			// rows, not just the contract entry. A document with three entries, one of them the
			// matching INDICE_CONTRATO, yields three rows. ORDER BY DOCAR_ID keeps each document's
			// rows together.
			String query = "SELECT A.DOCAR_ID, A.IDXAR_NAME, A.IDXAR_VALUE FROM ISIS.ISIS_IDXAR A " +
						   "WHERE EXISTS (SELECT DOCAR_ID FROM ISIS.ISIS_IDXAR B " +
						   "WHERE B.IDXAR_NAME ='INDICE_CONTRATO' AND B.IDXAR_VALUE = ? " +
						   "AND A.DOCAR_ID=B.DOCAR_ID) ORDER BY A.DOCAR_ID";
			
			stmt = getStatement(query);
			// The contract code fills the query's only placeholder.
			stmt.setString(1, codigoContrato);
			rs = stmt.executeQuery();
			
			if (rs == null)
				return vResult;
			
			while(rs.next())
			{
				// Filled by position: DOCAR_ID, IDXAR_NAME, IDXAR_VALUE.
				ImpresionNombre impresion = new ImpresionNombre();
				impresion.setControlServicio(getControlServicio());
				impresion.setCodDocumento(rs.getString(1));
				impresion.setNombreIndice(rs.getString(2));
				impresion.setCodValor(rs.getString(3));
				vResult.addElement(impresion);
			}
			
			return vResult;
		}
		catch(SQLException ex)
		{
			sqlError = ex;
			// SQLException is wrapped with code S_BD and 16; the error is kept in sqlError for the
			// log below.
			throw  getException("S_BD", ex, 16,new StringBuffer(this.getClass().getName()).append(" :: listaValor()").toString());
		}
		finally
		{
			// Logged in finally, so after a failure it counts only the rows collected before it.
			getControlServicio().escribeLOG(1, new StringBuffer("Numero de registros devueltos ").append(vResult.size()).toString());
			escribirDiario(getSentenciaSQL(stmt), sqlError);
			if (rs != null) rs.close();
			if (stmt != null) stmt.close();
			destruirConexionBD();
		}
	}
	
	/**
	 * Lista los valores que codigo "codIndice" tiene para el docuemnto "codDocumento"
	 * @param codDocumento
	 * @param codIndice
	 * @throws Exception
	 */
	public Vector listaValor(String codDocumento, String codIndice) throws Exception
	{
		PreparedStatement stmt = null;
		ResultSet rs = null;
		
		SQLException sqlError = null;
		
		Vector vResult = new Vector();
		
		try
		{
			crearConexionBD("Documentos");
			// The index name is bound to the placeholder; the document id goes into the text
			// between x' and ', with single quotes doubled.
			String query = new StringBuffer("SELECT IDXAR_VALUE FROM ISIS.ISIS_IDXAR WHERE IDXAR_NAME=? AND DOCAR_ID= x'")
							.append(codDocumento == null ? codDocumento : codDocumento.replace("'", "''"))
							.append("'")
							.toString();
			stmt = getStatement(query);
			stmt.setString(1,codIndice);
			
			rs = stmt.executeQuery();
			if (rs==null)
				return vResult;
			
			while (rs.next())
			{
				// Only codValor is set; the document and index name fields stay null.
				ImpresionNombre in = new ImpresionNombre();
				in.setControlServicio(getControlServicio());
				in.setCodValor(rs.getString("IDXAR_VALUE"));
				vResult.addElement(in);
			}
			return vResult;
		}
		catch(SQLException ex)
		{
			sqlError = ex;
			throw  getException("S_BD", ex, 16,new StringBuffer(this.getClass().getName()).append(" :: listaValor()").toString());
		}
		finally
		{
			escribirDiario(getSentenciaSQL(stmt), sqlError);
			if (rs != null) rs.close();
			if (stmt != null) stmt.close();
			destruirConexionBD();
		}

	}

	public void setCodDocumento(String newCodDocumento) {
		this.codDocumento = newCodDocumento;
	}
	public void setCodValor(String newCodValor) {
		this.codValor = newCodValor;
	}
	public void setNombreIndice(String newNombreIndice) {
		this.nombreIndice = newNombreIndice;
	}
}
