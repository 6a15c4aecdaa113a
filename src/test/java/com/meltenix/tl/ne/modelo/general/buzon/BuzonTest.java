/*
 * Exercises the mailbox data classes against the GlobalIDC database. Tests insert rows under their
 * own canal and bank numbers (10001 to 10015) or item range, read them back through the listing
 * and counting methods, change them, and delete them at the end. Mailbox entries (BuzonItem) and
 * file items (Item) share the item number, so tests that join them create both with the same
 * number through the buzit and item helpers, which assert a single-row insert. The path,
 * validation and extension tests work from configuration rows and a temporary directory instead.
 */
package com.meltenix.tl.ne.modelo.general.buzon;

import static org.junit.jupiter.api.Assertions.*;

import com.meltenix.ii.sf.modelo.ConsultaBD;
import com.meltenix.tl.ne.modelo.general.control.ControlServicio;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Z1-Z15: the mailbox part (003_buzon). */
class BuzonTest {

	/**
	 * Runs one parameterised update on its own GlobalIDC connection, binding the values in order
	 * to placeholders 1..n; used to seed or remove rows that no data class here writes.
	 */
	private static void ejecuta(String sql, Object... valores) throws Exception {
		try (Connection c = ConsultaBD.getConexion("GlobalIDC"); PreparedStatement ps = c.prepareStatement(sql)) {
			for (int i = 0; i < valores.length; i++)
				ps.setObject(i + 1, valores[i]);
			ps.executeUpdate();
		}
	}

	/**
	 * Returns the first row of a query as an array with one slot per selected column. The cursor
	 * is advanced once and read without testing the result, so the query must match at least one
	 * row; extra rows are ignored.
	 */
	private static Object[] fila(String sql, Object... valores) throws Exception {
		try (Connection c = ConsultaBD.getConexion("GlobalIDC"); PreparedStatement ps = c.prepareStatement(sql)) {
			for (int i = 0; i < valores.length; i++)
				ps.setObject(i + 1, valores[i]);
			ResultSet rs = ps.executeQuery();
			rs.next();
			Object[] f = new Object[rs.getMetaData().getColumnCount()];
			for (int i = 0; i < f.length; i++)
				f[i] = rs.getObject(i + 1);
			return f;
		}
	}

	/**
	 * Inserts one mailbox entry with the bank set equal to the canal, so the (canal, canal, logon)
	 * keys used in the tests find it; the reception time is fixed at 10:11:12.
	 */
	private static BuzonItem buzit(int canal, String logon, String tipo, long item, String fecha, int pid) throws Exception {
		BuzonItem bi = new BuzonItem();
		bi.setICanal(canal);
		bi.setIBancoInt(canal);
		bi.setSLogon(logon);
		bi.setSTipoBuzon(tipo);
		bi.setNItem(item);
		bi.setDFechaRecepcion(fecha);
		bi.setDHoraRecepcion("10:11:12");
		bi.setICodPid(pid);
		assertEquals(1, bi.altaBuzit());
		return bi;
	}

	/**
	 * Inserts a file item with two copies, directory /i10/p/, extension .I10 and size 321, which
	 * are the values the read-back assertions in z03 and z11 expect.
	 */
	private static Item item(long n, String emisor, String nombre, String fecha) throws Exception {
		Item it = new Item();
		it.setNItem(n);
		it.setNNumeroCopias(2);
		it.setSDirectorioAIX("/i10/p/");
		it.setSNombreFich(nombre);
		it.setSComRefex(".I10");
		it.setSEmisor(emisor);
		it.setDFechaEnvio(fecha);
		it.setDHoraEnvio("09:00:00");
		it.setNSize(321);
		assertEquals(1, it.altaItem());
		return it;
	}

	/**
	 * Listings return either BuzonItem objects or Vectors holding a BuzonItem first and its joined
	 * Item second; both shapes reduce to the item number, so one helper serves plain and joined
	 * listings.
	 */
	private static long[] items(Vector v) {
		return v.stream().mapToLong(o -> o instanceof Vector ? ((BuzonItem) ((Vector) o).get(0)).getNItem() : ((BuzonItem) o).getNItem()).toArray();
	}

