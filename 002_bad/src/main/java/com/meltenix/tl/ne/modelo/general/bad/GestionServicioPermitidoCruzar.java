package com.meltenix.tl.ne.modelo.general.bad;

import com.meltenix.tl.ne.modelo.general.control.BDFVServicio;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Clase que se encarga de la gesti&oacute;n de los servicios permitidos para realizar cruces, cuando el tipo de cruce
 * es BICs. 
 * 
 */
public class GestionServicioPermitidoCruzar extends BDFVServicio
{
	/** Guarda la versi&oacute;n del fichero fuente **/
	private static final String DF_VERSION = "1.1 [3296]";
	/** Guarda la lista de los servicios seleccionados por el usuario como posibles cruces **/
	Vector vListaServiciosLocales = null;
	/** Relaciones de posibles cruces, se consulta y se guarda la relación de los servicios locales 
	 * seleccionados por el usuario con todos sus equivalentes globales posibles **/
	private Hashtable htRelacionServiciosGlobales = new Hashtable();
	/** Guarda el banco interno que ha solicitado los BICs. Necesario para consultar las relaciones de los servicios 
	 * locales con sus posibles equivalentes globales **/
	int iCodBancoInt; 

	
	/**
	 * Consulta las correspondencias existentes entre el Listado de los Servicios Locales seleccionados por el usuario
	 * y todos sus posibles Servicios Equivalentes Globales.  
	 * @throws Exception
	 */
	public void consultarRelacionesBD() throws Exception
	{
		// The clear runs before the query. A service that loses its global equivalent then
		// disappears from the table instead of keeping the value from an earlier call. If the
		// query throws, the table stays empty.
		Vector vServiEqui = null;
	  
		// Limpiamos el Hashtable para cargar las nuevas relaciones
		htRelacionServiciosGlobales.clear();
			
		//Se rellena el Hashtable con los servicios Locales y sus equivalentes Globales
		ServicioPermitidoCruzar serviPC  = new ServicioPermitidoCruzar();
		// The helper uses this object's control service, so its query goes through the same
		// database access as the rest of this object.
		serviPC.setControlServicio(getControlServicio());
		// The result is read by position: element i is the global equivalent of local service i,
		// as text, or null when it has none. It must hold at least as many elements as the local
		// list, or elementAt throws.
		vServiEqui = serviPC.consultaServiciosEquivalentesGlobales(getVListaServiciosLocales(), getICodBancoInt());
		
		if (vServiEqui!=null)
		{
			// The local list must be set beforehand; a null list throws NullPointerException here.
			for(int i = 0; i < getVListaServiciosLocales().size(); i++)
			{
				String sEquivalenciaGlobal = (String) vServiEqui.elementAt(i);
			
				// Local services without an equivalent get no entry, so a missing key means "no
				// global service". Local elements must be Integer and the text numeric, otherwise
				// ClassCastException or NumberFormatException.
				if (sEquivalenciaGlobal!=null)
					htRelacionServiciosGlobales.put((Integer)getVListaServiciosLocales().elementAt(i),new Integer (sEquivalenciaGlobal));
			}
		}
	}

	/**
	 * Retorna el estado de la propiedad <code>htRelacionServiciosGlobales</code>. 
	 * Contiene <código Servicio Local, código Servicio Global>
	 * @return el valor de la propiedad <code>htRelacionServiciosGlobales<code>
	 */
	public Hashtable getHtRelacionServiciosGlobales() {
		// Returns the live table, not a copy, so changes made by the caller are seen by the
		// lookups in this class.
		return htRelacionServiciosGlobales;
	}

	/**
	 * Retorna el estado de la propiedad <code>iCodBancoInt</code>.
	 * @return el valor de la propiedad <code>iCodBancoInt<code>
	 */
	public int getICodBancoInt() {
		return iCodBancoInt;
	}

	/**
	 * Retorna la versi&oacute;n del fichero fuente.
	 * @return la versi&oacute;n del fichero fuente
	 */
	public String getVersion() {
		return DF_VERSION;
	}

	/**
	 * Retorna el estado de la propiedad <code>vListaServiciosLocales</code>. Contiene el listado de todos los
	 * servicios locales seleccionados por el usuario.
	 * @return el valor de la propiedad <code>vListaServiciosLocales<code>
	 */
	public Vector getVListaServiciosLocales() {
		return vListaServiciosLocales;
	}

