/*
 * Runs each control-table DAO against the shared test database through alta, modi, lista and baja,
 * and checks the row counts those calls return. Each test keys its rows with codes in its own
 * 11xxx block or with an "i11" prefix, and deletes them at the end. Listings of a whole table are
 * therefore filtered down to that block. Rows in tables that a DAO only reads, such as products,
 * flags, banks and presentation groups, are added and removed with raw SQL through ejecuta, so
 * that the description joins have something to find.
 */
package com.meltenix.tl.ne.modelo.general.control;

import static org.junit.jupiter.api.Assertions.*;
import static com.meltenix.tl.ne.modelo.DatosPrueba.ejecuta;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/** C1-C11, C13: the tables of 004_control, maintained and listed through their DAOs. */
class TablasControlTest {

	/**
	 * Fills in a fixed year and zero minutes and seconds, so ts("03-01 00") means month 03, day
	 * 01, hour 00. Every timestamp in c04 is built from this helper.
	 */
	private static Timestamp ts(String s) {
		return Timestamp.valueOf("1911-" + s + ":00:00");
	}

	@Test
	void c01_acciones() throws Exception {
		Acciones a = new Acciones();
		a.setICodAccion(11001);
		a.setSDesAccion("i11 alta");
		assertEquals(1, a.altaAcciones());
		a.setICodAccion(11002);
		a.setSDesAccion("i11 baja");
		assertEquals(1, a.altaAcciones());
		// The description change applies to the row of the code currently set, 11002, so 11001
		// keeps "i11 alta".
		a.setSDesAccion("i11 zeta");
		assertEquals(1, a.modiDesAccion());

		Acciones lector = new Acciones();
		// Sorting by description with 'D' gives descending order, which puts "i11 zeta" before
		// "i11 alta" even though 11002 is the higher code.
		lector.ordenDescripcion('D');
		// Integer division by 1000 keeps only codes 11000 to 11999, leaving out whatever other
		// rows the shared table holds.
		List<String> v = ((Vector<?>) lector.listaAcciones()).stream().map(o -> (Acciones) o)
				.filter(x -> x.getICodAccion() / 1000 == 11).map(x -> x.getICodAccion() + " " + x.getSDesAccion()).collect(Collectors.toList());
		assertEquals(List.of("11002 i11 zeta", "11001 i11 alta"), v);
		assertEquals("i11 alta", ((Acciones) lector.listaAcciones(11001).get(0)).getSDesAccion());
		assertEquals(1, lector.bajaAcciones(11001));
		assertEquals(1, lector.bajaAcciones(11002));
		assertEquals(0, lector.listaAcciones(11001).size());
	}

	@Test
	void c02_acuseRecibo() throws Exception {
		// This product row is what the description join reads into getSDesCodProdserv.
		ejecuta("INSERT INTO BDST.TBDSTPRO (COD_BANCOPR, COD_PRODSERV, COD_SUBPRODU, DES_PRODSERV) VALUES (11020, 11021, 1, 'i11 producto')");
		AcuseRecibo ar = new AcuseRecibo();
		ar.setSCodTipoMensaje("i11M");
		ar.setICodEstado(2);
		ar.setICodBancoInt(11022);
		ar.setICodBancoPr(11020);
		ar.setICodProdServ(11021);
		ar.setICodSubProdu(1);
		ar.setSXtiEnvio("S");
		assertEquals(1, ar.altaAcuseRecibo());
		ar.setSXtiEnvio("N");
		// Only the send flag changes; the listing below must return "N" with every key field
		// unchanged.
		assertEquals(1, ar.modiAcuseReciboEnvio());

		AcuseRecibo lector = new AcuseRecibo();
		lector.setBDescripcion(true);
		Vector v = lector.listaAcuseRecibo(11020, 11021, 1);
		assertEquals(1, v.size());
		AcuseRecibo leido = (AcuseRecibo) v.get(0);
		assertEquals("i11M", leido.getSCodTipoMensaje());
		assertEquals(2, leido.getICodEstado());
		assertEquals(11022, leido.getICodBancoInt());
		assertEquals("N", leido.getSXtiEnvio());
		assertEquals("i11 producto", leido.getSDesCodProdserv());
		// A lookup by all six key fields finds the same single row as the lookup by product.
		assertEquals(1, new AcuseRecibo().listaAcuseRecibo("i11M", 2, 11022, 11020, 11021, 1).size());
		assertEquals(1, lector.bajaAcuseRecibo("i11M", 2, 11022, 11020, 11021, 1));
		assertEquals(0, lector.listaAcuseRecibo(11020, 11021, 1).size());
		ejecuta("DELETE FROM BDST.TBDSTPRO WHERE COD_BANCOPR = 11020");
	}

