package com.meltenix.ii.sf.operacion;

import com.ibm.dse.base.Context;
import com.ibm.dse.base.DSEInvalidRequestException;
import com.ibm.dse.base.DSEObjectNotFoundException;
import com.ibm.dse.base.DSEOperation;

import java.io.IOException;

/** Stand-in for the framework's multichannel operation: a DSEOperation. */
public class OperacionMulticanal extends DSEOperation {

	public OperacionMulticanal() {
		super();
	}

	public OperacionMulticanal(String nombre) throws IOException {
		super(nombre);
	}

	public OperacionMulticanal(String nombre, Context padre) throws IOException, DSEInvalidRequestException {
		super(nombre);
		chainTo(padre);
	}

	public OperacionMulticanal(String nombre, String padre) throws IOException, DSEObjectNotFoundException, DSEInvalidRequestException {
		super(nombre);
		Context contexto = Context.getContextNamed(padre);
		if (contexto == null)
			throw new DSEObjectNotFoundException("No existe el contexto " + padre);
		chainTo(contexto);
	}
}
