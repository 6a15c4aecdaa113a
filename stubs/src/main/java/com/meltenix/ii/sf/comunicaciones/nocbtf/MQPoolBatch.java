package com.meltenix.ii.sf.comunicaciones.nocbtf;

/** Stand-in for the framework's MQ pool for batch programs. */
public class MQPoolBatch {

	public static void init(String configuracion) throws Exception {
	}

	public static void destroy() throws Exception {
	}
}
