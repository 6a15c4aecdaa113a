package com.meltenix.tl.ne.modelo.general.control;

import com.meltenix.ii.sf.base.BbvaException;
import com.meltenix.ii.sf.comunicaciones.HTTPBasePoolService;
import com.meltenix.ii.sf.comunicaciones.MQPoolService;
import com.meltenix.ii.sf.listenermq.ThreadPoolService;
import com.meltenix.ii.sf.modelo.ConsultaBD;
import com.meltenix.ii.sf.operacion.OperacionMulticanal;
import com.meltenix.ii.sf.servicios.ServicioCache;
import com.meltenix.tl.ne.modelo.utilidad.gestor.BDGestorINI;
import com.ibm.dse.base.Context;
import com.ibm.dse.base.DSEException;
import com.ibm.dse.base.DSEInvalidRequestException;
import com.ibm.dse.base.DSEObjectNotFoundException;
import com.ibm.dse.base.DSEOperation;
import com.ibm.dse.base.DataElement;
import com.ibm.dse.base.DataExternalizer;
import com.ibm.dse.base.Hashtable;
import com.ibm.dse.base.KeyedCollection;
import com.ibm.dse.base.OperationExternalizer;
import com.ibm.dse.base.Service;
import com.ibm.dse.base.Settings;
import com.ibm.dse.services.mq.MQConnection;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.LinkedHashMap;

/**
 * Starts and stops the CBTF root context and keeps each operation it creates, by name.
 */
public class LanzadorOm {
	
	private Context i_contextoGlobal; 

	public static void destroy(LanzadorOm a_lanzador) {
	}
	
	/**
	 * Operation name to operation instance. Each name is read from its definition once per
	 * LanzadorOm instance.
	 */
	private LinkedHashMap oms=new LinkedHashMap();

	/**
	 * Finaliza el CBTF de una manera limpia.
	 *
	 * <pre>
	 *   <b><u>Proceso:</u></b>
	 *   1- Se terminan los servicios registrados.
	 *   2- Se libera el contexto raiz y se sale de la aplicacion.
	 * </pre>
	 */
	public void cbtfDetener() throws Exception {
		Hashtable tb = null;
		Context c = null;
		Enumeration e = null;
		c = Context.getRoot();
		// A null root means CBTF was never started or has already been pruned.
		if (c == null) {
			throw new BbvaException("No esta arrancado CBTF");
		}
		e = c.getServices().elements();
		
		String mensaje = "";

		// Each element is itself a table of services, hence the nested loop.
		while (e.hasMoreElements()) {
			tb = (Hashtable) e.nextElement();
			for (Enumeration enumeration = tb.elements(); enumeration.hasMoreElements();) {
				Service srvc = (Service) enumeration.nextElement();
				
				// MQ connections go through pararServicioMQ, which returns error text instead of
				// throwing, so the loop reaches the remaining services. Types not listed here are
				// left running.
				if (srvc instanceof MQConnection) {
					if (srvc != null) {
						mensaje += pararServicioMQ(srvc.getName());	
					}
				} else if(srvc instanceof MQPoolService) {
					((MQPoolService) srvc).terminate();
				} else if(srvc instanceof HTTPBasePoolService){
					((HTTPBasePoolService) srvc).terminate();
				} else if(srvc instanceof ThreadPoolService){
					((ThreadPoolService) srvc).terminate();	
				} else if(srvc instanceof ServicioCache){
					((ServicioCache) srvc).terminate();		
				}
				
			}
		}
		if (!mensaje.equals("")) {
			System.err.println("Error al parar servicios MQ: " + mensaje);
		}
		// The process exits right after pruning, so this method never returns normally.
		c.prune();
		
		System.exit(0);
	}

	/**
	 * Metodo para arrancar el CBTF. Se lee la ruta del dse.ini de la configuracion.
	 * Se arranca el CBTF.
	 *
	 * <pre>
	 *   <b><u>Proceso:</u></b>
	 *   1- Se lee la ruta del dse.ini.
	 *   2- Se carga el fichero de configuracion.
	 *   3- Se arranca el CBTF.
	 * </pre>
	 */
	public void cbtfIniciar(ControlServicio cs) throws DSEException, IOException, BbvaException {
		// These two values select the configuration row. The module becomes "Local" when the OS
		// name contains "windows" in any case.
		int codAppl = 8888;
		String codModu = "Online";
		
		String a_dseIni =null;
				 
		if (System.getProperty("os.name").toLowerCase().indexOf("windows") != -1){
			codModu = "Local";
		}

		BDGestorINI gestorBD = new BDGestorINI(cs, codAppl, codModu);		
		a_dseIni = gestorBD.getValor("Path", "Dseini");
		
		System.out.println("dse.ini: " + a_dseIni);

		if (!a_dseIni.equals("")) {
			// Both resets come before the reload, so a second start replaces the earlier context.
			// The global context is created only after the externalizers exist.
			Context.reset();		
			Settings.reset(a_dseIni);			
			Settings.initializeExternalizers("memory");
			i_contextoGlobal =new Context("GlobalBbvaNetContext");
		} else {
			throw new BbvaException("El dse.ini es vacio");
		}
	}

