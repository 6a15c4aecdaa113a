package com.meltenix.tl.ne.modelo.general.bad;

import com.meltenix.tl.ne.modelo.general.control.BDFVServicio;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Row of BDBD.TBDBDSSS, keyed by service code plus subservice code. The descriptions of the
 * service and of the internal bank are optional and come from joined tables.
 */
public class SubservicioCruzable extends BDFVServicio {

	private static final String DF_VERSION = "4.0";
	
	// Atributos
	private int iCodServicioCruzable;			// NOT NULL (PK)		Código identificador de Servicio Cruzable
	private String sDesServicioCruzable;
	private String sCodSubservicioCruzable;	// NOT NULL (PK)		Código del Subservicio Cruzable
	private String sDesSubservicioCruzableCorta;
	private String sDesSubservicioCruzableLarga;			
	private int iCodBancoInt;					// NOT NULL				Banco interno al que se le asocia el Subservicio Cruzable
	private String sDesBancoInt;

	// Parámetro que determina si se debe recoger o no la descriptción de los datos devueltos
	// en la consulta. Por defecto se encuentra en false,
	// es decir no recoge la descripción.
	private boolean bDescripcion;

	
	/**
	 * Metodo de Alta en la Tabla TBDBDSSS (TSSS)
	 * 
	 * @return int
	 * @exception Exception
	 */
	public int altaSubservicioCruzable() throws Exception {
		PreparedStatement 	stm 	= null;
		SQLException Error 			= null;
		// Column order differs from the field order. The bank code is bound last, after the audit
		// user, and the database fills the date.
		String query = "INSERT INTO BDBD.TBDBDSSS (COD_SERCRUBD, COD_SBSERCRU, DES_SUBSER20, DES_SUBSER60, AUD_FMODIFIC, AUD_USUARIO, COD_BANCOINT) VALUES (?, ?, ?, ?, CURRENT DATE, ?, ?) ";

		try {
			crearConexionBD();
			stm = getStatement(query);
			stm.setInt(1, iCodServicioCruzable);
			stm.setString(2, sCodSubservicioCruzable);
			stm.setString(3, sDesSubservicioCruzableCorta);
			stm.setString(4, sDesSubservicioCruzableLarga);
			stm.setString(5, getUsuarioBD());
			stm.setInt(6, getICodBancoInt());
			return stm.executeUpdate(); 
		} catch (SQLException ex) {
			Error = ex;
			throw getException ("S_BD", ex, 16, this.getClass().getName() + " :: altaSubservicioCruzable()");
		} finally {
			escribirDiario(getSentenciaSQL(stm), Error);
			if (stm != null) stm.close();
			destruirConexionBD();
		}
	}
	
	
	/**
	 * Metodo de baja en la tabla TBDBDSSS (TSSS)
	 * 
	 * GESTION de ERRORES: No comprueba si existe o no el Subservicio Cruzable que se desea borrar.
	 * 
	 * @param int iCodSerCruBd
	 * @return int
	 * @exception Exception
	 */
	public int bajaSubservicioCruzable (int iCodSerCruBd) throws Exception {
		Vector vElementos = new Vector();
		vElementos.addElement(new Integer(iCodSerCruBd));   	
		// Only the service code is matched, so every subservice of that service is removed. The
		// return value is the number of rows removed, 0 if none.
		return(bajaSubservicioCruzableWhere("WHERE COD_SERCRUBD = ? ", vElementos));
	}


	/**
	 * Metodo de baja en la tabla TBDBDSSS (TSSS)
	 * 
	 * GESTION de ERRORES: No comprueba si existe o no el Subservicio Cruzable que se desea borrar.
	 * 
	 * @param int iCodSerCruBd
	 * @param String sCodSubCruBd
	 * @return int
	 * @exception Exception
	 */
	public int bajaSubservicioCruzable (int iCodSerCruBd, String sCodSubCruBd) throws Exception {
		Vector vElementos = new Vector();
		vElementos.addElement(new Integer(iCodSerCruBd));   	
		vElementos.addElement(sCodSubCruBd);   	
		// Both key columns are given, so at most one row is removed.
		return(bajaSubservicioCruzableWhere("WHERE COD_SERCRUBD = ? AND COD_SBSERCRU = ? ", vElementos));
	}


