/*
 * Tests for six data classes and one text builder, run against a test database. Each test stores
 * rows through the class under test, or directly through ejecuta. It then reads them back through
 * the listing, existence and formatting methods and deletes what it stored. The helpers valores,
 * proceso, elemento and datos build fixtures or gather results so that assertions do not depend on
 * row order. Row cleanup happens inside the tests, which delete their rows with the delete
 * methods, at the end of b12, b13, b14, b16, b17 and b18.
 */
package com.meltenix.tl.ne.modelo.general.bad;

import static org.junit.jupiter.api.Assertions.*;
import static com.meltenix.tl.ne.modelo.DatosPrueba.ejecuta;

import com.ibm.dse.base.DataElement;
import com.ibm.dse.base.KeyedCollection;
import com.meltenix.tl.ne.modelo.utilidad.generar.Cuentas;

import java.sql.Timestamp;
import java.text.DecimalFormatSymbols;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;
import java.util.function.Function;

import org.junit.jupiter.api.Test;

/** B12-B19: process runs, bank mail addresses and currencies, extranet links, INI rows, formats and mail texts. */
class BadParte2Test {

	/**
	 * Applies campo to every element of v and gathers the results in a set, so assertions ignore
	 * listing order and repeated values; every element must be of type T or the cast in the loop
	 * fails.
	 */
	private static <T> Set<String> valores(Vector v, Function<T, String> campo) {
		Set<String> s = new HashSet<>();
		for (Object o : v)
			s.add(campo.apply((T) o));
		return s;
	}

	/**
	 * Builds an unsaved run record with fixed process code i7PROC, bank 7012, description Carga, 2
	 * rejected rows and file creation date 2024-03-05; only the subprocess, run instant and read
	 * count vary between calls.
	 */
	private static ControlOperaciones proceso(String sub, String momento, double leidos) {
		ControlOperaciones co = new ControlOperaciones();
		co.setSCodigoProceso("i7PROC");
		co.setIBancoInterno(7012);
		co.setSCodigoSubproceso(sub);
		co.setSDesProceso("Carga");
		co.setDTimestampProceso(Timestamp.valueOf(momento));
		co.setNNumeroRegistrosLeidos(leidos);
		co.setNNumeroRegistrosRechazados(2);
		co.setDFechaCreacionFichero("2024-03-05");
		return co;
	}