	/**
	 * Devuelve la lista de aquellos servicios locales que tienen alg&uacute;n servicio global asociado, dentro del 
	 * listado de servicios seleccionados por el usuario. Consultando el Hashtable <code>htRelacionServiciosGlobales
	 * </code> se sabe cual de los servicios seleccionados estan relacionados con alg&uacute;n servicio global o no.
	 * @return un vector con los servicios locales que tienen alg&uacute;n servicio global asociado.  
	 */
	public Vector obtenerListaServiciosConCorrespondencia()
	{
		Vector vServiLocCorres = new Vector();
		
		for (int i=0;i<getVListaServiciosLocales().size();i++)
		{
			// Keeps list order and drops services with no entry. An empty list, or a call before
			// consultarRelacionesBD, gives an empty vector.
			Integer iValor = obtenerServicioGlobalAsociado(Integer.parseInt(vListaServiciosLocales.elementAt(i).toString()));
			if (iValor!=null)
				vServiLocCorres.addElement((Integer) vListaServiciosLocales.elementAt(i));
		}
		
		return vServiLocCorres;
	}
	
	/**
	 * Devuelve la lista de aquellos servicios globales que tienen alg&uacute;n servicio local asociado, dentro de todos
	 * los servicios globales posibles. Consultando el Hashtable <code> htRelacionServiciosGlobales</code> se sabe cual 
	 * de los servicios seleccionados estan relacionados con alg&uacute;n servicio global o no.
	 * @return un vector con los servicios globales que tienen alg&uacute;n servicio local asociado.  
	 */
	public Vector obtenerListaServiciosGlobalesAsociados()
	{
		Vector vServiLocCorres = new Vector();
		
		for (int i=0;i<getVListaServiciosLocales().size();i++)
		{
			// A null is added for each service without an equivalent, so the result always has the
			// same size and order as the local list. Position i belongs to local service i.
			Integer iValor = obtenerServicioGlobalAsociado(Integer.parseInt(vListaServiciosLocales.elementAt(i).toString()));
			vServiLocCorres.addElement((Integer) iValor);
		}
		
		return vServiLocCorres;
	}

	/**
	 * Cuando el usuario ha solicitado los BICs en base a una serie de operativas, se necesita saber si estas operativas
	 * tienen asociado alg&uacute;n servicio Global, para utilizarlo en la consulta del total de BICs que pueden ser 
	 * cruzados.
	 * Este m&eacute;todo comprueba que los servicios Locales que el usuario ha solicitado tienen alg&uacute;n servicio
	 * Global asociado o no. En caso de tener un servicio Global asociado:
	 * <UL>
	 * <LI>En base a este servicio Global y al Banco Interno que hace la consulta, se sabe que BICs est&aacute;n 
	 * permitidos para el cruce.</LI> 
	 * </UL>
	 * @param iCodServicio - <strong>int</strong> C&oacute;digo del Servicio al que se le quiere recuperar el equivalente
	 * Global.
	 * @return el codigo del servicio Global asociado a este servicio Local.
	 */
	public Integer obtenerServicioGlobalAsociado(int iCodServicio)
	{
		// Null when the code has no equivalent or the relations have not been loaded yet.
		return (Integer)htRelacionServiciosGlobales.get(new Integer(iCodServicio));
	}

	/**
	 * Asigna valor a la propiedad <code>htRelacionServiciosGlobales<code>. Contiene <código Servicio Local, 
	 * código Servicio Global>
	 * @param newHtRelacionServiciosGlobales 
	 *       		<strong>Hashtable</strong> que permite asignar valor a <code>htRelacionServiciosGlobales<code>
	 */
	public void setHtRelacionServiciosGlobales(Hashtable newHtRelacionServiciosGlobales) {
		// The table is kept by reference. A later consultarRelacionesBD clears and refills the
		// caller's own Hashtable.
		htRelacionServiciosGlobales = newHtRelacionServiciosGlobales;
	}

	/**
	 * Asigna valor a la propiedad <code>iCodBancoInt<code>. 
	 * @param newICodBancoInt <strong>int</strong> que permite asignar valor a la propiedad
	 * <code>iCodBancoInt<code>
	 */
	public void setICodBancoInt(int newICodBancoInt) {
		iCodBancoInt = newICodBancoInt;
	}

	/**
	 * Asigna valor a la propiedad <code>vListaServiciosLocales<code>. Relación de todos los posibles servicios 
	 * locales que pueden ser cruzados. 
	 * @param newVListaServiciosLocales 
	 *       		<strong>Vector</strong> que permite asignar valor a <code>vListaServiciosLocales<code>
	 */
	public void setVListaServiciosLocales(Vector newVListaServiciosLocales) {
		vListaServiciosLocales = newVListaServiciosLocales;
	}
}
