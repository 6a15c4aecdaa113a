package com.ibm.dse.base;

import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * Stand-in for the CBTF framework's keyed collection: named elements, read and written by dotted
 * paths ("a.b.c") through nested collections.
 */
public class KeyedCollection extends DataElement {

	private LinkedHashMap elementos = new LinkedHashMap();

	public KeyedCollection(String nombre) {
		super(nombre, null);
	}

	public Object getValue() { return this; }

	public void addElement(DataElement elemento) {
		elementos.put(elemento.getName(), elemento);
	}

	public Iterator getElements() { return elementos.values().iterator(); }

	public DataElement getElementAt(String ruta) throws DSEObjectNotFoundException {
		int punto = ruta.indexOf('.');
		DataElement elemento = (DataElement) elementos.get(punto < 0 ? ruta : ruta.substring(0, punto));
		if (elemento != null && punto >= 0) {
			if (elemento instanceof KeyedCollection)
				return ((KeyedCollection) elemento).getElementAt(ruta.substring(punto + 1));
			elemento = null;
		}
		if (elemento == null)
			throw new DSEObjectNotFoundException("No existe el elemento " + ruta + " en " + getName());
		return elemento;
	}

	public Object getValueAt(String ruta) throws DSEObjectNotFoundException {
		return getElementAt(ruta).getValue();
	}

	public void setValueAt(String ruta, Object valor) throws DSEObjectNotFoundException {
		getElementAt(ruta).setValue(valor);
	}
}
