package com.meltenix.ii.sf.comunicaciones;

import com.ibm.dse.base.Service;

/** Stand-in for the framework's MQPoolService: a service that stops when terminated. */
public class MQPoolService extends Service {

	private boolean terminado = false;

	public boolean isTerminado() { return terminado; }

	public void terminate() {
		terminado = true;
	}
}
