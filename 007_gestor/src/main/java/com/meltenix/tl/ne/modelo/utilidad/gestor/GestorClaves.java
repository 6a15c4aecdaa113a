package com.meltenix.tl.ne.modelo.utilidad.gestor;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Lectura de valores "variable=valor" de un fichero.
 */
public class GestorClaves {
public GestorClaves() {
	super();
}
/**
 * @return java.lang.String valor de la variable, o "" si no se encuentra
 * @param sFich java.lang.String ruta del fichero
 * @param sVariable java.lang.String nombre de la variable
 */
public static String getValor(String sFich, String sVariable) {
	String sValor = "";

	int iPos;

	try {
			FileReader fr = new FileReader(sFich);
	  	  	BufferedReader entrada = new BufferedReader(fr);
	  	  	String sLinea;
			boolean bEncontrado = false;

			// Stops at the first matching line, so a later duplicate is never read.
			while(((sLinea = entrada.readLine())!=null) && !bEncontrado) {
				sLinea.trim();

				// Lines without '=' or starting with it are skipped. Name and value are trimmed,
				// so "a = b" matches variable "a".
				if ((iPos = sLinea.indexOf("="))>0) {
					if (sLinea.substring(0,iPos).trim().equals(sVariable)) {
						sValor = sLinea.substring(iPos+1).trim();
						bEncontrado = true;
					}
				}
			}
			entrada.close();
   	  	 } catch (IOException ex) {
   			   ex.printStackTrace();
	     }
	return sValor;
}
}
