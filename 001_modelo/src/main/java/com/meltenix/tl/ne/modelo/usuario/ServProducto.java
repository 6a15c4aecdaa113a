package com.meltenix.tl.ne.modelo.usuario;

/**
 * Holds one record linking a product and subproduct to a service. The int codes read 0 until set,
 * and the String and Date fields read null. Setters do no validation. equals and hashCode are not
 * overridden, so comparisons are by identity.
 */
public class ServProducto {
// Datos de la tabla:  
	private int codBancoCSB;
	private int codProduServ;
	private int codSubproducto; 
	private int codServicio;
	private String infoEnCargaInicio;
	private String cargaAutOTodas;
	private String acuseRecibo;
    /**
     * The String fields are kept exactly as passed in. No length, case or allowed-value check is
     * made, and null is accepted.
     */
    private String valorDeAlta;
    private String acumFicheros;
    private String acumFisOLog;
    private String compRefExterna;
    /**
     * Neither date setter compares fecVigencia with fecFinVigencia, so any order is accepted. Both
     * fields hold mutable Date references stored without copying.
     */
    private java.sql.Date fecVigencia;
	private java.sql.Date fecFinVigencia;
	private String contdefe;
	private String periodo;
	/**
	 * momento, formatoSSTT and codFormacre accept any int, negatives included, and read 0 when
	 * never set.
	 */
	private int momento;
	private int formatoSSTT;
	private int codFormacre;
	private String codCoreexar;
	private java.sql.Date fecModificReg;
	private String userModific;
	/**
	 * This field is static, so the one value is shared across all instances; setting it from any
	 * caller changes it for the rest.
	 */
	private static String sql;
	
	
	
