package com.ibm.dse.base;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for the CBTF framework's externalizer of data definitions. Its file holds blocks
 * "kColl NAME" ... "end" of lines "field NAME" or "field NAME = initial value"; '#' starts a
 * comment. readObject gives a new keyed collection of a definition each time; after end() there
 * are none.
 */
public class DataExternalizer {

	private String fichero;
	private java.util.Hashtable definiciones = new java.util.Hashtable();

	public DataExternalizer(String tipo, String fichero) throws IOException {
		this.fichero = fichero;
		List campos = null;
		for (String linea : Files.readAllLines(new File(fichero).toPath(), StandardCharsets.UTF_8)) {
			String[] partes = linea.trim().split("\\s+", 2);
			if (partes[0].isEmpty() || partes[0].startsWith("#"))
				continue;
			if (partes[0].equals("kColl") && partes.length == 2)
				definiciones.put(partes[1], campos = new ArrayList());
			else if (partes[0].equals("field") && partes.length == 2 && campos != null)
				campos.add(partes[1]);
			else if (partes[0].equals("end"))
				campos = null;
			else
				throw new IOException(fichero + ": linea no valida: " + linea);
		}
	}

	public Object readObject(String nombre) throws IOException, DSEObjectNotFoundException {
		List campos = (List) definiciones.get(nombre);
		if (campos == null)
			throw new DSEObjectNotFoundException("No existe la definicion " + nombre + " en " + fichero);
		KeyedCollection datos = new KeyedCollection(nombre);
		for (Iterator i = campos.iterator(); i.hasNext();) {
			String[] campo = ((String) i.next()).split("=", 2);
			datos.addElement(new DataElement(campo[0].trim(), campo.length > 1 ? campo[1].trim() : null));
		}
		return datos;
	}

	public void end() {
		definiciones.clear();
	}
}
