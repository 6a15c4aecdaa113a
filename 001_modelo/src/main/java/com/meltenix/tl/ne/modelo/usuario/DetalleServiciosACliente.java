/*
 * Holds one set of values (a service code, availability and order strings, a direction, an order
 * number, a service type, and who last modified it and when) behind plain getters and setters with
 * no validation, so each getter returns exactly what its setter last stored.
 */
package com.meltenix.tl.ne.modelo.usuario;

public class DetalleServiciosACliente {
	/**
	 * Unset int fields read as 0, indistinguishable from an explicit 0.
	 */
	private int codServicio;
	private String servDisponible;
	private String servOrdenes;
	private String sentido;
	private int numOrden;
	private String tipoServ; 
	/**
	 * Only the reference is stored, so later changes to the caller's Date object show through
	 * here.
	 */
	private java.sql.Date fecModificReg;
	private String userModific;
	/**
	 * Static, so one string is shared by every instance; the last setSql call wins.
	 */
	private static String sql;


	public int getCodServicio() {
		return codServicio;
	}


	public java.sql.Date getFecModificReg() {
		return fecModificReg;
	}


	public int getNumOrden() {
		return numOrden;
	}


	public String getSentido() {
		return sentido;
	}


	public String getServDisponible() {
		return servDisponible;
	}


	public String getServOrdenes() {
		return servOrdenes;
	}


	public static String getSql() {
		return sql;
	}


	public String getTipoServ() {
		return tipoServ;
	}


	public String getUserModific() {
		return userModific;
	}


	public void setCodServicio(int newCodServicio) {
		codServicio = newCodServicio;
	}


	public void setFecModificReg(java.sql.Date newFecModificReg) {
		fecModificReg = newFecModificReg;
	}


	public void setNumOrden(int newNumOrden) {
		numOrden = newNumOrden;
	}


	public void setSentido(String newSentido) {
		sentido = newSentido;
	}


	public void setServDisponible(String newServDisponible) {
		servDisponible = newServDisponible;
	}


	public void setServOrdenes(String newServOrdenes) {
		servOrdenes = newServOrdenes;
	}


	public static void setSql(String newSql) {
		sql = newSql;
	}


	public void setTipoServ(String newTipoServ) {
		tipoServ = newTipoServ;
	}


	public void setUserModific(String newUserModific) {
		userModific = newUserModific;
	}


}