	/**
	 * Metodo de baja en la tabla TBDBDSSS (TSSS)
	 * @param String sWhere
	 * @param Vector vElementos
	 * @return int
	 * @exception Exception
	 */
	private int bajaSubservicioCruzableWhere(String sWhere, Vector vElementos) throws Exception {
		PreparedStatement stm = null;
		SQLException Error = null;
		// sWhere is appended as is, and its placeholders are bound in vElementos order.
		String query = "DELETE FROM BDBD.TBDBDSSS " + sWhere;
		
		try {
			crearConexionBD();
			stm = cargaStatement(query, vElementos);
			return (stm.executeUpdate()); 
		} catch (SQLException ex) {
			Error = ex;
			throw getException ("S_BD", ex, 16, this.getClass().getName() + " :: bajaSubservicioCruzableWhere()");
		} finally {
			escribirDiario(getSentenciaSQL(stm), Error);
			if (stm != null) stm.close();
			destruirConexionBD();
		}
	}

	
	/**
	 * Devuelve el código de Banco Interno al que se le asocia el Servicio Cruzable (tabla TSSS atributo COD_BANCOINT)
	 * @return int
	 */
	public int getICodBancoInt() {
		return iCodBancoInt;
	}

	
	/**
	 * Devuelve el código de Servicio Cruzable (tabla TSSS atributo COD_SERCRUBD)
	 * @return int
	 */
	public int getICodServicioCruzable() {
		return iCodServicioCruzable;
	}

	
	/**
	 * Devuelve el código del Subservicio Cruzable (tabla TSSS atributo COD_SBSERCRU)
	 * @return String
	 */
	public String getSCodSubservicioCruzable() {
		return sCodSubservicioCruzable;
	}

	
	/**
	 * Getter DesBancoInt
	 * @return String
	 */
	public String getSDesBancoInt() {
		return sDesBancoInt;
	}

	
	/**
	 * Getter DesServicioCruzable
	 * @return String
	 */
	public String getSDesServicioCruzable() {
		return sDesServicioCruzable;
	}

	
	/**
	 * Devuelve la descripcion Corta del Subservicio Cruzable (tabla TSSS atributo DES_SUBSER20)
	 * @return String
	 */
	public String getSDesSubservicioCruzableCorta() {
		return sDesSubservicioCruzableCorta;
	}

	
	/**
	 * Devuelve la descripcion Larga del Subservicio Cruzable (tabla TSSS atributo DES_SUBSER60)
	 * @return String
	 */
	public String getSDesSubservicioCruzableLarga() {
		return sDesSubservicioCruzableLarga;
	}

	
	/**
	 * Devuelve la versión (DF_VERSION) del Módulo (SubservicioCruzable)
	 * @return String
	 */
	public String getVersion() {
		return DF_VERSION;
	}
	

	/**
	 * Indica si se debe recoger o no la descriptción de los datos devueltos en la consulta
	 * @return boolean
	 */
	public boolean isBDescripcion() {
		return bDescripcion;
	}
		
	
	/**
	 * Metodo de busqueda en la TBDBDSSS (TSSS) de todos los Subservicios Cruzables
	 * 
	 * @return Vector
	 * @throws Exception
	 */
	public Vector listaSubservicioCruzable() throws Exception {
		return (listaSubservicioCruzableWhere("", null));
	}


