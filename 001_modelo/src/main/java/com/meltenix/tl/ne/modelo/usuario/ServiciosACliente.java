package com.meltenix.tl.ne.modelo.usuario;

/**
 * Holds one service code with its description and audit fields. codServicio reads 0 until set.
 * Setters accept null and any int, and equality is identity only.
 */
public class ServiciosACliente {
	private int codServicio;
	private String desServicio;
	 private java.sql.Date fecModificReg;
	 private String userModific; 
	/**
	 * This field is static, so one value is shared by all instances of the class.
	 */
	private  static String sql;

	
	/**
	 * Gets the codServicio
	 * @return Returns a int
	**/
	public int getCodServicio() {
		return codServicio;
	}
	/**
	 * Gets the desServicio
	 * @return Returns a String
	**/
	public String getDesServicio() {
		return desServicio;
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
	 * Sets the codServicio
	 * @param newCodServicio The codServicio to set
	**/
	public void setCodServicio(int newCodServicio) {
		codServicio = newCodServicio;
	}
	/**
	 * Sets the desServicio
	 * @param newDesServicio The desServicio to set
	**/
	public void setDesServicio(String newDesServicio) {
		desServicio = newDesServicio;
	}
	/**
	 * Sets the fecModificReg
	 * @param newFecModificReg The fecModificReg to set
	**/
	public void setFecModificReg(java.sql.Date newFecModificReg) {
		// Keeps the caller's Date object by reference; the getter returns that same object.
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
