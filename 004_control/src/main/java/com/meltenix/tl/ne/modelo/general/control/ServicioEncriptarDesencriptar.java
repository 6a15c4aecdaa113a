package com.meltenix.tl.ne.modelo.general.control;

import java.util.Properties;

/**
 * Base for the key services. execute reads the parameters through procesarParametros, then
 * decrypts with the subclass's desEncriptarNoCBTF. Parametros must be set with setParametros
 * before execute runs.
 */
public abstract class ServicioEncriptarDesencriptar extends BDFVServicio{
	//versión de este servicio
	private static final String DF_VERSION="1.2";
	
	/* parametros de este servicio*/
	protected Properties Parametros;
	/*ClaveDefinitiva*/
	protected String ClaveDescifrada;
	
	/* variables para indicar la operación que se quiere realizar al ejecutar este servicio*/
	public static int OPERACION_CIFRAR = 1;
	public static int OPERACION_DESCIFRAR = 2;
	
	/* realiza el encriptado de una clave según venga definido en los parámetros.
	* En las clases hijas se pueden definir encriptados keystore, auth.sec o no hacer nada.*/
	public String encriptar(String textoAEncriptar){
		// Identity by default. Subclasses may override it.
		return textoAEncriptar;
	}
	
	/* realiza el desencriptado de una clave según venga definido en los parámetros.
	* En las clases hijas se pueden definir desencriptados keystore, auth.sec o no hacer nada.*/
	public abstract String desEncriptarNoCBTF(String ClaveCifrada) throws Exception;
	
	
	/* ejecuta el servicio que sirve para cifrar y descifrar*/
	public String execute(String ClaveCifrada, int tipoOperacion) throws Exception{
		
		// Runs on every call, so parameters changed through setParametros take effect on the next
		// execute.
		procesarParametros();
		
		// Any value other than OPERACION_DESCIFRAR takes the encriptar branch.
		if(tipoOperacion==OPERACION_DESCIFRAR)
			ClaveDescifrada = desEncriptarNoCBTF(ClaveCifrada);					
		else
			ClaveDescifrada = encriptar(ClaveCifrada);
		return ClaveDescifrada;
	}
	
	/* Devuelve la versión del servicio*/
	public String getVersion() {
		return DF_VERSION;
	}
	
	/* Devuelve los parametros del servicio*/
	public Properties getParametros(){
		return this.Parametros;
	}
	
	/* Asigna los parámetros al servicio*/
	public void setParametros(Properties parametros){
		this.Parametros = parametros;
	}
	
	/* Procesa los parámetros con los que se llama a este servicio*/
	protected abstract void procesarParametros();

}
