package com.meltenix.tl.ne.modelo.utilidad.gestor;

/**
 * <b>LogInterface</b>
 * <P>Interfaz que usar?n los diferentes componentes de log que puedan desarrollarse.<P>
 **/
public interface
LogInterface
{
	//m?todos
	//
	/**
	* Cerrar el fichero de log.
	*/
	public void
	closeLog();

	/**
 	* Escribir en el fichero de log.
 	*
 	* @param linea la cadena de texto a escribir.
 	*
 	* @return c?digo de tratamiento, a saber:
 	* <ul>
 	*   <li><i>0</i> (<b>OK</b>).</li>
 	*   <li><i>-1</i> (<b>Error grave al intentar usar el log</b>).</li>
 	* </ul>
 	*/
	public int
  	escribeLOG(String linea);

	/**
 	* Abrir el fichero de log.
 	*
 	* @param fichero nombre del fichero de log a abrir.
 	*
 	* @return c?digo de tratamiento, a saber:
 	* <ul>
 	*   <li><i>0</i> (<b>OK</b>).</li>
 	*   <li><i>-1</i> (<b>Error grave al intentar usar el log</b>).</li>
 	* </ul>
 	*/
	public int
	openLog(String fichero);

	/**
 	* <b>setFichLOG</b>.
 	* Establecer el nombre del fichero de log.
 	*/
	public void
	setFichLOG(String sNewFichero);

}
