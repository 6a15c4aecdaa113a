/*
 * Checks date arithmetic done in Java and through a ControlServicio, CCC and IBAN building and
 * check digits, random references, and identity document checks. Each test builds its helper
 * directly and compares against fixed values, mostly at month ends and leap days.
 */
package com.meltenix.tl.ne.modelo.utilidad;

import static org.junit.jupiter.api.Assertions.*;

import com.meltenix.ii.sf.base.BbvaException;
import com.meltenix.tl.ne.modelo.general.control.ControlServicio;
import com.meltenix.tl.ne.modelo.utilidad.conversor.Fechas;
import com.meltenix.tl.ne.modelo.utilidad.generar.Cuentas;
import com.meltenix.tl.ne.modelo.utilidad.generar.GenerarReferencia;
import com.meltenix.tl.ne.modelo.utilidad.generar.TipoDocumento;

import java.sql.Date;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

/** M6-M10: dates in Java and by the database, CCC and IBAN, references, document checks. */
class UtilidadesTest {

	private static Date d(String s) {
		return Date.valueOf(s);
	}

	@Test
	void m06_fechasJava() {
		Fechas f = new Fechas();
		// Adding a month to 31 January 2024 clamps to 29 February, the last day of that leap-year
		// month; a year from 29 February clamps to 28 February 2025.
		assertEquals(d("2024-02-29"), f.CalcularFechaFin(31, 1, 2024, "1M", "+"));
		assertEquals(d("2025-02-28"), f.CalcularFechaFin(29, 2, 2024, "1A", "+"));
		// An operator written " - ", spaces included, still subtracts: 31 January less 14 days is
		// 17 January.
		assertEquals(d("2024-01-17"), f.CalcularFechaFin(31, 1, 2024, "2S", " - "));
		assertEquals(d("2024-03-01"), f.CalcularFechaFin(28, 2, 2024, "2D", "+"));
		assertEquals(d("2024-02-29"), f.fechaRestaMeses(31, 3, 2024, 1));
	}

	@Test
	void m07_fechasDB2() throws Exception {
		Fechas f = new Fechas();
		ControlServicio cs = new ControlServicio();
		assertEquals(d("2024-02-29"), f.CalcularFechaFin(d("2024-01-31"), "1M", cs, null));
		assertEquals(d("2025-02-28"), f.CalcularFechaFin(d("2024-02-29"), "1A", cs, null));
		assertEquals(d("2024-02-14"), f.CalcularFechaFin(d("2024-01-31"), "2S", cs, null));
		assertEquals(d("2024-02-29"), f.CalcularFechaFin(d("2024-03-31"), "1M", " - ", cs, null));
		assertEquals(d("2024-01-17"), f.CalcularFechaFin(d("2024-01-31"), "2S", "-", cs, null));
		// A null operator is expected to add, so 31 January plus 10 days is 10 February. An
		// unknown unit such as X must surface as SQLException, and the service must hold no
		// connection afterwards.
		assertEquals(d("2024-02-10"), f.CalcularFechaFin(d("2024-01-31"), "10D", null, cs, null));
		assertThrows(SQLException.class, () -> f.CalcularFechaFin(d("2024-01-31"), "3X", cs, null));
		assertNull(cs.getConexionBD());
	}

	@Test
	void m08_cuentas() throws Exception {
		Cuentas c = new Cuentas();
		// The ten-digit account part is 001 + 123456 + internal digit 0, and 82 is the control
		// digit placed between branch and account.
		assertEquals("0182-1234-82-0011234560", c.bbvccc("0182", "1234", "001", "123456"));
		assertEquals("0182-1234-82-0011234560", Cuentas.formatoCCC("0182-1234-001-123456"));
		assertThrows(BbvaException.class, () -> Cuentas.formatoCCC("0182-1234-0A1-123456"));
		assertEquals("0", Cuentas.crearDigitoInterno("1234", "001", "123456"));
		assertEquals("82", Cuentas.crearDigitoControl("0182", "1234", "0011234560"));
		assertEquals("ES7101821234820011234560", c.iban("0182", "1234", "001", "123456"));
		// The numeric overload must zero-pad each part, 182 to 0182 and 1 to 001, to give the same
		// IBAN.
		assertEquals("ES7101821234820011234560", c.iban(182, 1234, 1, 123456L));
		assertTrue(c.validarDC("0182", "1234", "82", "0011234560"));
		assertFalse(c.validarDC("0182", "1234", "83", "0011234560"));
		assertFalse(c.validarDC("0182", "1234", "92", "0011234560"));
	}

	@Test
	void m09_generarReferencia() {
		Set<Long> vistas = new HashSet<>();
		for (int i = 0; i < 100; i++) {
			int r = GenerarReferencia.getReferencia();
			// Every call must stay in range: under 10^9, under 10^4 for four positions, and 10000
			// to 90000 for five; the set shows the five-position values are not all equal.
			assertTrue(r >= 0 && r < 1000000000, "" + r);
			long r4 = GenerarReferencia.getReferencia(4);
			assertTrue(r4 >= 0 && r4 < 10000, "" + r4);
			long n = GenerarReferencia.getReferenciaNPosiciones(5);
			assertTrue(n >= 10000 && n <= 90000, "" + n);
			vistas.add(n);
		}
		assertTrue(vistas.size() > 1);
	}

	@Test
	void m10_tipoDocumento() {
		TipoDocumento t = new TipoDocumento();
		// The expected letters follow the remainder-of-23 rule: 12345678 mod 23 is 14, letter Z,
		// and 1 mod 23 is 1, letter R.
		assertTrue(t.validaNif("12345678Z"));
		assertTrue(t.validaNif("00000001R"));
		assertFalse(t.validaNif("12345678A"));
		assertFalse(t.validaNif("X1234567L"));
		assertFalse(t.validaNif(""));
		assertTrue(t.validaPasaporte("P1234567"));
		assertFalse(t.validaPasaporte("X1234567"));
		assertTrue(t.validaTarjetaResidencia("X1234567L"));
		assertFalse(t.validaTarjetaResidencia("P1234567"));
		assertFalse(t.validaTarjetaResidencia(null));
	}
}
