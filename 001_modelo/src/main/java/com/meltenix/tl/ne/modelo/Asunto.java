package com.meltenix.tl.ne.modelo;

/**
 * One subject row of TLNE.TTLNEASU. Contrato.getAsuntos fills claveAsunto and desAsunto from that
 * row. It copies the other six fields from the contract that ran the query. Nothing here checks
 * that any field is set.
 */
public class Asunto {
	private String banco;
	private String oficina;
	private String folio;
	private String producto;
	private String servicio;
	private String desAsunto;
	private String claveAsunto;
	private String contrapartida;

/**
 * Método get de banco
 * 
 * @return java.lang.String
 */
public java.lang.String getBanco() {
	return banco;
}

/**
 * Método get de claveAsunto
 * 
 * @return java.lang.String
 */
public java.lang.String getClaveAsunto() {
	return claveAsunto;
}

/**
 * Método get de contrapartida
 * 
 * @return java.lang.String
 */
public java.lang.String getContrapartida() {
	return contrapartida;
}

/**
 * Método get de desAsunto
 * 
 * @return java.lang.String
 */
public java.lang.String getDesAsunto() {
	return desAsunto;
}

/**
 * Método get de folio
 * 
 * @return java.lang.String
 */
public java.lang.String getFolio() {
	return folio;
}

/**
 * Método get de oficina
 * 
 * @return java.lang.String
 */
public java.lang.String getOficina() {
	return oficina;
}

/**
 * Método get de producto
 * 
 * @return java.lang.String
 */
public java.lang.String getProducto() {
	return producto;
}

/**
 * Método get de servicio
 * 
 * @return java.lang.String
 */
public java.lang.String getServicio() {
	return servicio;
}

/**
 * Método set de banco
 * 
 * @param newBanco java.lang.String
 */
public void setBanco(java.lang.String newBanco) {
	banco = newBanco;
}

/**
 * Método set de claveAsunto
 * 
 * @param newClaveAsunto java.lang.String
 */
public void setClaveAsunto(java.lang.String newClaveAsunto) {
	claveAsunto = newClaveAsunto;
}

/**
 * Método set de contrapartida
 * 
 * @param newContrapartida java.lang.String
 */
public void setContrapartida(java.lang.String newContrapartida) {
	contrapartida = newContrapartida;
}

/**
 * Método setDesAsunto
 * 
 * @param newDesAsunto java.lang.String
 */
public void setDesAsunto(java.lang.String newDesAsunto) {
	desAsunto = newDesAsunto;
}

/**
 * Método set de folio
 * 
 * @param newFolio java.lang.String
 */
public void setFolio(java.lang.String newFolio) {
	folio = newFolio;
}

/**
 * Método set de oficina
 * 
 * @param newOficina java.lang.String
 */
public void setOficina(java.lang.String newOficina) {
	oficina = newOficina;
}

/**
 * Método set de producto
 * 
 * @param newProducto java.lang.String
 */
public void setProducto(java.lang.String newProducto) {
	producto = newProducto;
}

/**
 * Método set de servicio
 * 
 * @param newServicio java.lang.String
 */
public void setServicio(java.lang.String newServicio) {
	servicio = newServicio;
}

/**
 * Método de toString de Asunto
 * 
 * @return java.lang.String
 */
public String toString() {
	// Only the key and description are printed. Subjects of different contracts that share a key
	// and description print alike.
	return "[Asunto: clave="+getClaveAsunto()+", descripción="+getDesAsunto()+"]";
}
}
