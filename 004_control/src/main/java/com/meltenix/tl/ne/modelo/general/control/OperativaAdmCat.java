package com.meltenix.tl.ne.modelo.general.control;

import com.ibm.dse.base.Context;
import com.ibm.dse.base.DSEObjectNotFoundException;
import com.ibm.dse.base.Hashtable;
import com.ibm.dse.base.KeyedCollection;
import com.ibm.dse.base.Settings;
import com.ibm.dse.base.Trace;

/**
 * Título: CORE HOST BANCA ELECTRÓNICA
 * <pre>
 * Descripción:Permite guardar las operativas de Ba a Nd
 * </pre>
 *
 */
public class OperativaAdmCat {
	/** Servidores activos */
	private static final int[] aServidores={1,2};
	/** Codigo de error sin permisos */
	public static final String DF_COD_ERROR_NO_PERMISOS="9900001";  	


	/**
	 * Permite guardar la operativa de altas de BaD
	 * @param serv Servicio de DAC
	 * @return número de altas
	 * @throws Exception
	 */
	public static int altaSQL(BDFVServicio serv) throws Exception {
			// Runs only when the current operation is sent to the other scope. It then records the
			// SQL once for each server in aServidores except the origin. Origin 1 gives one record
			// for server 2, while origin 3 gives records for 1 and 2. Otherwise it returns 0.
			int iResult=0;
			if(esEnvioOtroAmbito()){
				/*obtengo el servidor de origen*/
				int servidor=Integer.parseInt((String)Settings.getSettings().getValueAt("ConfigAcceso.ServidorOrigen"));
				
				String opActual=Context.getRoot().getElementAt("OpActual").getValue().toString();
				Hashtable kc=(Hashtable)Settings.getSettings().getValueAt("ConfigAcceso");
				KeyedCollection kc2=(KeyedCollection) kc.get(opActual);
				String contextoBD;
				// The operation's own ContextoBD wins. The global ConfigAcceso.ContextoBD is used
				// only when the operation has none.
				try{
					contextoBD=(String) kc2.getValueAt("ContextoBD");
				}catch(DSEObjectNotFoundException ex){
					contextoBD=(String)Settings.getSettings().getValueAt("ConfigAcceso.ContextoBD");
				}
				// One object is reused, and only the destination server changes on each pass.
				ConciliacionBaDSQL cbsql= new ConciliacionBaDSQL();
				cbsql.setControlServicio(serv.getControlServicio());
				cbsql.setICod_ServBaD(servidor);
				cbsql.setSDes_SQL(serv.getSQL());
				cbsql.setSDes_ContexBD(contextoBD);
				for(int i=0;i<aServidores.length;i++){
					if(servidor!=aServidores[i]){
						cbsql.setICod_DServBaD(aServidores[i]);
						iResult+=cbsql.altaConciliacionBaDSQL();
					}
				}
				return iResult;
		}else{
				return iResult;
			}
	}
	
	/**
		 * Permite guardar la operativa de altas de BaD
		 * @param sql Sentencia SQL
		 * @return número de altas
		 * @throws Exception
		 */
	public static int altaSQL(String sql) throws Exception {
				int iResult=0;
				if(esEnvioOtroAmbito()){
					/*obtengo el servidor de origen*/
					int servidor=Integer.parseInt((String)Settings.getSettings().getValueAt("ConfigAcceso.ServidorOrigen"));
					
					String opActual=Context.getRoot().getElementAt("OpActual").getValue().toString();
					Hashtable kc=(Hashtable)Settings.getSettings().getValueAt("ConfigAcceso");
					KeyedCollection kc2=(KeyedCollection) kc.get(opActual);
					String contextoBD;
					try{
						contextoBD=(String) kc2.getValueAt("ContextoBD");
					}catch(DSEObjectNotFoundException ex){
						contextoBD=(String) Settings.getSettings().getValueAt("ConfigAcceso.ContextoBD");
					}
					// Unlike the BDFVServicio variant, no ControlServicio is set on this object.
					ConciliacionBaDSQL cbsql= new ConciliacionBaDSQL();
					cbsql.setICod_ServBaD(servidor);
					cbsql.setSDes_SQL(sql);
					cbsql.setSDes_ContexBD(contextoBD);
					for(int i=0;i<aServidores.length;i++){
						if(servidor!=aServidores[i]){
							cbsql.setICod_DServBaD(aServidores[i]);
							iResult+=cbsql.altaConciliacionBaDSQL();
						}
					}
					return iResult;
			}else{
					return iResult;
				}
	}
	/**
	 * Permite saber si la operación se encuentra desplegada en los dos servidores
	 * @return true si esta desplegada, falso en caso contrario
	 */
	private static boolean esEnvioOtroAmbito(){
		// True only when the operation's Transaccion value starts with 'S'. A missing key gives
		// false, while an empty value throws StringIndexOutOfBoundsException.
		int iResult=0;
		try {
			String opActual=Context.getRoot().getElementAt("OpActual").getValue().toString();
			Hashtable kc=(Hashtable)Settings.getSettings().getValueAt("ConfigAcceso");
			KeyedCollection kc2=(KeyedCollection) kc.get(opActual);
			
			if(((String)kc2.getValueAt("Transaccion")).charAt(0)=='S'){
				return true;
			}
			return false;
		} catch (DSEObjectNotFoundException ex) {
			return false;
		}
	}
	
	/**
	 * Permite saber si una transacción sería posible modificarla
	 * @return true si es posible, falso en otro caso.
	 */
	public static boolean esPosibleModificacion(){
		// Maestro comes from ConfigAcceso itself, the other flags from the operation's entry. When
		// Maestro and Comun are both set, or both unset, Mantenimiento decides. Maestro alone
		// gives true and Comun alone gives false. A missing key gives false.
		int iResult=0;
		try {
			Trace.trace(32,"","INICIO DE ESPOSIBLEMODIFICACION()");
			String opActual=Context.getRoot().getElementAt("OpActual").getValue().toString();
			Hashtable kc=(Hashtable)Settings.getSettings().getValueAt("ConfigAcceso");
			KeyedCollection kc2=(KeyedCollection) kc.get(opActual);
			
			boolean Maestro=((String)kc.getValueAt("Maestro")).charAt(0)=='S';
			boolean Comun=((String)kc2.getValueAt("Comun")).charAt(0)=='S';
			if(Maestro){
				if(Comun){
					boolean Mantenimiento=((String)kc2.getValueAt("Mantenimiento")).charAt(0)=='S';
					if(Mantenimiento){
						return true;
					}else{
						return false;
					}
				}else{
					return true;
				}
			}else{
				if(Comun){
					return false;
				}else{
					boolean Mantenimiento=((String)kc2.getValueAt("Mantenimiento")).charAt(0)=='S';
					if(Mantenimiento){
						return true;
					}else{
						return false;
					}
				}
			}
		} catch (DSEObjectNotFoundException ex) {
			return false;
		}
	}
	
	
}
