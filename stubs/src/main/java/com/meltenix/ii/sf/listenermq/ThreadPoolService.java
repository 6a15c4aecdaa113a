package com.meltenix.ii.sf.listenermq;

import com.ibm.dse.base.Service;

/** Stand-in for the framework's ThreadPoolService: a service that stops when terminated. */
public class ThreadPoolService extends Service {

	private boolean terminado = false;

	public boolean isTerminado() { return terminado; }

	public void terminate() {
		terminado = true;
	}
}