	@Test
	void z01_buzon() throws Exception {
		Buzon b = new Buzon();
		b.setICanal(10001);
		b.setIBancoInt(10001);
		b.setSLogon("i10log");
		b.setSTipoBuzon("C");
		b.setILimiteBuzon(50);
		// The two mailboxes share canal, bank and logon and differ only by type (C or A), so both
		// inserts succeed and cuentaBuzon counts 2.
		assertEquals(1, b.altaBuzon());
		b.setSTipoBuzon("A");
		assertEquals(1, b.altaBuzon());
		assertEquals(2, b.cuentaBuzon(10001, 10001, "i10log"));
		assertTrue(b.existeBuzon(10001, 10001, "i10log", "A"));
		Buzon leido = (Buzon) b.listaBuzon(10001, 10001, "i10log", "C").get(0);
		assertEquals(50, leido.getILimiteBuzon());
		// The insert stamps the creation date itself, and the test expects today's date in
		// yyyy-MM-dd form.
		assertEquals(LocalDate.now().toString(), leido.getDFechaAlta());
		assertEquals(2, b.listaBuzon(10001, 10001).size());
		assertEquals(1, b.bajaBuzon(10001, 10001, "i10log", "A"));
		// Without a type, bajaBuzon removes whatever is left for the logon; only the C mailbox
		// remains here, so the count is 1.
		assertEquals(1, b.bajaBuzon(10001, 10001, "i10log"));
		assertFalse(b.existeBuzon(10001, 10001, "i10log"));
	}

	@Test
	void z02_buzonItem() throws Exception {
		// Three entries: 10201 current with pid 0, 10202 current with pid 7, and 10203 archived
		// with an earlier date. The filters below each isolate one of them.
		BuzonItem bi = buzit(10002, "i10a", "C", 10201, "2024-03-01", 0);
		buzit(10002, "i10a", "C", 10202, "2024-03-05", 7);
		buzit(10002, "i10a", "A", 10203, "2024-02-01", 0);
		assertEquals(3, bi.cuentaBuzit(10002, 10002, "i10a"));
		assertEquals(2, bi.cuentaBuzit(10002, 10002, "i10a", "C"));
		assertTrue(bi.existeBuzit(10002, 10002, "i10a", "C", 10202L));
		BuzonItem leido = (BuzonItem) bi.listaBuzit(10002, 10002, "i10a", "C", 7).get(0);
		assertEquals(10202, leido.getNItem());
		assertEquals("2024-03-05", leido.getDFechaRecepcion());
		assertEquals("10:11:12", leido.getDHoraRecepcion());
		// With pid 0 and the extra "1" argument, only 10201 comes back, not the pid-7 entry.
		assertArrayEquals(new long[] {10201}, items(bi.listaBuzit(10002, 10002, "i10a", "C", 0, "1")));
		assertArrayEquals(new long[] {10201}, items(bi.listaBuzit(10002, 10002, "i10a", "C", "2024-03-01")));
		// The Date overload returns just 10203, the only one of the three entries whose reception
		// date (2024-02-01) is not after 2024-02-28.
		assertArrayEquals(new long[] {10203}, items(bi.listaBuzit(10002, 10002, "i10a", new SimpleDateFormat("yyyy-MM-dd").parse("2024-02-28"))));
		assertEquals("A", ((BuzonItem) bi.listaBuzit(10203L).get(0)).getSTipoBuzon());
		// Canal 5 and bank 182 are each padded to four digits before the logon: 0005 + 0182 + ABC.
		assertEquals("00050182ABC", bi.getLogonCompleto(5, 182, "ABC"));
		assertEquals(1, bi.bajaBuzit(10002, 10002, "i10a", "C", 10201L));
		// After entry 10201 is removed, the logon still has 10202 and 10203, so deleting by logon
		// alone removes 2.
		assertEquals(2, bi.bajaBuzit(10002, 10002, "i10a"));
	}