	@Test
	void b12_controlOperaciones() throws Exception {
		assertEquals(1, proceso("i7A", "2024-03-05 10:30:00", 100).altaControlOperaciones());
		ControlOperaciones otro = proceso("i7B", "2024-03-06 08:00:00", 50);
		// Only this second record gets a channel, so the read-back below can compare an explicit
		// channel with the one stored when none is set.
		otro.setICodCanal(7002);
		assertEquals(1, otro.altaControlOperaciones());

		ControlOperaciones lector = new ControlOperaciones();
		// A fresh instance with no fields set serves as reader, so its results depend only on the
		// arguments and on the order it is told to use.
		assertEquals(1, lector.cuentaServicio("i7PROC", 7012, "i7A", "2024-03-05"));
		// Returns true for date 2024-03-05, which is the file creation date proceso gives every
		// record, although i7B ran on 2024-03-06.
		assertTrue(lector.existeProceso("i7PROC", 7012, "i7B", "Carga", "2024-03-05"));
		assertFalse(lector.existeProceso("i7PROC", 7012, "i7B", "2024-03-06"));
		// Descending subprocess order is set before listing, so i7B comes before i7A at index 0.
		lector.ordenSubproceso('D');
		Vector v = lector.listaControlOperaciones("i7PROC", 7012);
		ControlOperaciones b = (ControlOperaciones) v.get(0), a = (ControlOperaciones) v.get(1);
		assertEquals(2, v.size());
		assertEquals("i7B", b.getSCodigoSubproceso());
		assertEquals(7002, b.getICodCanal());
		// i7A was stored without a channel yet reads back 23, so the insert path fills a channel
		// when none was set.
		assertEquals(23, a.getICodCanal());
		assertEquals(100.0, a.getNNumeroRegistrosLeidos());
		assertEquals(2.0, a.getNNumeroRegistrosRechazados());
		assertEquals("Carga", a.getSDesProceso());
		assertEquals("2024-03-05", a.getDFechaCreacionFichero());
		assertEquals(Timestamp.valueOf("2024-03-05 10:30:00"), a.getDTimestampProceso());
		// Narrowing by subprocess and exact run instant leaves only the i7A row.
		assertEquals(1, lector.listaControlOperaciones("i7PROC", 7012, "i7A", Timestamp.valueOf("2024-03-05 10:30:00")).size());

		// A day range runs from the given instant to the end of the last day.
		assertEquals(1, lector.listaControlOperaciones(Timestamp.valueOf("2024-03-05 10:00:00"), "i7PROC").size());
		// From 11:00 on 2024-03-05 nothing matches: i7A ran at 10:30, before the start, and i7B
		// ran the next day, outside the single day this form covers.
		assertEquals(0, lector.listaControlOperaciones(Timestamp.valueOf("2024-03-05 11:00:00"), "i7PROC").size());
		// With an end day of 2024-03-06 the range takes in i7B at 08:00 that day, so both rows
		// come back.
		assertEquals(2, lector.listaControlOperaciones(Timestamp.valueOf("2024-03-05 00:00:00"),
				Timestamp.valueOf("2024-03-06 00:00:00"), "i7PROC").size());

		assertEquals(Set.of("i7A", "i7B"), valores(lector.listaSubprocesos("i7PROC"), ControlOperaciones::getSCodigoSubproceso));
		assertTrue(lector.listaProcesosUnicos().stream().anyMatch(o -> "i7PROC".equals(((ControlOperaciones) o).getSCodigoProceso())));
		// The half second at 23:59:59.5 checks that a run in the last moment of a day still falls
		// inside that day's range.
		assertEquals(1, proceso("i7C", "2024-03-07 23:59:59.5", 1).altaControlOperaciones());
		assertEquals(1, lector.listaControlOperaciones(Timestamp.valueOf("2024-03-07 23:00:00"), "i7PROC").size());
		// Each delete must remove exactly one row; the empty listing that follows shows that
		// nothing under i7PROC is left.
		assertEquals(1, lector.bajaControlOperaciones("i7PROC", 7012, "i7C", "Carga"));
		assertEquals(1, lector.bajaControlOperaciones("i7PROC", 7012, "i7A", "Carga"));
		assertEquals(1, lector.bajaControlOperaciones("i7PROC", 7012, "i7B", "Carga"));
		assertEquals(0, lector.listaControlOperaciones("i7PROC").size());
	}

	@Test
	void b13_direccionEmailBanco() throws Exception {
		ICD icd = new ICD();
		// The internal bank row supplies the bank description that the listing with descriptions
		// reads as Banco i7.
		icd.setICod_Bancoint(7013);
		icd.setSDes_Bancoint("Banco i7");
		icd.setSDes_Pathbuzo("/buzon/7013");
		icd.altaICD();
		// Links entity 7131 to internal bank 7013; only addresses carrying both codes will find
		// the entity name later.
		ejecuta("INSERT INTO BDST.TBDSTETD (COD_CODINT, COD_BANCOINT, DES_DNOMCO) VALUES (7131, 7013, 'Entidad i7')");

		DireccionEmailBanco d = new DireccionEmailBanco();
		d.setICodBanco(7131);
		d.setICodDestMail(1);
		d.setSDesDirElect("i7a@banco.es");
		d.setSDesDestMail("Soporte");
		d.setICodBancoInt(7013);
		assertEquals(1, d.altaDireccionEmailBanco());
		d.setICodDestMail(2);
		d.setSDesDirElect("i7b@banco.es");
		// The second address points to internal bank 7014, which has no entity row, so its entity
		// description reads back null.
		d.setICodBancoInt(7014);
		assertEquals(1, d.altaDireccionEmailBanco());
		d.setSDesDestMail("Altas");
		// The global update writes the current field values to the row keyed by entity 7131 and
		// destination 2; destination 1 keeps Soporte.
		assertEquals(1, d.modiDireccionEmailBancoGlobal());

		DireccionEmailBanco lector = new DireccionEmailBanco();
		assertEquals(2, lector.listaDireccionEmailBanco(7131).size());
		// Turns on the description lookups, so the rows read below carry the entity and bank names
		// and not only codes.
		lector.setBDescripcion(true);
		DireccionEmailBanco uno = (DireccionEmailBanco) lector.listaDireccionEmailBanco(7131, 1).get(0);
		assertEquals("i7a@banco.es", uno.getSDesDirElect());
		assertEquals("Soporte", uno.getSDesDestMail());
		assertEquals("Entidad i7", uno.getSDesBanco());
		assertEquals("Banco i7", uno.getSDesBancoInt());
		DireccionEmailBanco dos = (DireccionEmailBanco) lector.listaDireccionEmailBanco(7131, 2).get(0);
		assertEquals("Altas", dos.getSDesDestMail());
		assertEquals(7014, dos.getICodBancoInt());
		assertNull(dos.getSDesBanco());

		assertEquals(1, lector.bajaDireccionEmailBanco(7131, 1));
		assertEquals(1, lector.bajaDireccionEmailBanco(7131, 2));
		assertEquals(0, lector.listaDireccionEmailBanco(7131).size());
		// Removes the internal bank row created at the start, after its addresses are gone.
		icd.bajaICD(7013);
	}

