package com.ibm.dse.base;

import java.io.IOException;

/** Stand-in for the CBTF framework's settings, read from the dse.ini file that reset names. */
public class Settings {

	private static Hashtable settings = new Hashtable();

	public static void reset(String fichero) throws IOException {
		settings = new Hashtable();
	}

	public static Hashtable getSettings() { return settings; }

	public static void initializeExternalizers(String tipo) throws IOException, DSEException {
	}

	public static String getSgmlPath() { return (String) settings.get("sgmlPath"); }
	public static String getSgmlDataFile() { return (String) settings.get("sgmlDataFile"); }
}