	/**
	 * Metodo de busqueda en la TBDBDSSS (TSSS) de los Subservicios de un Servicio Cruzable
	 * 
	 * @param int iCodSerCruBd
	 * @return Vector
	 * @throws Exception
	 */
	public Vector listaSubservicioCruzable(int iCodSerCruBd) throws Exception {
		Vector vElementos = new Vector();
		vElementos.addElement(new Integer(iCodSerCruBd));   	
		// Lists only the subservices that belong to one service.
		return(listaSubservicioCruzableWhere("WHERE SSS.COD_SERCRUBD = ? ", vElementos));
	}
	
	
	/**
	 * Métodos de búsqueda en la TBDBDSSS (TSSS) de un Servicio Cruzable
	 * @param String sWhere
	 * @param Vector vElementos
	 * @return Vector
	 * @throws Exception
	 */
	private Vector listaSubservicioCruzableWhere(String sWhere, Vector vElementos) throws Exception {
		PreparedStatement stm = null;
		ResultSet rs = null; 
		Vector vResult = new Vector();
		SQLException Error = null;
	
		String query = null;
	
		// The plain query does not select DES_SERCRUBD or DES_BANCOINT, so this flag also guards
		// the reads below. Both places must change together.
		if (bDescripcion) {
			// Si se indica que desea recoger las descripciones	
			query = 
				"SELECT SSS.COD_SERCRUBD, SCS.DES_SERCRUBD, SSS.COD_SBSERCRU, SSS.DES_SUBSER20, SSS.DES_SUBSER60, SSS.COD_BANCOINT, ICD.DES_BANCOINT " +
					"FROM BDBD.TBDBDSSS SSS " +
					"LEFT JOIN BDBD.TBDBDSCS SCS ON SSS.COD_SERCRUBD = SCS.COD_SERCRUBD " +
					"LEFT JOIN BDBD.TBDBDICD ICD ON SSS.COD_BANCOINT = ICD.COD_BANCOINT " +
					sWhere + getOrderBy();
		} else {
			query = 
				"SELECT SSS.COD_SERCRUBD, SSS.COD_SBSERCRU, SSS.COD_BANCOINT, SSS.DES_SUBSER20, SSS.DES_SUBSER60, SSS.COD_BANCOINT " +
					"FROM BDBD.TBDBDSSS SSS " + 
					sWhere + getOrderBy();
		}
	
		try {
			crearConexionBD();
			stm = cargaStatement(query, vElementos);
			rs = stm.executeQuery();
		
			if (rs != null) {
				while (rs.next()) {
					SubservicioCruzable sC = new SubservicioCruzable();
					sC.setControlServicio(getControlServicio());
					sC.setICodServicioCruzable(rs.getInt("COD_SERCRUBD"));
					sC.setSCodSubservicioCruzable(rs.getString("COD_SBSERCRU"));
					sC.setSDesSubservicioCruzableCorta(rs.getString("DES_SUBSER20"));
					sC.setSDesSubservicioCruzableLarga(rs.getString("DES_SUBSER60"));
					// getInt returns 0 for a null COD_BANCOINT, so a missing bank and bank 0 look
					// the same.
					sC.setICodBancoInt(rs.getInt("COD_BANCOINT"));

					// These columns are read only after the joined query; in the plain query they
					// are absent and getString would throw SQLException.
					if (bDescripcion) {
						// Establecemos las descripciones
						sC.setSDesServicioCruzable(rs.getString("DES_SERCRUBD"));				
						sC.setSDesBancoInt(rs.getString("DES_BANCOINT"));		
					}
					vResult.addElement(sC);
				}
			}
		} catch (SQLException ex) {
			Error = ex;
			// The where clause is added to the error text to show which list variant failed.
			throw getException ("S_BD", ex, 16, this.getClass().getName() + " :: listaSubservicioCruzableWhere()" + sWhere);
		} finally {		
			escribirDiario(getSentenciaSQL(stm), Error);
			if (rs != null) rs.close();
			if (stm != null) stm.close();
			destruirConexionBD();
		}
		return vResult;
	}
	

