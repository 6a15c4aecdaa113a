package com.meltenix.tl.ne.modelo.general.bad;

import com.meltenix.tl.ne.modelo.general.control.BDFVServicio;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Each instance holds one use-case row from TLNE.TTLNECUS and can also run the query that builds
 * such instances.
 */
public class CasoDeUso extends BDFVServicio {
	private static final String DF_VERSION = "2.2";
	private int iCodCasoUso;
	private String SDesCUso;
	private int iCodGruFun;
	private int iCodServicio;
	private String sXtiSubServ;
	private boolean bDescripcion;
	
	public CasoDeUso() {
		bDescripcion = false;
		// Constructor básico
	}
/**
 * Get de iCodCasoUso.
 * @return Código del caso de uso.
 */
	public int getICodCasoUso() {
		return iCodCasoUso;
	}
/**
 * Get de iCodGruFun.
 * @return Código del grupo funcional del caso de uso.
 */
	public int getICodGruFun() {
		return iCodGruFun;
	}
/**
 * Get de iCodServicio
 * @return Código del servicio del caso de uso.
 */
	public int getICodServicio() {
		return iCodServicio;
	}
/**
 * Get de SDesCUso.
 * @return Descripción del caso de uso.
 */
	public String getSDesCUso() {
		return SDesCUso;
	}
/**
 * Get de sXtiSubServ
 * @return Indicador de servicios o subservicios. 
 */
	public String getSXtiSubServ() {
		return sXtiSubServ;
	}
/**
 * Get de la versión del BdM
 */
	public String getVersion() {
		return DF_VERSION;
	}
/**
 * isBDescripcion
 * @return True si se selecciona la descripción, False si no.
 */
	public boolean isBDescripcion() {
		return bDescripcion;
	}
/**
 * Función de la lista de Casos de Uso.
 */
	public Vector listaCasosDeUso() throws Exception {
		// An empty WHERE and no parameters return every row. An empty table gives an empty Vector,
		// not null.
		return  listaCasosDeUsoWhere("", null);
	}
/**
 * Este método usa la función de Statement
 * @return vResult
 */
	private Vector listaCasosDeUsoWhere(String sWhere, Vector vElementos) throws Exception {
		PreparedStatement stm = null;
		ResultSet rs = null;
		SQLException Error = null;
		Vector vResult = new Vector();                 
		
		// The ordering must be set before the query text is built, because getOrderBy() is read
		// into it. borrarOrderBy() in finally runs after every call, even on failure.
		setOrderBy("CUS.DES_CUSO",'A');
		setOrderBy("CUS.COD_CUSO",'A');
        
		String query = 
      			new StringBuffer("SELECT CUS.COD_CUSO, CUS.DES_CUSO, CUS.COD_GRUFUN, CUS.COD_SERVICIO, CUS.XTI_SUBSERV FROM TLNE.TTLNECUS CUS  ")
      			.append(sWhere)
      			.append(getOrderBy()).toString();
		try {		    
			// Crear la conexión 
			crearConexionBD();
			//Sentencia
			stm = getStatement(query);
			//Ejecutar Select   
			rs = stm.executeQuery();
			
			if (rs != null) {
				while (rs.next()) {
					CasoDeUso cU = new CasoDeUso();
					// Each row object shares this object's control service so it can run further
					// queries itself. Its bDescripcion stays false.
					cU.setControlServicio(this.getControlServicio());
					cU.setICodCasoUso(rs.getInt("COD_CUSO"));
					cU.setSDesCUso(rs.getString("DES_CUSO"));
					cU.setICodGruFun(rs.getInt("COD_GRUFUN"));
					cU.setSXtiSubServ(rs.getString("XTI_SUBSERV"));
					cU.setICodServicio(rs.getInt("COD_SERVICIO"));
					vResult.addElement(cU);
				}
			}



		}
		catch (SQLException ex) {
			// Keeping the SQLException lets the finally block log the statement together with its
			// error. Other exception types are logged with null.
			Error = ex;
			throw getException("S_BD",ex, 16, this.getClass().getName() + " :: listaCasosDeUsoWhere ");
		}
		finally {
			//Diario
			escribirDiario(getSentenciaSQL(stm), Error);
			//Borrar orderBy
			borrarOrderBy();
			//Cerrar
			if (rs != null) rs.close();
			if (stm != null) stm.close();
			// Each call opens and destroys its own connection, on success and on failure alike.
			destruirConexionBD();
		}
		return vResult;
	}
/**
 * Set de bDescripcion
 */
	public void setBDescripcion(boolean newBDescripcion) {
		bDescripcion = newBDescripcion;
	}
/**
 * Set de iCodCasoUso
 */
	public void setICodCasoUso(int newICodCasoUso) {
		iCodCasoUso = newICodCasoUso;
	}
/**
 * Set de iCodGruFun.
 */
	public void setICodGruFun(int newICodGruFun) {
		iCodGruFun = newICodGruFun;
	}
/**
 * Set de iCodServicio.
 */
	public void setICodServicio(int newICodServicio) {
		iCodServicio = newICodServicio;
	}
/**
 * Set de SDesCUso.
 */
	public void setSDesCUso(String newSDesCUso) {
		SDesCUso = newSDesCUso;
	}
/**
 * Set de sXtiSubServ.
 */
	public void setSXtiSubServ(String newSXtiSubServ) {
		sXtiSubServ = newSXtiSubServ;
	}
}