	@Test
	void b14_divisaBanco() throws Exception {
		DivisaBanco d = new DivisaBanco();
		d.setICodCodInt(7141);
		d.setSCodDiIsoAlf("i7EUR");
		d.setSXtiAmbDivi("L");
		d.setICodBancoInt(7014);
		assertEquals(1, d.altaDivisaBanco());
		d.setSCodDiIsoAlf("i7USD");
		d.setSXtiAmbDivi("G");
		// Same entity, different currency code, so this is a second row rather than a duplicate.
		assertEquals(1, d.altaDivisaBanco());

		DivisaBanco lector = new DivisaBanco();
		// Filtering by scope G leaves only i7USD, since i7EUR was stored with L.
		Vector g = lector.listaDivisaBancoAmbito(7141, "G");
		assertEquals(1, g.size());
		assertEquals("i7USD", ((DivisaBanco) g.get(0)).getSCodDiIsoAlf());
		d.setSXtiAmbDivi("L");
		d.setICodBancoInt(7015);
		// The update is keyed by entity 7141 and the current currency i7USD; it changes that row's
		// scope to L and its bank to 7015.
		assertEquals(1, d.modiDivisaBancoGlobal());
		DivisaBanco usd = (DivisaBanco) lector.listaDivisaBanco(7141, "i7USD").get(0);
		assertEquals("L", usd.getSXtiAmbDivi());
		assertEquals(7015, usd.getICodBancoInt());
		// After the update both currencies share scope L, so the scope filter now returns 2.
		assertEquals(2, lector.listaDivisaBancoAmbito(7141, "L").size());

		assertEquals(1, lector.bajaDivisaBanco(7141, "i7EUR"));
		assertEquals(1, lector.bajaDivisaBanco(7141, "i7USD"));
		assertEquals(0, lector.listaDivisaBanco(7141).size());
	}

