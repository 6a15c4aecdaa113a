package com.meltenix.sl.ar.crypto;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyStore;
import java.util.Base64;

import javax.crypto.Cipher;

/**
 * Stand-in for the crypto library's service. descifrar reads the secret key stored under the label
 * in the Java keystore file (any type the JDK recognises, e.g. PKCS12; the key entry protected by
 * the keystore's password) and decrypts with it: the data are the ciphered bytes in Base64, ciphered
 * with the key's algorithm in the JDK's default form (for AES, AES/ECB/PKCS5Padding); the result is
 * the plain text (UTF-8). The mode (callers pass 1) is not used here. Any failure comes back as
 * retorno 8 with its message and no data; success is retorno 0.
 */
public class ServicioSlarCrypto {

	private String keyStore;
	private String claveKeyStore;

	public ServicioSlarCrypto(String keyStore, String claveKeyStore) {
		this.keyStore = keyStore;
		this.claveKeyStore = claveKeyStore;
	}

	public SlarDataObj descifrar(String etiqueta, String datos, int modo) {
		try {
			char[] clave = claveKeyStore == null ? new char[0] : claveKeyStore.toCharArray();
			KeyStore ks = KeyStore.getInstance(new File(keyStore), clave);
			Key key = ks.getKey(etiqueta, clave);
			if (key == null)
				return new SlarDataObj(8, "No hay clave con la etiqueta " + etiqueta, null);
			Cipher c = Cipher.getInstance(key.getAlgorithm());
			c.init(Cipher.DECRYPT_MODE, key);
			return new SlarDataObj(0, "OK", new String(c.doFinal(Base64.getDecoder().decode(datos)), StandardCharsets.UTF_8));
		} catch (Exception e) {
			return new SlarDataObj(8, e.toString(), null);
		}
	}
}
