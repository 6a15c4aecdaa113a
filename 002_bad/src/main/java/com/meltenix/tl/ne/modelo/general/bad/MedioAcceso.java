package com.meltenix.tl.ne.modelo.general.bad;

import java.util.Hashtable;

public class MedioAcceso {

	// Constante que contiene la version de la clase.
	private static final String DF_VERSION = "2.1";

	/**
	 * Keys are String codes, so a lookup must use "7", not an Integer 7.
	 */
	private Hashtable accesos = new Hashtable();

	public MedioAcceso() {
		accesos.put("6", new String("Wap"));
		accesos.put("7", new String("Web"));
		accesos.put("9", new String("TVD"));
		accesos.put("12", new String("Batch"));
	}

	/**
	 * @return Hashtable
	 */
	public Hashtable getMediosAcceso() {	  
		 // Returns the table itself, so changes made by the caller affect this instance.
		 return accesos;	
	}

	/**
	 * Devuelve la version de la clase
	 *
	 * @return la version de la clase.
	 */
	public String getVersion() {
		return DF_VERSION;
	}
}
