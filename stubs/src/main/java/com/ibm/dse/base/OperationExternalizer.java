package com.ibm.dse.base;

import java.io.IOException;

/** Stand-in for the CBTF framework's externalizer of operation definitions. */
public class OperationExternalizer {

	private java.util.Hashtable definiciones = new java.util.Hashtable();

	public java.util.Hashtable getSelfDefinedOpTagInputStreams() { return definiciones; }

	public Object readObject(String nombre) throws IOException, DSEObjectNotFoundException {
		throw new DSEObjectNotFoundException("No existe la operacion " + nombre);
	}
}
