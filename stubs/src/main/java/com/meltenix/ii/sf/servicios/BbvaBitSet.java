package com.meltenix.ii.sf.servicios;

import java.util.HexFormat;

/**
 * Stand-in for the framework's bit set built from a ciphered text. The text is the ciphered bytes
 * written as hexadecimal, two digits a byte (upper or lower case), e.g. "0A1BFF"; the name only
 * labels the set.
 */
public class BbvaBitSet {

	private String texto;

	public BbvaBitSet(String texto, String nombre) {
		this.texto = texto;
	}

	/** The bytes the hexadecimal text stands for; a text that is not hexadecimal throws. */
	public byte[] asByteArray() {
		return HexFormat.of().parseHex(texto.trim());
	}
}
