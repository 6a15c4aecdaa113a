package com.ibm.dse.base;

/** Stand-in for the CBTF framework's service: a named object registered in a context. */
public class Service {

	private String nombre;

	public String getName() { return nombre; }
	public void setName(String nombre) { this.nombre = nombre; }
}