	@Test
	void b15_enlacePorAplicacionExtranet() throws Exception {
		// Application 7151 is flagged as administered (S) and 7152 is not (N); both share literal
		// i7LIT and product 7001/7002/7003, so the administration flag is the only thing
		// separating them.
		ejecuta("INSERT INTO BDBD.TBDBDAPW (COD_APLWAS, COD_BANCOINT, DES_APLWAS, XSN_ADMINIST) VALUES (7151, 7015, 'i7 Extranet', 'S'), (7152, 7015, 'i7 Sin admin', 'N')",
				"INSERT INTO BDCT.TBDCTAFU (COD_BANCOINT, COD_APLWAS, DES_LITFUNCI, DES_URL) VALUES (7015, 7151, 'i7LIT', '/i7/a'), (7015, 7152, 'i7LIT', '/i7/b')",
				"INSERT INTO BDBD.TBDBDRAP (COD_APLWAS, COD_BANCOPR, COD_PRODSERV, COD_SUBPRODU, COD_BANCOINT) VALUES "
						+ "(7151, 7001, 7002, 7003, 7015), (7151, 7001, 7002, 7004, 7015), (7152, 7001, 7002, 7003, 7015)");

		EnlacePorAplicacionExtranet e = new EnlacePorAplicacionExtranet();
		Vector v = e.listaExtranetConAdministracion(7001, 7002, 7003, "i7LIT");
		// Only the administered application 7151 is returned, with the URL from its own link row.
		assertEquals(1, v.size());
		EnlacePorAplicacionExtranet enlace = (EnlacePorAplicacionExtranet) v.get(0);
		assertEquals("/i7/a", enlace.getSDesUrl());
		assertEquals("i7 Extranet", enlace.getSDesAplWas());
		assertEquals(7151, enlace.getICodAplWas());
		assertEquals(7015, enlace.getICodBancoInt());
		assertEquals("i7LIT", enlace.getSDesLitFunci());
		// Subproduct 7005 has no relation row, so nothing matches.
		assertEquals(0, e.listaExtranetConAdministracion(7001, 7002, 7005, "i7LIT").size());
		// Without a subproduct, 7151 matches through both 7003 and 7004, yet one result comes
		// back, so the two relations do not produce duplicate rows.
		assertEquals(1, e.listaExtranetConAdministracion(7001, 7002, "i7LIT").size());
		assertEquals(0, e.listaExtranetConAdministracion(7001, 7009, "i7LIT").size());
	}

	/**
	 * Builds an unsaved INI row for application 7161 and bank 7016 with variable i7VAR; module,
	 * section and value vary.
	 */
	private static ExternalizacionINI ini(String modulo, String seccion, String valor) {
		ExternalizacionINI e = new ExternalizacionINI();
		e.setICodAplWas(7161);
		e.setICodBancoInt(7016);
		e.setSCodModul(modulo);
		e.setSCodSeccio(seccion);
		e.setSCodVariabl("i7VAR");
		e.setSCodVal(valor);
		return e;
	}

	@Test
	void b16_externalizacionINI() throws Exception {
		// Inserts the application row whose description the listing with descriptions returns as
		// i7 Aplicacion.
		ejecuta("INSERT INTO BDBD.TBDBDAPW (COD_APLWAS, COD_BANCOINT, DES_APLWAS) VALUES (7161, 7016, 'i7 Aplicacion')");
		assertEquals(1, ini("i7MOD", "i7SEC1", "uno").altaExternalizacionINI());
		assertEquals(1, ini("i7MOD", "i7SEC2", "dos").altaExternalizacionINI());
		assertEquals(1, ini("i7OTRO", "i7SEC1", "tres").altaExternalizacionINI());
		// Rewrites the value of the i7MOD/i7SEC2/i7VAR row from dos to nuevo.
		assertEquals(1, ini("i7MOD", "i7SEC2", "nuevo").modiGlobalExternalizacionINI());

		ExternalizacionINI lector = new ExternalizacionINI();
		assertTrue(lector.existeExternalizacionINI(7016, 7161, "i7MOD", "i7SEC1", "i7VAR", "uno"));
		// Returns false because the stored value is now nuevo, not dos.
		assertFalse(lector.existeExternalizacionINI(7161, "i7MOD", "i7SEC2", "i7VAR", "dos"));
		lector.setBDescripcion(true);
		// Descending section order puts i7SEC2 before i7SEC1.
		lector.ordenSeccion('D');
		Vector v = lector.listaExternalizacionINI(7016, 7161, "i7MOD");
		ExternalizacionINI primero = (ExternalizacionINI) v.get(0);
		assertEquals(2, v.size());
		assertEquals("i7SEC2", primero.getSCodSeccio());
		assertEquals("nuevo", primero.getSCodVal());
		assertEquals("i7 Aplicacion", primero.getSDesAplWas());
		assertEquals(7016, primero.getICodBancoInt());

		// Lists the sections of module i7MOD; the sets below check that they are gathered without
		// duplicates.
		Vector secciones = lector.listaExternalizacion(7016, 7161, "i7MOD");
		assertEquals(Set.of("i7SEC1", "i7SEC2"), valores(secciones, ExternalizacionINI::getSCodSeccio));
		assertEquals(Set.of("i7MOD"), valores(secciones, ExternalizacionINI::getSCodModul));
		ExternalizacionINI otra = (ExternalizacionINI) lector.listaExternalizacion(7161, "i7OTRO").get(0);
		assertEquals("i7SEC1", otra.getSCodSeccio());
		assertEquals("i7OTRO", otra.getSCodModul());
		// The module listing holds both modules stored for bank 7016 and application 7161.
		assertEquals(Set.of("i7MOD", "i7OTRO"), valores(lector.listaModulos(7016, 7161), ExternalizacionINI::getSCodModul));

		assertEquals(1, lector.bajaExternalizacionINI(7016, 7161, "i7MOD", "i7SEC1", "i7VAR"));
		assertEquals(1, lector.bajaExternalizacionINI(7016, 7161, "i7MOD", "i7SEC2", "i7VAR"));
		assertEquals(1, lector.bajaExternalizacionINI(7016, 7161, "i7OTRO", "i7SEC1", "i7VAR"));
		// After deleting all three rows, the one-argument listing for application 7161 is empty.
		assertEquals(0, lector.listaExternalizacionINI(7161).size());
	}

