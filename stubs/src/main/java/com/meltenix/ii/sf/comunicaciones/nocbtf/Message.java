package com.meltenix.ii.sf.comunicaciones.nocbtf;

/** Stand-in for the framework's MQ message: created, it is sent to the service's queue. */
public class Message {

	public Message(String servicio, String texto) throws Exception {
		throw new UnsupportedOperationException("Message");
	}
}
