package com.meltenix.ii.sf.servicios;

import com.ibm.dse.base.Service;

/** Stand-in for the framework's ServicioCache: a service that stops when terminated. */
public class ServicioCache extends Service {

	private boolean terminado = false;

	public boolean isTerminado() { return terminado; }

	public void terminate() {
		terminado = true;
	}
}