	@Test
	void z03_buzonConItem() throws Exception {
		// Items record their sender as this full logon, so the sender-based queries further down
		// match on the 10003/10003/i10emi string.
		String emisor = new BuzonItem().getLogonCompleto(10003, 10003, "i10emi");
		// 10301 goes to the PDTEFIRMAS mailbox; only 10301 and 10302 get Item rows, and 10303 has
		// none.
		buzit(10003, "PDTEFIRMAS", "C", 10301, "2024-04-01", 0);
		buzit(10003, "i10otro", "C", 10302, "2024-04-02", 3);
		buzit(10003, "i10otro", "A", 10303, "2024-04-03", 0);
		item(10301, emisor, "i10f1", "2024-04-01");
		item(10302, emisor, "i10f2", "2024-04-02");

		BuzonItem bi = new BuzonItem();
		bi.ordenFecRecepcio_HmsRecepcio('A');
		Vector v = bi.listaBuzonConItem(10003, 10003, "i10otro");
		// The joined listing returns 10303 then 10302. Because 10303 has no Item row, its pair
		// carries null in the second slot.
		assertArrayEquals(new long[] {10303, 10302}, items(v));
		assertNull(((Vector) v.get(0)).get(1));
		Item it = (Item) ((Vector) v.get(1)).get(1);
		assertEquals("i10f2", it.getSNombreFich());
		assertEquals(emisor, it.getSEmisor());
		assertEquals(321, it.getNSize());
		assertArrayEquals(new long[] {10302}, items(bi.listaBuzonConItem(10003, 10003, "i10otro", "C", 10302L, "2024-04-02", null)));
		assertEquals(2, new BuzonItem().listaBuzonConItemSCL(10003, 10003, ".I10", "2024-04-01", "2024-04-02").size());
		assertArrayEquals(new long[] {10302}, items(new BuzonItem().listaBuzonConItemSCL(10003, 10003, "C", "i10otro", 3, ".i10", null, null)));
		// For this sender only 10301, held in the PDTEFIRMAS mailbox, comes back.
		assertArrayEquals(new long[] {10301}, items(new BuzonItem().listaBuzonOrdenesConItem(10003, 10003, "i10emi")));
		// Both items sent between 2024-04-01 and 2024-04-02 are counted, whichever mailbox holds
		// them.
		assertEquals(2, new BuzonItem().listaBuzonOrdenesRango(10003, 10003, "i10emi", "2024-04-01", "2024-04-02").size());
		assertArrayEquals(new long[] {10302}, items(new BuzonItem().listaBuzonOrdenesEstado(10003, 10003, "i10emi", "i10otro", "C")));
		assertArrayEquals(new long[] {10301}, items(new BuzonItem().listaBuzonOrdenesFecha(10003, 10003, "i10emi", "2024-04-01")));
		// Mailbox entries and items live in separate tables, so cleanup deletes entries by logon
		// and items by number.
		bi.bajaBuzit(10003, 10003, "i10otro");
		bi.bajaBuzit(10003, 10003, "PDTEFIRMAS");
		new Item().bajaItem(10301);
		new Item().bajaItem(10302);
	}

	@Test
	void z04_moverYFirmar() throws Exception {
		BuzonItem bi = buzit(10004, "i10m", "C", 10401, "2024-05-01", 0);
		// Moves the entry from current (C) to archive (A); the reverse call below puts it back.
		assertEquals(1, bi.modiCurrent2ArchiveItem());
		assertEquals("A", ((BuzonItem) bi.listaBuzit(10401L).get(0)).getSTipoBuzon());
		assertEquals(1, bi.modiArchiveItem2Current());
		// Changes logon and type in one update; the row is then reread, so the next calls work on
		// an object carrying logon i10n.
		assertEquals(1, bi.modiLogonEstado("i10n", "A"));
		BuzonItem leido = (BuzonItem) bi.listaBuzit(10401L).get(0);
		assertEquals("i10n", leido.getSLogon());
		// The row is now type A. With C as the expected current type nothing matches and 0 is
		// returned; with A it switches to logon i10p and type C.
		assertEquals(0, leido.modiLogonEstadoXTI("i10p", "C", "C"));
		assertEquals(1, leido.modiLogonEstadoXTI("i10p", "A", "C"));

		assertEquals(1, bi.modiTimestampFirma(10004, 10004, "i10p", 10401, "C", "2024-05-06 07:08:09"));
		// The signature timestamp is only set on the row under its current logon, so i10x matches
		// nothing.
		assertEquals(0, bi.modiTimestampFirma(10004, 10004, "i10x", 10401, "C", "2024-05-06 07:08:09"));
		String sql = "SELECT TIM_FIRMA, COD_LOGONAPL, XTI_BUZON, TRIM(AUD_USUARIO) FROM BDBZ.TBDBZBIT WHERE QNU_NUMITEM = 10401";
		// The update also writes the audit user, which reads back as SA once trimmed.
		assertArrayEquals(new Object[] {Timestamp.valueOf("2024-05-06 07:08:09"), "i10p", "C", "SA"}, fila(sql));
		assertEquals(1, bi.modiLogonEstadoYTimestampFirma(10004, 10004, "i10p", 10401, "C", "2024-05-07 08:00:00", "i10q", "A"));
		assertArrayEquals(new Object[] {Timestamp.valueOf("2024-05-07 08:00:00"), "i10q", "A", "SA"}, fila(sql));

		// After the combined update the row's logon is i10q, so bi is repointed before the archive
		// moves, which locate the row through it.
		bi.setSLogon("i10q");
		bi.modiArchiveItem2Current();
		assertEquals(1, bi.modiCurrent2ArchiveReferencia());
		assertEquals("A", ((BuzonItem) bi.listaBuzit(10401L).get(0)).getSTipoBuzon());
		bi.bajaBuzit(10004, 10004, "i10q");
	}