	@Test
	void c03_conciliacionCola() throws Exception {
		ConciliacionBaDSQL c = new ConciliacionBaDSQL();
		// The row's key, TTim_Codigo, is not set here; the test later reads it from the listed
		// rows to look up and delete each one.
		c.setICod_ServBaD(11030);
		c.setICod_DServBaD(11031);
		c.setSDes_SQL("DELETE FROM X WHERE A = 'i11'");
		c.setSDes_ContexBD("i11ctx");
		assertEquals(1, c.altaConciliacionBaDSQL());
		c.setICod_ServBaD(11032);
		// Changing only the service code and adding again gives a second row with its own
		// TTim_Codigo.
		assertEquals(1, c.altaConciliacionBaDSQL());

		ConciliacionBaDSQL lector = new ConciliacionBaDSQL();
		lector.ordenCodigo('A');
		List<ConciliacionBaDSQL> v = ((Vector<?>) lector.listaConciliacionBaDSQL()).stream().map(o -> (ConciliacionBaDSQL) o)
				.filter(x -> x.getICod_ServBaD() / 10 == 1103).collect(Collectors.toList());
		assertEquals(2, v.size());
		ConciliacionBaDSQL primero = v.get(0);
		assertEquals(11030, primero.getICod_ServBaD());
		assertEquals(11032, v.get(1).getICod_ServBaD());
		assertEquals(11031, primero.getICod_DServBaD());
		assertEquals("DELETE FROM X WHERE A = 'i11'", primero.getSDes_SQL());
		assertEquals("i11ctx", primero.getSDes_ContexBD());
		// A new row starts with no lock but does have a processed stamp.
		assertNull(primero.getTTim_Bloqueo());
		assertNotNull(primero.getTTim_Procesado());
		assertEquals(11030, ((ConciliacionBaDSQL) lector.listaConciliacionBaDSQL(primero.getTTim_Codigo()).get(0)).getICod_ServBaD());
		for (ConciliacionBaDSQL x : v)
			assertEquals(1, lector.bajaConciliacionBaDSQL(x.getTTim_Codigo()));
		assertEquals(0, lector.listaConciliacionBaDSQL(primero.getTTim_Codigo()).size());
	}

