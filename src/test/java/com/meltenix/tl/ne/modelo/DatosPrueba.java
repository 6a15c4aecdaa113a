package com.meltenix.tl.ne.modelo;

import com.meltenix.ii.sf.modelo.ConsultaBD;

import java.sql.Connection;
import java.sql.Statement;

/** Test data that no DAO of the job writes: statements run straight on a stand-in database. */
public class DatosPrueba {

	/** Runs each statement on the database "GlobalIDC". */
	public static void ejecuta(String... sentencias) throws Exception {
		ejecutaEn("GlobalIDC", sentencias);
	}

	/** Runs each statement on the database of that name. */
	public static void ejecutaEn(String bd, String... sentencias) throws Exception {
		try (Connection c = ConsultaBD.getConexion(bd); Statement s = c.createStatement()) {
			for (String sql : sentencias)
				s.executeUpdate(sql);
		}
	}
}