	@Test
	void z05_controlAgrupacion() throws Exception {
		ControlAgrupacionBuzones cab = new ControlAgrupacionBuzones();
		cab.setSCodTipoFich("i10T1");
		cab.setICodCanaldi(10005);
		cab.setICodBancoInt(10005);
		cab.setICodViaNorma(1);
		cab.setTamanoCorte(1000);
		cab.setICodViaPrefe(2);
		cab.setSSenueloAplicacion("i10app");
		// First file type T1: normal via 1, preferred via 2, cut-off 1000.
		assertEquals(1, cab.altaControlAgrupacionBuzones());
		cab.setSCodTipoFich("i10T2");
		cab.setICodViaNorma(4);
		assertEquals(1, cab.altaControlAgrupacionBuzones());
		cab.setTamanoCorte(2000);
		cab.setSSenueloHost("i10host");
		// Updates the T2 row just inserted, raising its cut-off to 2000 and adding a host decoy
		// name.
		assertEquals(1, cab.modiControlAgrupacionBuzones());
		cab.setICodBancoInt(10006);
		cab.setICodViaPrefe(3);
		// Same type T2 but under bank 10006, so lookups for bank 10005 below still see a single T2
		// row.
		assertEquals(1, cab.altaControlAgrupacionBuzones());

		ControlAgrupacionBuzones leido = (ControlAgrupacionBuzones) cab.listaControlAgrupacionBuzones("i10T2", 10005, 10005).get(0);
		assertEquals(2000, leido.getTamanoCorte());
		assertEquals("i10app", leido.getSSenueloAplicacion());
		assertEquals("i10host", leido.getSSenueloHost());
		// Sizes up to the cut-off pick the normal via and larger sizes pick the preferred via:
		// 2000 gives 4, 2001 gives 2.
		assertEquals(4, leido.consultaViaSeleccionada(2000));
		assertEquals(2, leido.consultaViaSeleccionada(2001));
		assertEquals(2, cab.listaFicheros(10005, 10005).size());
		// Filtering by via matches either column. Via 1 finds only T1 through its normal via; via
		// 2 finds T1 and T2 through their preferred via.
		Vector porVia = cab.listaFicheros(10005, 10005, 1);
		assertEquals("i10T1", ((ControlAgrupacionBuzones) porVia.get(0)).getSCodTipoFich());
		assertEquals(1, porVia.size());
		assertEquals(2, cab.listaFicheros(10005, 10005, 2).size());
		assertEquals(1, cab.bajaControlAgrupacionBuzones("i10T1", 10005, 10005));
		assertEquals(1, cab.bajaControlAgrupacionBuzones("i10T2", 10005, 10005));
		assertEquals(1, cab.bajaControlAgrupacionBuzones("i10T2", 10005, 10006));
	}

