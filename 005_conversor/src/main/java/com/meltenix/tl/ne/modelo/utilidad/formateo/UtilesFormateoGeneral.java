package com.meltenix.tl.ne.modelo.utilidad.formateo;

import com.meltenix.tl.ne.modelo.utilidad.conversor.Cadena;

/**
 * Utilidades de formateo de campos para mensajes de ancho fijo.
 */
public class UtilesFormateoGeneral {

	/**
	 * Devuelve un campo de exactamente iAncho caracteres: el valor relleno de blancos por la
	 * derecha, o cortado a sus primeros iAncho caracteres si es más largo. Un valor nulo da
	 * iAncho blancos; un ancho <= 0 da "".
	 */
	public static String formatearCampo(String sValor, int iAncho) {
		return Cadena.padr(sValor, iAncho, ' ');
	}
}
