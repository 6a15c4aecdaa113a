package com.meltenix.tl.ne.modelo.general.control;

import com.meltenix.ii.sf.base.BbvaARQException;
import com.meltenix.ii.sf.base.BbvaNGException;
import com.meltenix.ii.sf.operacion.OperacionMulticanal;
import com.ibm.dse.base.Context;
import com.ibm.dse.base.DSEInvalidRequestException;
import com.ibm.dse.base.DSEObjectNotFoundException;
import com.ibm.dse.base.Trace;

import java.io.IOException;
import java.sql.SQLException;

/**
 * <P>Operación multicanal base que tipifica las excepciones en BbvaNGException.</P>
 */
public class BDFVOperacionMulticanal extends OperacionMulticanal {
	/**
	 * Versión del formato de los datos intercambiados.
	 */
	private final String DF_VERSION = "1.2 (BDFVOperacionMulticanal)";

	public BDFVOperacionMulticanal() {
		super();
	}

	public BDFVOperacionMulticanal(String anOperationName) throws IOException {
		super(anOperationName);
	}

	public BDFVOperacionMulticanal(String anOperationName, Context aParentContext) throws IOException, DSEInvalidRequestException {
		super(anOperationName, aParentContext);
	}

	public BDFVOperacionMulticanal(String anOperationName, String aParentContext) throws IOException, DSEObjectNotFoundException,
			DSEInvalidRequestException {
		super(anOperationName, aParentContext);
	}
  /**
   * <P>Genera un código de error concreto a partir del código de error SQLState.</P>
   *
   * @param estado Código de error del sql state.
   * @return Código de error formateado.
   */
	private String crearCodError(String estado){
    	//Puntero a la 'sección' sql.
    	String codSub="03";
    	//Puntero a la clave contenida en el diccionario.
		String codDic="00000";

		// Only SQLState 23505, the standard unique-constraint violation, gets its own dictionary
		// key; every other state, including null, maps to "00000". For example, "23505" gives
		// "IDC0323505" and "42000" gives "IDC0300000".
		if ("23505".equals(estado)){
			codDic="23505";
		}

		return ("IDC" + codSub + codDic);
	}

   /**
   * <P>Convierte una excepción cualquiera en un BbvaNGException.</P>
   *
   * @param ex Excepción a tipificar.
   * @param sClase Clase en la que se produjo la excepción.
   * @param sMetodo Método en el que se produjo la excepción.
   * @param sDescripcion Descripción asociada a la excepción.
   * @return BbvaNGException Objeto con la excepción tipificada.
   */
	protected BbvaNGException crearException(Exception ex, String sClase,
			String sMetodo, String sDescripcion) {
		// The original exception is traced at level 8 before any conversion, so its text survives
		// even when it is retyped below.
		Trace.trace(8, sClase + ": " + sMetodo + ": " + ex.toString());

		BbvaNGException bbvaEx;
		if (ex instanceof SQLException) {
			String estado = ((SQLException) ex).getSQLState();

			// getSQLState can return null. crearCodError then still yields "IDC0300000", because
			// "23505".equals(null) is false.
			bbvaEx = new BbvaNGException("03",
					((SQLException) ex).getSQLState(), crearCodError(estado), ex);
		} else if (ex instanceof BbvaNGException) {
			// An existing BbvaNGException is reused as-is, but its description is overwritten
			// below.
			bbvaEx = (BbvaNGException) ex;
		} else {
			bbvaEx = BbvaARQException.tipificarExcepcion(null, ex);
		}


		// establecemos la descripcion de la excepcion.
		bbvaEx.setDescriptionMsg(sDescripcion);

		return bbvaEx;
   }

	/**
	 * <P>Obtiene el SGML (Standard Generalized Markup Language) de la clase.</P>
	 *
	 * @return SGML de la clase
	 */
	protected static String getSgml() {
		return ("Esta OM no contiene el sgml en la clase");
	}

	/**
	 * <P>Obtiene la versión de la clase.</P>
	 *
	 * @return java.lang.String Cadena con versión de la clase.
	 */
	public String getVersion() {
		return DF_VERSION;
	}
}
