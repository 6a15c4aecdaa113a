/*
 * Exercises the 002_bad data classes by creating rows, changing and listing them, and then
 * removing them within the same test. Most tests use numeric codes taken from their own number,
 * such as 6020 in b02 or 6100 in b10, and the i6 prefix for text keys; b08 and b09 share
 * application 6080 and clear it before and after. Rows that no data class writes are inserted and
 * deleted directly through DatosPrueba.ejecuta. Listings that return the whole table are filtered
 * to these codes before comparing, and ordered assertions usually read through a separate object
 * on which an ordenX method has been called.
 */
package com.meltenix.tl.ne.modelo.general.bad;

import static org.junit.jupiter.api.Assertions.*;
import static com.meltenix.tl.ne.modelo.DatosPrueba.ejecuta;

import java.time.LocalDate;
import java.util.List;
import java.util.Vector;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/** B1-B4, B6-B11: the first jobs of 002_bad, maintained and listed as a caller does. */
class BadParte1Test {

	/**
	 * Casts the raw Vector and maps each element with f in order, turning a list of data objects
	 * into a list of one field for assertEquals.
	 */
	private static <T> List<Object> campo(Vector v, Function<T, Object> f) {
		return ((Vector<T>) v).stream().map(f).collect(Collectors.toList());
	}

	/**
	 * Every application built here belongs to internal bank 6000, uses access medium 2 and has the
	 * URL /i6/ followed by its code; b02 and b03 assert these values back.
	 */
	private static AplicacionWas aplicacion(int codigo, String des, String helpDesk, String bloqueable) {
		AplicacionWas aw = new AplicacionWas();
		aw.setCod_AplWas(codigo);
		aw.setICodBancoInt(6000);
		aw.setDesAplWas(des);
		aw.setDesHelpDesk(helpDesk);
		aw.setBloqueable(bloqueable);
		aw.setCod_MedioAcc(2);
		aw.setSDesURL("/i6/" + codigo);
		return aw;
	}

	private static BloqueoAplicacion bloqueo(int app, int grupo, int func, int acceso) {
		BloqueoAplicacion ba = new BloqueoAplicacion();
		ba.setCodAplicacion(app);
		ba.setCodGrupo(grupo);
		ba.setCodFuncional(func);
		ba.setCodTipoAcceso(acceso);
		return ba;
	}

	@Test
	void b01_accesoFuncional() throws Exception {
		// Two blocks are set for application 6010 and group 1: function 2 with access type 0, and
		// function 3 with access type 5. The three-argument estadoBloqueoApl returns 1 for
		// function 2 but 0 for function 3, which only the four-argument form with access 5 reports
		// as 1.
		bloqueo(6010, 1, 2, 0).altaBloqueoAplicacion();
		bloqueo(6010, 1, 3, 5).altaBloqueoAplicacion();
		AccesoFuncional af = new AccesoFuncional();
		assertEquals(1, af.estadoBloqueoApl(6010, 1, 2));
		assertEquals(0, af.estadoBloqueoApl(6010, 1, 3));
		assertEquals(1, af.estadoBloqueoApl(6010, 1, 3, 5));
		assertEquals(0, af.estadoBloqueoApl(6010, 2, 3, 5));
		// Removing by application alone deletes both rows and returns the count 2; the earlier
		// lookup then returns 0.
		assertEquals(2, new BloqueoAplicacion().bajaBloqueoAplicacion(6010));
		assertEquals(0, af.estadoBloqueoApl(6010, 1, 2));
	}

