package com.meltenix.sl.ar.crypto;

/** Stand-in for the crypto library's result: a return code, a message and the data. */
public class SlarDataObj {

	private int retorno;
	private String mensaje;
	private String data;

	public SlarDataObj(int retorno, String mensaje, String data) {
		this.retorno = retorno;
		this.mensaje = mensaje;
		this.data = data;
	}

	public int getRetorno() { return retorno; }
	public String getMensaje() { return mensaje; }
	public String getData() { return data; }
}
