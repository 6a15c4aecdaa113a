package com.ibm.dse.base;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

/**
 * Stand-in for the CBTF framework's settings, read from the dse.ini file that reset names: lines
 * "a.b.c = value", each dot a nested table, where "kColl a.b" makes a.b a keyed collection of
 * plain values instead; '#' starts a comment. A relative file name in it is taken from the
 * dse.ini's folder. initializeExternalizers loads the definition files that sgmlDataFile,
 * sgmlContextFile, sgmlServiceFile and sgmlOperationFile name, in the folder sgmlPath.
 */
public class Settings {

	private static Hashtable settings = new Hashtable();
	private static File carpeta;

	public static void reset(String fichero) throws IOException {
		File ini = new File(fichero).getAbsoluteFile();
		Hashtable nuevos = new Hashtable();
		for (String linea : Files.readAllLines(ini.toPath(), StandardCharsets.UTF_8)) {
			linea = linea.trim();
			if (linea.isEmpty() || linea.startsWith("#"))
				continue;
			boolean coleccion = linea.startsWith("kColl ");
			String[] partes = coleccion ? new String[] { linea.substring(6) } : linea.split("=", 2);
			if (!coleccion && partes.length < 2)
				throw new IOException(fichero + ": falta '=' en " + linea);
			// Tables down to the last name, which takes the value (or the new collection).
			String[] nombres = partes[0].trim().split("\\.");
			Object contenedor = nuevos;
			for (int i = 0; i < nombres.length - 1; i++) {
				Hashtable tabla = (Hashtable) contenedor;
				if (!tabla.containsKey(nombres[i]))
					tabla.put(nombres[i], new Hashtable());
				contenedor = tabla.get(nombres[i]);
			}
			String nombre = nombres[nombres.length - 1];
			if (coleccion)
				((Hashtable) contenedor).put(nombre, new KeyedCollection(nombre));
			else if (contenedor instanceof KeyedCollection)
				((KeyedCollection) contenedor).addElement(new DataElement(nombre, partes[1].trim()));
			else
				((Hashtable) contenedor).put(nombre, partes[1].trim());
		}
		settings = nuevos;
		carpeta = ini.getParentFile();
	}

	public static Hashtable getSettings() { return settings; }

	/** The file that the setting at that path names, or null when it is not set. */
	public static File getFichero(String ruta) {
		Object valor;
		try {
			valor = settings.getValueAt(ruta);
		} catch (DSEObjectNotFoundException e) {
			return null;
		}
		File fichero = new File(valor.toString());
		return fichero.isAbsolute() || carpeta == null ? fichero : new File(carpeta, fichero.getPath());
	}

	public static void initializeExternalizers(String tipo) throws IOException, DSEException {
		DataElement.setExternalizer(new DataExternalizer(tipo, definiciones("sgmlDataFile")));
		Context.setDefiniciones(leerDefiniciones(definiciones("sgmlContextFile")),
				leerDefiniciones(definiciones("sgmlServiceFile")));
		DSEOperation.setExternalizer(new OperationExternalizer(definiciones("sgmlOperationFile")));
	}

	public static String getSgmlPath() {
		File ruta = getFichero("sgmlPath");
		return ruta == null ? null : ruta.getPath();
	}

	public static String getSgmlDataFile() { return (String) settings.get("sgmlDataFile"); }

	private static String definiciones(String clave) throws DSEException {
		if (getSgmlPath() == null || settings.get(clave) == null)
			throw new DSEException("Falta sgmlPath o " + clave + " en el dse.ini");
		return getSgmlPath() + File.separatorChar + settings.get(clave);
	}

	/** The lines "NAME key=value ..." of a definition file, as properties by NAME. */
	static java.util.Hashtable leerDefiniciones(String fichero) throws IOException {
		java.util.Hashtable definiciones = new java.util.Hashtable();
		for (String linea : Files.readAllLines(new File(fichero).toPath(), StandardCharsets.UTF_8)) {
			String[] partes = linea.trim().split("\\s+");
			if (partes[0].isEmpty() || partes[0].startsWith("#"))
				continue;
			Properties definicion = new Properties();
			for (int i = 1; i < partes.length; i++) {
				String[] par = partes[i].split("=", 2);
				if (par.length < 2)
					throw new IOException(fichero + ": falta '=' en " + partes[i]);
				definicion.setProperty(par[0], par[1]);
			}
			definiciones.put(partes[0], definicion);
		}
		return definiciones;
	}
}
