package com.ibm.dse.base;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

/**
 * Stand-in for the CBTF framework's trace: appends each entry as "TRACE level [component] text" to
 * the file that the setting Trace.Fichero names, or writes it to standard error while none is set.
 */
public class Trace {

	public static void trace(int nivel, String texto) {
		trace(nivel, "", texto);
	}

	public static synchronized void trace(int nivel, String componente, String texto) {
		String linea = "TRACE " + nivel + " [" + componente + "] " + texto;
		File fichero = Settings.getFichero("Trace.Fichero");
		if (fichero != null) {
			try {
				Files.write(fichero.toPath(), (linea + System.lineSeparator()).getBytes(StandardCharsets.UTF_8),
						StandardOpenOption.CREATE, StandardOpenOption.APPEND);
				return;
			} catch (IOException e) {
				linea += " (" + e + ")";
			}
		}
		System.err.println(linea);
	}
}