	@Test
	void z06_rutasFicheros() throws Exception {
		// Path templates for bank 10006 in the INI table; the placeholders between % signs are
		// filled in by the path methods below.
		String ini = "INSERT INTO BDBD.TBDBDINI (COD_APLWAS, COD_MODUL, COD_SECCIO, COD_VARIABL, COD_VAL, COD_BANCOINT) VALUES (3, 'Senuelos', 'General', ?, ?, 10006)";
		ejecuta(ini, "ficheroSalida", "/%entorno%/%aplicacionDir%/%pais%/sal%canal%%bancoInt%%via%.txt");
		ejecuta(ini, "senueloAplicacion", "/%entorno%/%aplicacionDir%/%pais%/%aplicacion%_%canal%%bancoInt%%via%");
		ejecuta(ini, "senueloControlHost", "/%entorno%/%aplicacionDir%/ctl%via%");
		ejecuta(ini, "senueloHost", "/%entorno%/%aplicacionDir%/%pais%/host%canal%");
		// ENTORNO fills the %entorno% segment. Its previous value is restored in finally, along
		// with deleting the seeded rows.
		String antes = System.getProperty("ENTORNO");
		System.setProperty("ENTORNO", "i10ent");
		try {
			ControlAgrupacionBuzones cab = new ControlAgrupacionBuzones();
			// Canal 23 becomes 0023, via 5 becomes 005, and the country " ES " is trimmed and
			// lowercased to es.
			assertEquals("/i10ent/tlsb/es/sal002310006005.txt", cab.obtenerFicheroSalidaOUT("23", "10006", "5", " ES "));
			// The application name appears lowercase as the directory and uppercase in
			// %aplicacion%; canal 11 and via 12 are padded to 0011 and 012.
			assertEquals("/i10ent/i10app/es/I10APP_001110006012", cab.obtenerFicheroSenueloAplicacion("11", "10006", "12", "i10app", "Es"));
			assertEquals("/i10ent/bdno/ctl007", cab.obtenerFicheroSenueloControlHost("11", "10006", "7", "es"));
			assertEquals("/i10ent/tlsb/pt/host0023", cab.obtenerFicheroSenueloHost("23", "10006", "7", "PT"));
			// In the header path, canal, bank and via are padded to 0023, 0182 and 005, and the
			// $entorno segment stays literal.
			assertEquals("/$entorno/tlsb/batch/es/dat/di/ficheroCabecera00230182S005.txt", cab.obtenerFicheroCabecera("23", "182", "5", "es"));
		} finally {
			if (antes == null)
				System.clearProperty("ENTORNO");
			else
				System.setProperty("ENTORNO", antes);
			ejecuta("DELETE FROM BDBD.TBDBDINI WHERE COD_BANCOINT = 10006");
		}
	}

	@Test
	void z07_extensiones() {
		// With every filter null, the whole extension table is listed; 13 rows are expected.
		Vector v = new ExtensionFicheros().listaExtensionesFicheros(null, null, null);
		assertEquals(13, v.size());
		ExtensionFicheros ultima = (ExtensionFicheros) v.get(12);
		assertEquals("999 .OMF OMF'S", ultima.getServicio() + " " + ultima.getExtension() + " " + ultima.getDescripcion());
		assertEquals(".NOM", ((ExtensionFicheros) v.get(1)).getExtension());
	}

	@Test
	void z08_formatoFichero() throws Exception {
		// Bank row 10008 supplies the description that the listing adds when bDescripcion is set.
		ejecuta("INSERT INTO BDBD.TBDBDICD (COD_BANCOINT, DES_BANCOINT, COD_SERVBAD, COD_PAISBBV, AUD_FMODIFIC, DES_PATHBUZO) VALUES (10008, 'i10Banco', 1, 1, CURRENT_DATE, '/')");
		FormatoFichero ff = new FormatoFichero();
		ff.setICodBancoInt(10008);
		ff.setSCodClaseOrd("i10F");
		ff.setSIndValidacion("S");
		ff.setSFormato("i10CAB");
		assertEquals(1, ff.altaFormatoFichero());
		// These targeted updates change the flag and format in the database but leave ff's own
		// fields as they were, which the global update below shows.
		assertEquals(1, ff.modiFormatoFicheroActiva("N"));
		assertEquals(1, ff.modiFormatoFicheroFormFich("i10OTRA"));
		ff.setBDescripcion(true);
		FormatoFichero leido = (FormatoFichero) ff.listaFormatoFichero(10008, "i10F").get(0);
		assertEquals("N i10OTRA i10Banco", leido.getSIndValidacion() + " " + leido.getSFormato() + " " + leido.getSDesBancoInt());
		// Writes back ff's own fields, still S and i10CAB, undoing the two targeted updates.
		assertEquals(1, ff.modiFormatoFicheroGlobal());
		leido = (FormatoFichero) ff.listaFormatoFichero(10008, "i10F").get(0);
		assertEquals("S i10CAB", leido.getSIndValidacion() + " " + leido.getSFormato());
		assertEquals(1, ff.bajaFormatoFichero(10008, "i10F"));
		assertEquals(0, ff.listaFormatoFichero(10008, "i10F").size());
		ejecuta("DELETE FROM BDBD.TBDBDICD WHERE COD_BANCOINT = 10008");
	}

