package com.ibm.dse.base;

import java.io.IOException;
import java.util.Properties;

/**
 * Stand-in for the CBTF framework's context: a named keyed collection of data and a table of
 * services, chained to a parent context. A context created by name takes from its definition
 * (Settings.initializeExternalizers) its data collection and its services; the one whose type is
 * "root" becomes the root.
 */
public class Context {

	private static Context root;
	private static java.util.Hashtable contextos = new java.util.Hashtable();
	private static java.util.Hashtable definiciones = new java.util.Hashtable();
	private static java.util.Hashtable definicionesServicios = new java.util.Hashtable();

	private String nombre;
	private Context padre;
	private KeyedCollection datos;
	private Hashtable servicios = new Hashtable();

	public Context(String nombre) throws IOException, DSEObjectNotFoundException {
		this(nombre, new KeyedCollection(nombre));
		Properties definicion = (Properties) definiciones.get(nombre);
		if (definicion == null)
			return;
		if (definicion.getProperty("data") != null)
			datos = (KeyedCollection) DataElement.readObject(definicion.getProperty("data"));
		for (String servicio : definicion.getProperty("services", "").split(",")) {
			if (servicio.isEmpty())
				continue;
			Properties clase = (Properties) definicionesServicios.get(servicio);
			if (clase == null)
				throw new DSEObjectNotFoundException("No existe el servicio " + servicio);
			try {
				Service nuevo = (Service) Class.forName(clase.getProperty("class")).getConstructor().newInstance();
				nuevo.setName(servicio);
				addService(nuevo);
			} catch (ReflectiveOperationException e) {
				throw new DSEObjectNotFoundException("No se puede crear el servicio " + servicio + ": " + e);
			}
		}
		if ("root".equals(definicion.getProperty("type")))
			root = this;
	}

	/** A context with these data and no definition. */
	protected Context(String nombre, KeyedCollection datos) {
		this.nombre = nombre;
		this.datos = datos;
		contextos.put(nombre, this);
	}

	static void setDefiniciones(java.util.Hashtable contextos, java.util.Hashtable servicios) {
		definiciones = contextos;
		definicionesServicios = servicios;
	}

	public static Context getRoot() { return root; }

	public static void reset() {
		root = null;
		contextos.clear();
	}

	public static Context getContextNamed(String nombre) {
		return (Context) contextos.get(nombre);
	}

	public void chainTo(Context nuevoPadre) { padre = nuevoPadre; }

	public void addElement(DataElement elemento) { datos.addElement(elemento); }

	/** The element of this context, or of the first context up the chain that has it. */
	public DataElement getElementAt(String ruta) throws DSEObjectNotFoundException {
		try {
			return datos.getElementAt(ruta);
		} catch (DSEObjectNotFoundException e) {
			if (padre == null)
				throw e;
			return padre.getElementAt(ruta);
		}
	}

	public void addService(Service servicio) { servicios.put(servicio.getName(), servicio); }

	/** One table of services for this context and one for each context up the chain. */
	public Hashtable getServices() {
		Hashtable tablas = new Hashtable();
		for (Context c = this; c != null; c = c.padre)
			tablas.put(c.nombre, c.servicios);
		return tablas;
	}

	public Service getService(String nombreServicio) throws DSEObjectNotFoundException {
		Service servicio = (Service) servicios.get(nombreServicio);
		if (servicio != null)
			return servicio;
		if (padre == null)
			throw new DSEObjectNotFoundException("No existe el servicio " + nombreServicio);
		return padre.getService(nombreServicio);
	}

	/** Removes this context; pruning the root removes every context. */
	public void prune() {
		if (this == root)
			reset();
		else
			contextos.remove(nombre);
	}
}
