package com.meltenix.tl.ne.modelo.general.bad;

import com.meltenix.tl.ne.modelo.general.control.BDFVServicio;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * <p>Clase que implementa los m&eacute;todos de acceso a la capa de datos para
 * los identificadores fiscales existentes</p>
 * 
 */
public class IdentificadoresFiscales extends BDFVServicio
{
	/** Versi&oacute;n en que se modific&oacute; el fuente por &uacute;ltima vez */
	private final static String DF_VERSION = "4.0";
	/** C&oacute;digo de identificador fiscal */
	private String codIdentificadorFiscal;
	/** Descripci&oacute;n de identificador fiscal */
	private String desIdentificadorFiscal;
	
	/**
	 * Devuelve el c&oacute;digo de identificador fiscal
	 * 
	 * @return String con c&oacute;digo de identificador fiscal
	 */
	public String getCodIdentificadorFiscal()
	{
		return codIdentificadorFiscal;
	}

	/**
	 * Devuelve la descripci&oacute;n de identificador fiscal
	 * 
	 * @return String con descripci&oacute;n de identificador fiscal
	 */
	public String getDesIdentificadorFiscal()
	{
		return desIdentificadorFiscal;
	}

	/**
	 * Devuelve la versi&oacute;n del fuente
	 * @return String con la versi&oacute;n del fuente
	 */
	public String getVersion() {
		return DF_VERSION;
	}
	/**
	 * M&eacute;todo que recupera todos los identificadores fiscales <br/>
	 * <code>
	 * <pre>
	 * CREATE TABLE BDBD.TBDBDIFS
	 * (
	 *	COD_CTIPCL CHARACTER(2) NOT NULL,
	 *	DES_CTIPCL VARCHAR(50) NOT NULL
	 * );
	 * servicios
	 * COMPRESS YES    
	 * TABLESPACE   BDBDDAT
	 * 
	 * ALTER TABLE BDBD.TBDBDIFS
	 * ADD CONSTRAINT XCAT_CTIPCL UNIQUE
	 * (
	 *  COD_CTIPCL
	 * );
	 * 		
	 * COMMIT;
	 * --CRTSEL 's41.sql [E]
	 * </pre>
	 * </code>
	 * 
	 * @return <strong>Vector</strong> con objetos de la clase IdentificadoresFiscales
	 * @throws Exception
	 */
	public Vector listaIdentificadoresFiscales() throws Exception
	{
		return listaIdentificadoresFiscalesWhere("",null);
	}
	/**
	 * M&eacute;todo que recupera todos los identificadores fiscales <br/>
	 * <code>
	 * <pre>
	 *  CREATE TABLE BDBD.TBDBDIFS
	 * (
	 *	COD_CTIPCL CHARACTER(2) NOT NULL,
	 *	DES_CTIPCL VARCHAR(50) NOT NULL
	 * );
	 * servicios
	 * COMPRESS YES    
	 * TABLESPACE   BDBDDAT
	 * 
	 * ALTER TABLE BDBD.TBDBDIFS
	 * ADD CONSTRAINT XCAT_CTIPCL UNIQUE
	 * (
	 *  COD_CTIPCL
	 * );
	 * 		
	 * COMMIT;
	 * --CRTSEL 's41.sql [E]
	 * </pre>
	 * </code>
	 * @param sWhere
	 *            <strong>Sting</strong> filtro sobre el que se hace la recueración
	 * @param vElementos
	 *            Vector con parametros para la ejecución de la sentencia SQL a partir de un Where
	 * @return <strong>Vector</strong> con objetos de la clase IdentificadoresFiscales
	 * @throws Exception
	 */
	private Vector listaIdentificadoresFiscalesWhere(String sWhere, Vector vElementos)
	throws Exception {
		PreparedStatement stm = null;
		ResultSet rs = null;
		Vector resultado = new Vector();
		SQLException Error = null;
		String query;
	
		// sWhere is appended as it is and must be empty or start with WHERE. There is no ORDER BY,
		// so row order is whatever the database returns.
		query = "SELECT PCL.COD_CTIPCL, PCL.DES_CTIPCL FROM BDBD.TBDBDIFS PCL "
				+ sWhere;
		try {
			crearConexionBD();
			stm = cargaStatement(query,vElementos);
			rs = stm.executeQuery();
			if (rs != null) {
				while (rs.next()) {
					IdentificadoresFiscales identificador = new IdentificadoresFiscales();
					// COD_CTIPCL is CHARACTER(2) and comes back padded. It is trimmed so a
					// one-letter code compares equal to its plain text. Both columns are NOT NULL,
					// so trim is never called on null.
					identificador.setCodIdentificadorFiscal(rs.getString("COD_CTIPCL").trim());
					identificador.setDesIdentificadorFiscal(rs.getString("DES_CTIPCL").trim());
					// Each result shares this object's control service and can run its own
					// queries.
					identificador.setControlServicio(this.getControlServicio());	
					resultado.addElement(identificador);
				}
				// Returning from inside the try still runs the finally block. The empty vector at
				// the end is reached only when executeQuery gave null.
				return resultado;
			}
		} catch (SQLException ex) {
			Error = ex;
			throw getException("S_BD", ex, 16, this.getClass().getName()
					+ " :: listaIdentificadoresFiscalesWhere()");
		} finally {
			// Logs the statement with its exception, or with null on success, then closes the
			// result set, the statement and the connection in that order.
			escribirDiario(getSentenciaSQL(stm), Error);
			if (rs != null)
				rs.close();
			if (stm != null)
				stm.close();
			destruirConexionBD();
		}
		return resultado;

	}
	/**
	 * M&eacute;todo que recupera todos los identificador fiscal <br/>
	 * <code>
	 * <pre>
	 * CREATE TABLE BDBD.TBDBDIFS
	 * (
	 *	COD_CTIPCL CHARACTER(2) NOT NULL,
	 *	DES_CTIPCL VARCHAR(50) NOT NULL
	 * );
	 * servicios
	 * COMPRESS YES    
	 * TABLESPACE   BDBDDAT
	 * 
	 * ALTER TABLE BDBD.TBDBDIFS
	 * ADD CONSTRAINT XCAT_CTIPCL UNIQUE
	 * (
	 *  COD_CTIPCL
	 * );
	 * 		
	 * COMMIT;
	 * --CRTSEL 's41.sql [E]
	 * </pre>
	 * </code>
	 * @param codIdentificadorFiscal
	 *            <strong>String</strong> con el c&oacute;digo de identificador fiscal cuyo nombre se pide.
	 * @throws Exception
	 *             En caso de error
	 * @return <strong>Vector</strong> con objetos de la clase IdentificadoresFiscales
	 */
	public Vector listaIdentificadorFiscal(String codIdentificadorFiscal)
	throws Exception {
		Vector vElementos = new Vector();
		vElementos.addElement(codIdentificadorFiscal);
		// COD_CTIPCL is unique, so the vector holds one element when the code exists and none
		// otherwise.
		return listaIdentificadoresFiscalesWhere("WHERE COD_CTIPCL = ? ",vElementos);
	}
	
	/**
	 * M&eacute;todo que fija nuevo valor para c&oacute;digo de identificador fiscal
	 * @param newCodIdentificadorFiscal <strong>String</strong> c&oacute;digo de identificador fiscal 
	 */
	public void setCodIdentificadorFiscal(String newCodIdentificadorFiscal)
	{
		codIdentificadorFiscal = newCodIdentificadorFiscal;
	}

	/**
	 * M&eacute;todo que fija nuevo valor para descripci&oacute;n de identificador fiscal
	 * @param newDesIdentificadorFiscal <strong>String</strong> descripci&oacute;n de identificador fiscal
	 */
	public void setDesIdentificadorFiscal(String newDesIdentificadorFiscal)
	{
		desIdentificadorFiscal = newDesIdentificadorFiscal;
	}

}
