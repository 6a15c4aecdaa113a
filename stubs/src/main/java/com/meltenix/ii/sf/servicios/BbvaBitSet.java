package com.meltenix.ii.sf.servicios;

/** Stand-in for the framework's bit set built from a ciphered text. */
public class BbvaBitSet {

	private String texto;

	public BbvaBitSet(String texto, String nombre) {
		this.texto = texto;
	}

	public byte[] asByteArray() {
		throw new UnsupportedOperationException("BbvaBitSet");
	}
}
