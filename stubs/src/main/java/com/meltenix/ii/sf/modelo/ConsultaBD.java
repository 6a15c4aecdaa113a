// Stand-in for the framework's connection provider: hands out jdbc:db2:NAME connections
// through the stand-in DB2 driver.
package com.meltenix.ii.sf.modelo;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ConsultaBD {

	/** Connections handed out that may still be open. */
	private static final List<Connection> conexiones = new ArrayList<>();

	public static Connection getConexion(String name) throws Exception {
		Class.forName("COM.ibm.db2.jdbc.net.DB2Driver");
		Connection c = DriverManager.getConnection("jdbc:db2:" + name);
		synchronized (conexiones) {
			conexiones.removeIf(ConsultaBD::cerrada);
			conexiones.add(c);
		}
		return c;
	}

	/** Closes the connections handed out that are still open. */
	public static void liberarRecursos() {
		synchronized (conexiones) {
			for (Connection c : conexiones) {
				try {
					if (!cerrada(c))
						c.close();
				} catch (SQLException e) {
					// Nothing else can be done with it.
				}
			}
			conexiones.clear();
		}
	}

	private static boolean cerrada(Connection c) {
		try {
			return c.isClosed();
		} catch (SQLException e) {
			return true;
		}
	}
}
