/*
 * Builds a fixed-layout text record from eleven user fields and passes it, with the service name,
 * to a new Message over a pool managed by MQPoolBatch. execute runs init, enviar and destroy in
 * that order. init opens the pool from the path plus the instance only when the flag is false, and
 * destroy tears it down only when the flag is true. The pool is reached through static MQPoolBatch
 * calls, so it is shared across instances, while the flag belongs to each object.
 */
package com.meltenix.tl.ne.modelo.general.control;

import com.meltenix.ii.sf.comunicaciones.nocbtf.MQPoolBatch;
import com.meltenix.ii.sf.comunicaciones.nocbtf.Message;
import com.meltenix.tl.ne.modelo.utilidad.formateo.UtilesFormateoGeneral;

public class ServicioMQ 
{
	private static final String DF_VERSION = "1.3";
	
	private static final String ACCION_BAJA = "B";
	private static final String ACCION_ALTA = "A";

	private String pathNoCBTF = "";
	private String instanciaNoCBTF = "";
	private String serviceNoCBTF = "";
	
	
	/**
	 * Guards init and destroy so that repeated calls on one object neither reopen nor re-close the
	 * pool.
	 */
	private boolean estaInicializado = false;
	
	/**
	 * Record fields are set through the setters before execute and are read only by
	 * formatearMensaje and the getters.
	 */
	private String sAccion;
	private String sGrupoDistribucion;
	private String sUsuarioMemo;
	private String sSafId;
	private String sNombre;
	private String sDepart;
	private String sTelefono;
	private String sCompania;
	private String sCalle;
	private String sPasswordInicial;
	private String sCuenta;
	
	
	public void destroy() throws Exception
	{
		if (estaInicializado)
		{
			// The flag is cleared only after the pool destroy returns, so a failing destroy leaves
			// it true and a later destroy tries again.
			MQPoolBatch.destroy();
			estaInicializado = false;
		}
	}
	
	protected String enviar() throws Exception
	{
		// The Message built from the service name and the record is not kept, and on success the
		// method returns an empty string.
		new Message(this.getServiceNoCBTF(), formatearMensaje());
		return "";
	}
	
	/**
	 * Opens, sends and closes the pool on each call; destroy runs even if enviar throws.
	 */
	public void execute() throws Exception
	{
		this.init();
		try
		{
			this.enviar();
		}
		finally
		{
			this.destroy();
		}
	}
	
	protected String formatearMensaje() throws Exception
	{
		String sMensaje = "";
		
		// Field order and widths fix the record layout: the widths 1, 8, 8, 8, 30, 8, 16, 25, 30,
		// 8 and 14 sum to 156.
		sMensaje = 	UtilesFormateoGeneral.formatearCampo(this.sAccion, 1);
		sMensaje +=	UtilesFormateoGeneral.formatearCampo(this.sGrupoDistribucion, 8);
		sMensaje +=	UtilesFormateoGeneral.formatearCampo(this.sUsuarioMemo, 8);
		sMensaje +=	UtilesFormateoGeneral.formatearCampo(this.sSafId, 8);
		sMensaje +=	UtilesFormateoGeneral.formatearCampo(this.sNombre, 30);
		sMensaje +=	UtilesFormateoGeneral.formatearCampo(this.sDepart, 8);
		sMensaje +=	UtilesFormateoGeneral.formatearCampo(this.sTelefono, 16);
		sMensaje +=	UtilesFormateoGeneral.formatearCampo(this.sCompania, 25);
		sMensaje +=	UtilesFormateoGeneral.formatearCampo(this.sCalle, 30);
		sMensaje +=	UtilesFormateoGeneral.formatearCampo(this.sPasswordInicial, 8);
		sMensaje +=	UtilesFormateoGeneral.formatearCampo(this.sCuenta, 14);
		
		return sMensaje;
	}
	
	public String getInstanciaNoCBTF()
	{
		return this.instanciaNoCBTF;
	}
	
	public String getPathNoCBTF()
	{
		return this.pathNoCBTF;
	}
	
	
	public String getSAccion() {
		return this.sAccion;
	}
	public String getSCalle() {
		return this.sCalle;
	}
	public String getSCompania() {
		return this.sCompania;
	}
	public String getSCuenta() {
		return this.sCuenta;
	}
	public String getSDepart() {
		return this.sDepart;
	}
	
	public String getServiceNoCBTF() {
		return serviceNoCBTF;
	}
	public String getSGrupoDistribucion() {
		return this.sGrupoDistribucion;
	}
	public String getSNombre() {
		return this.sNombre;
	}
	public String getSPasswordInicial() {
		return this.sPasswordInicial;
	}
	public String getSSafId() {
		return this.sSafId;
	}
	public String getSTelefono() {
		return this.sTelefono;
	}
	public String getSUsuarioMemo() {
		return this.sUsuarioMemo;
	}
	
	public String getVersion()
	{
		return DF_VERSION;
	}
	
	public boolean init() throws Exception
	{
		

		if (!this.estaInicializado)
		{
		   // Path and instance are joined with no separator, so a path of /cfg/ and an instance of
		   // mq.ini give /cfg/mq.ini. The path therefore needs its own trailing separator.
		   MQPoolBatch.init(this.getPathNoCBTF() + this.getInstanciaNoCBTF());

		   this.estaInicializado = true;
		}
		return this.estaInicializado;
	}
	public boolean isEstaInicializado() {
		return this.estaInicializado;
	}
	/**
	 * Setting true makes init skip MQPoolBatch.init, and setting false makes destroy skip
	 * MQPoolBatch.destroy.
	 */
	public void setEstaInicializado(boolean newEstaInicializado) {
		this.estaInicializado = newEstaInicializado;
	}
	
	public void setInstanciaNoCBTF(String newInstanciaNoCBTF)
	{
		this.instanciaNoCBTF = newInstanciaNoCBTF;
	}
	
	public void setPathNoCBTF(String newPathNoCBTF)
	{
		this.pathNoCBTF = newPathNoCBTF;
	}
	
	
	public void setSAccion(String newSAccion) {
		this.sAccion = newSAccion;
	}
	public void setSCalle(String newSCalle) {
		this.sCalle = newSCalle;
	}
	public void setSCompania(String newSCompania) {
		this.sCompania = newSCompania;
	}
	public void setSCuenta(String newSCuenta) {
		this.sCuenta = newSCuenta;
	}
	public void setSDepart(String newSDepart) {
		this.sDepart = newSDepart;
	}
	public void setServiceNoCBTF(String newServiceNoCBTF) {
		this.serviceNoCBTF = newServiceNoCBTF;
	}
	public void setSGrupoDistribucion(String newSGrupoDistribucion) {
		this.sGrupoDistribucion = newSGrupoDistribucion;
	}
	public void setSNombre(String newSNombre) {
		this.sNombre = newSNombre;
	}
	public void setSPasswordInicial(String newSPasswordInicial) {
		this.sPasswordInicial = newSPasswordInicial;
	}
	public void setSSafId(String newSSafId) {
		this.sSafId = newSSafId;
	}
	public void setSTelefono(String newSTelefono) {
		this.sTelefono = newSTelefono;
	}
	public void setSUsuarioMemo(String newSUsuarioMemo) {
		this.sUsuarioMemo = newSUsuarioMemo;
	}
}