	/**
	 * Stores one element of a subject format under bank 7017 and asserts the insert affected one
	 * row; a null separator means none is written after the element.
	 */
	private static FormatoElemento elemento(int formato, int posicion, String nombre, int longitud, String separador,
			String tipo, String macro) throws Exception {
		FormatoElemento fe = new FormatoElemento();
		fe.setBancoInt(7017);
		fe.setFormatoAsunto(formato);
		fe.setPosicion(posicion);
		fe.setElemento(nombre);
		fe.setLongitudMaxima(longitud);
		fe.setSeparador(separador);
		fe.setTipo(tipo);
		fe.setMacro(macro);
		assertEquals(1, fe.altaFormatoElemento());
		return fe;
	}

	@Test
	void b17_formato() throws Exception {
		elemento(7171, 1, "banco", 4, "-", "9", null);
		elemento(7171, 2, "oficina", 4, "-", "9", null);
		elemento(7171, 3, "titular", 6, null, "X", null);
		Formato f = new Formato();
		f.setValorElemento("banco", "182");
		f.setValorElemento("oficina", "1");
		f.setValorElemento("titular", "i7AB");
		// Numeric elements are zero-padded on the left and text is space-padded on the right: 182
		// becomes 0182, 1 becomes 0001, i7AB becomes "i7AB  " (6 wide), and the dash follows only
		// the two elements that have it.
		assertEquals("0182-0001-i7AB  ", f.formatea(7171));
		assertEquals("0182-0001-i7AB  ", f.formatea(7017, 7171));

		Formato g = new Formato();
		// Parsing the text back returns 0 and leaves each element's value at its fixed width,
		// padding included.
		assertEquals(0, g.desformatea(7171, "0182-0001-i7AB  "));
		assertEquals("0001", g.getValorElemento("oficina"));
		assertEquals("i7AB  ", g.getValorElemento("titular"));
		assertEquals(0, g.desformatea(7017, 7171, "0182-0002-i7CD  "));
		assertEquals("0182", g.getValorElemento("banco"));
		assertEquals("0002", g.getValorElemento("oficina"));
		assertEquals("i7CD  ", g.getValorElemento("titular"));
		// The input stops inside oficina, so parsing returns -1; banco keeps its parsed 0182 while
		// oficina, which held 0002, is cleared to null.
		assertEquals(-1, g.desformatea(7171, "0182-00"));
		assertEquals("0182", g.getValorElemento("banco"));
		assertNull(g.getValorElemento("oficina"));

		// The IBANCHECK macro writes the country and stores the check digits that later elements print.
		elemento(7172, 1, "pais", 2, null, "X", "IBANCHECK");
		elemento(7172, 2, "check", 2, null, "9", null);
		elemento(7172, 3, "banco", 4, null, "9", null);
		elemento(7172, 4, "oficina", 4, null, "9", null);
		elemento(7172, 5, "checkccc", 2, null, "9", null);
		elemento(7172, 6, "contrapartida", 3, null, "9", null);
		elemento(7172, 7, "folio", 6, null, "9", null);
		elemento(7172, 8, "digitointerno", 1, null, "9", null);
		// f still holds banco 182 and oficina 1 from above; only the account elements are added,
		// and pais and the check elements are left to the format.
		f.setValorElemento("contrapartida", "301");
		f.setValorElemento("folio", "123456");
		// The expected text comes from Cuentas.iban with the same bank, office, counterpart and
		// folio numbers.
		assertEquals(new Cuentas().iban(182, 1, 301, 123456L), f.formatea(7172));
		new FormatoElemento().bajaFormatoElemento(7171);
		new FormatoElemento().bajaFormatoElemento(7172);
	}