	@Test
	void b02_aplicacionProducto() throws Exception {
		aplicacion(6020, "i6 App", null, "N").altaAplicacionWas();
		// The product row exists only for subproduct 6023, so in the listing below only that
		// element carries a product description.
		ejecuta("INSERT INTO BDST.TBDSTPRO (COD_BANCOPR, COD_PRODSERV, COD_SUBPRODU, COD_BANCOINT, DES_PRODSERV) VALUES (6021, 6022, 6023, 6000, 'i6 Producto')");
		AplicacionProducto ap = new AplicacionProducto();
		ap.setCodAplWas(6020);
		ap.setCodBanCsb(6021);
		ap.setCodProdServ(6022);
		ap.setCodBancoInt(6000);
		for (int sub : new int[] { 6023, 6024, 6025 }) {
			ap.setCodSubProdu(sub);
			assertEquals(1, ap.altaAplicacionProducto());
		}
		assertTrue(ap.existeAplicacionProducto(6000, 6020));
		assertTrue(ap.existeAplicacionProducto(6000, 6021, 6022, 6024));
		assertFalse(ap.existeAplicacionProducto(6000, 6020, 6021, 6022, 6026));

		AplicacionProducto lector = new AplicacionProducto();
		lector.setDescripcion(true);
		lector.ordenProducto('D');
		// Descending product order gives 6025, 6024, 6023. v.get(2) is 6023, the element with the
		// joined descriptions, medium and URL, while v.get(0) is 6025 and has a null product
		// description.
		Vector v = lector.listaAplicacionProducto(6000, 6020);
		assertEquals(List.of(6025, 6024, 6023), campo(v, AplicacionProducto::getCodSubProdu));
		AplicacionProducto p = (AplicacionProducto) v.get(2);
		assertEquals("i6 Producto", p.getDesProducto());
		assertEquals("i6 App", p.getDesAplWas());
		assertEquals(2, p.getCodMedioAcceso());
		assertEquals("/i6/6020", p.getDesUrl());
		assertNull(((AplicacionProducto) v.get(0)).getDesProducto());
		assertEquals(3, lector.listaAplicacionProductoporCSB(6021, 6020).size());
		assertEquals(1, lector.listaAplicacionProducto(6000, 6020, 6021, 6022, 6024).size());

		// Each of the three bajaAplicacionProducto overloads deletes one of the three rows, so the
		// listing that follows is empty.
		assertEquals(1, ap.bajaAplicacionProducto(6020, 6000, 6021, 6022, 6025));
		assertEquals(1, ap.bajaAplicacionProducto(6000, 6021, 6022, 6024));
		assertEquals(1, ap.bajaAplicacionProducto(6000, 6020));
		assertEquals(0, lector.listaAplicacionProducto(6020).size());
		ejecuta("DELETE FROM BDST.TBDSTPRO WHERE COD_BANCOPR = 6021");
		new AplicacionWas().bajaAplicacionWas(6000, 6020);
	}

