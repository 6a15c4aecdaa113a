package com.meltenix.sl.ar.crypto;

/** Stand-in for the crypto library's service. */
public class ServicioSlarCrypto {

	public ServicioSlarCrypto(String keyStore, String claveKeyStore) {
	}

	public SlarDataObj descifrar(String etiqueta, String datos, int modo) {
		return new SlarDataObj(-1, "ServicioSlarCrypto", null);
	}
}
