/*
 * Defines log levels as powers of two, where a lower value is more severe and Ninguno, the highest
 * value, switches logging off. It maps each level to a padded label for external logs and to a
 * Trace level number, and Emergencia, Alerta and Critico share one label and one trace value.
 */
package com.meltenix.tl.ne.modelo.general.control;

public class DebugLevel {

	private DebugLevel(){}


	public static final int Persistente   = 1;
	public static final int Emergencia    = 2;
	public static final int Alerta        = 4;
	public static final int Critico       = 8;
	public static final int Error         = 16;
	public static final int Warning       = 32;
	public static final int Noticia       = 64;
	public static final int Informacion   = 128;
	public static final int Debug         = 256;
	public static final int Ninguno         = 512;


	/**
	 * Labels are padded to twelve characters so log columns line up; Noticia shares the
	 * Informacion label, and any other value, Ninguno included, gets the default.
	 */
	public static String convertToString(int nivel) {
		switch(nivel) {
			case Persistente:  return "Persistente ";
			case Emergencia:   return "Critico     ";
			case Alerta:       return "Critico     ";
			case Critico:      return "Critico     ";
			case Error:        return "Error       ";
			case Warning:      return "Warning     ";
			case Noticia:      return "Informacion ";
			case Informacion:  return "Informacion ";
			case Debug:        return "Debug       ";
			default: return "Information ";
		}
	}


	/**
	 * Any value not listed maps to 2, the same as Informacion and Noticia.
	 */
	public static int convertToTrace(int nivel) {
		switch(nivel) {
			case Persistente:  return 1;
			case Emergencia:   return 16;
			case Alerta:       return 16;
			case Critico:      return 16;
			case Error:        return 8;
			case Warning:      return 4;
			case Noticia:      return 2;
			case Informacion:  return 2;
			case Debug:        return 32;

			default: return 2;
		}
	}
}
