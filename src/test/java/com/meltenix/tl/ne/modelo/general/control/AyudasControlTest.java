/*
 * Tests the control-layer helpers against the GlobalIDC database: WHERE-clause assembly from
 * element lists, a runner that executes SQL statements read from a file, ordering and paging in
 * the ICD listing, and the prepared-statement cache bound to a connection. Bank codes 12101-12106,
 * 12201-12205 and 12301 keep these rows apart, and cuentaICD narrows the full ICD listing down to
 * such a range.
 */
package com.meltenix.tl.ne.modelo.general.control;

import static org.junit.jupiter.api.Assertions.*;

import com.meltenix.tl.ne.modelo.general.bad.ICD;

import com.meltenix.ii.sf.modelo.ConsultaBD;
import com.meltenix.tl.ne.modelo.DatosPrueba;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Arrays;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** I5, I6, I10, I14: the helpers of 004_control that the DAOs and batch programs use. */
class AyudasControlTest {

	/**
	 * Builds one WHERE element; the type is C for quoted text or N for an unquoted number, as the
	 * expected SQL below shows.
	 */
	private static SQLElementoWhere elemento(String tabla, String campo, String condicion, String valor, String tipo) {
		SQLElementoWhere e = new SQLElementoWhere();
		e.setTabla(tabla);
		e.setCampo(campo);
		e.setCondicion(condicion);
		e.setValor(valor);
		e.setTipoDato(new StringBuffer(tipo));
		return e;
	}

	@Test
	void i14_sentenciaWhere() throws Exception {
		SQLSentenciaWhere literal = new SQLSentenciaWhere();
		literal.addElementoWhere(elemento("ICD", "DES_BANCOINT", "=", "L'Eliana", "C"));
		SQLElementoWhere codigo = elemento("ICD", "COD_BANCOINT", ">=", "12000", "N");
		codigo.setConcatenacion(new StringBuffer("OR"));
		codigo.setAbreParentesis(1);
		codigo.setCierraParentesis(1);
		literal.addElementoWhere(codigo);
		// Single quotes inside text values are doubled, OR joins this element to the previous one,
		// and the parenthesis counts wrap it. A second call gives the same text, so generation
		// does not accumulate.
		assertEquals("WHERE ICD.DES_BANCOINT = 'L''Eliana' OR (ICD.COD_BANCOINT >= 12000) ", literal.creaSentenciaWhere());
		assertEquals("WHERE ICD.DES_BANCOINT = 'L''Eliana' OR (ICD.COD_BANCOINT >= 12000) ", literal.creaSentenciaWhere());

		SQLSentenciaWhere param = new SQLSentenciaWhere();
		param.addElementoWhere(elemento("", "COD_BANCOINT", "=", "12001", "N"));
		param.addElementoWhere(elemento("", "DES_PATHBUZO", "IS NOT NULL", "", "C"));
		param.creaSentenciaWhereParametrizada();
		// In the parameterised form the value is replaced by ? and collected as an Integer for
		// type N. The IS NOT NULL element with an empty value adds no parameter, and an empty
		// table name leaves the column unqualified.
		assertEquals("WHERE COD_BANCOINT =  ?  AND DES_PATHBUZO IS NOT NULL  ", param.getSSentenciaParametrizada().toString());
		assertEquals(Arrays.asList(12001), param.getVParametros());

		SQLSentenciaWhere libre = new SQLSentenciaWhere();
		libre.addElementoWhere(elemento("", "X", "=", "1", "N"));
		// A free sentence is returned as given, ignoring the elements already added.
		libre.setSentenciaLibre("WHERE 1 = 1");
		assertEquals("WHERE 1 = 1", libre.creaSentenciaWhere());
	}

	/**
	 * Builds the insert for a minimal ICD row; each test passes codes from its own range.
	 */
	private static String insertICD(int codigo) {
		return "INSERT INTO BDBD.TBDBDICD (COD_BANCOINT, DES_BANCOINT, COD_SERVBAD, COD_PAISBBV, AUD_FMODIFIC, AUD_USUARIO, DES_PATHBUZO) VALUES ("
				+ codigo + ", 'Lote', 0, 0, CURRENT DATE, 'SA', '/')";
	}

	private static int cuentaICD(int desde, int hasta) throws Exception {
		Vector v = new ICD().listaICD();
		v.removeIf(o -> ((ICD) o).getICod_Bancoint() < desde || ((ICD) o).getICod_Bancoint() > hasta);
		return v.size();
	}

