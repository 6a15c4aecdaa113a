package com.ibm.dse.base;

/**
 * Stand-in for the CBTF framework's table: a java.util.Hashtable whose values are read by dotted
 * paths through nested tables and keyed collections.
 */
public class Hashtable extends java.util.Hashtable {

	public Object getValueAt(String ruta) throws DSEObjectNotFoundException {
		int punto = ruta.indexOf('.');
		String clave = punto < 0 ? ruta : ruta.substring(0, punto);
		Object valor = get(clave);
		if (valor == null)
			throw new DSEObjectNotFoundException("No existe: " + ruta);
		if (punto < 0)
			return valor;
		String resto = ruta.substring(punto + 1);
		if (valor instanceof Hashtable)
			return ((Hashtable) valor).getValueAt(resto);
		if (valor instanceof KeyedCollection)
			return ((KeyedCollection) valor).getValueAt(resto);
		throw new DSEObjectNotFoundException("No existe: " + ruta);
	}
}
