package com.meltenix.ii.sf.servicios;

/** Stand-in for the framework's DES service outside CBTF. */
public class ServicioDESNoCBTF {

	public void inicializar(String identificador, String codigo, String clave) throws Exception {
	}

	public byte[] descifrar(byte[] cifrado) throws Exception {
		throw new UnsupportedOperationException("ServicioDESNoCBTF");
	}
}
