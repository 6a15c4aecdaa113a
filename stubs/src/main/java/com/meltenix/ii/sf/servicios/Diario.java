package com.meltenix.ii.sf.servicios;

import com.ibm.dse.base.DSEObjectNotFoundException;
import com.ibm.dse.base.DataElement;
import com.ibm.dse.base.KeyedCollection;
import com.ibm.dse.base.Settings;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.Iterator;

/**
 * Stand-in for the framework's journal. Its level is the setting Diario.Nivel ("BaseDatos": a
 * record for each SQL statement); each record is appended as one line "name=value|name=value..."
 * to the file that Diario.Fichero names.
 */
public class Diario {

	public static boolean isNivelBaseDatos() {
		try {
			return "BaseDatos".equals(Settings.getSettings().getValueAt("Diario.Nivel"));
		} catch (DSEObjectNotFoundException e) {
			return false;
		}
	}

	public static synchronized void write(KeyedCollection datos) throws Exception {
		File fichero = Settings.getFichero("Diario.Fichero");
		if (fichero == null)
			throw new DSEObjectNotFoundException("No hay fichero de diario (Diario.Fichero)");
		StringBuilder registro = new StringBuilder();
		for (Iterator i = datos.getElements(); i.hasNext();) {
			DataElement elemento = (DataElement) i.next();
			registro.append(registro.length() == 0 ? "" : "|").append(elemento.getName()).append('=')
					.append(String.valueOf(elemento.getValue()).replaceAll("[\r\n]+", " "));
		}
		Files.write(fichero.toPath(), (registro + System.lineSeparator()).getBytes(StandardCharsets.UTF_8),
				StandardOpenOption.CREATE, StandardOpenOption.APPEND);
	}
}