	@Test
	void b03_aplicacionWas() throws Exception {
		assertEquals(1, aplicacion(6030, "i6 B", "i6HD", "S").altaAplicacionWas());
		AplicacionWas aw = aplicacion(6031, "i6 A", "i6HD", "N");
		assertEquals(1, aw.altaAplicacionWas());
		assertTrue(aw.existeAplicacionWas(6031));
		assertTrue(aw.existeAplicacionWas(6000, 6031));
		assertFalse(aw.existeAplicacionWas(6001, 6031));

		// The four single-field updates are read back together, and the description is still i6 A
		// because none of them touches it.
		aw.setDesEmulacio("i6 emu");
		assertEquals(1, aw.modiAplicacionWasEmulacio());
		aw.setDesHelpDesk("i6HD2");
		aw.modiAplicacionWasHelpDesk();
		aw.setCod_MedioAcc(7);
		aw.modiAplicacionWasMedioAcceso();
		aw.setCodSistapli("i6SIS");
		aw.modiAplicacionWasSistapli();
		AplicacionWas leida = (AplicacionWas) aw.listaAplicacionWas(6000, 6031).get(0);
		assertEquals(List.of("i6 emu", "i6HD2", 7, "i6SIS", "i6 A"), List.of(leida.getDesEmulacio(), leida.getDesHelpdesk(),
				leida.getCodMedioAcc(), leida.getCodSistapli(), leida.getDesAplWas()));
		aw.setDesAplWas("i6 C");
		aw.setSXsnAdminist("S");
		aw.setGlobalAuxiliar("G");
		// The global update changes the description, the admin flag and the global auxiliary
		// value, while bloqueable keeps N and the URL keeps /i6/6031.
		assertEquals(1, aw.modiAplicacionWasGlobal());
		leida = (AplicacionWas) aw.listaAplicacionWas(6031).get(0);
		assertEquals(List.of("i6 C", "S", "G", "N", "/i6/6031"), List.of(leida.getDesAplWas(), leida.getSXsnAdminist(),
				leida.getGlobalAuxiliar(), leida.getBloqueable(), leida.getSDesURL()));

		AplicacionWas lector = new AplicacionWas();
		lector.ordenCodAplWas('D');
		assertEquals(List.of(6031, 6030), campo(lector.listaAplicacionWasBancoInt(6000), AplicacionWas::getCodAplWas));
		lector.borrarOrderBy();
		// With ascending description order, i6 B (6030) comes before i6 C, which is the new
		// description of 6031.
		lector.ordenDescripcionAplicacion('A');
		assertEquals(List.of(6030, 6031), campo(lector.listaAplicacionWasCodAplWas(new Vector(List.of(6031, 6030))), AplicacionWas::getCodAplWas));
		assertEquals(List.of(6030), campo(lector.listaAplicacionWas(6000, "i6HD"), AplicacionWas::getCodAplWas));
		assertEquals(List.of(6031), campo(lector.listaAplicacionWas("i6HD2"), AplicacionWas::getCodAplWas));
		assertEquals(List.of(6030), campo(lector.listaAplicacionWasBloqueable(6000, "S"), AplicacionWas::getCodAplWas));
		assertTrue(campo(lector.listaAplicacionWasBloqueable("N"), AplicacionWas::getCodAplWas).contains(6031));
		// The full listing covers every bank, so only the rows of bank 6000 are counted.
		assertEquals(2, lector.listaAplicacionWas().stream().filter(o -> ((AplicacionWas) o).getICodBancoInt() == 6000).count());

		assertEquals(1, aw.bajaAplicacionWas(6000, 6030));
		assertEquals(1, aw.bajaAplicacionWas(6000, 6031));
		assertFalse(aw.existeAplicacionWas(6031));
	}

	@Test
	void b04_bdBuzonMail() throws Exception {
		ejecuta("INSERT INTO BDBZ.TBDBZBMA (COD_OREMAIL, DES_EMAIL) VALUES ('i6MAIL', 'a@i6.es'), ('i6MAIL', 'b@i6.es'), ('i6OTRO', 'c@i6.es')");
		Vector v = new BDBuzonMail().listaBuzonMail("i6MAIL");
		// Only the two i6MAIL rows come back; they are sorted because no order is set.
		assertEquals(List.of("a@i6.es", "b@i6.es"), campo(v, BDBuzonMail::getDirMail).stream().sorted().collect(Collectors.toList()));
		assertEquals("i6MAIL", ((BDBuzonMail) v.get(0)).getCodMail());
		ejecuta("DELETE FROM BDBZ.TBDBZBMA WHERE COD_OREMAIL LIKE 'i6%'");
	}

	@Test
	void b06_bloqueoAplicacion() throws Exception {
		aplicacion(6060, "i6 Bloqueos", null, "S").altaAplicacionWas();
		assertEquals(1, bloqueo(6060, 1, 1, 0).altaBloqueoAplicacion());
		bloqueo(6060, 2, 1, 0).altaBloqueoAplicacion();
		bloqueo(6060, 2, 4, 9).altaBloqueoAplicacion();

		BloqueoAplicacion lector = new BloqueoAplicacion();
		lector.setDescripcion(true);
		// Descending group order puts both group 2 rows before the group 1 row in the full listing
		// below.
		lector.ordenCodGrupo('D');
		Vector v = lector.listaAccesoFuncional(6060, 2);
		assertEquals(List.of(1, 4), campo(v, BloqueoAplicacion::getCodFuncional).stream().sorted().collect(Collectors.toList()));
		assertEquals("i6 Bloqueos", ((BloqueoAplicacion) v.get(0)).getDesAplicacion());
		v = lector.listaAccesoFuncional();
		v.removeIf(o -> ((BloqueoAplicacion) o).getCodAplicacion() != 6060);
		assertEquals(List.of(2, 2, 1), campo(v, BloqueoAplicacion::getCodGrupo));
		assertEquals(9, ((BloqueoAplicacion) lector.listaAccesoFuncional(6060, 2, 4, 9).get(0)).getCodTipoAcceso());

		// Deleting one exact block returns 1 and leaves two rows, which removal by application
		// then deletes.
		assertEquals(1, lector.bajaBloqueoAplicacion(6060, 2, 4, 9));
		assertEquals(2, lector.bajaBloqueoAplicacion(6060));
		assertEquals(0, lector.listaAccesoFuncional(6060, 1).size());
		new AplicacionWas().bajaAplicacionWas(6000, 6060);
	}

