package com.ibm.dse.base;

/**
 * Stand-in for the CBTF framework's data element: a named value. The data definitions are read
 * through the externalizer that Settings.initializeExternalizers sets up.
 */
public class DataElement {

	private static DataExternalizer externalizer;

	private String nombre;
	private Object valor;

	public DataElement(String nombre, Object valor) {
		this.nombre = nombre;
		this.valor = valor;
	}

	public String getName() { return nombre; }
	public Object getValue() { return valor; }
	public void setValue(Object valor) { this.valor = valor; }

	public static DataExternalizer getExternalizer() { return externalizer; }
	public static void setExternalizer(DataExternalizer nuevo) { externalizer = nuevo; }

	/** A new instance of the data element defined under that name. */
	public static Object readObject(String nombre) throws java.io.IOException, DSEObjectNotFoundException {
		if (externalizer == null)
			throw new DSEObjectNotFoundException("No hay definiciones de datos: " + nombre);
		return externalizer.readObject(nombre);
	}
}
