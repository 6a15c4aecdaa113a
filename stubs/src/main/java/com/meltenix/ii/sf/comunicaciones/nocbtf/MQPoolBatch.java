package com.meltenix.ii.sf.comunicaciones.nocbtf;

import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Stand-in for the framework's MQ pool for batch programs, the broker included. init reads the
 * pool's configuration file, a properties file with one line SERVICE=QUEUE a service; the queue is
 * a file of that name in the configuration file's folder, and each Message sent to the service is
 * one line (UTF-8) appended to it. destroy ends the pool; sending then fails.
 */
public class MQPoolBatch {

	private static Map<String, Path> colas;

	public static synchronized void init(String configuracion) throws Exception {
		Properties p = new Properties();
		try (InputStream in = new FileInputStream(configuracion)) {
			p.load(in);
		}
		Path carpeta = Path.of(configuracion).toAbsolutePath().getParent();
		colas = new HashMap<>();
		for (String servicio : p.stringPropertyNames())
			colas.put(servicio, carpeta.resolve(p.getProperty(servicio).trim()));
	}

	public static synchronized void destroy() throws Exception {
		colas = null;
	}

	/** The queue file of a service of the started pool. */
	static synchronized Path cola(String servicio) throws Exception {
		if (colas == null)
			throw new IllegalStateException("MQPoolBatch: el pool no esta iniciado");
		Path cola = colas.get(servicio);
		if (cola == null)
			throw new IllegalArgumentException("MQPoolBatch: servicio sin cola: " + servicio);
		return cola;
	}
}