	/**
	 * Indica si el CBTF esta iniciado.
	 *
	 * @return true Esta arrancado.
	 * @return false No esta arrancado.
	 */
	public boolean cbtfIsIniciado() {
		if (Context.getRoot() != null)
			return true;
		else
			return false;
	}

	/**
	 * Se limpia el objeto DataElement.
	 */
	public void cbtfKillData() throws IOException, DSEObjectNotFoundException {
		// The current externalizer is ended before a fresh in-memory one replaces it. The new one
		// is built from the SGML path and the data file.
		DataElement.getExternalizer().end();
		DataElement.setExternalizer(
			new DataExternalizer(
				"memory",
				Settings.getSgmlPath() + File.separatorChar + Settings.getSgmlDataFile()));
	}

	/**
	 * Metodo para utilizar al finalizar la aplicacion.
	 */
	public void finalizarAplicacion() {
		ConsultaBD.liberarRecursos();
	}

	/**
	 * Obtiene una operacion; la crea una sola vez e inicializa los
	 * componentes esenciales de esa operación.
	 *
	 * <pre>
	 *   <b><u>Proceso:</u></b>
	 *   1- Se obtiene una operacion.
	 *   2- Si es la primera vez que se crea la operacion se asocia a un 
	 *	    SessionContext.
	 * </pre>
	 * @param a_nombreOm
	 * 
	 * @return Operacion multicanal
	 */
	public OperacionMulticanal omCreate(String a_nombreOm)
		throws DSEInvalidRequestException, DSEObjectNotFoundException, IOException, BbvaException {
		// A cached operation is returned as it stands, with whatever data earlier calls left in
		// it.
		OperacionMulticanal l_om = (OperacionMulticanal) oms.get(a_nombreOm);
		if (l_om == null) {
			i_contextoGlobal = Context.getRoot();

			if (i_contextoGlobal == null) {
				throw new BbvaException("El CBTF no esta arracando");
			}

			//Obtengo el contexto de Sesion.
			Context l_contextoSesion = Context.getContextNamed("SesionContext");

			//SessionContextCreate.					
			if (l_contextoSesion == null) {
				l_contextoSesion = new Context("SesionContext");
				l_contextoSesion.chainTo(i_contextoGlobal);
			}
			// OMComun is added every time a new operation is created, even when the session
			// context already existed.
			l_contextoSesion.addElement(
				(KeyedCollection) KeyedCollection.readObject("OMComun"));

			// Creamos la operación multicanal
			l_om = (OperacionMulticanal) DSEOperation.readObject(a_nombreOm);
			l_om.chainTo(l_contextoSesion);
			oms.put(a_nombreOm,l_om);
		}
		return l_om;
	}

	/**
	 * Destruye una Operacion
	 *
	 * @param a_om Operacion a destruir.
	 */
	public void omDestroy(OperacionMulticanal a_om) {
	}

	/**
	 * Invalida la definicion cargada de una operacion.
	 *
	 * @param a_om Operacion a invalidar.
	 */
	public void omInvalidar(String a_om) throws IOException {
		OperationExternalizer l_externalizer =
			(OperationExternalizer) DSEOperation.getExternalizer();

		// Keys are the upper-cased name plus ".SGM", e.g. "alta" gives "ALTA.SGM". An instance
		// already held in oms is not affected.
		l_externalizer
			.getSelfDefinedOpTagInputStreams()
			.remove(a_om.toUpperCase() + ".SGM");
	}

	/**
	 * Metodo privado que se utiliza para parar los servicios MQ.
	 *
	 * @param nombreServicio Nombre del servicio.
	 * 
	 * @return mensaje con error.
	 */
	private String pararServicioMQ(String nombreServicio) {
		MQConnection mqService = null;
		String mensaje = "";

		try {
			mqService =(MQConnection) Context.getRoot().getService(nombreServicio);

			if (mqService != null) {
				// A service whose status is not "RESET" is always terminated. A "RESET" service is
				// terminated only when it is not a server.
				if (!mqService.getStatus().equals("RESET")) {
					mqService.terminate();
				} else 
					if(!mqService.getServer()) {
						mqService.terminate();		
					}
	
				}

		} catch (Exception e) {
			mensaje = "<P>" + e.getMessage();
		} 

		return mensaje;
	}

}