	@Test
	void i10_lanzadorFicheroSQL(@TempDir Path dir) throws Exception {
		Path f = dir.resolve("lote.sql");
		// The blank line is skipped, so three statements run. With a commit every two statements
		// the count returned is 3, and the runner's own connection is released afterwards.
		Files.write(f, Arrays.asList(insertICD(12101), "", insertICD(12102), insertICD(12103)));
		LanzadorFicheroSQL lanzador = new LanzadorFicheroSQL("jdbc:db2:GlobalIDC", "SA", "", f.toString());
		lanzador.setNNumSentenciasCommit(2);
		assertEquals(3, lanzador.execute());
		assertNull(lanzador.getControlServicio().getConexionBD());
		assertEquals(3, cuentaICD(12101, 12103));

		// Stop on error: the statement before it stays, the one after it never runs.
		Files.write(f, Arrays.asList(insertICD(12104), "INSERT INTO NO_EXISTE VALUES (1)", insertICD(12105)));
		// The count returned is the single statement that succeeded before the failing one.
		assertEquals(1, new LanzadorFicheroSQL("jdbc:db2:GlobalIDC", "SA", "", f.toString()).execute());
		assertEquals(1, cuentaICD(12104, 12105));

		// On a connection handed in, errors are logged to <file>.log and the run goes on.
		Files.write(f, Arrays.asList(insertICD(12104), insertICD(12106)));
		List<Statement> sentencias = new ArrayList<>();
		try (Connection c = ConsultaBD.getConexion("GlobalIDC")) {
			// A proxy over the real connection records every Statement the runner creates, so the
			// test can check that each one gets closed.
			Connection registra = (Connection) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { Connection.class }, (p, m, a) -> {
				Object r = m.invoke(c, a);
				if (r instanceof Statement s)
					sentencias.add(s);
				return r;
			});
			LanzadorFicheroSQL dado = new LanzadorFicheroSQL(registra, f.toString());
			dado.setBSalirError(false);
			// 12104 already exists, so statement 1 fails and is logged; 12106 goes in and the
			// count is 1. The caller's connection is left open.
			assertEquals(1, dado.execute());
			assertFalse(c.isClosed());
			assertEquals(2, sentencias.size());
			for (Statement s : sentencias)
				assertTrue(s.isClosed());
		}
		assertTrue(new String(Files.readAllBytes(Path.of(f + ".log"))).contains("Sentencia nº 1 KO"));
		assertEquals(1, cuentaICD(12106, 12106));

		ControlServicio cs = new ControlServicio();
		cs.crearConexionBD();
		Files.write(f, Arrays.asList("DELETE FROM BDBD.TBDBDICD WHERE COD_BANCOINT BETWEEN 12101 AND 12106"));
		// Given a ControlServicio holding a connection, the runner uses that connection; one
		// DELETE clears the whole 12101-12106 range.
		assertEquals(1, new LanzadorFicheroSQL(cs, f.toString()).execute());
		cs.destruirConexionBD();
		assertEquals(0, cuentaICD(12101, 12106));
	}

	@Test
	void i05_ordenYPaginacion() throws Exception {
		for (int i = 12201; i <= 12205; i++)
			DatosPrueba.ejecuta(insertICD(i));
		ICD icd = new ICD();
		// D sorts the listing by bank code descending; borrarOrderBy clears that ordering before A
		// asks for ascending.
		icd.ordenBancoInterno('D');
		Vector v = icd.listaICD();
		v.removeIf(o -> ((ICD) o).getICod_Bancoint() / 100 != 122);
		assertEquals(12205, ((ICD) v.get(0)).getICod_Bancoint());
		icd.borrarOrderBy();
		icd.ordenBancoInterno('A');
		v = icd.listaICD();
		v.removeIf(o -> ((ICD) o).getICod_Bancoint() / 100 != 122);
		assertEquals(12201, ((ICD) v.get(0)).getICod_Bancoint());

		ControlServicio cs = icd.getControlServicio();
		cs.crearConexionBD();
		// Starting at record 2 with a maximum of 2, posicionInicio skips the first row and
		// ambitoConsulta stops after two, leaving 12202 and 12203 out of 12201-12205.
		icd.setRegInicio(2);
		icd.setRegMaximo(2);
		Vector leidos = new Vector();
		try (ResultSet rs = cs.getStatement("SELECT COD_BANCOINT FROM BDBD.TBDBDICD WHERE COD_BANCOINT BETWEEN 12201 AND 12205 ORDER BY 1").executeQuery()) {
			icd.posicionInicio(rs);
			while (rs.next() && icd.ambitoConsulta())
				leidos.add(rs.getInt(1));
		}
		cs.destruirConexionBD();
		assertEquals(Arrays.asList(12202, 12203), leidos);
		// informacionObjeto lists each getter as name: value.
		assertTrue(((ICD) v.get(0)).informacionObjeto().contains("getICod_Bancoint: " + ((ICD) v.get(0)).getICod_Bancoint() + " "));
	}

	@Test
	void i06_cacheDeSentencias() throws Exception {
		ControlServicio cs = new ControlServicio();
		cs.setControlCache(true);
		Connection c = cs.crearConexionBD();
		String sql = "SELECT COUNT(*) FROM BDBD.TBDBDICD WHERE COD_BANCOINT = ?";
		// The cache returns the same PreparedStatement for the same connection and SQL.
		PreparedStatement cacheada = ControlCachePS.obtenerPrepare(c, sql);
		assertSame(cacheada, ControlCachePS.obtenerPrepare(c, sql));
		for (int i = 0; i < 2; i++) {
			PreparedStatement ps = cs.getStatement(sql);
			ps.setInt(1, 12301);
			ps.executeQuery().close();
			// Closing the statement handed out by getStatement leaves the cached one open.
			ps.close();
			assertFalse(cacheada.isClosed());
		}
		cs.destruirConexionBD();
		// Destroying the connection closes the cached statement, and a new connection gets a fresh
		// one.
		assertTrue(cacheada.isClosed());
		Connection otra = cs.crearConexionBD();
		assertNotSame(cacheada, ControlCachePS.obtenerPrepare(otra, sql));
		cs.destruirConexionBD();
	}
}