	@Test
	void b18_formatoElemento() throws Exception {
		// Position 2 is stored before position 1, so the order of the listing below comes from
		// ordenPosicion and not from insertion order.
		elemento(7181, 2, "i7B", 6, null, "X", null);
		elemento(7181, 1, "i7A", 4, "-", "9", null);
		FormatoElemento cambio = new FormatoElemento();
		cambio.setBancoInt(7018);
		cambio.setFormatoAsunto(7181);
		cambio.setPosicion(2);
		cambio.setElemento("i7C");
		cambio.setLongitudMaxima(8);
		cambio.setSeparador("/");
		cambio.setTipo("X");
		cambio.setMacro("i7M");
		// The global update is keyed by format 7181 and position 2; it replaces every other field,
		// including the bank, which moves from 7017 to 7018.
		assertEquals(1, cambio.modiFormatoElementoGlobal());

		FormatoElemento lector = new FormatoElemento();
		lector.ordenPosicion();
		Vector v = lector.listaFormatoElemento(7181);
		assertEquals(2, v.size());
		assertEquals("i7A", ((FormatoElemento) v.get(0)).getElemento());
		FormatoElemento leido = (FormatoElemento) v.get(1);
		assertEquals(2, leido.getPosicion());
		assertEquals("i7C", leido.getElemento());
		assertEquals(8, leido.getLongitudMaxima());
		assertEquals("/", leido.getSeparador());
		assertEquals("X", leido.getTipo());
		assertEquals("i7M", leido.getMacro());
		assertEquals(7018, leido.getBancoInt());
		assertEquals(7181, leido.getFormatoAsunto());

		// Deletes only position 1; the one-argument delete then removes whatever remains for the
		// format.
		assertEquals(1, lector.bajaFormatoElemento(7181, 1));
		assertEquals(1, lector.bajaFormatoElemento(7181));
		assertEquals(0, lector.listaFormatoElemento(7181).size());
	}

	/**
	 * Turns alternating name and value arguments into a keyed collection named i7datos; an odd
	 * number of arguments makes the last name read past the array end.
	 */
	private static KeyedCollection datos(String... pares) {
		KeyedCollection kc = new KeyedCollection("i7datos");
		for (int i = 0; i < pares.length; i += 2)
			kc.addElement(new DataElement(pares[i], pares[i + 1]));
		return kc;
	}

