package com.meltenix.ii.sf.servicios;

import com.ibm.dse.base.KeyedCollection;

/** Stand-in for the framework's journal. */
public class Diario {

	public static boolean isNivelBaseDatos() {
		return false;
	}

	public static void write(KeyedCollection datos) throws Exception {
	}
}