	@Test
	void b07_buzonCodigos() throws Exception {
		BuzonCodigos bc = new BuzonCodigos();
		bc.setCodBuzon("i6B1");
		bc.setDesBuzon("Zeta");
		assertEquals(1, bc.altaBuzonCodigo());
		bc.setCodBuzon("i6B2");
		bc.setDesBuzon("Beta");
		bc.altaBuzonCodigo();
		// bc still has code i6B2, so the global update renames i6B2 to Alfa. Ascending description
		// order then lists i6B2 (Alfa) before i6B1 (Zeta).
		bc.setDesBuzon("Alfa");
		assertEquals(1, bc.modiBuzonCodigoGlobal());

		BuzonCodigos lector = new BuzonCodigos();
		lector.ordenDescripcion('A');
		Vector v = lector.listaBuzonCodigos();
		v.removeIf(o -> !((BuzonCodigos) o).getCodBuzon().startsWith("i6"));
		assertEquals(List.of("i6B2", "i6B1"), campo(v, BuzonCodigos::getCodBuzon));
		assertEquals("Alfa", ((BuzonCodigos) lector.listaBuzonCodigos("i6B2").get(0)).getDesBuzon());

		assertEquals(1, bc.bajaBuzonCodigo("i6B1"));
		assertEquals(1, bc.bajaBuzonCodigo("i6B2"));
		assertEquals(0, lector.listaBuzonCodigos("i6B2").size());
	}

	/**
	 * Adds one message for application 6080 with fixed bank, CSB and account values and asserts
	 * that one row was written. The returned object carries the sequence number that
	 * altaBuzonUnico assigned.
	 */
	private static BuzonUnico mensaje(int producto, String logon, String asunto) throws Exception {
		BuzonUnico bu = new BuzonUnico();
		bu.setCodCanalDistrib(1);
		bu.setCodBancoInterno(6000);
		bu.setCodLogon(logon);
		bu.setCodBancoCSB(6081);
		bu.setCodProducto(producto);
		bu.setCodApliWas("6080");
		bu.setCodBuzonEnv("i6ENV");
		bu.setDesProducto(asunto);
		bu.setCodCCC(1234567890d);
		bu.setDesCorreo("i6@correo");
		assertEquals(1, bu.altaBuzonUnico());
		return bu;
	}

	/**
	 * Clears both message tables for application 6080 so that each test that calls it starts and
	 * ends without these messages.
	 */
	private static void borraMensajes() throws Exception {
		ejecuta("DELETE FROM BDBZ.TBDBZSBU WHERE COD_APLWAS = 6080");
		ejecuta("DELETE FROM BDBZ.TBDBZRBU WHERE COD_APLWAS = 6080");
	}

	@Test
	void b08_buzonUnico() throws Exception {
		borraMensajes();
		// Two messages for the same product and logon get sequence numbers 1 and 2.
		assertEquals(1, mensaje(6082, "i6LOG", "Aviso").getQnuSecuen());
		assertEquals(2, mensaje(6082, "i6LOG", "Aviso").getQnuSecuen());
		BuzonUnico lector = new BuzonUnico();
		lector.ordenAsunto('D');
		Vector v = lector.listaBuzonUnico("6082");
		// The listed subject is the text given to setDesProducto followed by the sequence number,
		// and descending subject order puts Aviso2 first.
		assertEquals(List.of("Aviso2", "Aviso1"), campo(v, BuzonUnico::getDesProducto));
		BuzonUnico b = (BuzonUnico) v.get(0);
		assertEquals(List.of(2L, "6080", "i6ENV", "i6LOG", 6000, 1234567890d, "i6@correo"), List.of(b.getQnuSecuen(), b.getCodApliWas(),
				b.getCodBuzonEnv(), b.getCodLogon(), b.getCodBancoInterno(), b.getCodCCC(), b.getDesCorreo()));
		assertNotNull(b.getTmEnvio());
		borraMensajes();
	}

