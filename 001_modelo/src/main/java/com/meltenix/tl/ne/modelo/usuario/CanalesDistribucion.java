package com.meltenix.tl.ne.modelo.usuario;

/**
 * Holds one channel record as plain values. Setters store whatever they are given, with no check
 * for null, negative or empty input. equals and hashCode are not overridden, so two objects with
 * the same values are still different objects.
 */
public class CanalesDistribucion {
	private int codCanal;
	private String desCanal;
	private java.sql.Date fecModificReg;
	private String userModific;
	/**
	 * This field is static, so one value is shared by every instance and every caller. Setting it
	 * anywhere changes what all readers see.
	 */
	private static String sql;
	/**
	 * Gets the codCanal
	 * @return Returns a int
	**/
	public int getCodCanal() {
		return codCanal;
	}
	/**
	 * Gets the desCanal
	 * @return Returns a String
	**/
	public String getDesCanal() {
		return desCanal;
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
	 * Gets the userModific
	 * @return Returns a String
	**/
	public String getUserModific() {
		return userModific;
	}
	/**
	 * Sets the codCanal
	 * @param newCodCanal The codCanal to set
	**/
	public void setCodCanal(int newCodCanal) {
		codCanal = newCodCanal;
	}
	/**
	 * Sets the desCanal
	 * @param newDesCanal The desCanal to set
	**/
	public void setDesCanal(String newDesCanal) {
		desCanal = newDesCanal;
	}
	/**
	 * Sets the fecModificReg
	 * @param newFecModificReg The fecModificReg to set
	**/
	public void setFecModificReg(java.sql.Date newFecModificReg) {
		// Keeps the caller's Date object itself, not a copy, so later changes to that object show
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
	 * Sets the userModific
	 * @param newUserModific The userModific to set
	**/
	public void setUserModific(String newUserModific) {
		userModific = newUserModific;
	}

}