	@Test
	void b19_generadorEmail() throws Exception {
		// The expected amount is built from the default locale's separators, so the assertion
		// holds whatever the locale.
		DecimalFormatSymbols s = DecimalFormatSymbols.getInstance();
		// The input uses dot grouping and comma decimals; the output has two decimals, so 1.234,5
		// becomes 1, grouping, 234, decimal, 50.
		assertEquals("1" + s.getGroupingSeparator() + "234" + s.getDecimalSeparator() + "50", GeneradorEmail.formateaCantidad("1.234,5"));
		assertEquals("AB  ", GeneradorEmail.rellenaHasta("AB", 4));
		// Longer input is cut to the width, so ABCDEF becomes ABCD, while shorter input is padded
		// with spaces.
		assertEquals("ABCD", GeneradorEmail.rellenaHasta("ABCDEF", 4));
		String cabecera = GeneradorEmail.generaCabecera("Alta", "i7REF", "0182", "0001", "0301", "0002", "i7USU", false);
		// The record form is fixed width: 96 characters, with the reference in columns 40 to 59
		// and bank plus office joined in columns 60 to 67.
		assertEquals(96, cabecera.length());
		assertEquals("i7REF", cabecera.substring(40, 60).trim());
		assertEquals("01820001", cabecera.substring(60, 68));
		// With the last flag true, a readable labelled text with tab-indented lines is built.
		assertTrue(GeneradorEmail.generaCabecera("Alta", "i7REF", "0182", "0001", "0301", "0002", "i7USU", true)
				.contains("\tNúmero de Banco: 0182\n"));
		String ref = GeneradorEmail.generaRef("i7P");
		assertTrue(ref.startsWith("i7P"));
		// The reference is the prefix followed by the current time in milliseconds; the test
		// allows a minute of difference.
		assertTrue(Math.abs(Long.parseLong(ref.substring(3)) - System.currentTimeMillis()) < 60000);

		// COD-PUNAPE1 and COD-PUNAPE2 are 1-based start positions in DES-DENOMB: in JUAN GARCIA
		// LOPEZ, position 6 is the G of GARCIA and 13 the L of LOPEZ, so the name is JUAN.
		KeyedCollection titular = datos("DES-DENOMB", "JUAN GARCIA LOPEZ", "COD-PUNAPE1", "6", "COD-PUNAPE2", "13",
				"COD-CTIPCL", "N", "COD-CDNITR", null, "DES-CCALLE", "Calle Mayor 1", "DES-DPLAZA", "Madrid",
				"DES-DPROVI", "Madrid", "COD-CDIPOS", "28001", "COD-CPAISN", "011", "FEC-FNACIF", "1970-01-01",
				"COD-CSEXOF", "V", "COD-CCNAEO", "1234", "COD-CLPANA", "0280", "DES-DLUGNA", "Madrid", "COD-CPRONA", "28",
				"COD-CTRATA", null, "COD-CECIVI", "C", "COD-CREGMA", "G", "COD-QTFNOP", "600000000");
		// The same person under the other set of field names, with the email inside the collection
		// rather than passed as an argument.
		KeyedCollection interviniente = datos("Identificacion", "N", "NumIdentificativo", null, "Nombre", "JUAN",
				"Apellido1", "GARCIA", "Apellido2", "LOPEZ", "Domicilio", "Calle Mayor 1", "Poblacion", "Madrid",
				"Provincia", "Madrid", "CodPos", "28001", "Pais", "011", "FechaNacimiento", "1970-01-01", "Sexo", "V",
				"cno", "1234", "PaisNac", "0280", "ProvinciaNac", "28", "Estadoc", "C", "Regmat", "G",
				"Telefono", "600000000", "Email", "i7@banco.es");
		String registro = GeneradorEmail.generaTitular(titular, "i7@banco.es", "es", false);
		assertEquals(332, registro.length());
		assertEquals("JUAN", registro.substring(11, 41).trim());
		// Both overloads must produce the identical 332-character record from their different
		// field names.
		assertEquals(GeneradorEmail.generaTitular(interviniente, "es", false), registro);
		assertTrue(GeneradorEmail.generaTitular(titular, "i7@banco.es", "es", true)
				.contains("\tNombre: JUAN\n\tPrimer Apellido: GARCIA\n\tSegundo Apellido: LOPEZ\n"));
		// A second-surname position of 0 leaves the name unsplit: all of JUAN GARCIA LOPEZ goes
		// into Nombre and the first surname is empty.
		titular.setValueAt("COD-PUNAPE2", "0");
		assertTrue(GeneradorEmail.generaTitular(titular, "i7@banco.es", "es", true)
				.contains("\tNombre: JUAN GARCIA LOPEZ\n\tPrimer Apellido: \n"));
	}
}