	@Test
	void c04_conciliacionReclamo() throws Exception {
		// Queue rows dated 1911, older than any other test's; an instance stamp in 1911 sees only these.
		ejecuta("INSERT INTO BDCT.TBDCTDAC (TIM_CODIGO, COD_SERVBAD, COD_DSERVBAD, DES_SQL, TIM_PROCESAD, TIM_BLOQUEO, DES_CONTEXBD) VALUES "
				+ "('1911-01-01 01:00:00', 11040, 1, 'i11 A', '1911-01-02 00:00:00', NULL, 'i11'), "
				+ "('1911-01-01 02:00:00', 11041, 2, 'i11 B', '1911-01-01 00:00:00', NULL, 'i11'), "
				+ "('1911-01-01 03:00:00', 11042, 3, 'i11 C', '1911-01-01 12:00:00', '1911-01-05 00:00:00', 'i11')");
		ConciliacionBaDSQL c = new ConciliacionBaDSQL();
		Timestamp inst = ts("03-01 00");
		// The test expects B (11041) first: its processed stamp is older than A's, though its key
		// is later. C carries a lock and is skipped.
		assertEquals(1, c.lista1Libre(inst));
		assertEquals(ts("01-01 02"), c.getTTim_Codigo());
		assertEquals(11041, c.getICod_ServBaD());
		assertEquals("i11 B", c.getSDes_SQL());
		assertEquals(1, c.lista1Libre(inst));
		assertEquals(11040, c.getICod_ServBaD());
		// With A and B taken and C locked, nothing is free and the call returns 0.
		assertEquals(0, c.lista1Libre(inst));
		ConciliacionBaDSQL leido = (ConciliacionBaDSQL) c.listaConciliacionBaDSQL(ts("01-01 01")).get(0);
		// Taking a row stamps both its lock and its processed time with the instance's timestamp.
		assertEquals(inst, leido.getTTim_Bloqueo());
		assertEquals(inst, leido.getTTim_Procesado());

		// Releasing by instance clears the two rows this instance took, but not C, whose lock
		// holds a different timestamp.
		assertEquals(2, c.desbloquearPorInstancia(inst));
		// A and B are unlocked now, yet the same instance gets nothing back, because their
		// processed stamp is now equal to inst.
		assertEquals(0, c.lista1Libre(inst));
		assertEquals(1, c.desbloquearPorRegistro(ts("01-01 03")));
		// A later instance takes C first, since its processed stamp is older than the one A and B
		// got at the previous instance.
		assertEquals(1, c.lista1Libre(ts("04-01 00")));
		assertEquals(11042, c.getICod_ServBaD());
		// The same instance holds all three; the one it releases goes to a later instance.
		assertEquals(1, c.lista1Libre(ts("04-01 00")));
		assertEquals(1, c.lista1Libre(ts("04-01 00")));
		// Releasing B by its key frees only B. A and C stay locked by the instance of month 04, so
		// the next instance can take only B.
		assertEquals(1, c.desbloquearPorRegistro(ts("01-01 02")));
		assertEquals(1, c.lista1Libre(ts("05-01 00")));
		assertEquals(11041, c.getICod_ServBaD());
		ejecuta("DELETE FROM BDCT.TBDCTDAC WHERE COD_SERVBAD BETWEEN 11040 AND 11049");
	}

	@Test
	void c05_grupoPD() throws Exception {
		GrupoPD g = new GrupoPD();
		g.setSCodGrupoPD("i11G1");
		g.setSDesGrupoPD("i11 uno");
		assertEquals(1, g.altaGruposPD());
		g.setSCodGrupoPD("i11G2");
		g.setSDesGrupoPD("i11 dos");
		assertEquals(1, g.altaGruposPD());
		g.setSDesGrupoPD("i11 zeta");
		assertEquals(1, g.modiDesGrupoPD());

		GrupoPD lector = new GrupoPD();
		// Descending description order puts "i11 zeta" (i11G2) before "i11 uno".
		lector.ordenDescripcion('D');
		List<String> v = ((Vector<?>) lector.listaGruposPD()).stream().map(o -> (GrupoPD) o)
				.filter(x -> x.getSCodGrupoPD().startsWith("i11")).map(x -> x.getSCodGrupoPD() + " " + x.getSDesGrupoPD()).collect(Collectors.toList());
		assertEquals(List.of("i11G2 i11 zeta", "i11G1 i11 uno"), v);
		assertEquals("i11 uno", ((GrupoPD) lector.listaGruposPD("i11G1").get(0)).getSDesGrupoPD());
		assertEquals(1, lector.bajaGruposPD("i11G1"));
		assertEquals(1, lector.bajaGruposPD("i11G2"));
		assertEquals(0, lector.listaGruposPD("i11G1").size());
	}

