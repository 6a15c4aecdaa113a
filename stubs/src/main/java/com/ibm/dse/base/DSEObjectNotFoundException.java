package com.ibm.dse.base;

/** Stand-in for the CBTF framework's exception for a name that is not defined. */
public class DSEObjectNotFoundException extends DSEException {
	public DSEObjectNotFoundException() { super(); }
	public DSEObjectNotFoundException(String mensaje) { super(mensaje); }
}
