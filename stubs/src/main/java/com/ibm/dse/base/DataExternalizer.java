package com.ibm.dse.base;

import java.io.IOException;

/** Stand-in for the CBTF framework's externalizer of data definitions. */
public class DataExternalizer {

	private String fichero;

	public DataExternalizer(String tipo, String fichero) {
		this.fichero = fichero;
	}

	public Object readObject(String nombre) throws IOException, DSEObjectNotFoundException {
		throw new DSEObjectNotFoundException("No existe la definicion " + nombre + " en " + fichero);
	}

	public void end() {
	}
}