	@Test
	void z09_gestionBuzones(@TempDir Path dir) throws Exception {
		// The item number comes from the clock; here it is drawn from this test's range.
		GestionBuzones g = new GestionBuzones() {
			long n = 10900;
			protected long generarNumitem() { return ++n; }
		};
		// Item 10901 exists beforehand, so the first generated number collides; registration moves
		// on to the next value and returns 10902.
		item(10901, "i10ocupado", "i10ocupado", "2024-01-01");
		g.setiCanal(10009);
		g.setiBancoInt(10009);
		g.setsLogon("i10usu");
		g.setsNombreFich("i10f.txt");
		g.setsNombre("i10 fichero");
		g.setsDirectorioAix(dir.toString());
		g.setsComRefex(".I10");
		g.setlTamanoFichero(123);
		// The pending-signature registration lands in the PDTEFIRMAS mailbox and the rejected one
		// in RECHAZOS, as getEstadoFichero reports below.
		long firmas = g.registrarPdteFirmas();
		assertEquals(10902, firmas);
		g.setsLogon("i10usu");
		long rechazado = g.registrarRechazado();
		assertEquals(10903, rechazado);

		Item it = (Item) new Item().listaItem(firmas).get(0);
		// The directory is stored with a trailing separator, and the sender is canal, bank and
		// logon run together.
		assertEquals(dir + File.separator, it.getSDirectorioAIX());
		assertEquals("1000910009i10usu", it.getSEmisor());
		assertEquals(123, it.getNSize());
		assertEquals("PDTEFIRMAS", g.getEstadoFichero(firmas));
		assertEquals("RECHAZOS", g.getEstadoFichero(rechazado));
		// An item number with no mailbox entry yields a single space.
		assertEquals(" ", g.getEstadoFichero(10999));
		// Deleting moves this entry to the BORRADO mailbox as archived (type A) and leaves the
		// rejected item untouched.
		assertTrue(g.borrarFichero(firmas));
		assertEquals("BORRADO", g.getEstadoFichero(firmas));
		assertEquals("RECHAZOS", g.getEstadoFichero(rechazado));
		BuzonItem bi = (BuzonItem) new BuzonItem().listaBuzit(firmas).get(0);
		assertEquals("A", bi.getSTipoBuzon());

		bi.bajaBuzit(10009, 10009, "BORRADO");
		bi.bajaBuzit(10009, 10009, "RECHAZOS");
		for (long n = 10901; n <= 10903; n++)
			new Item().bajaItem(n);
	}

	@Test
	void z10_ciclos() throws Exception {
		InformacionCiclosAgrupacionBuzones ic = new InformacionCiclosAgrupacionBuzones();
		ic.setSBancoInt("10010");
		ic.setSCanal("10010");
		ic.setSCarril("i10C");
		ic.setSDesCarril("i10 carril");
		ic.setSContador("3");
		// Timestamps and rate go in as strings and come back reformatted: the .25 fraction as 250
		// milliseconds, a missing fraction as 0, and the rate with two decimals.
		ic.setSTimInicio("2024-06-01 10:00:00.25");
		ic.setSTimFin("2024-06-01 10:05:00");
		ic.setSTasaAgrup("12.5");
		assertEquals(1, ic.alta());
		ic.setSCarril("i10D");
		assertEquals(1, ic.alta());
		// Counting by canal, lane and bank sees only the i10C cycle.
		assertEquals(1, ic.cuentaCiclos("10010", "i10C", 10010));

		// Cycles are selected by their modification date, which is stamped today at insert, not by
		// their June 2024 start times.
		String hoy = new SimpleDateFormat("dd/MM/yyyy").format(new java.util.Date());
		Vector v = ic.listaCiclos(hoy, "10010", "i10C", 10010);
		InformacionCiclosAgrupacionBuzones leido = (InformacionCiclosAgrupacionBuzones) v.get(0);
		assertEquals(1, v.size());
		assertEquals("01/06/2024 10:00:00 250", leido.getSTimInicio());
		assertEquals("01/06/2024 10:05:00 0", leido.getSTimFin());
		assertEquals("3 12.50 i10 carril SA", leido.getSContador() + " " + leido.getSTasaAgrup() + " " + leido.getSDesCarril() + " " + leido.getSUsuario().trim());
		assertEquals(hoy, leido.getSFechaModif());
		assertEquals(2, ic.listaCiclos(hoy, "10010").size());
		assertEquals(2, ic.listaCiclos(hoy, "10010", 10010).size());
		assertEquals(1, ic.listaCiclos(hoy, "10010", "i10D").size());
		// Rows are removed directly by bank code, not through a data-class delete.
		ejecuta("DELETE FROM BDBZ.TBDBZCOP WHERE COD_BANCOINT = 10010");
	}

