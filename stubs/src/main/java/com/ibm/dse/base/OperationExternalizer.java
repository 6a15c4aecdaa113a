package com.ibm.dse.base;

import java.io.IOException;
import java.util.Properties;

/**
 * Stand-in for the CBTF framework's externalizer of operation definitions: lines
 * "NAME class=CLASS" of its file. A definition read is kept under "NAME.SGM" (upper case) until
 * removed from getSelfDefinedOpTagInputStreams; then it is read from the file again.
 */
public class OperationExternalizer {

	private String fichero;
	private java.util.Hashtable definiciones = new java.util.Hashtable();

	public OperationExternalizer(String fichero) {
		this.fichero = fichero;
	}

	public java.util.Hashtable getSelfDefinedOpTagInputStreams() { return definiciones; }

	/** A new instance of the operation's class, built with the operation's name. */
	public Object readObject(String nombre) throws IOException, DSEObjectNotFoundException {
		String clave = nombre.toUpperCase() + ".SGM";
		if (!definiciones.containsKey(clave)) {
			Properties leida = (Properties) Settings.leerDefiniciones(fichero).get(nombre);
			if (leida == null)
				throw new DSEObjectNotFoundException("No existe la operacion " + nombre + " en " + fichero);
			definiciones.put(clave, leida);
		}
		String clase = ((Properties) definiciones.get(clave)).getProperty("class");
		try {
			return Class.forName(clase).getConstructor(String.class).newInstance(nombre);
		} catch (ReflectiveOperationException e) {
			throw new DSEObjectNotFoundException("No se puede crear la operacion " + nombre + ": " + e);
		}
	}
}
