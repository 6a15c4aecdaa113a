package com.ibm.dse.base;

/** Stand-in for the CBTF framework's base exception. */
public class DSEException extends Exception {
	public DSEException() { super(); }
	public DSEException(String mensaje) { super(mensaje); }
}