	@Test
	void c06_perfilGrupoPD() throws Exception {
		// The presentation group and bank rows give the descriptive listing its two descriptions.
		ejecuta("INSERT INTO BDME.TBDMEGPR (COD_GRUPRESE, DES_GRUPRESE) VALUES (11060, 'i11 presentacion')",
				"INSERT INTO BDBD.TBDBDICD (COD_BANCOINT, DES_BANCOINT, COD_SERVBAD, COD_PAISBBV, AUD_FMODIFIC, DES_PATHBUZO) VALUES (11061, 'i11 banco', 0, 0, CURRENT DATE, '/')");
		PerfilGrupoPD p = new PerfilGrupoPD();
		p.setDesGrupoPD("i11P");
		p.setCodBancoInt(11061);
		p.setCodGrupoPresentacion(11060);
		p.setCodPerfil("i11A");
		p.setCodPerfil2("i11B");
		assertEquals(1, p.altaPerfilGrupoPD());
		// A second row that differs only in presentation group 11062.
		p.setCodGrupoPresentacion(11062);
		assertEquals(1, p.altaPerfilGrupoPD());
		p.setCodPerfil2("i11C");
		// The test expects only the row of the current key, 11062, to get "i11C"; the 11060 row
		// keeps "i11B".
		assertEquals(1, p.modiPerfilGrupoPDGlobal());

		PerfilGrupoPD lector = new PerfilGrupoPD();
		lector.setDescripcion(true);
		lector.ordenDesGrupoPD('A');
		Vector v = lector.listaPerfilGrupoPD("i11P", 11060);
		assertEquals(1, v.size());
		PerfilGrupoPD leido = (PerfilGrupoPD) v.get(0);
		assertEquals(11061, leido.getCodBancoInt());
		assertEquals("i11A", leido.getCodPerfil());
		assertEquals("i11B", leido.getCodPerfil2());
		assertEquals("i11 banco", leido.getDesBancoInt());
		assertEquals("i11 presentacion", leido.getDesGrupoPresentacion());
		assertEquals("i11C", ((PerfilGrupoPD) lector.listaPerfilGrupoPD(11062).get(0)).getCodPerfil2());
		// Listing by the group name alone returns both presentation-group rows.
		assertEquals(2, lector.listaPerfilGrupoPD("i11P").size());
		assertEquals(1, lector.bajaPerfilGrupoPD("i11P", 11060));
		// Deleting by group name alone removes the one row left after the two-key delete.
		assertEquals(1, lector.bajaPerfilGrupoPD("i11P"));
		assertEquals(0, lector.listaPerfilGrupoPD("i11P").size());
		ejecuta("DELETE FROM BDME.TBDMEGPR WHERE COD_GRUPRESE = 11060", "DELETE FROM BDBD.TBDBDICD WHERE COD_BANCOINT = 11061");
	}

	@Test
	void c07_productoCaracteristicas() throws Exception {
		ProductoCaracteristicas pc = new ProductoCaracteristicas().crearProductoCaracteristicas(11070, 11071, 0, 1, "EUR", "i11Tx");
		assertEquals(1, pc.altaProductoCaracteristicas());
		pc.setSCodDivisa("USD");
		pc.setICodIdioma(2);
		assertEquals(1, pc.modiProductoCaracteristicas());

		ProductoCaracteristicas leido = (ProductoCaracteristicas) pc.listaProductoCaracteristicas(11070, 11071, 0).get(0);
		assertEquals("USD", leido.getSCodDivisa());
		assertEquals(2, leido.getICodIdioma());
		assertEquals("i11Tx", leido.getSDesTxacthos());
		// The aLista variant returns the same data as lista, in another collection type.
		assertEquals("USD", ((ProductoCaracteristicas) pc.aListaProductoCaracteristicas(11070, 11071, 0).get(0)).getSCodDivisa());
		assertEquals(1, pc.listaProductoCaracteristicas().stream().filter(o -> ((ProductoCaracteristicas) o).getIBancoPr() == 11070).count());
		assertEquals(1, pc.bajaProductoCaracteristicas(11070, 11071, 0));
		assertEquals(0, pc.listaProductoCaracteristicas(11070, 11071, 0).size());

		// The hard-coded sets are built in memory. The vector is expected to hold one more entry
		// than the list.
		Vector fijos = pc.crearVectorProductoCaracteristicasHardcode();
		ArrayList lista = pc.crearArrayListProductoCaracteristicasHardcode();
		assertEquals(lista.size() + 1, fijos.size());
		ProductoCaracteristicas fijo = (ProductoCaracteristicas) lista.get(4);
		assertEquals("1 1380 10 5 GBP TxTLSMT293", fijo.getIBancoPr() + " " + fijo.getIProdServ() + " " + fijo.getISubProdu() + " "
				+ fijo.getICodIdioma() + " " + fijo.getSCodDivisa() + " " + fijo.getSDesTxacthos());
		assertEquals(2269, ((ProductoCaracteristicas) fijos.lastElement()).getIProdServ());
	}

