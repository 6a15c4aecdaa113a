/*
 * Checks the contract, subject and securities-movement lookups against rows that the test class
 * writes itself. preparar starts the framework with CbtfTest.arrancar and inserts the rows through
 * DatosPrueba.ejecuta. Each test then reads those rows back through Contrato, Asunto,
 * MovimientosValores or ConsultaBD. limpiar stops the framework first and then deletes the rows by
 * their i3 product and ISIN values.
 */
package com.meltenix.tl.ne.modelo;

import static org.junit.jupiter.api.Assertions.*;
import static com.meltenix.tl.ne.modelo.DatosPrueba.ejecuta;

import com.meltenix.tl.ne.modelo.cva.MovimientosValores;
import com.meltenix.tl.ne.modelo.general.control.CbtfTest;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** M1-M5: contracts, subjects and securities movements on the DataSource that the framework's data name. */
class ContratoTest {

	@BeforeAll
	static void preparar() throws Exception {
		CbtfTest.arrancar();
		// The third movement row has the same date as the first but 931 where the others have 930.
		// m03's count of one for 2024-01-31 therefore shows that getMovimientos leaves this row
		// out.
		ejecuta("INSERT INTO TLNE.TTLNECAP VALUES ('i3usu', 'i3prod', '3001', '3002', '3003', '3004', 'i3 Nombre', 'ES', 'i3clave')",
				"INSERT INTO TLNE.TTLNECAP VALUES ('i3zeta', 'i3prod', '3005', '3006', '3007', '3008', 'i3 Zeta', 'EN', 'i3z')",
				"INSERT INTO TLNE.TTLNEASU VALUES ('i3prod', '3001', '3002', '3003', '3004', 'CU', 'i3A1', 'Cuenta uno')",
				"INSERT INTO TLNE.TTLNEASU VALUES ('i3prod', '3001', '3002', '3003', '3004', 'CU', 'i3A2', 'Cuenta dos')",
				"INSERT INTO TLNE.TTLNEASU VALUES ('i3prod', '3001', '3002', '3003', '3004', 'FI', 'i3F1', 'Fondo')",
				"INSERT INTO TLNE.TTLNEASU VALUES ('i3prod', '3005', '3006', '3007', '3008', 'FI', 'i3F2', 'Otro fondo')",
				"INSERT INTO TLNE.TTLNEVMO VALUES (3001, 3002, 930, 3004, 'i3ISIN', 'MC', 7, 'i3 Valor', 'COMPRA', '2024-01-31', 100, 1500.50, 'EUR')",
				"INSERT INTO TLNE.TTLNEVMO VALUES (3001, 3002, 930, 3004, 'i3ISIN', 'MC', 7, 'i3 Valor', 'VENTA', '2024-02-15', 40, 600, 'EUR')",
				"INSERT INTO TLNE.TTLNEVMO VALUES (3001, 3002, 931, 3004, 'i3ISIN', 'MC', 7, 'i3 Valor', 'OTRO', '2024-01-31', 1, 1, 'EUR')");
	}

	@AfterAll
	static void limpiar() throws Exception {
		CbtfTest.parar();
		ejecuta("DELETE FROM TLNE.TTLNECAP WHERE COD_PRODUCTO = 'i3prod'", "DELETE FROM TLNE.TTLNEASU WHERE COD_PRODUCTO = 'i3prod'",
				"DELETE FROM TLNE.TTLNEVMO WHERE COD_ISIN = 'i3ISIN'");
	}

	private static Contrato contrato(String usuario, String producto) {
		Contrato c = new Contrato();
		c.setNumUsuario(usuario);
		c.setProducto(producto);
		return c;
	}

	@Test
	void m01_consultaContrato() throws Exception {
		Contrato c = contrato("i3usu", "i3prod");
		// A matching user and product loads the row, so toString shows its fields and getPassword
		// returns the stored key. An unknown product returns false rather than throwing.
		assertTrue(c.consultaContrato());
		assertEquals("[Contrato: banco=3001, oficina=3002, folio=3004, contrapartida=3003, numero usuario=i3usu, nombre=i3 Nombre, idioma=ES]", c.toString());
		assertEquals("i3clave", c.getPassword());
		assertFalse(contrato("i3usu", "i3otro").consultaContrato());
		// Points the connection at an H2 in-memory database that cannot be opened with
		// IFEXISTS=TRUE, so the lookup must report the connection failure as SQLException. The
		// finally block removes the property so that later tests connect normally.
		System.setProperty("db2.h2.url", "jdbc:h2:mem:i3caida{0};IFEXISTS=TRUE");
		try {
			assertThrows(SQLException.class, () -> contrato("i3usu", "i3prod").consultaContrato());
		} finally {
			System.clearProperty("db2.h2.url");
		}

		// A null product works here because the custom where list holds only COD_LOGON. getBanco
		// stays null because that column is not in the SELECT given.
		Contrato otro = contrato("i3zeta", null);
		Vector where = new Vector();
		where.add("COD_LOGON");
		assertTrue(otro.consultaContrato("TLNE.TTLNECAP", "SELECT DES_NOMCONTA, COD_IDIOMA, COD_PASSWORD", where));
		assertEquals(List.of("i3 Zeta", "EN", "i3z"), List.of(otro.getNombre(), otro.getIdioma(), otro.getPassword()));
		assertNull(otro.getBanco());
		// A table that does not exist raises SQLException instead of returning false.
		assertThrows(SQLException.class, () -> otro.consultaContrato("TLNE.NO_EXISTE", "SELECT DES_NOMCONTA, COD_IDIOMA, COD_PASSWORD", where));
	}

