package com.meltenix.tl.ne.modelo.general.control;

/**
 * Pass-through service. Decrypting returns the input trimmed, and encriptar is the inherited
 * identity.
 */
public class ServicioEncriptarDesencriptarNada extends ServicioEncriptarDesencriptar{
	//versión de este servicio
	private static final String DF_VERSION="1.0";
	
	
	private String keyStore;
	private String claveKeyStore;
	private String etiquetaKeyStore;
	private String ClaveDescifrada;
		
	
	
	/* realiza el desencriptado de una clave si venga definido en los parámetros hay que desencryptarla keystore, auth.sec o no hacer nada.*/
	public String desEncriptarNoCBTF(String ClaveCifrada) throws Exception{
		
		
		// A null ClaveCifrada throws a NullPointerException. Leading and trailing whitespace is
		// removed.
		String ClaveDescifrada = ClaveCifrada.trim();		
		
		return ClaveDescifrada;
	}	
	
	
	
	/* Procesa los parámetros con los que se llama a este servicio adaptándolos a KeyStore*/
	protected void procesarParametros(){		
		
		//obtiene los valores necesarios para conectarse con el KeyStore
		keyStore = Parametros.getProperty("KEYSTORE");
		claveKeyStore = Parametros.getProperty("CLAVEKEYSTORE");
		etiquetaKeyStore = Parametros.getProperty("ETIQUETAKEYSTORE");		
	}	
	
		
	
}
