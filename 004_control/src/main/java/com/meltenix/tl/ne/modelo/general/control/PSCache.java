package com.meltenix.tl.ne.modelo.general.control;

import java.sql.Connection;

/**
 * Interface que recoge la obtencion de la conexion y de 
 * la sentencia de una transaccion.
 */
public interface PSCache {
	/**
	 * Implementations supply both the connection and the SQL text that runs on it.
	 */
	Connection getConexion();
	String getSentencia();
}