	@Test
	void c08_productoGrupoPD() throws Exception {
		ejecuta("INSERT INTO BDST.TBDSTPRO (COD_BANCOPR, COD_PRODSERV, COD_SUBPRODU, DES_PRODSERV) VALUES (11080, 11081, 0, 'i11 producto')",
				"INSERT INTO BDCT.TBDCTGPD (DES_IDENTGPD, DES_GRUPOPD) VALUES ('i11G8', 'i11 grupo')");
		ProductoGrupoPD p = new ProductoGrupoPD();
		p.setICodBancoPr(11080);
		p.setICodProd(11081);
		p.setICodSubProd(0);
		// The row is added with the REF type, then modiCodGrupoPD changes it to USUREF. The
		// listing by type 2 finds it, and the listing by type 1 does not.
		p.setITipo(ProductoGrupoPD.DF_TIPO_REF);
		p.setSGrupoPD("i11G8");
		p.setICodBancoInt(11082);
		assertEquals(1, p.altaGrupoPD());
		p.setITipo(ProductoGrupoPD.DF_TIPO_USUREF);
		assertEquals(1, p.modiCodGrupoPD());

		ProductoGrupoPD lector = new ProductoGrupoPD();
		// Turning descriptions on fills the product and group descriptions from the rows ejecuta
		// added.
		lector.setBDescripcion(true);
		lector.ordenDescripcionGrupoPolicy('A');
		ProductoGrupoPD leido = (ProductoGrupoPD) lector.listaProductoGrupoPD(11080, 11081, 0, 2).get(0);
		assertEquals("i11G8", leido.getSGrupoPD());
		assertEquals(11082, leido.getICodBancoInt());
		assertEquals("i11 producto", leido.getSDesProducto());
		assertEquals("i11 grupo", leido.getSDesGrupoPD());
		assertEquals("i11 grupo", ((ProductoGrupoPD) lector.aListaProductoGrupoPD(11080, 11081, 0, 2).get(0)).getSDesGrupoPD());
		assertEquals(1, lector.listaProductoGrupoPD("i11G8").size());
		assertEquals(1, lector.listaProductoGrupoPD(11080, 11081, 0, "i11G8").size());
		assertEquals(1, lector.listaProductoGrupoPD(11080, 11081, 0).size());
		assertEquals(0, lector.listaProductoGrupoPD(11080, 11081, 0, 1).size());
		assertEquals(1, lector.listaProductoGrupoPD().stream().filter(o -> ((ProductoGrupoPD) o).getICodBancoPr() == 11080).count());
		assertEquals(1, lector.bajaProductoGrupoPD(11080, 11081, 0, 2));
		assertEquals(0, lector.listaProductoGrupoPD("i11G8").size());
		ejecuta("DELETE FROM BDST.TBDSTPRO WHERE COD_BANCOPR = 11080", "DELETE FROM BDCT.TBDCTGPD WHERE DES_IDENTGPD = 'i11G8'");
	}

