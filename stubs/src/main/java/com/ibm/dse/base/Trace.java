package com.ibm.dse.base;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

/**
 * Stand-in for the CBTF framework's trace: while the framework is started (a root context exists),
 * appends each entry as "TRACE level [component] text" to the file that the setting Trace.Fichero
 * names; otherwise, or with no such setting, writes it to standard error.
 */
public class Trace {

	public static void trace(int nivel, String texto) {
		trace(nivel, "", texto);
	}

	public static synchronized void trace(int nivel, String componente, String texto) {
		String linea = "TRACE " + nivel + " [" + componente + "] " + texto;
		File fichero = Settings.getFichero("Trace.Fichero");
		if (fichero != null && Context.getRoot() != null) {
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
