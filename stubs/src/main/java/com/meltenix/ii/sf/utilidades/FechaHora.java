package com.meltenix.ii.sf.utilidades;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Stand-in for the framework's date utilities. */
public class FechaHora {

	/** The current date and time as "yyyy-MM-dd-HH.mm.ss.SSS". */
	public static String fechahoraactual() {
		return new SimpleDateFormat("yyyy-MM-dd-HH.mm.ss.SSS").format(new Date());
	}
}