    /**
	 * Gets the acumFicheros
	 * @return Returns a String
	**/
	public String getAcumFicheros() {
		return acumFicheros;
	}
	/**
	 * Gets the acumFisOLog
	 * @return Returns a String
	**/
	public String getAcumFisOLog() {
		return acumFisOLog;
	}
	/**
	 * Gets the acuseRecibo
	 * @return Returns a String
	**/
	public String getAcuseRecibo() {
		return acuseRecibo;
	}
	/**
	 * Gets the cargaAutOTodas
	 * @return Returns a String
	**/
	public String getCargaAutOTodas() {
		return cargaAutOTodas;
	}
	/**
	 * Gets the codBancoCSB
	 * @return Returns a int
	**/
	public int getCodBancoCSB() {
		return codBancoCSB;
	}
	/**
	 * Gets the codCoreexar
	 * @return Returns a String
	**/
	public String getCodCoreexar() {
		return codCoreexar;
	}
	/**
	 * Gets the codFormacre
	 * @return Returns a int
	**/
	public int getCodFormacre() {
		return codFormacre;
	}
	/**
	 * Gets the codProduServ
	 * @return Returns a int
	**/
	public int getCodProduServ() {
		return codProduServ;
	}
	/**
	 * Gets the codServicio
	 * @return Returns a int
	**/
	public int getCodServicio() {
		return codServicio;
	}
	/**
	 * Gets the codSubproducto
	 * @return Returns a int
	**/
	public int getCodSubproducto() {
		return codSubproducto;
	}
	/**
	 * Gets the compRefExterna
	 * @return Returns a String
	**/
	public String getCompRefExterna() {
		return compRefExterna;
	}
	/**
	 * Gets the contdefe
	 * @return Returns a String
	**/
	public String getContdefe() {
		return contdefe;
	}
	/**
	 * Gets the fecFinVigencia
	 * @return Returns a java.sql.Date
	**/
	public java.sql.Date getFecFinVigencia() {
		// Returns the same Date object that was stored, not a copy.
		return fecFinVigencia;
	}
	/**
	 * Gets the fecModificReg
	 * @return Returns a java.sql.Date
	**/
	public java.sql.Date getFecModificReg() {
		return fecModificReg;
	}
	/**
	 * Gets the fecVigencia
	 * @return Returns a java.sql.Date
	**/
	public java.sql.Date getFecVigencia() {
		return fecVigencia;
	}
	/**
	 * Gets the formatoSSTT
	 * @return Returns a int
	**/
	public int getFormatoSSTT() {
		return formatoSSTT;
	}
	/**
	 * Gets the infoEnCargaInicio
	 * @return Returns a String
	**/
	public String getInfoEnCargaInicio() {
		return infoEnCargaInicio;
	}
	/**
	 * Gets the momento
	 * @return Returns a int
	**/
	public int getMomento() {
		return momento;
	}
	/**
	 * Gets the periodo
	 * @return Returns a String
	**/
	public String getPeriodo() {
		return periodo;
	}
	/**
	 * Gets the sql
	 * @return Returns a String
	**/
	public static String getSql() {
		// Null until setSql has been called.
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
	 * Gets the valorDeAlta
	 * @return Returns a String
	**/
	public String getValorDeAlta() {
		return valorDeAlta;
	}
	/**
	 * Sets the acumFicheros
	 * @param newAcumFicheros The acumFicheros to set
	**/
	public void setAcumFicheros(String newAcumFicheros) {
		acumFicheros = newAcumFicheros;
	}
	/**
	 * Sets the acumFisOLog
	 * @param newAcumFisOLog The acumFisOLog to set
	**/
	public void setAcumFisOLog(String newAcumFisOLog) {
		acumFisOLog = newAcumFisOLog;
	}
	/**
	 * Sets the acuseRecibo
	 * @param newAcuseRecibo The acuseRecibo to set
	**/
	public void setAcuseRecibo(String newAcuseRecibo) {
		acuseRecibo = newAcuseRecibo;
	}
	/**
	 * Sets the cargaAutOTodas
	 * @param newCargaAutOTodas The cargaAutOTodas to set
	**/
	public void setCargaAutOTodas(String newCargaAutOTodas) {
		cargaAutOTodas = newCargaAutOTodas;
	}
	/**
	 * Sets the codBancoCSB
	 * @param newCodBancoCSB The codBancoCSB to set
	**/
	public void setCodBancoCSB(int newCodBancoCSB) {
		codBancoCSB = newCodBancoCSB;
	}
	/**
	 * Sets the codCoreexar
	 * @param newCodCoreexar The codCoreexar to set
	**/
	public void setCodCoreexar(String newCodCoreexar) {
		codCoreexar = newCodCoreexar;
	}
	/**
	 * Sets the codFormacre
	 * @param newCodFormacre The codFormacre to set
	**/
	public void setCodFormacre(int newCodFormacre) {
		codFormacre = newCodFormacre;
	}
	/**
	 * Sets the codProduServ
	 * @param newCodProduServ The codProduServ to set
	**/
	public void setCodProduServ(int newCodProduServ) {
		codProduServ = newCodProduServ;
	}
	/**
	 * Sets the codServicio
	 * @param newCodServicio The codServicio to set
	**/
	public void setCodServicio(int newCodServicio) {
		codServicio = newCodServicio;
	}
	/**
	 * Sets the codSubproducto
	 * @param newCodSubproducto The codSubproducto to set
	**/
	public void setCodSubproducto(int newCodSubproducto) {
		codSubproducto = newCodSubproducto;
	}
	/**
	 * Sets the compRefExterna
	 * @param newCompRefExterna The compRefExterna to set
	**/
	public void setCompRefExterna(String newCompRefExterna) {
		compRefExterna = newCompRefExterna;
	}
	/**
	 * Sets the contdefe
	 * @param newContdefe The contdefe to set
	**/
	public void setContdefe(String newContdefe) {
		contdefe = newContdefe;
	}
	/**
	 * Sets the fecFinVigencia
	 * @param newFecFinVigencia The fecFinVigencia to set
	**/
	public void setFecFinVigencia(java.sql.Date newFecFinVigencia) {
		// Stores the reference passed in, so later changes the caller makes to that Date also show
		// here.
		fecFinVigencia = newFecFinVigencia;
	}
	/**
	 * Sets the fecModificReg
	 * @param newFecModificReg The fecModificReg to set
	**/
	public void setFecModificReg(java.sql.Date newFecModificReg) {
		fecModificReg = newFecModificReg;
	}
	/**
	 * Sets the fecVigencia
	 * @param newFecVigencia The fecVigencia to set
	**/
	public void setFecVigencia(java.sql.Date newFecVigencia) {
		// Stores the reference passed in, with no check against fecFinVigencia.
		fecVigencia = newFecVigencia;
	}
	/**
	 * Sets the formatoSSTT
	 * @param newFormatoSSTT The formatoSSTT to set
	**/
	public void setFormatoSSTT(int newFormatoSSTT) {
		formatoSSTT = newFormatoSSTT;
	}
	/**
	 * Sets the infoEnCargaInicio
	 * @param newInfoEnCargaInicio The infoEnCargaInicio to set
	**/
	public void setInfoEnCargaInicio(String newInfoEnCargaInicio) {
		infoEnCargaInicio = newInfoEnCargaInicio;
	}
	/**
	 * Sets the momento
	 * @param newMomento The momento to set
	**/
	public void setMomento(int newMomento) {
		momento = newMomento;
	}
	/**
	 * Sets the periodo
	 * @param newPeriodo The periodo to set
	**/
	public void setPeriodo(String newPeriodo) {
		periodo = newPeriodo;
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
	/**
	 * Sets the valorDeAlta
	 * @param newValorDeAlta The valorDeAlta to set
	**/
	public void setValorDeAlta(String newValorDeAlta) {
		valorDeAlta = newValorDeAlta;
	}
}
