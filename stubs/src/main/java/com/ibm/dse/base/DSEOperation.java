package com.ibm.dse.base;

import java.io.IOException;

/** Stand-in for the CBTF framework's operation: a context that the operation definitions create. */
public class DSEOperation extends Context {

	private static OperationExternalizer externalizer;

	public DSEOperation() {
		this("DSEOperation");
	}

	public DSEOperation(String nombre) {
		super(nombre, new KeyedCollection(nombre));
	}

	public static OperationExternalizer getExternalizer() { return externalizer; }
	public static void setExternalizer(OperationExternalizer nuevo) { externalizer = nuevo; }

	/** A new instance of the operation defined under that name. */
	public static Object readObject(String nombre) throws IOException, DSEObjectNotFoundException {
		if (externalizer == null)
			throw new DSEObjectNotFoundException("No hay definiciones de operaciones: " + nombre);
		return externalizer.readObject(nombre);
	}
}
