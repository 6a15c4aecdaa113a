package com.meltenix.tl.ne.modelo.usuario;

/**
 * Holds four int codes plus audit fields. Each code reads 0 until set, so a 0 cannot be told apart
 * from a code never assigned. Setters accept any int, negatives included. Equality is identity
 * only, since equals and hashCode are not overridden.
 */
public class ProductoCanal {
	/**
	 * This field is static, so every instance shares this one value; the last setSql call wins for
	 * all of them.
	 */
	private static String sql;
	private int codBanco;
	private int codProduServi;
	private int codSubprodu;
	private int codCanalDistrib; 
	private java.sql.Date fecModificReg;
	private String userModific;

	
	
	
	/**
	 * Gets the codBanco
	 * @return Returns a int
	**/
	public int getCodBanco() {
		return codBanco;
	}
	/**
	 * Gets the codCanalDistrib
	 * @return Returns a int
	**/
	public int getCodCanalDistrib() {
		return codCanalDistrib;
	}
	/**
	 * Gets the codProduServi
	 * @return Returns a int
	**/
	public int getCodProduServi() {
		return codProduServi;
	}
	/**
	 * Gets the codSubprodu
	 * @return Returns a int
	**/
	public int getCodSubprodu() {
		return codSubprodu;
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
	 * Sets the codBanco
	 * @param newCodBanco The codBanco to set
	**/
	public void setCodBanco(int newCodBanco) {
		codBanco = newCodBanco;
	}
	/**
	 * Sets the codCanalDistrib
	 * @param newCodCanalDistrib The codCanalDistrib to set
	**/
	public void setCodCanalDistrib(int newCodCanalDistrib) {
		codCanalDistrib = newCodCanalDistrib;
	}
	/**
	 * Sets the codProduServi
	 * @param newCodProduServi The codProduServi to set
	**/
	public void setCodProduServi(int newCodProduServi) {
		codProduServi = newCodProduServi;
	}
	/**
	 * Sets the codSubprodu
	 * @param newCodSubprodu The codSubprodu to set
	**/
	public void setCodSubprodu(int newCodSubprodu) {
		codSubprodu = newCodSubprodu;
	}
	/**
	 * Sets the fecModificReg
	 * @param newFecModificReg The fecModificReg to set
	**/
	public void setFecModificReg(java.sql.Date newFecModificReg) {
		// The given Date is stored by reference, and getFecModificReg hands back that same object.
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
