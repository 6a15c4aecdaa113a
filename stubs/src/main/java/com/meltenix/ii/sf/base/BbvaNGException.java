package com.meltenix.ii.sf.base;

/** Stand-in for the framework's typed exception: a layer, an original code, a code and a description. */
public class BbvaNGException extends BbvaException {

	private String capa;
	private String codigoOriginal;
	private String codigo;
	private String descripcion;

	public BbvaNGException(String capa, String codigoOriginal, String codigo, Exception causa) {
		super(codigo, causa);
		this.capa = capa;
		this.codigoOriginal = codigoOriginal;
		this.codigo = codigo;
	}

	public String getCapa() { return capa; }
	public String getCodigoOriginal() { return codigoOriginal; }
	public String getCodigo() { return codigo; }
	public String getDescriptionMsg() { return descripcion; }
	public void setDescriptionMsg(String descripcion) { this.descripcion = descripcion; }
}