	@Test
	void b09_buzonUnicoListas() throws Exception {
		borraMensajes();
		mensaje(6091, "i6L1", "Aviso");
		mensaje(6092, "i6L1", "Recibo");
		mensaje(6092, "i6L2", "Aviso");
		// ayer and manana fall on each side of today, so messages just written are in range, while
		// antes gives a one-day range in the past with no messages. Products are passed as a list
		// joined with |.
		String ayer = LocalDate.now().minusDays(1).toString(), manana = LocalDate.now().plusDays(1).toString(), antes = "2001-01-01";
		BuzonUnico l = new BuzonUnico();
		l.ordenTimEnvio('A');
		Function<Vector, Object> sec = v -> campo(v, BuzonUnico::getQnuSecuen);
		assertEquals(List.of(1L, 2L, 3L), sec.apply(l.listaBuzonUnico("6091|6092")));
		assertEquals(List.of(2L, 3L), sec.apply(l.listaBuzonUnico("6092", ayer, manana)));
		assertEquals(List.of(), sec.apply(l.listaBuzonUnico("6092", antes, antes)));
		// The Avi filter matches the two Aviso messages (1 and 3) and not Recibo (2); the SP and
		// SPSD forms return only 2 here.
		assertEquals(List.of(1L, 3L), sec.apply(l.listaBuzonUnico("6091|6092", ayer, manana, "Avi")));
		assertEquals(List.of(1L, 3L), sec.apply(l.listaBuzonUnicoSD("6091|6092", ayer, manana, "Avi")));
		assertEquals(List.of(2L), sec.apply(l.listaBuzonUnicoSP("6091|6092", ayer, manana, "Avi")));
		assertEquals(List.of(2L), sec.apply(l.listaBuzonUnicoSPSD("6091|6092", ayer, manana, "Avi")));
		assertEquals(List.of(1L, 2L), sec.apply(l.listaBuzonUnicoPorLogon(1, 6000, "i6L1", "6091|6092")));
		assertEquals(List.of(3L), sec.apply(l.listaBuzonUnicoPorLogon("i6L2", "6091|6092", ayer, manana)));
		assertEquals(List.of(1L), sec.apply(l.listaBuzonUnicoPorLogon(1, 6000, "i6L1", "6091|6092", ayer, manana, "Avi")));
		assertEquals(List.of(3L), sec.apply(l.listaBuzonUnicoPorLogon("i6L2", "6092", ayer, manana, "Avi")));
		assertEquals(List.of(1L), sec.apply(l.listaBuzonUnicoPorLogonSD(1, 6000, "i6L1", "6091|6092", ayer, manana, "Avi")));
		assertEquals(List.of(2L), sec.apply(l.listaBuzonUnicoPorLogonSP(1, 6000, "i6L1", "6091|6092", ayer, manana, "Avi")));
		assertEquals(List.of(), sec.apply(l.listaBuzonUnicoPorLogonSPSD(1, 6000, "i6L1", "6091|6092", antes, antes, "Avi")));
		// Setting a CSB bank that no message has on the reading object empties the listing, so the
		// reader's own CSB value filters the results.
		l.setCodBancoCSB(6099);
		assertEquals(List.of(), sec.apply(l.listaBuzonUnico("6091|6092")));
		borraMensajes();
	}

