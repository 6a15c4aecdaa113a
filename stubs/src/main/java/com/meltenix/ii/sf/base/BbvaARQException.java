package com.meltenix.ii.sf.base;

/** Stand-in for the framework's architecture exception, which types any other exception. */
public class BbvaARQException extends BbvaNGException {

	/** Layer "00", the exception's class as original code, and "ARQ0000000" as code. */
	public BbvaARQException(String codigoOriginal, Exception causa) {
		super("00", codigoOriginal, "ARQ0000000", causa);
	}

	public static BbvaNGException tipificarExcepcion(String codigo, Exception ex) {
		return new BbvaARQException(codigo != null ? codigo : ex.getClass().getName(), ex);
	}
}
