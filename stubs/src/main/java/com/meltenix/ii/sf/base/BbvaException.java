package com.meltenix.ii.sf.base;

/** Stand-in for the framework's base application exception. */
public class BbvaException extends Exception {
	public BbvaException() { super(); }
	public BbvaException(String mensaje) { super(mensaje); }
	public BbvaException(String mensaje, Throwable causa) { super(mensaje, causa); }
}
