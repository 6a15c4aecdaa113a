/*
 * Holds one service's file-extension entry: service code, extension, description and three codes
 * for internal bank, product and subproduct. listaExtensionesFicheros builds a fixed list of
 * thirteen such entries, in a set order, through the setters. Those entries set only service,
 * extension and description, so their three code fields stay null.
 */
package com.meltenix.tl.ne.modelo.general.buzon;

import com.ibm.dse.base.Vector;

public class ExtensionFicheros
{
	/**
	 * Descripci&oacute;n del servicio
	 */
	private String descripcion;
	/**
	 * Extensi&oacute;n de los ficheros
	 */
	private String extension;
	/**
	 * C&oacute;digo servicio
	 */
	private String servicio;
	/**
	 * C&oacute;digo Banco interno
	 */
	private String cod_bancoint;
	/**
	 * C&oacute;digo producto servicio
	 */
	private String cod_prodserv;
	/**
	 * C&oacute;digo subproducto
	 */
	private String cod_subprodu;

	/**
	 * Returns null for entries built by listaExtensionesFicheros, which never set this code; the
	 * same holds for the other two code getters.
	 */
	public String getCod_bancoint()
	{
		return cod_bancoint;
	}

	public String getCod_prodserv()
	{
		return cod_prodserv;
	}

	public String getCod_subprodu()
	{
		return cod_subprodu;
	}

	public String getDescripcion()
	{
		return descripcion;
	}

	public String getExtension()
	{
		return extension;
	}

	public String getServicio()
	{
		return servicio;
	}

	/**
	 * Returns a new Vector on every call, so callers may change it freely. Entries come in
	 * insertion order, not sorted by service code: "117", "119", "121", "133", "118" and so on,
	 * ending with "999".
	 */
	public Vector listaExtensionesFicheros(String bancoint, String prodser, String subprodu)
	{
		Vector vResult = new Vector();
		// Each entry needs its own instance. If one object were reused, the vector would hold
		// thirteen references to it, all showing the last values set.
		ExtensionFicheros ext = new ExtensionFicheros();

		// lista fija de servicios con su extensión de fichero
		ext.setServicio("117");
		ext.setExtension(".TRA");
		ext.setDescripcion("Transferencias");
		vResult.addElement(ext);
		ext = new ExtensionFicheros();
		ext.setServicio("119");
		ext.setExtension(".NOM");
		ext.setDescripcion("Nóminas");
		vResult.addElement(ext);
		ext = new ExtensionFicheros();
		ext.setServicio("121");
		ext.setExtension(".CHE");
		ext.setDescripcion("Cheques Emitidos");
		vResult.addElement(ext);
		ext = new ExtensionFicheros();
		ext.setServicio("133");
		ext.setExtension(".CPG");
		ext.setDescripcion("Pagos Certificados");
		vResult.addElement(ext);
		ext = new ExtensionFicheros();
		ext.setServicio("118");
		ext.setExtension(".REC");
		ext.setDescripcion("Recibos");
		vResult.addElement(ext);
		ext = new ExtensionFicheros();
		ext.setServicio("132");
		ext.setExtension(".REM");
		ext.setDescripcion("Efectos Emitidos");
		vResult.addElement(ext);
		ext = new ExtensionFicheros();
		ext.setServicio("131");
		ext.setExtension(".CRE");
		ext.setDescripcion("Anticipos de Crédito");
		vResult.addElement(ext);
		ext = new ExtensionFicheros();
		ext.setServicio("169");
		ext.setExtension(".TRU");
		ext.setDescripcion("Cheques Truncados");
		vResult.addElement(ext);
		ext = new ExtensionFicheros();
		ext.setServicio("129");
		ext.setExtension(".FAC");
		ext.setDescripcion("Factoring");
		vResult.addElement(ext);
		ext = new ExtensionFicheros();
		// Service "130" shares ".CNF" with "154", and both share the description "Transferencias"
		// with "117". A lookup by extension therefore finds two services, and a lookup by
		// description finds three.
		ext.setServicio("130");
		ext.setExtension(".CNF");
		ext.setDescripcion("Transferencias");
		vResult.addElement(ext);
		ext = new ExtensionFicheros();
		ext.setServicio("150");
		ext.setExtension(".TIN");
		ext.setDescripcion("Pagos Internacionales MT100");
		vResult.addElement(ext);
		ext = new ExtensionFicheros();
		ext.setServicio("154");
		ext.setExtension(".CNF");
		ext.setDescripcion("Transferencias");
		vResult.addElement(ext);
		ext = new ExtensionFicheros();
		ext.setServicio("999");
		ext.setExtension(".OMF");
		ext.setDescripcion("OMF'S");
		vResult.addElement(ext);

		return vResult;
	}

	public void setCod_bancoint(String newCod_bancoint)
	{
		cod_bancoint = newCod_bancoint;
	}

	public void setCod_prodserv(String newCod_prodserv)
	{
		cod_prodserv = newCod_prodserv;
	}

	public void setCod_subprodu(String newCod_subprodu)
	{
		cod_subprodu = newCod_subprodu;
	}

	public void setDescripcion(String newDescripcion)
	{
		descripcion = newDescripcion;
	}

	public void setExtension(String newExtension)
	{
		extension = newExtension;
	}

	public void setServicio(String newServicio)
	{
		servicio = newServicio;
	}
}
