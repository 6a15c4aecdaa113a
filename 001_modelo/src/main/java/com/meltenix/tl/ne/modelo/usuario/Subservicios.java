package com.meltenix.tl.ne.modelo.usuario;

/**
 * Holds one subservice record keyed by codServicio and tipoSubservicio. No setter checks its
 * input, and codServicio reads 0 until set. equals and hashCode are not overridden, so two records
 * with equal keys are still distinct objects.
 */
public class Subservicios {
	private int codServicio;
	private String tipoSubservicio;
	/**
	 * The two descriptions are independent. Nothing limits the length of either one or ties one to
	 * the other.
	 */
	private String desSubservicioCorta;
	private String desSubservicioLarga;
	private java.sql.Date fecModificReg;
	private String userModific;
	/**
	 * This field is static, so every instance shares this value; the last setSql call replaces it
	 * for all.
	 */
	private static String sql;

	
	/**
	 * Gets the codServicio
	 * @return Returns a int
	**/
	public int getCodServicio() {
		return codServicio;
	}
	/**
	 * Gets the desSubservicioCorta
	 * @return Returns a String
	**/
	public String getDesSubservicioCorta() {
		return desSubservicioCorta;
	}
	/**
	 * Gets the desSubservicioLarga
	 * @return Returns a String
	**/
	public String getDesSubservicioLarga() {
		return desSubservicioLarga;
	}
	/**
	 * Gets the fecModificReg
	 * @return Returns a java.sql.Date
	**/
	public java.sql.Date getFecModificReg() {
		return fecModificReg;
	}
	/**
	 * Gets the sql
	 * @return Returns a String
	**/
	public static String getSql() {
		return sql;
	}
	/**
	 * Gets the tipoSubservicio
	 * @return Returns a String
	**/
	public String getTipoSubservicio() {
		return tipoSubservicio;
	}
	/**
	 * Gets the userModific
	 * @return Returns a String
	**/
	public String getUserModific() {
		return userModific;
	}
	/**
	 * Sets the codServicio
	 * @param newCodServicio The codServicio to set
	**/
	public void setCodServicio(int newCodServicio) {
		codServicio = newCodServicio;
	}
	/**
	 * Sets the desSubservicioCorta
	 * @param newDesSubservicioCorta The desSubservicioCorta to set
	**/
	public void setDesSubservicioCorta(String newDesSubservicioCorta) {
		desSubservicioCorta = newDesSubservicioCorta;
	}
	/**
	 * Sets the desSubservicioLarga
	 * @param newDesSubservicioLarga The desSubservicioLarga to set
	**/
	public void setDesSubservicioLarga(String newDesSubservicioLarga) {
		desSubservicioLarga = newDesSubservicioLarga;
	}
	/**
	 * Sets the fecModificReg
	 * @param newFecModificReg The fecModificReg to set
	**/
	public void setFecModificReg(java.sql.Date newFecModificReg) {
		// Stores the given Date by reference, so later changes to it by the caller are seen
		// through getFecModificReg.
		fecModificReg = newFecModificReg;
	}
	/**
	 * Sets the sql
	 * @param newSql The sql to set
	**/
	public static void setSql(String newSql) {
		sql = newSql;
	}
	/**
	 * Sets the tipoSubservicio
	 * @param newTipoSubservicio The tipoSubservicio to set
	**/
	public void setTipoSubservicio(String newTipoSubservicio) {
		tipoSubservicio = newTipoSubservicio;
	}
	/**
	 * Sets the userModific
	 * @param newUserModific The userModific to set
	**/
	public void setUserModific(String newUserModific) {
		userModific = newUserModific;
	}
}