	@Test
	void c09_productoPersonalizable() throws Exception {
		// Flag 11090 belongs to the PERSONALIZACION_PRODUCTO group and its name is stored with
		// trailing spaces. Flag 11091 belongs to another group.
		ejecuta("INSERT INTO BDCT.TBDCTFLA (COD_FLAG, DES_FLAG, DES_VALORES2) VALUES (11090, 'i11COLOR  ', 'PERSONALIZACION_PRODUCTO'), (11091, 'i11OTRO', 'OTRO_GRUPO')");
		assertEquals(1, new ProductoPersonalizableContratado(11092, 11093, 0, 11090, null, "rojo").altaProductoPersonalizableContratado());
		assertEquals(1, new ProductoPersonalizableContratado(11092, 11093, 0, 11091, null, "x").altaProductoPersonalizableContratado());
		ProductoPersonalizableContratado p = new ProductoPersonalizableContratado(11092, 11093, 0, 11090, null, "azul");
		assertEquals(1, p.modiProductoPersonalizableContratado());

		// The lookup by flag name finds "i11COLOR", even though the stored name has trailing
		// spaces.
		assertEquals("azul", p.getValor(11092, 11093, 0, "i11COLOR"));
		// getValor returns null when the product key has no matching row, here subproduct 1.
		assertNull(p.getValor(11092, 11093, 1, "i11COLOR"));
		// The product has two rows, but only the one whose flag is in the PERSONALIZACION_PRODUCTO
		// group is listed.
		Vector v = p.listaProductoPersonalizableContratado(11092, 11093, 0);
		assertEquals(1, v.size());
		assertEquals("i11COLOR", ((ProductoPersonalizableContratado) v.get(0)).getSDesFlag().trim());
		assertEquals(1, p.vListaProductoPersonalizableContratado(11092, 11093, 0).size());
		assertEquals("azul", ((ProductoPersonalizableContratado) p.aListaProductoPersonalizableContratado(11092, 11093, 0).get(0)).getSDesValor3());
		assertEquals(1, p.bajaProductoPersonalizableContratado(11092, 11093, 0, 11090));
		assertEquals(1, p.bajaProductoPersonalizableContratado(11092, 11093, 0, 11091));
		assertNull(p.getValor(11092, 11093, 0, "i11COLOR"));
		ejecuta("DELETE FROM BDCT.TBDCTFLA WHERE COD_FLAG IN (11090, 11091)");
	}

	/**
	 * Every row shares bank 11100, subproduct 0 and internal bank 11109, so rows differ only by
	 * product, action, operation letters and values.
	 */
	private static ProductosAccion accion(int prod, int accion, String opernes, String valores) {
		ProductosAccion pa = new ProductosAccion();
		pa.setBancoPr(11100);
		pa.setProdserv(prod);
		pa.setSubprodu(0);
		pa.setAccion(accion);
		pa.setOpernes(opernes);
		pa.setValores(valores);
		pa.setBancoInt(11109);
		return pa;
	}

	@Test
	void c10_productosAccion() throws Exception {
		ejecuta("INSERT INTO BDCT.TBDCTACC (COD_ACCION, DES_ACCION) VALUES (11101, 'i11 accion')");
		assertEquals(1, accion(11101, 11101, "AC", "1,2").altaProductosAccion());
		assertEquals(1, accion(11101, 11102, "P", "3").altaProductosAccion());
		assertEquals(1, accion(11102, 11102, "E", "9").altaProductosAccion());
		// Uses the key of the first row (product 11101, action 11101), so the three modi calls
		// update that row.
		ProductosAccion m = accion(11101, 11101, "ACPEM", "1,25");
		assertEquals(1, m.modiOpernes());
		assertEquals(1, m.modiValores());
		m.setBancoInt(11108);
		assertEquals(1, m.modiGlobalProductosAccion());

		m.setIBancoPrDestino(11100);
		m.setIProdServDestino(11102);
		m.setISubProduDestino(0);
		// The first copy to product 11102 adds one row. The repeat adds none once that row is
		// there.
		assertEquals(1, m.altaProductosAccionCopia());
		assertEquals(0, m.altaProductosAccionCopia());

		ProductosAccion lector = new ProductosAccion();
		lector.setDescripcion(true);
		lector.ordenCodigoAccion('A');
		Vector v = lector.listaProductosAccion(11100, 11102, 0);
		assertEquals(2, v.size());
		// In ascending action order the copied row, action 11101, comes first. It carries the
		// values that m held after its updates.
		ProductosAccion copia = (ProductosAccion) v.get(0);
		assertEquals(11101, copia.getAccion());
		assertEquals("ACPEM", copia.getOpernes().trim());
		assertEquals("1,25", copia.getValores());
		assertEquals(11108, copia.getBancoInt());
		assertEquals("i11 accion", copia.getDesAccion());
		assertEquals("E", ((ProductosAccion) v.get(1)).getOpernes().trim());
		assertEquals(2, lector.listaProductosAccion(11101).size());
		assertEquals(1, lector.listaProductosAccion(11100, 11101, 0, 11102).size());
		// Four rows in the bank: the three added and the one copy.
		assertEquals(4, lector.listaProductosAccion().stream().filter(o -> ((ProductosAccion) o).getBancoPr() == 11100).count());
		// Deletes every row of action 11101 through the product each listed row names, which
		// covers the original and the copy.
		for (Object o : lector.listaProductosAccion(11101))
			assertEquals(1, lector.bajaProductosAccion(11100, ((ProductosAccion) o).getProdserv(), 0, 11101));
		assertEquals(1, lector.bajaProductosAccion(11100, 11101, 0, 11102));
		assertEquals(1, lector.bajaProductosAccion(11100, 11102, 0, 11102));
		assertEquals(0, lector.listaProductosAccion(11100, 11101, 0).size());
		ejecuta("DELETE FROM BDCT.TBDCTACC WHERE COD_ACCION = 11101");
	}

