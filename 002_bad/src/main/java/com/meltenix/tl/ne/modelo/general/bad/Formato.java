/*
 * Converts between a fixed-layout subject string and named field values, using a format definition
 * read as a list of FormatoElemento rows, each with a name, a maximum length, a separator, a type
 * and a macro. desformatea cuts a string into htElementos, setValorElemento and getValorElemento
 * read or change single fields, and formatea rebuilds the string from the map by padding each
 * field. Format lists can be cached per instance, keyed by format code, when
 * bMantenerCacheFormatos is set.
 */
package com.meltenix.tl.ne.modelo.general.bad;

import com.meltenix.tl.ne.modelo.general.control.ControlServicio;
import com.meltenix.tl.ne.modelo.utilidad.conversor.Cadena;
import com.meltenix.tl.ne.modelo.utilidad.generar.Cuentas;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class Formato {
	private static final String DF_VERSION = "2.3.1";

	private ControlServicio controlServicio = null;
	/**
	 * Field name to value map shared by desformatea (which replaces it), the value accessors,
	 * calculaIbanCheck and formatea.
	 */
	private Hashtable htElementos = null;
	/**
	 * Format lists keyed by Integer code; filled only while caching is on and never emptied.
	 */
	protected Hashtable htFormatos = new Hashtable();
	boolean bMantenerCacheFormatos = false;

	public Formato() {
		controlServicio = new ControlServicio();
		htElementos = new Hashtable();
	}

	/**
	 * Parses banco, oficina, contrapartida and folio from the map as ints, so a missing or
	 * non-numeric value throws. It stores pais, check, checkccc and digitointerno from fixed
	 * slices of the result, which therefore must be at least 24 characters, and returns only the
	 * two-character country code.
	 */
	public String calculaIbanCheck() {
		// Pais, Check, CheckCCC, InternoCCC
		String iban = new Cuentas().iban(
		        Integer.parseInt((String) htElementos.get("banco")),
		        Integer.parseInt((String) htElementos.get("oficina")),
				Integer.parseInt((String) htElementos.get("contrapartida")),
				Integer.parseInt((String) htElementos.get("folio")));

		String sPais = iban.substring(0, 2);

		htElementos.put("pais", sPais);
		htElementos.put("check", iban.substring(2, 4));
		htElementos.put("checkccc", iban.substring(12, 14));
		htElementos.put("digitointerno", iban.substring(23, 24));

		return sPais;
	}

	/**
	 * Always reads the format from the database, bypassing the cache.
	 */
	public int desformatea(int codBancoInt, int codFormatoAsunto,
	        String asunto) {
		int iAux = 0;

		// A fresh map drops values from earlier calls; after a failure it holds only the fields
		// read so far.
		htElementos = new Hashtable();

		FormatoElemento fe = new FormatoElemento();

		try {
			fe.setControlServicio(getControlServicio());
			Vector vResult = fe.listaFormatoElemento(codFormatoAsunto);

			for (Enumeration en = vResult.elements(); en.hasMoreElements();) {
				FormatoElemento feTemp = (FormatoElemento) en.nextElement();
				// Example: element A of length 4 with separator "-", then B of length 2, on
				// "1234-56" gives A="1234", offset 5, then B="56". A whitespace-only separator
				// trims to zero characters and is not skipped.
				htElementos.put(feTemp.getElemento().trim(),
				        asunto.substring(iAux, iAux + feTemp.getLongitudMaxima()));

				iAux += feTemp.getLongitudMaxima()
				        + (feTemp.getSeparador() == null ? 0 : feTemp.getSeparador()
				                .trim().length());
			}
		} catch (Exception ex) {
			// Any exception, such as a subject shorter than the layout, gives -1.
			return -1;
		}

		return 0;
	}

	/**
	 * Same cutting as the other overload, but the format comes through obtenerVectorFormato, so
	 * the cache applies.
	 */
	public int desformatea(int codFormatoAsunto, String asunto) {
		int iAux = 0;

		htElementos = new Hashtable();

		try {
			Vector vResult = obtenerVectorFormato(codFormatoAsunto);

			for (Enumeration en = vResult.elements(); en.hasMoreElements();) {
				FormatoElemento feTemp = (FormatoElemento) en.nextElement();

				htElementos.put(feTemp.getElemento().trim(),
				        asunto.substring(iAux, iAux + feTemp.getLongitudMaxima()));

				iAux += feTemp.getLongitudMaxima()
				        + (feTemp.getSeparador() == null ? 0 : feTemp.getSeparador()
				                .trim().length());
			}
		} catch (Exception ex) {
			return -1;
		}

		return 0;
	}

	public String formatea(int codFormatoAsunto) {
		int iAux = 0;
		String sResult = "";

		try {
			Vector vResult = obtenerVectorFormato(codFormatoAsunto);

			for (Enumeration en = vResult.elements(); en.hasMoreElements();) {
				FormatoElemento feTemp = (FormatoElemento) en.nextElement();

				int iLong = feTemp.getLongitudMaxima();
				String sNombreCampo = feTemp.getElemento();
				String sMacro = feTemp.getMacro();
				char cTipo = feTemp.getTipo().charAt(0);

				// A macro takes precedence over the type; a macro other than IBANCHECK adds no
				// field text, though its separator is still appended.
				if (sMacro != null && !sMacro.equals("")) {
					if (sMacro.trim().equals("IBANCHECK"))
					    sResult += calculaIbanCheck();
				} else if (cTipo == '9') {
					// Type '9' is left-padded with '0' and type 'X' right-padded with spaces to
					// the element length; other types add nothing.
					sResult += Cadena.padl((String) htElementos.get(sNombreCampo),
					        iLong, '0');
				} else if (cTipo == 'X') {
					sResult += Cadena.padr((String) htElementos.get(sNombreCampo),
					        iLong, ' ');
				}
				// The trimmed separator matches the offset step in desformatea, so the output can
				// be cut back into the same fields.
				sResult += feTemp.getSeparador() == null ? "" : feTemp.getSeparador()
				        .trim();
			}
		} catch (Exception ex) {
			// Any failure gives null rather than a partial string.
			return null;
		}

		return sResult;
	}

	/**
	 * Always queries the database for the format.
	 */
	public String formatea(int codBancoInt, int codFormatoAsunto) {
		int iAux = 0;
		FormatoElemento fe = new FormatoElemento();
		String sResult = "";

		try {
			fe.setControlServicio(getControlServicio());
			Vector vResult = fe.listaFormatoElemento(codFormatoAsunto);

			for (Enumeration en = vResult.elements(); en.hasMoreElements();) {
				FormatoElemento feTemp = (FormatoElemento) en.nextElement();

				int iLong = feTemp.getLongitudMaxima();
				String sNombreCampo = feTemp.getElemento();
				String sMacro = feTemp.getMacro();
				char cTipo = feTemp.getTipo().charAt(0);

				if (sMacro != null && !sMacro.equals("")) {
					if (sMacro.trim().equals("IBANCHECK"))
					    sResult += calculaIbanCheck();
				} else if (cTipo == '9') {
					sResult += Cadena.padl((String) htElementos.get(sNombreCampo),
					        iLong, '0');
				} else if (cTipo == 'X') {
					sResult += Cadena.padr((String) htElementos.get(sNombreCampo),
					        iLong, ' ');
				}
				sResult += feTemp.getSeparador() == null ? "" : feTemp.getSeparador()
				        .trim();
			}
		} catch (Exception ex) {
			return null;
		}

		return sResult;
	}

	public com.meltenix.tl.ne.modelo.general.control.ControlServicio getControlServicio() {
		return controlServicio;
	}

	public String getValorElemento(String elemento) {
		// Null when the field was never set or cut.
		return (String) htElementos.get(elemento);
	}

	public String getVersion() {
		return DF_VERSION;
	}

	private boolean isBMantenerCacheFormatos() {
		return bMantenerCacheFormatos;
	}

	private Vector obtenerVectorFormato(int iCodFormato) throws Exception {
		boolean bAccederBD = false;
		Vector vResultado = null;

		// With caching off the database is read every time. With it on, a stored list is reused,
		// and an empty list counts as found.
		if (!bMantenerCacheFormatos) {
			bAccederBD = true;
		} else {
			vResultado = (Vector) htFormatos.get(new Integer(iCodFormato));
			if (vResultado == null)
				bAccederBD = true;
		}

		if (bAccederBD) {
			FormatoElemento fe = new FormatoElemento();

			fe.setControlServicio(getControlServicio());
			vResultado = fe.listaFormatoElemento(iCodFormato);

			if (bMantenerCacheFormatos) {
				htFormatos.put(new Integer(iCodFormato), vResultado);
			}
		}

		return vResultado;
	}

	/**
	 * Turning caching off keeps stored lists, and they are used again if it is turned back on.
	 */
	public void setBMantenerCacheFormatos(boolean newBMantenerCacheFormatos) {
		bMantenerCacheFormatos = newBMantenerCacheFormatos;
	}

	public void setControlServicio(
			com.meltenix.tl.ne.modelo.general.control.ControlServicio newControlServicio) {
		controlServicio = newControlServicio;
	}

	public void setValorElemento(String elemento, String valor) {
		// A null value is ignored and the previous value stays.
		if (valor != null)
		    htElementos.put(elemento, valor);
	}
}
