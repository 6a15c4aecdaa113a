package com.ibm.dse.base;

/**
 * Stand-in for the CBTF framework's trace: writes each entry to standard error as "level
 * [component] text".
 */
public class Trace {

	public static void trace(int nivel, String texto) {
		trace(nivel, "", texto);
	}

	public static void trace(int nivel, String componente, String texto) {
		System.err.println("TRACE " + nivel + " [" + componente + "] " + texto);
	}
}
