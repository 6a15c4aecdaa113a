package com.meltenix.tl.ne.modelo.general.control;

import com.meltenix.ii.sf.servicios.BbvaBitSet;
import com.meltenix.ii.sf.servicios.ServicioDESNoCBTF;

/**
 * Decrypts with ServicioDESNoCBTF, using IDENTIFICADOR, CODIGO and CLAVE read from Parametros.
 */
public class ServicioEncriptarDesencriptarEuropa extends ServicioEncriptarDesencriptar{
	//versión de este servicio
	private static final String DF_VERSION="1.2";
	
	private String sIdentificador;
	private String sCodigo;
	private String sClave;		
	private String ClaveDescifrada;
	
	/* realiza el desencriptado de una clave según venga definido en los parámetros.
	* En las clases hijas se pueden definir desencriptados keystore, auth.sec o no hacer nada.*/
	public String desEncriptarNoCBTF(String ClaveCifrada) throws Exception{
		Exception error = null;
		String ClaveDescifrada = null;
		
		try{
			ServicioDESNoCBTF ServNoCBTF = new ServicioDESNoCBTF();
			// A new ServicioDESNoCBTF is built and initialised on every call with the values read
			// by procesarParametros. Any property that is missing arrives as null.
			ServNoCBTF.inicializar(sIdentificador, sCodigo, sClave);
			
			// ClaveCifrada is converted to bytes through BbvaBitSet before decryption.
			BbvaBitSet bs = new BbvaBitSet (ClaveCifrada, "laClave");
	        byte[] ARRAYBYTES_CIFRADO = bs.asByteArray();
			byte[] ARRAYBYTES_DESCIFRADO = ServNoCBTF.descifrar(ARRAYBYTES_CIFRADO);					
			// The bytes are decoded with the platform default charset.
			ClaveDescifrada = new String (ARRAYBYTES_DESCIFRADO);
			return ClaveDescifrada;
		}catch(Exception ex){
			error = ex;
			// Any failure, including setup, is rethrown wrapped by getException with "S_BD" and
			// 16, tagged with the class and method name.
			throw getException("S_BD", ex, 16, getClass().getName() + ":: desEncriptarNoCBTF ");			
		}
	}	
	
	
	/* Procesa los parámetros con los que se llama a este servicio adaptándolos al servicio de desencriptado europeo*/
	protected void procesarParametros(){		
		//obtiene los valores necesarios para conectarse con el CBTF
		sIdentificador = Parametros.getProperty("IDENTIFICADOR");
		sCodigo = Parametros.getProperty("CODIGO");
		// getProperty returns null for absent keys, and no defaults are applied.
		sClave = Parametros.getProperty("CLAVE");
	}
}
