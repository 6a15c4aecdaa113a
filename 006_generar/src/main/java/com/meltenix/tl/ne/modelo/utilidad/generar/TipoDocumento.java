/*
 * Checks identity document strings. validaNif splits off the last character and compares it with
 * the letter that obtenerLetraNIF picks using the numeric part's remainder modulo 23.
 * validaPasaporte and validaTarjetaResidencia look only at the first character. Each public check
 * returns false instead of throwing on null or too-short input.
 */
package com.meltenix.tl.ne.modelo.utilidad.generar;

import java.util.Hashtable;

public class TipoDocumento {
	/**
	 * obtiene la letra para el NIF / DNI
	 */
	private String obtenerLetraNIF(String dni) throws Exception {
		int divisor = 23;
		String resto = "";

		Hashtable letraNIF = new Hashtable();
		letraNIF.put("0", "T");  letraNIF.put("1", "R");
		letraNIF.put("2", "W");  letraNIF.put("3", "A");
		letraNIF.put("4", "G");  letraNIF.put("5", "M");
		letraNIF.put("6", "Y");  letraNIF.put("7", "F");
		letraNIF.put("8", "P");  letraNIF.put("9", "D");
		letraNIF.put("10", "X"); letraNIF.put("11", "B");
		letraNIF.put("12", "N"); letraNIF.put("13", "J");
		letraNIF.put("14", "Z"); letraNIF.put("15", "S");
		letraNIF.put("16", "Q"); letraNIF.put("17", "V");
		letraNIF.put("18", "H"); letraNIF.put("19", "L");
		letraNIF.put("20", "C"); letraNIF.put("21", "K");
		letraNIF.put("22", "E");

		try {
			// Example: "12345678" gives 12345678 % 23 = 14, looked up as key "14". Non-numeric
			// text leaves resto empty, and a negative number gives a negative key; neither is in
			// the table, so null is returned.
			int dividendo = Integer.parseInt(dni);
			resto = Integer.toString(dividendo % divisor);
		} catch (Exception ex) {
		}

		return (String)letraNIF.get(resto);
	}

		/** Es valido el Nif? */
	public boolean validaNif(String nif){
		boolean resultado = true;
		try {
			// For "12345678Z", dni is "12345678" and letraNif is "Z". A null letter makes equals
			// throw, and the catch turns that into false.
			String dni = nif.substring(0, nif.length() - 1);
			String letraNif = nif.substring(nif.length() - 1);
			if (obtenerLetraNIF(dni).equals(letraNif)){
				resultado = true;
			} else {
				resultado = false;
			}
		} catch (Exception ex) {
			resultado = false;
		} finally {
			return resultado;
		}
	}

	/** Devuelve si es Pasaporte */
	public boolean validaPasaporte(String nif){
		boolean resultado = true;
		String validaCaracter = "";
		try {
			validaCaracter = nif.substring(0,1);
			if(validaCaracter.equals("P")){
				resultado = true;
			} else {
				resultado = false;
			}
		} catch (Exception ex) {
			resultado = false;
		} finally {
			return resultado;
		}
	}

	/** Devuelve si es tarjeta de Residencia */
	public boolean validaTarjetaResidencia(String nif){
		boolean resultado = true;
		String validaCaracter = "";
		
		try {
			validaCaracter = nif.substring(0,1);
			// The comparison is case-sensitive, so a lowercase prefix returns false.
			if(validaCaracter.equals("J") || validaCaracter.equals("K") || validaCaracter.equals("L") || validaCaracter.equals("M") || validaCaracter.equals("R") || validaCaracter.equals("X")){
				resultado = true;
			} else {
				resultado = false;
			}
		} catch (Exception ex) {
			resultado = false;
		} finally {
			return resultado;		
		}
	}
}
