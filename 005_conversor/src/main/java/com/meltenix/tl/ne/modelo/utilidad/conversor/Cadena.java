package com.meltenix.tl.ne.modelo.utilidad.conversor;

import java.util.Vector;

/**
 * Utilidades de tratamiento de cadenas al estilo xBase (PADL, PADR, REPLICATE, STRTRAN).
 * Todos los métodos son estáticos; la instancia solo existe para los llamadores que hacen
 * new Cadena() y llaman a strTran sobre ella.
 */
public class Cadena {

	public Cadena() {
	}

	/**
	 * Rellena por la izquierda con cRelleno hasta iLongitud caracteres. El resultado mide siempre
	 * iLongitud (campos de ancho fijo): un texto más largo se corta y se quedan sus primeros
	 * iLongitud caracteres. Un texto nulo se trata como vacío; una longitud <= 0 da "".
	 */
	public static String padl(String sTexto, int iLongitud, char cRelleno) {
		return pad(sTexto, iLongitud, cRelleno, true);
	}

	/**
	 * Rellena por la derecha con cRelleno hasta iLongitud caracteres. Igual que padl: un texto más
	 * largo se corta a sus primeros iLongitud caracteres, un nulo se trata como vacío.
	 */
	public static String padr(String sTexto, int iLongitud, char cRelleno) {
		return pad(sTexto, iLongitud, cRelleno, false);
	}

	private static String pad(String sTexto, int iLongitud, char cRelleno, boolean bIzquierda) {
		if (iLongitud <= 0)
			return "";
		if (sTexto == null)
			sTexto = "";
		if (sTexto.length() >= iLongitud)
			return sTexto.substring(0, iLongitud);
		String sRelleno = replicate(cRelleno, iLongitud - sTexto.length());
		return bIzquierda ? sRelleno + sTexto : sTexto + sRelleno;
	}

	/**
	 * Devuelve iVeces copias de cCaracter ("" si iVeces <= 0).
	 */
	public static String replicate(char cCaracter, int iVeces) {
		if (iVeces <= 0)
			return "";
		StringBuffer sb = new StringBuffer(iVeces);
		for (int i = 0; i < iVeces; i++)
			sb.append(cCaracter);
		return sb.toString();
	}

	/**
	 * Sustituye todas las apariciones de sBuscar por sReemplazo. Un reemplazo nulo equivale a "";
	 * un texto nulo devuelve null y un sBuscar nulo o vacío devuelve el texto sin cambios.
	 */
	public static String strTran(String sTexto, String sBuscar, String sReemplazo) {
		return strTran(sTexto, sBuscar, sReemplazo, 1, -1);
	}

	/**
	 * Sustituye sBuscar por sReemplazo empezando en la aparición número iInicio (1 = la primera;
	 * valores < 1 se toman como 1) y como mucho iVeces veces (iVeces < 0: todas; 0: ninguna). Las
	 * apariciones se cuentan de izquierda a derecha y sin solaparse. Si hay menos de iInicio
	 * apariciones el texto queda igual.
	 */
	public static String strTran(String sTexto, String sBuscar, String sReemplazo, int iInicio, int iVeces) {
		if (sTexto == null || sBuscar == null || sBuscar.length() == 0 || iVeces == 0)
			return sTexto;
		if (sReemplazo == null)
			sReemplazo = "";
		if (iInicio < 1)
			iInicio = 1;

		StringBuffer sb = new StringBuffer(sTexto.length());
		int iDesde = 0;
		int iAparicion = 0;
		int iHechas = 0;
		int iPos;
		while ((iPos = sTexto.indexOf(sBuscar, iDesde)) >= 0) {
			iAparicion++;
			sb.append(sTexto, iDesde, iPos);
			if (iAparicion >= iInicio && (iVeces < 0 || iHechas < iVeces)) {
				sb.append(sReemplazo);
				iHechas++;
			} else {
				sb.append(sBuscar);
			}
			iDesde = iPos + sBuscar.length();
			if (iVeces >= 0 && iHechas >= iVeces)
				break;
		}
		sb.append(sTexto.substring(iDesde));
		return sb.toString();
	}

	/**
	 * Parte sTexto por el separador (la cadena completa, no cada carácter) y devuelve en un Vector
	 * los trozos no vacíos, en orden. Ejemplo: ("/a//b/", "/") da [a, b]. Un texto nulo da un
	 * Vector vacío; un separador nulo o vacío da el texto entero como único elemento.
	 */
	public static Vector string2Vector(String sTexto, String sSeparador) {
		Vector vResultado = new Vector();
		if (sTexto == null)
			return vResultado;
		if (sSeparador == null || sSeparador.length() == 0) {
			if (sTexto.length() > 0)
				vResultado.addElement(sTexto);
			return vResultado;
		}
		int iDesde = 0;
		int iPos;
		while ((iPos = sTexto.indexOf(sSeparador, iDesde)) >= 0) {
			if (iPos > iDesde)
				vResultado.addElement(sTexto.substring(iDesde, iPos));
			iDesde = iPos + sSeparador.length();
		}
		if (iDesde < sTexto.length())
			vResultado.addElement(sTexto.substring(iDesde));
		return vResultado;
	}
}
