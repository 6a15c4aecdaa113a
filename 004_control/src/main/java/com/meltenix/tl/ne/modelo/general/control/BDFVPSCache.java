/*
 * Keys a prepared-statement cache by SQL text plus owning connection, so the same SQL on another
 * connection is a separate entry.
 */
package com.meltenix.tl.ne.modelo.general.control;

import java.sql.Connection;

/**
 * Clase que representa un elemento de la cache de sentencias (PS)
 */
public class BDFVPSCache implements PSCache {
	private String version = "1.0";
	private Connection conn;
	private String sentencia;

	public BDFVPSCache(Connection con, String sent) {
		conn = con;
		sentencia = sent;
	}

	/**
	 * Matches when the SQL text is equal and both connections report the same hash code; null
	 * yields false.
	 */
	public boolean equals(Object obj) {
		if (((obj instanceof BDFVPSCache) || (obj instanceof PSCache))
				&& sentencia.equals(((BDFVPSCache) obj).getSentencia())
				&& (conn.hashCode() == ((BDFVPSCache) obj).getConexion()
						.hashCode()))
			return true;
		return false;
	}

	public Connection getConexion() {
		return conn;
	}

	public String getSentencia() {
		return sentencia;
	}

	/**
	 * Multiplies both hashes, e.g. 3 and 7 give 21, so equal entries hash alike.
	 */
	public int hashCode() {
		return conn.hashCode() * sentencia.hashCode();
	}
}