	@Test
	void z11_item() throws Exception {
		Item it = item(10111, "i10emisor", "i10n.txt", "2024-07-01");
		assertEquals(1, it.cuentaItem(10111L));
		assertTrue(it.existeItem("/i10/p/", "i10n.txt", "i10emisor"));
		Item leido = (Item) it.listaItem(10111).get(0);
		assertEquals("2024-07-01 09:00:00 2 .I10", leido.getDFechaEnvio() + " " + leido.getDHoraEnvio() + " " + leido.getNNumeroCopias() + " " + leido.getSComRefex());
		assertEquals(1, it.listaItem("i10emisor", "i10n.txt").size());
		assertEquals(1, it.listaItemFich("/i10/p/", ".I10", "2024-07-01", "2024-07-02").size());
		assertEquals(0, it.listaItemFich("/i10/p/", ".I10", java.sql.Date.valueOf("2024-06-01"), java.sql.Date.valueOf("2024-07-01")).size());

		// modiNumeroCopias adds to the count: 2 + 3 = 5. The two decrements for mailbox i10l then
		// bring it to 3, as read back below.
		assertEquals(1, it.modiNumeroCopias(10111, 3));
		assertEquals(1, it.modisReferencia(10111, "i10ref"));
		buzit(10011, "i10l", "C", 10111, "2024-07-01", 0);
		assertEquals(1, it.modiDecreNumeroCopias(10011, 10011, "i10l"));
		assertEquals(1, it.modiDecreNumeroCopias(10011, 10011, "i10l", 10111));
		leido = (Item) it.listaItem(10111L).get(0);
		assertEquals("3 i10ref", leido.getNNumeroCopias() + " " + leido.getSReferencia());
		// With three copies left nothing is deleted. After subtracting 3 the count is 0, and the
		// mailbox-keyed delete removes the item.
		assertEquals(0, it.bajaItemSinCopias(10111L));
		it.modiNumeroCopias(10111, -3);
		assertEquals(1, it.bajaItemSinCopias(10011, 10011, "i10l"));
		assertFalse(it.existeItem(10111));
		new BuzonItem().bajaBuzit(10011, 10011, "i10l");
	}

	@Test
	void z12_servicioTipoFichero() throws Exception {
		ServicioTipoFichero stf = new ServicioTipoFichero();
		stf.setICodSercruBd(10012);
		stf.setSCodTipoFich("i10A");
		stf.setSDesTipoFich("i10 uno");
		stf.setSXtiTipoFich("E");
		assertEquals(1, stf.altaServicioTipoFichero());
		stf.setSCodTipoFich("i10B");
		assertEquals(1, stf.altaServicioTipoFichero());
		stf.setSDesTipoFich("i10 dos");
		stf.setSXtiTipoFich("S");
		// Updates the row for the object's current key, i10B, so i10A keeps its original
		// description.
		assertEquals(1, stf.modiServicioTipoFicheroGlobal());
		assertEquals(2, stf.listaServicioTipoFichero(10012).size());
		ServicioTipoFichero leido = (ServicioTipoFichero) stf.listaServicioTipoFichero("i10B").get(0);
		assertEquals("10012 i10 dos S", leido.getICodSercruBd() + " " + leido.getSDesTipoFich() + " " + leido.getSXtiTipoFich());
		assertEquals("i10 uno", ((ServicioTipoFichero) stf.listaServicioTipoFichero(10012, "i10A").get(0)).getSDesTipoFich());
		assertEquals(1, stf.bajaServicioTipoFichero(10012, "i10A"));
		// Deleting by service alone removes the remaining i10B row.
		assertEquals(1, stf.bajaServicioTipoFichero(10012));
	}

	@Test
	void z13_tiposOrdenesCarril() throws Exception {
		ejecuta("INSERT INTO BDBZ.TBDBZTOC (COD_CLASEORD, COD_BANCOINT, COD_CANALDI, COD_PID, AUD_FMODIFIC, AUD_USUARIO) VALUES ('i10O', 10013, 10013, 4, '2024-08-09', 'i10u')");
		Vector v = new TiposOrdenesCarril().listaTiposOrdenesCarril("i10O", 10013, 10013);
		TiposOrdenesCarril toc = (TiposOrdenesCarril) v.get(0);
		assertEquals(1, v.size());
		assertEquals("4 2024-08-09 i10u", toc.getICodPid() + " " + toc.getDFechaModificacion() + " " + toc.getSAudUsuario().trim());
		// The lookup is keyed on class, bank and canal together, so a different canal finds
		// nothing.
		assertEquals(0, new TiposOrdenesCarril().listaTiposOrdenesCarril("i10O", 10013, 10014).size());
		ejecuta("DELETE FROM BDBZ.TBDBZTOC WHERE COD_BANCOINT = 10013");
	}

