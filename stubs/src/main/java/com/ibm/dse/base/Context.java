package com.ibm.dse.base;

/**
 * Stand-in for the CBTF framework's context: a named keyed collection of data and a table of
 * services, chained to a parent context. The first context created while there is no root becomes
 * the root.
 */
public class Context {

	private static Context root;
	private static java.util.Hashtable contextos = new java.util.Hashtable();

	private String nombre;
	private Context padre;
	private KeyedCollection datos;
	private Hashtable servicios = new Hashtable();

	public Context(String nombre) {
		this.nombre = nombre;
		datos = new KeyedCollection(nombre);
		contextos.put(nombre, this);
		if (root == null)
			root = this;
	}

	public static Context getRoot() { return root; }

	public static void reset() {
		root = null;
		contextos.clear();
	}

	public static Context getContextNamed(String nombre) {
		return (Context) contextos.get(nombre);
	}

	public String getName() { return nombre; }
	public KeyedCollection getKeyedCollection() { return datos; }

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
