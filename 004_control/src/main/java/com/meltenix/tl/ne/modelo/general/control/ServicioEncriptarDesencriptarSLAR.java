/*
 * Decrypts a stored value through ServicioSlarCrypto, using the keystore path, keystore password
 * and label that procesarParametros reads from Parametros. procesarParametros has to run first, or
 * the three fields are still null. A nonzero return code from descifrar becomes an Exception
 * carrying the library's message, which getException wraps and rethrows under code S_BD with level
 * 16.
 */
package com.meltenix.tl.ne.modelo.general.control;

import com.meltenix.sl.ar.crypto.ServicioSlarCrypto;
import com.meltenix.sl.ar.crypto.SlarDataObj;


public class ServicioEncriptarDesencriptarSLAR extends ServicioEncriptarDesencriptar
{
	private String keyStore;
	private String claveKeyStore;
	private String etiquetaKeyStore;
	
	public String desEncriptarNoCBTF(String ClaveCifrada) throws Exception
	{
		// La clave del keystore no se muestra en la traza
		System.out.println("Entro en SLAR con: \n\tEtiqueta: " 
			+ this.etiquetaKeyStore 
			+ "\n\tKeystore: " + this.keyStore
			+ "\n\tClave: " + "******");
		String ClaveDescifrada;
		ServicioSlarCrypto Cifrado;
		SlarDataObj SlarObj;
		
		// Surrounding whitespace is dropped before decrypting, and a null argument fails here with
		// NullPointerException.
		String claveADescifrar = ClaveCifrada.trim();
		System.out.println("Creo el objeto");
		Cifrado = new ServicioSlarCrypto(this.keyStore, this.claveKeyStore);
		System.out.println("Descifrando '" + claveADescifrar + "'...");
		SlarObj = Cifrado.descifrar(this.etiquetaKeyStore, claveADescifrar, 1);
		System.out.println("...Descifrado");
		// Zero is the only success code, and only then is getData read.
		if (SlarObj.getRetorno() != 0)
		{
			System.out.println("Error SLAR: "+ SlarObj.getMensaje());
			Exception ex = new Exception(SlarObj.getMensaje());
			throw getException(
				"S_BD",
				ex,
				16,
				this.getClass().getName() + ":: desEncriptarNoCBTF ");
		}
		
		System.out.println("Obtengo la clave");
		ClaveDescifrada = SlarObj.getData();
		System.out.println("Salgo de SLAR");
		return ClaveDescifrada;
	}
	
	protected void procesarParametros()
	{
		this.keyStore = Parametros.getProperty("KEYSTORE");
		this.claveKeyStore = Parametros.getProperty("CLAVEKEYSTORE");
		this.etiquetaKeyStore = Parametros.getProperty("ETIQUETAKEYSTORE");
	}	
}
