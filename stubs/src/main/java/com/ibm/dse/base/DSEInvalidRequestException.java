package com.ibm.dse.base;

/** Stand-in for the CBTF framework's exception for a request it cannot serve. */
public class DSEInvalidRequestException extends DSEException {
	public DSEInvalidRequestException() { super(); }
	public DSEInvalidRequestException(String mensaje) { super(mensaje); }
}
