package com.meltenix.tl.ne.modelo.general.bad;

import java.util.Vector;

/**
 * Clase que da soporte a los tipos de catálogos que se encuentran soportados
 */
public class CatalogoMultiidiomaTipo {
    private static final String DF_VERSION = "1.1";
    /**
     * Representa el tipo de de catálogo
     */
    char cCodigo;
    /**
     * Describe el tipo de catálogo
     */
    String sDescripcion;

/**
 * Contructor vacío (default).
 */
public CatalogoMultiidiomaTipo() {
}
/**
 * Contructor que inicializa los atributos para su uso.
 */
public CatalogoMultiidiomaTipo(char cCodigo, String sDescripcion) {
    this.cCodigo = cCodigo;
	this.sDescripcion = sDescripcion;
}
/*
 * GET: Obtiene el atributo privado en el cual se almacena el código del tipo de catálogo.
 */
public char getCodigo () {
    return  cCodigo;
}
/*
 * GET: Obtiene el atributo privado en el cual se almacena la descripción del tipo de catálogo.
 */
public String getDescripcion () {
	return  sDescripcion;
}
/**
 * Descripción de la versión del BdM
 */
public String getVersion() {
	return DF_VERSION;
}
/**
 * Genera una lista de los tipos de catálogos que se soportan.
 */
public Vector listaCatalogoMultiidiomaTipo () {
	// Builds a fixed list in the order Tabla, Parámetros, Libre without any database access. A new
	// Vector is made on each call, so a caller that changes it does not affect later calls.
	Vector vResult = new Vector();       
	
	// The codes come from the CatalogoMultiidioma constants, so this list cannot drift from them.
	vResult.addElement( new CatalogoMultiidiomaTipo(CatalogoMultiidioma.DF_TIPO_TABLA, "Tabla"));
	vResult.addElement( new CatalogoMultiidiomaTipo(CatalogoMultiidioma.DF_TIPO_PARAMETRO, "Parámetros"));
	vResult.addElement( new CatalogoMultiidiomaTipo(CatalogoMultiidioma.DF_TIPO_LIBRE, "Libre"));
	
	return vResult; 
}
/*
 * SET: Establece el atributo privado en el cual se almacena el código del tipo de catálogo.
 */
public void setCodigo (char newCodigo) {
    cCodigo = newCodigo;
}
/*
 * SET: Establece el atributo privado en el cual se almacena la descripción del tipo de catálogo.
 */
public void setDescripcion (String newDescripcion) {
	sDescripcion = newDescripcion;
}
}