	@Test
	void c11_productosAccionCarga() throws Exception {
		accion(11111, 11111, "ACPEM", "1,25,3").altaProductosAccion();
		accion(11111, 11112, "", "7").altaProductosAccion();
		accion(11112, 11111, "A", "52").altaProductosAccion();
		ProductosAccion pa = new ProductosAccion();
		// cargar fills an in-memory set with the rows of the given key and returns their count:
		// two rows for product 11111.
		assertEquals(2, pa.cargar(11100, 11111, 0));
		assertTrue(pa.activo(11100, 11111, 0, 11111));
		assertTrue(pa.activo(11100, 11111, 0, 11112));
		// The test expects "CP", which appears in "ACPEM" as written, to match, and "AP", which
		// does not appear as written, to fail.
		assertTrue(pa.activo(11100, 11111, 0, 11111, "CP"));
		assertFalse(pa.activo(11100, 11111, 0, 11111, "AP"));
		// A row stored with empty operation letters matches no letters, while the call without
		// letters still finds it.
		assertFalse(pa.activo(11100, 11111, 0, 11112, "A"));
		assertFalse(pa.activo(11100, 11112, 0, 11111));
		assertEquals(3, pa.cargar(11100));
		assertTrue(pa.activo(11100, 11112, 0, 11111, "A"));
		// Each cargar replaces what was loaded before, so after loading product 11112, product
		// 11111 no longer counts as active.
		assertEquals(1, pa.cargar(11100, 11112));
		assertFalse(pa.activo(11100, 11111, 0, 11111));

		// Values are checked as whole comma-separated items: in "1,25,3", 25, 1 and 3 match but 2
		// does not, and "52" holds no 5. These answers come back for product 11111 even though
		// only product 11112 is loaded.
		assertTrue(pa.existeProductosAccionSubValor(11100, 11111, 0, 11111, 25));
		assertTrue(pa.existeProductosAccionSubValor(11100, 11111, 0, 11111, 1));
		assertTrue(pa.existeProductosAccionSubValor(11100, 11111, 0, 11111, 3));
		assertFalse(pa.existeProductosAccionSubValor(11100, 11111, 0, 11111, 2));
		assertFalse(pa.existeProductosAccionSubValor(11100, 11112, 0, 11111, 5));
		ejecuta("DELETE FROM BDCT.TBDCTPGA WHERE COD_BANCOPR = 11100");
	}

	@Test
	void c13_usuariosEmulacion() throws Exception {
		ejecuta("INSERT INTO BDCT.TBDCTUEM (COD_USUAR, COD_APLWAS, COD_BANCOINT, XTI_ESTADO) VALUES "
				+ "('i11U1', 11130, 11131, '1'), ('i11U2', 11130, 11131, '0')");
		UsuariosEmulacion ue = new UsuariosEmulacion();
		// Only a user whose state is '1' and whose internal bank matches counts: i11U2 has state
		// '0', and bank 11132 has no rows.
		assertTrue(ue.existeUsuarioEmulacion(11130, "i11U1", 11131));
		assertFalse(ue.existeUsuarioEmulacion(11130, "i11U2", 11131));
		assertFalse(ue.existeUsuarioEmulacion(11130, "i11U1", 11132));
		ejecuta("DELETE FROM BDCT.TBDCTUEM WHERE COD_APLWAS = 11130");
	}
}