	@Test
	void b10_casoDeUso() throws Exception {
		ejecuta("INSERT INTO TLNE.TTLNECUS (COD_CUSO, DES_CUSO, COD_GRUFUN, COD_SERVICIO, XTI_SUBSERV) VALUES "
				+ "(6100, 'i6 Caso B', 1, 2, 'S'), (6102, 'i6 Caso A', 3, 4, 'N'), (6101, 'i6 Caso A', 5, 6, 'S')");
		Vector v = new CasoDeUso().listaCasosDeUso();
		// Only codes 6100 to 6199 are kept. The expected order 6101, 6102, 6100 is by description
		// and then by code, since the two i6 Caso A rows come first.
		v.removeIf(o -> ((CasoDeUso) o).getICodCasoUso() / 100 != 61);
		assertEquals(List.of(6101, 6102, 6100), campo(v, CasoDeUso::getICodCasoUso));
		CasoDeUso c = (CasoDeUso) v.get(0);
		assertEquals(List.of("i6 Caso A", 5, 6, "S"), List.of(c.getSDesCUso(), c.getICodGruFun(), c.getICodServicio(), c.getSXtiSubServ()));
		ejecuta("DELETE FROM TLNE.TTLNECUS WHERE COD_CUSO BETWEEN 6100 AND 6199");
	}

	@Test
	void b11_catalogoMultiidioma() throws Exception {
		CatalogoMultiidioma cm = new CatalogoMultiidioma();
		String[][] filas = { { "i6C1", "T", "Beta" }, { "i6C2", "P", "Alfa" }, { "i6C3", "T", "Gamma" } };
		for (String[] f : filas) {
			cm.setCodigoCatalogo(f[0]);
			cm.setTipoCatalogo(f[1]);
			cm.setDesCatalogo(f[2]);
			cm.setModulo("i6MOD");
			assertEquals(1, cm.altaCatalogoMultiidioma());
		}
		// cm still holds i6C3 from the last pass of the loop, so these two updates change i6C3,
		// whose description becomes Delta.
		cm.setDesClaveCat("CLAVE");
		assertEquals(1, cm.modiCatalogoMultiidiomaDescripcionClaveCat());
		cm.setDesCatalogo("Delta");
		assertEquals(1, cm.modiCatalogoMultiidiomaDescripcionCatalogo());
		cm.setCodigoCatalogo("i6C2");
		cm.setTipoCatalogo("L");
		cm.setSubModulo("i6SUB");
		cm.setDesCatalogo("Alfa");
		// The global update of i6C2 writes type L and submodule i6SUB, and also the CLAVE value
		// still set on cm from above, as the c2 assertion shows.
		assertEquals(1, cm.modiCatalogoMultiidiomaGlobal());

		CatalogoMultiidioma lector = new CatalogoMultiidioma();
		Function<Vector, Object> codigos = v -> campo(v, CatalogoMultiidioma::getCodigoCatalogo).stream().filter(o -> ((String) o).startsWith("i6")).collect(Collectors.toList());
		// With no order set, the i6 rows come back as Alfa, Beta, Delta, that is i6C2, i6C1, i6C3.
		assertEquals(List.of("i6C2", "i6C1", "i6C3"), codigos.apply(lector.listaCatalogoMultiidioma()));
		lector.ordenCodigoCatalogo('D');
		assertEquals(List.of("i6C3", "i6C2", "i6C1"), codigos.apply(lector.listaCatalogoMultiidioma()));
		assertEquals(List.of("i6C3", "i6C1"), codigos.apply(lector.listaCatalogoMultiidiomaPorTipo("T")));
		CatalogoMultiidioma c2 = (CatalogoMultiidioma) lector.listaCatalogoMultiidioma("i6C2", "L").get(0);
		assertEquals(List.of("L", "i6MOD", "i6SUB", "CLAVE", "Alfa"), List.of(c2.getTipoCatalogo(), c2.getModulo(), c2.getSubModulo(), c2.getDesClaveCat(), c2.getDesCatalogo()));
		assertEquals("Delta", ((CatalogoMultiidioma) lector.listaCatalogoMultiidioma("i6C3").get(0)).getDesCatalogo());
		// The type listing is asserted as exactly T, P and L, in that order.
		assertEquals(List.of('T', 'P', 'L'), campo(new CatalogoMultiidiomaTipo().listaCatalogoMultiidiomaTipo(), CatalogoMultiidiomaTipo::getCodigo));

		for (String[] f : filas)
			assertEquals(1, cm.bajaCatalogoMultiidioma(f[0]));
		assertEquals(0, lector.listaCatalogoMultiidioma("i6C1").size());
	}
}