	@Test
	void m02_asuntos() throws Exception {
		Contrato c = contrato("i3usu", "i3prod");
		c.consultaContrato();
		c.setServicio("CU");
		Vector asuntos = c.getAsuntos();
		// The list is sorted by text so that the assertion does not depend on the order the query
		// returns.
		asuntos.sort((a, b) -> a.toString().compareTo(b.toString()));
		assertEquals("[[Asunto: clave=i3A1, descripción=Cuenta uno], [Asunto: clave=i3A2, descripción=Cuenta dos]]", asuntos.toString());
		Vector fondos = c.getFondosInversion();
		assertEquals("[[Asunto: clave=i3F1, descripción=Fondo]]", fondos.toString());
		Asunto a = (Asunto) fondos.get(0);
		assertEquals(List.of("i3prod", "3001", "3002", "3003", "3004", "FI"),
				List.of(a.getProducto(), a.getBanco(), a.getOficina(), a.getContrapartida(), a.getFolio(), a.getServicio()));
	}

	@Test
	void m03_movimientosValores() throws Exception {
		MovimientosValores mv = new MovimientosValores();
		// The single-date form returns only the 930 row of the two dated 2024-01-31. The range
		// form then yields COMPRA and VENTA, which are sorted before comparing.
		Vector dia = mv.getMovimientos(3001, 3002, 3004L, "i3ISIN", "2024-01-31");
		assertEquals(1, dia.size());
		MovimientosValores m = (MovimientosValores) dia.get(0);
		assertEquals(List.of(3001, 3002, 930, 3004L, "i3ISIN", "MC", 7, "i3 Valor", "COMPRA", "2024-01-31", 100L, 1500.5f, "EUR"),
				List.of(m.getCodBancsb(), m.getCodCofici(), m.getCodCcontr(), m.getCodCfolio(), m.getCodIsin(), m.getCodMercador(), m.getCodEntornoi(),
						m.getDesNombval(), m.getDesProceden(), m.getFecValor(), m.getQnuTitulos(), m.getImpNominal(), m.getCodDiisoalf()));
		Vector rango = mv.getMovimientos(3001, 3002, 3004L, "i3ISIN", "2024-01-01", "2024-02-29");
		assertEquals(List.of("COMPRA", "VENTA"), rango.stream().map(o -> ((MovimientosValores) o).getDesProceden()).sorted().toList());
	}

	@Test
	void m04_conexiones() throws Exception {
		// Both connection paths must reach the same row; only the first connection is checked for
		// the USUNET user name.
		try (Connection c = ConsultaBD.getConexionBBVNet(); Connection d = ConsultaBD.getConexionDirectaBBVNet()) {
			assertEquals("USUNET", c.getMetaData().getUserName());
			for (Connection x : List.of(c, d))
				try (ResultSet rs = x.createStatement().executeQuery("SELECT DES_NOMCONTA FROM TLNE.TTLNECAP WHERE COD_LOGON = 'i3usu'")) {
					assertTrue(rs.next());
					assertEquals("i3 Nombre", rs.getString(1));
				}
		}
	}

	@Test
	void m05_ejecutaQuery() throws Exception {
		// ORDER BY COD_LOGON puts i3usu before i3zeta. The second column is read both by index and
		// by name, so both kinds of lookup are checked.
		ResultSet rs = new ConsultaBD().ejecutaQuery("SELECT COD_LOGON, COD_BANCSB FROM TLNE.TTLNECAP WHERE COD_PRODUCTO = 'i3prod' ORDER BY COD_LOGON");
		assertTrue(rs.next());
		assertEquals("i3usu 3001", rs.getString(1) + " " + rs.getString("COD_BANCSB"));
		assertTrue(rs.next());
		assertEquals("i3zeta", rs.getString(1));
		assertFalse(rs.next());
	}
}