	/**
	 * Modificación de un SubService cruzable
	 * 
	 * @return int
	 * @exception Exception
	 */
	public int modiServicioCruzable () throws Exception {
		PreparedStatement stm = null;
		ResultSet rs = null;
		SQLException Error = null;


		// Both key columns are in the where clause, so at most one row changes. This method cannot
		// change the service or subservice codes.
		String query = 
		"UPDATE BDBD.TBDBDSSS SET DES_SUBSER20 = ?, DES_SUBSER60 = ?, AUD_FMODIFIC = CURRENT DATE, AUD_USUARIO = ?, COD_BANCOINT = ? " +
			"WHERE COD_SERCRUBD = ? AND COD_SBSERCRU = ?"; 

		try {
			crearConexionBD();
			stm = getStatement(query);
			stm.setString(1, sDesSubservicioCruzableCorta);
			stm.setString(2, sDesSubservicioCruzableLarga);
			stm.setString(3, getUsuarioBD());
			stm.setInt(4, iCodBancoInt);
			stm.setInt(5, iCodServicioCruzable);
			stm.setString(6, sCodSubservicioCruzable);
			return stm.executeUpdate();
		} catch (SQLException ex) {
			Error = ex;
			throw getException ("S_BD", ex, 16, this.getClass().getName() + " :: modiSubservicioCruzable()");
		} finally {
			escribirDiario(getSentenciaSQL(stm), Error);
			if (stm != null) stm.close();
			destruirConexionBD();
		}
	}
	
	/**
	 * Asigna el tipo de orden del campo COD_SERCRUBD
	 * Se utiliza en la obtención de las listas de subservicios cruzables
	 * A - Ascendente	D - Descendente
	 * 		cTipoOrden 
	 */
	public void ordenCodServicioCruzable (char cTipoOrden) {
		// Ordering is applied by the list methods. Use 'A' for ascending and 'D' for descending.
		setOrderBy("SSS.COD_SERCRUBD", cTipoOrden);
	}


	/**
	 * Asigna el tipo de orden del campo COD_SBSERCRU
	 * Se utiliza en la obtención de las listas de subservicios cruzables
	 * A - Ascendente	D - Descendente
	 * 		cTipoOrden 
	 */
	public void ordenCodSubservicioCruzable (char cTipoOrden) {
		setOrderBy("SSS.COD_SBSERCRU", cTipoOrden);
	}


	/**
	 * Setter bDescripcion
	 * @param newBDescripcion
	 */
	public void setBDescripcion(boolean newBDescripcion) {
		bDescripcion = newBDescripcion;
	}

	/**
	 * Estable con el código de Banco Interno al que se le asocia el Servicio Cruzable (tabla TSSS atributo COD_BANCOINT)
	 * @param newICodBancoInt
	 */
	public void setICodBancoInt(int newICodBancoInt) {
		iCodBancoInt = newICodBancoInt;
	}

	/**
	 * Establece el código de Servicio Cruzable (tabla TSSS atributo COD_SERCRUBD)
	 * @param newICodServicioCruzable
	 */
	public void setICodServicioCruzable(int newICodServicioCruzable) {
		iCodServicioCruzable = newICodServicioCruzable;
	}

	/**
	 * Establece el código del Subservicio Cruzable (tabla TSSS atributo COD_SBSERCRU)
	 * @param newSCodSubservicioCruzable
	 */
	public void setSCodSubservicioCruzable(String newSCodSubservicioCruzable) {
		sCodSubservicioCruzable = newSCodSubservicioCruzable;
	}

	/**
	 * Setter DesBancoInt
	 * @param newSDesBancoInt
	 */
	private void setSDesBancoInt(String newSDesBancoInt) {
		// Private because descriptions are filled only from the joined list query, never by
		// callers.
		sDesBancoInt = newSDesBancoInt;
	}

	/**
	 * Setter DesServicioCruzable
	 * @param newSDesServicioCruzable
	 */
	private void setSDesServicioCruzable(String newSDesServicioCruzable) {
		sDesServicioCruzable = newSDesServicioCruzable;
	}

	/**
	 * Establece la descripcion Corta del Subservicio Cruzable (tabla TSSS atributo DES_SUBSER20)
	 * @param newSDesSubservicioCruzableCorta
	 */
	public void setSDesSubservicioCruzableCorta(String newSDesSubservicioCruzableCorta) {
		sDesSubservicioCruzableCorta = newSDesSubservicioCruzableCorta;
	}

	/**
	 * Establece la descripcion Larga del Subservicio Cruzable (tabla TSSS atributo DES_SUBSER60)
	 * @param newSDesSubservicioCruzableLarga
	 */
	public void setSDesSubservicioCruzableLarga(String newSDesSubservicioCruzableLarga) {
		sDesSubservicioCruzableLarga = newSDesSubservicioCruzableLarga;
	}

}
