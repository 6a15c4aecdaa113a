package com.meltenix.tl.ne.modelo.general.control;

import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;

/**
 * SqlFormatter que escribe los valores como literales DB2: fechas 'yyyy-mm-dd', horas 'hh:mm:ss',
 * timestamps 'yyyy-mm-dd-hh.mm.ss.ffffff' (microsegundos; lo que pase de ahí se pierde), cadenas
 * entre comillas con las comillas internas dobladas y byte[] como X'..'. El resto (null, LOBs,
 * números, Boolean...) se escribe como en SqlFormatter.
 */
public class DB2SqlFormatter extends SqlFormatter {

	private static final char[] HEX = "0123456789ABCDEF".toCharArray();

	public String format(Object dato) throws SQLException {
		// Timestamp antes que Date/Time: las tres heredan de java.util.Date, no entre ellas.
		if (dato instanceof Timestamp)
			return "'" + formatTimestamp((Timestamp) dato) + "'";
		if (dato instanceof Date || dato instanceof Time)
			return "'" + dato.toString() + "'";
		if (dato instanceof String)
			return super.format(((String) dato).replace("'", "''"));
		if (dato instanceof byte[])
			return formatBytes((byte[]) dato);
		return super.format(dato);
	}

	/** yyyy-mm-dd-hh.mm.ss.ffffff, a partir de Timestamp.toString (yyyy-mm-dd hh:mm:ss.f...). */
	private static String formatTimestamp(Timestamp ts) {
		String s = ts.toString();
		int iBlanco = s.indexOf(' ');
		String sMicros = String.valueOf(1000000 + ts.getNanos() / 1000).substring(1);
		return s.substring(0, iBlanco) + '-' + s.substring(iBlanco + 1, iBlanco + 9).replace(':', '.') + '.' + sMicros;
	}

	private static String formatBytes(byte[] datos) {
		StringBuffer sb = new StringBuffer(datos.length * 2 + 3).append("X'");
		for (int i = 0; i < datos.length; i++)
			sb.append(HEX[(datos[i] >> 4) & 0xF]).append(HEX[datos[i] & 0xF]);
		return sb.append('\'').toString();
	}
}
