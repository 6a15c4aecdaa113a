package com.meltenix.ii.sf.servicios;

import java.util.HexFormat;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Stand-in for the framework's DES service outside CBTF: real DES (DES/ECB/PKCS5Padding) through
 * javax.crypto. inicializar takes the caller's identifier, the key's code and the key itself, the
 * 8 key bytes as 16 hexadecimal digits; identifier and code only name the key, but the service
 * cannot start without all three.
 */
public class ServicioDESNoCBTF {

	private Cipher descifrador;

	public void inicializar(String identificador, String codigo, String clave) throws Exception {
		if (identificador == null || codigo == null || clave == null)
			throw new IllegalArgumentException("ServicioDESNoCBTF: faltan identificador, codigo o clave");
		descifrador = Cipher.getInstance("DES/ECB/PKCS5Padding");
		descifrador.init(Cipher.DECRYPT_MODE,
				SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(HexFormat.of().parseHex(clave.trim()))));
	}

	public byte[] descifrar(byte[] cifrado) throws Exception {
		if (descifrador == null)
			throw new IllegalStateException("ServicioDESNoCBTF: sin inicializar");
		return descifrador.doFinal(cifrado);
	}
}