	@Test
	void z14_tratamientoFichero() throws Exception {
		// Bank row 10014 supplies the description that is joined in when bDescripcion is set.
		ejecuta("INSERT INTO BDBD.TBDBDICD (COD_BANCOINT, DES_BANCOINT, COD_SERVBAD, COD_PAISBBV, AUD_FMODIFIC, DES_PATHBUZO) VALUES (10014, 'i10Banco14', 1, 1, CURRENT_DATE, '/')");
		TratamientoFichero tf = new TratamientoFichero();
		tf.setICodBancoInt(10014);
		tf.setSCodClaseOrd("i10C");
		tf.setICodAccion(TratamientoFichero.DF_BINARIOS);
		tf.setSDesValores("i10v1");
		assertEquals(1, tf.altaTratamientoFichero());
		tf.setICodAccion(TratamientoFichero.DF_DESVIOBUZON);
		assertEquals(1, tf.altaTratamientoFichero());
		// Updates the values of the row for the action currently set on tf, which is the second
		// one inserted.
		assertEquals(1, tf.modiTratamientoFicheroValores("i10v2"));
		assertEquals(2, tf.listaTratamientoFichero(10014, "i10C").size());
		tf.setBDescripcion(true);
		TratamientoFichero leido = (TratamientoFichero) tf.listaTratamientoFichero(10014, "i10C", 1001).get(0);
		assertEquals("i10v2 i10Banco14", leido.getSDesValores() + " " + leido.getSDesBancoInt());
		assertEquals(1, tf.bajaTratamientoFichero(10014, "i10C", 1001));
		assertEquals(1, tf.bajaTratamientoFichero(10014, "i10C", 1004));
		ejecuta("DELETE FROM BDBD.TBDBDICD WHERE COD_BANCOINT = 10014");
	}

	@Test
	void z15_validarFichero(@TempDir Path dir) throws Exception {
		FormatoFichero ff = new FormatoFichero();
		ff.setICodBancoInt(10015);
		ff.setSCodClaseOrd("i10");
		ff.setSIndValidacion("S");
		// The stored header has two trailing spaces, while the file's first line has i10CABECERA
		// followed by one space and more text, and validation still succeeds.
		ff.setSFormato("i10CABECERA  ");
		ff.altaFormatoFichero();
		// The mailbox directory sits under the temporary folder, and the Item points at it with a
		// trailing separator.
		Path buzon = Files.createDirectories(dir.resolve("00011234i10USR"));
		Path fichero = Files.writeString(buzon.resolve("i10f.dat"), "i10CABECERA resto\nsegunda\n");
		Item it = new Item();
		it.setSDirectorioAIX(buzon + File.separator);
		it.setSNombreFich("i10f.dat");
		it.setSComRefex(".i10");
		ValidarFichero vf = new ValidarFichero(it, new ControlServicio());
		vf.setModoValidar(ValidarFichero.DF_MODO_CRUCE);
		vf.setBancoInt(10015);
		assertEquals(ValidarFichero.DF_RET_OK, vf.validarFormato());

		// The header now appears only on the second line; the first line no longer starts with it,
		// so the file is rejected.
		Files.writeString(fichero, "OTRA CABECERA LARGA\ni10CABECERA\n");
		assertEquals(ValidarFichero.DF_RET_ERRORFICHERONOVALIDO, vf.validarFormato());
		// A disabled format yields the no-validation result instead of a check.
		ff.modiFormatoFicheroActiva("N");
		assertEquals(ValidarFichero.DF_RET_ERRORFICHEROSINVALIDACION, vf.validarFormato());
		ff.modiFormatoFicheroActiva("s");
		// Once re-enabled, a missing file is reported; after the format row is deleted, the result
		// becomes the no-system code.
		it.setSNombreFich("i10no.dat");
		assertEquals(ValidarFichero.DF_RET_ERRORNOEXISTEFICHERO, vf.validarFormato());
		ff.bajaFormatoFichero(10015, "i10");
		assertEquals(ValidarFichero.DF_RET_ERRORFICHERONOSISTEMA, vf.validarFormato());
	}
}
