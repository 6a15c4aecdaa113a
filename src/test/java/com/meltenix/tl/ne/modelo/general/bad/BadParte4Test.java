/*
 * Exercises the persistence classes of this package against a test database, one test per class:
 * rows are created, changed, read back with their descriptions and deleted. Lookup rows that
 * supply descriptions are inserted with raw SQL through ejecuta, and the icd helper does this for
 * banks. Codes sit in the 19000 range and test strings start with i9, so listings can be filtered
 * down to a test's own rows. The assertions fix the expected order, filters and defaults of each
 * listing method.
 */
package com.meltenix.tl.ne.modelo.general.bad;

import static org.junit.jupiter.api.Assertions.*;
import static com.meltenix.tl.ne.modelo.DatosPrueba.ejecuta;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import org.junit.jupiter.api.Test;

/** B29-B41: literals, action log, channels, process parameters, cross-sellable products and services, servers. */
class BadParte4Test {

	/**
	 * Inserts a bank into BDBD.TBDBDICD through ejecuta with description "i9Banco" followed by the
	 * code, the text the tests later expect as the bank description; for example, icd(19037) gives
	 * "i9Banco19037".
	 */
	private static String icd(int codigo) {
		return "INSERT INTO BDBD.TBDBDICD VALUES (" + codigo + ", 'i9Banco" + codigo + "', 0, 0, CURRENT DATE, 'SA', '/b')";
	}

	@Test
	void b29_literalMultiidioma() throws Exception {
		// The catalog and language rows supply the descriptions read back later; language 19002
		// gets no row, so its description is expected to stay null.
		ejecuta("INSERT INTO BDBD.TBDBDCMU (COD_CATALOG, DES_CATALOG) VALUES ('i9CAT', 'i9Catalogo')",
				"INSERT INTO BDST.TBDSTIDM VALUES (19001, 'i9Idioma')");
		// This key is 20 characters long; the listing below passes it with "MAS" appended and
		// still expects this stored key back, so the 23-character value is expected to match the
		// 20-character key.
		String largo = "i9L3456789012345678X";
		// Four literals: three in language 19001, plus i9L1 again in 19002, so the same code in
		// another language is a separate row.
		for (String[] l : new String[][] { { "i9L1", "19001" }, { "i9L2", "19001" }, { largo, "19001" }, { "i9L1", "19002" } }) {
			LiteralMultiidioma lm = new LiteralMultiidioma();
			lm.setCodigoCatalogo("i9CAT");
			lm.setCodigoLiteral(l[0]);
			lm.setCodigoIdioma(Integer.parseInt(l[1]));
			lm.setDesCorta("c" + l[0]);
			lm.setDesLarga("l" + l[0]);
			assertEquals(1, lm.altaLiteralMultiidioma());
		}
		LiteralMultiidioma cambio = new LiteralMultiidioma();
		cambio.setCodigoCatalogo("i9CAT");
		cambio.setCodigoLiteral("i9L2");
		cambio.setCodigoIdioma(19001);
		cambio.setDesCorta("corta");
		cambio.setDesLarga("larga");
		// Updates the row found by catalog, literal and language, here only i9L2 in 19001.
		assertEquals(1, cambio.modiLiteralMultiidoma());

		LiteralMultiidioma lector = new LiteralMultiidioma();
		// With descriptions on, the listing also fills the catalog and language descriptions; 'D'
		// sorts by literal code descending, so the long code (its fourth character 3 beats 1 and
		// 2) comes first and i9L2 second.
		lector.setDescripcion(true);
		lector.ordenCodigoLiteral('D');
		Vector v = lector.listaLiteralMultiidioma("i9CAT", 19001, new Vector(Arrays.asList("i9L1", "i9L2", largo + "MAS")));
		assertEquals(3, v.size());
		LiteralMultiidioma l2 = (LiteralMultiidioma) v.get(1);
		assertEquals(largo, ((LiteralMultiidioma) v.get(0)).getCodigoLiteral());
		assertEquals("i9L2", l2.getCodigoLiteral());
		assertEquals("corta", l2.getDesCorta());
		assertEquals("larga", l2.getDesLarga());
		assertEquals("i9Catalogo", l2.getDesCatalogo());
		assertEquals("i9Idioma", l2.getDesIdioma());
		LiteralMultiidioma otro = (LiteralMultiidioma) lector.listaLiteralMultiidioma("i9CAT", 19002, "i9L1").get(0);
		assertEquals("li9L1", otro.getDesLarga());
		assertNull(otro.getDesIdioma());
		// The catalog-only listing spans every language, so it returns all four rows.
		assertEquals(4, lector.listaLiteralMultiidioma("i9CAT").size());

		// Deletes one row; the catalog-and-language form then deletes the two left in 19001,
		// leaving only i9L1 in 19002, which the language listing confirms and the last call
		// removes.
		assertEquals(1, lector.bajaLiteralMultiidioma("i9CAT", 19001, "i9L1"));
		assertEquals(2, lector.bajaLiteralMultiidioma("i9CAT", 19001));
		assertEquals(1, lector.listaLiteralMultiidioma(19002).stream().filter(o -> ((LiteralMultiidioma) o).getCodigoCatalogo().equals("i9CAT")).count());
		lector.bajaLiteralMultiidioma("i9CAT", 19002);
	}

	/**
	 * Builds a log entry for server 19030 with fixed origin and destination bank and channel
	 * codes; a null end leaves the end time unset, and the destination logon tells the entries
	 * apart.
	 */
	private static LogAcciones log(String inicio, String fin, String logon) {
		LogAcciones la = new LogAcciones();
		la.setTTimestampInicio(Timestamp.valueOf(inicio));
		la.setTTimestampFin(fin == null ? null : Timestamp.valueOf(fin));
		la.setSTipoAccion("i9A");
		la.setSTipoMensaje("i9M");
		la.setSMensaje("mensaje " + logon);
		la.setIServidorBad(19030);
		la.setSLogonOrigen("i9Orig");
		la.setIBancoOrigen(19031);
		la.setICanalOrigen(19032);
		la.setSLogonDestino(logon);
		la.setIBancoDestino(19033);
		la.setICanalDestino(19034);
		return la;
	}

	@Test
	void b30_logAcciones() throws Exception {
		// The server row is created first because the entries refer to server 19030 and the
		// listing reads its description back through getSServidorBad.
		ServidorBaD sbd = new ServidorBaD();
		sbd.setICod_ServBaD(19030);
		sbd.setSDes_ServBaD("i9Servidor");
		sbd.setSXti_Estado("A");
		sbd.altaServidorBaD();
		// Two entries: i9Dest1 on 9 September with no end, and i9Dest2 on 10 September with an end
		// five minutes after its start.
		assertEquals(1, log("2019-09-09 10:00:00", null, "i9Dest1").altaLogAcciones());
		assertEquals(1, log("2019-09-10 08:00:00", "2019-09-10 08:05:00", "i9Dest2").altaLogAcciones());

		LogAcciones filtro = new LogAcciones();
		filtro.setIServidorBad(19030);
		// The start filter is 15:00 on 9 September, yet the 10:00 entry of that day is expected
		// and the next day's is not, so the filter does not act as a plain time comparison.
		filtro.setTTimestampInicio(Timestamp.valueOf("2019-09-09 15:00:00"));
		Vector v = filtro.listaLogAcciones((String) null);
		assertEquals(1, v.size());
		LogAcciones leido = (LogAcciones) v.get(0);
		assertEquals(Timestamp.valueOf("2019-09-09 10:00:00"), leido.getTTimestampInicio());
		assertEquals("i9Dest1", leido.getSLogonDestino());
		assertEquals("i9Orig", leido.getSLogonOrigen());
		assertEquals(19031, leido.getIBancoOrigen());
		assertEquals(19034, leido.getICanalDestino());
		assertEquals("i9Servidor", leido.getSServidorBad());
		assertNull(leido.getTTimestampFin());

		// Adding an end of midnight on 10 September brings in the 08:00 entry of that day as well;
		// with descending start order that entry comes first.
		filtro.setTTimestampFin(Timestamp.valueOf("2019-09-10 00:00:00"));
		filtro.ordenTimestampInicio('D');
		v = filtro.listaLogAcciones((String) null);
		assertEquals("i9Dest2", ((LogAcciones) v.get(0)).getSLogonDestino());
		assertEquals(2, v.size());
		// "I" must leave out the entry that has an end, since in descending order i9Dest2 would
		// otherwise be first; "C" returns that entry and "T" returns both.
		assertEquals("i9Dest1", ((LogAcciones) filtro.listaLogAcciones("I").get(0)).getSLogonDestino());
		assertEquals("i9Dest2", ((LogAcciones) filtro.listaLogAcciones("C").get(0)).getSLogonDestino());
		assertEquals(2, filtro.listaLogAcciones("T").size());
		// The destination logon narrows the same range to one entry.
		filtro.setSLogonDestino("i9Dest2");
		assertEquals(1, filtro.listaLogAcciones((String) null).size());

		// Updates the end time of the entry read back, then lists by its start timestamp to see
		// the change.
		leido.setTTimestampFin(Timestamp.valueOf("2019-09-09 10:01:00"));
		assertEquals(1, leido.modiLogAcciones());
		assertEquals(Timestamp.valueOf("2019-09-09 10:01:00"),
				((LogAcciones) leido.listaLogAcciones(leido.getTTimestampInicio()).get(0)).getTTimestampFin());
		// Entries are deleted by start timestamp before the server they refer to.
		assertEquals(1, leido.bajaLogAcciones(Timestamp.valueOf("2019-09-09 10:00:00")));
		assertEquals(1, leido.bajaLogAcciones(Timestamp.valueOf("2019-09-10 08:00:00")));
		sbd.bajaServidorBaD(19030);
	}

	@Test
	void b31_medioAcceso() {
		// The access media map is keyed by string codes; key "7" is expected to read "Web".
		assertEquals("Web", new MedioAcceso().getMediosAcceso().get("7"));
	}

	@Test
	void b32_procesoParametros() throws Exception {
		// The application row supplies the description read back through getDesAplicacion.
		ejecuta("INSERT INTO BDBD.TBDBDAPW (COD_APLWAS, COD_BANCOINT, DES_APLWAS) VALUES (19032, 19032, 'i9Aplicacion')");
		ProcesoParametros pp = new ProcesoParametros();
		pp.setCodAplicacion(19032);
		for (String f : new String[] { "i9F1", "i9F2" }) {
			pp.setCodFuncion(f);
			pp.setCodProceso("p" + f);
			pp.setDesParametros("a=1");
			assertEquals(1, pp.altaProcesoParametro());
		}
		// These are set after the loop, while pp still holds function i9F2; the test checks the
		// new values only on i9F2.
		pp.setCodOperacionPresentacion("i9Op");
		pp.setDesMetodo("metodo");
		assertEquals(1, pp.modiProcesoParametroGlobal());

		ProcesoParametros lector = new ProcesoParametros();
		lector.setDescripcion(true);
		Vector v = lector.listaProcesoParametro(19032);
		assertEquals(2, v.size());
		assertEquals("i9Aplicacion", ((ProcesoParametros) v.get(0)).getDesAplicacion());
		ProcesoParametros leido = (ProcesoParametros) lector.listaProcesoParametro(19032, "i9F2").get(0);
		assertEquals("pi9F2", leido.getCodProceso());
		assertEquals("i9Op", leido.getCodOperacionPresentacion());
		assertEquals("metodo", leido.getDesMetodo());
		assertEquals("a=1", leido.getDesParametros());
		// The test never sets the version, yet it is expected to read back as "4.0".
		assertEquals("4.0", leido.getVersion());

		assertEquals(1, lector.bajaProcesoParametro(19032, "i9F1"));
		assertEquals(1, lector.bajaProcesoParametro(19032, "i9F2"));
		assertEquals(0, lector.listaProcesoParametro(19032).size());
	}

	@Test
	void b33_productoAplicacion() throws Exception {
		// Reference rows exist for the origin side only: the bank, the product, and an application
		// whose XTI_GLOBAUX is i9G, the value the global listing below searches by.
		ejecuta(icd(19033), "INSERT INTO BDST.TBDSTPRO VALUES (19033, 19033, 19033, 19033, 'i9Producto')",
				"INSERT INTO BDBD.TBDBDAPW (COD_APLWAS, COD_BANCOINT, DES_APLWAS, XTI_GLOBAUX) VALUES (19033, 19033, 'i9Aplicacion', 'i9G')");
		ProductoAplicacion pa = new ProductoAplicacion();
		pa.setCodAplicacion(19033);
		pa.setCodBancoInternoOrigen(19033);
		pa.setCodBancoProductoOrigen(19033);
		pa.setCodProductoOrigen(19033);
		pa.setCodSubproductoOrigen(19033);
		pa.setCodBancoInternoDestino(19034);
		pa.setCodBancoProductoDestino(19034);
		pa.setCodProductoDestino(19034);
		pa.setCodSubproductoDestino(19034);
		assertEquals(1, pa.altaProductoAplicacion());
		// All five origin codes match; changing only the last argument to 19034 gives false.
		assertTrue(pa.esReferenciaAuxiliar(19033, 19033, 19033, 19033, 19033));
		assertFalse(pa.esReferenciaAuxiliar(19033, 19033, 19033, 19033, 19034));

		Vector v = new ProductoAplicacion().listaProductoAplicacionGlobal("i9G");
		assertEquals(1, v.size());
		ProductoAplicacion leido = (ProductoAplicacion) v.get(0);
		assertEquals(19034, leido.getCodSubproductoDestino());
		assertEquals("i9Aplicacion", leido.getDesAplicacion());
		assertEquals("i9Banco19033", leido.getDesBancoInternoOrigen());
		assertEquals("i9Producto", leido.getDesProductoOrigen());
		// Destination bank 19034 has no bank row, so its description is expected null while the
		// origin descriptions are filled.
		assertNull(leido.getDesBancoInternoDestino());
		assertEquals(1, pa.listaProductoAplicacion(19033, 19033, 19033, 19033, 19033, 19034, 19034, 19034, 19034).size());

		// The delete takes the full nine-part key, after which the origin reference is no longer
		// found.
		assertEquals(1, pa.bajaProductoAplicacion(19033, 19033, 19033, 19033, 19033, 19034, 19034, 19034, 19034));
		assertFalse(pa.esReferenciaAuxiliar(19033, 19033, 19033, 19033, 19033));
	}

	/**
	 * Builds a cross-sellable product described as "i9Cruzable" plus the code; tipo goes through
	 * setSGlobalAuxiliar, the value the by-type listing of permitted products filters on.
	 */
	private static ProductoCruzable productoCruzable(int codigo, String tipo) {
		ProductoCruzable pc = new ProductoCruzable();
		pc.setICodProductoCruzable(codigo);
		pc.setSDesProductoCruzable("i9Cruzable" + codigo);
		pc.setSGlobalAuxiliar(tipo);
		return pc;
	}

	@Test
	void b34_productoCruzable() throws Exception {
		// Creates the product, then changes both description and type to check that modi writes
		// both.
		ProductoCruzable pc = productoCruzable(19034, "i9X");
		assertEquals(1, pc.altaProductoCruzable());
		pc.setSDesProductoCruzable("i9Otro");
		pc.setSGlobalAuxiliar("i9Y");
		assertEquals(1, pc.modiProductoCruzable());
		ProductoCruzable leido = (ProductoCruzable) new ProductoCruzable().listaProductoCruzable(19034).get(0);
		assertEquals("i9Otro", leido.getSDesProductoCruzable());
		assertEquals("i9Y", leido.getSGlobalAuxiliar());
		assertEquals(1, pc.bajaProductoCruzable(19034));
		assertEquals(0, pc.listaProductoCruzable(19034).size());
	}

	@Test
	void b35_productoPermitidoCruzar() throws Exception {
		// Type i9T here is what the by-type listing must match; asking for i9Otro returns nothing.
		productoCruzable(19035, "i9T").altaProductoCruzable();
		// The bank and product rows supply the three descriptions checked below.
		ejecuta(icd(19035), "INSERT INTO BDST.TBDSTPRO VALUES (19035, 19036, 19037, 19035, 'i9Producto')");
		ProductoPermitidoCruzar ppc = new ProductoPermitidoCruzar();
		ppc.setICodProductoCruzable(19035);
		ppc.setICodBancoInt(19035);
		ppc.setICodBanCSB(19035);
		ppc.setICodProdServ(19036);
		ppc.setICodSubProdu(19037);
		assertEquals(1, ppc.altaProductoPermitidoCruzar());

		ppc.setBDescripcion(true);
		ProductoPermitidoCruzar leido = (ProductoPermitidoCruzar) ppc.listaProductoPermitidoCruzar(19035, 19035, 19035, 19036, 19037).get(0);
		assertEquals("i9Producto", leido.getSDesProdServ());
		assertEquals("i9Cruzable19035", leido.getSDesProductoCruzable());
		assertEquals("i9Banco19035", leido.getSDesBancoInt());

		// The subproduct goes in as a String here, unlike the int used by the other calls.
		Vector v = ppc.listaProductoPermitidoCruzarPorTipo(19035, 19035, 19036, "19037", "i9T");
		assertEquals(1, v.size());
		ProductoPermitidoCruzar porTipo = (ProductoPermitidoCruzar) v.get(0);
		assertEquals(19035, porTipo.getICodProductoCruzable());
		assertEquals(19035, porTipo.getICodBanCSB());
		assertEquals(19037, porTipo.getICodSubProdu());
		// Rows built by the listing are expected to share the lister's control servicio object,
		// not a copy of it.
		assertSame(ppc.getControlServicio(), porTipo.getControlServicio());
		assertEquals(0, ppc.listaProductoPermitidoCruzarPorTipo(19035, 19035, 19036, "19037", "i9Otro").size());

		assertEquals(1, ppc.bajaProductoPermitidoCruzar(19035, 19035, 19035, 19036, 19037));
		assertEquals(0, ppc.listaProductoPermitidoCruzar(19035, 19035, 19035, 19036, 19037).size());
		new ProductoCruzable().bajaProductoCruzable(19035);
	}

	@Test
	void b36_pruebaCasoDeUso() throws Exception {
		// Application 19036 supplies getSDesAplicacion.
		ejecuta("INSERT INTO TLNE.TTLNEAPW VALUES (19036, 'i9Aplicacion')");
		// Inserted in reverse alphabetical order; the listing is expected to return i9Primera
		// first, so its order does not follow insertion.
		for (String d : new String[] { "i9Segunda", "i9Primera" }) {
			PruebaCasoDeUso p = new PruebaCasoDeUso();
			p.setICodCUso(19036);
			p.setICodAplWas(19036);
			p.setSCodVersCaso("v1");
			p.setSFecInicio("2019-09-01");
			p.setSDesPrueba(d);
			p.setSXtiEstado("OK");
			p.setSDesResponVb("i9Resp");
			assertEquals(1, p.altaPruebaCasoDeUso());
		}
		PruebaCasoDeUso lector = new PruebaCasoDeUso();
		lector.setBDescripcion(true);
		Vector v = lector.listaPruebaCasoDeUso();
		// The listing covers every use case in the table, so rows of other use cases are removed
		// before counting.
		v.removeIf(o -> ((PruebaCasoDeUso) o).getICodCUso() != 19036);
		assertEquals(2, v.size());
		PruebaCasoDeUso primera = (PruebaCasoDeUso) v.get(0);
		assertEquals("i9Primera", primera.getSDesPrueba());
		assertEquals("2019-09-01", primera.getSFecInicio());
		assertEquals("i9Resp", primera.getSDesResponVb());
		assertEquals("i9Aplicacion", primera.getSDesAplicacion());
	}

	/**
	 * Builds an inactive ("N") service for a bank, described as "i9Servicio" plus the code, the
	 * text later expected through getSDesServicioCruzable and getSDes_SerCru.
	 */
	private static ServicioCruzable servicioCruzable(int codigo, int banco) {
		ServicioCruzable sc = new ServicioCruzable();
		sc.setICodServicioCruzable(codigo);
		sc.setSDesServicioCruzable("i9Servicio" + codigo);
		sc.setICodBancoInt(banco);
		sc.setSActivo("N");
		sc.setSServicioOnLine("i9On");
		sc.setSSubTipoServicio("i9Sub");
		return sc;
	}

	@Test
	void b37_servicioCruzable() throws Exception {
		ejecuta(icd(19037));
		assertEquals(1, servicioCruzable(19037, 19037).altaServicioCruzable());
		ServicioCruzable sc = servicioCruzable(19038, 19037);
		assertEquals(1, sc.altaServicioCruzable());
		// The three flags change only through modi; the other service keeps "N".
		sc.setSActivo("S");
		sc.setSNominaCiega("S");
		sc.setSFicienom("S");
		assertEquals(1, sc.modiServicioCruzable());

		ServicioCruzable lector = new ServicioCruzable();
		lector.setBDescripcion(true);
		// Descending code order puts 19038 first.
		lector.ordenCodigo('D');
		Vector v = lector.listaServicioCruzable(new Vector(Arrays.asList(19037, 19038)));
		assertEquals(2, v.size());
		ServicioCruzable leido = (ServicioCruzable) v.get(0);
		assertEquals(19038, leido.getICodServicioCruzable());
		assertEquals("S", leido.getSActivo());
		assertEquals("S", leido.getSNominaCiega());
		assertEquals("S", leido.getSFicienom());
		assertEquals("i9Banco19037", leido.getSDesBancoInt());
		ServicioCruzable alta = (ServicioCruzable) v.get(1);
		assertEquals(19037, alta.getICodServicioCruzable());
		assertEquals("N", alta.getSActivo());
		// The test sets neither value, so "N" and "S" are what a new service is expected to carry
		// after insert.
		assertEquals("N", alta.getSCreaclib());
		assertEquals("S", alta.getsXsnConfigurarAsuntos());

		assertEquals(2, lector.listaServicioCruzable("i9On", "i9Sub").size());
		// An empty code list returns no rows rather than all of them.
		assertEquals(0, lector.listaServicioCruzable(new Vector()).size());
		// 19038 was switched to "S", so it is expected in the active-not-N listing and absent from
		// the listing for state "N".
		assertTrue(lector.listaServicioCruzableActivoNoN().stream().anyMatch(o -> ((ServicioCruzable) o).getICodServicioCruzable() == 19038));
		assertFalse(lector.listaServicioCruzable("N").stream().anyMatch(o -> ((ServicioCruzable) o).getICodServicioCruzable() == 19038));
		assertEquals(1, lector.bajaServicioCruzable(19037));
		assertEquals(1, lector.bajaServicioCruzable(19038));
		assertEquals(0, lector.listaServicioCruzable(19038).size());
	}

	/**
	 * Inserts one permitted-crossing row linking a global service, a bank and the bank's service,
	 * asserting that one row was written.
	 */
	private static void spc(int global, int banco, int servicio) throws Exception {
		ServicioPermitidoCruzar s = new ServicioPermitidoCruzar();
		s.setICodServicioCruzable(global);
		s.setICodBancoInt(banco);
		s.setICodServicio(servicio);
		assertEquals(1, s.altaServicioPermitidoCruzar());
	}

	@Test
	void b38_servicioPermitidoCruzar() throws Exception {
		ejecuta(icd(19038));
		// Only bank 19038 gets a bank row, so the 19039 link is expected with a null bank
		// description.
		servicioCruzable(19038, 19038).altaServicioCruzable();
		spc(19038, 19038, 19100);
		spc(19038, 19039, 19101);

		ServicioPermitidoCruzar lector = new ServicioPermitidoCruzar();
		lector.setBDescripcion(true);
		// Descending bank order puts the 19039 row first.
		lector.ordenBancoInterno('D');
		Vector v = lector.listaServicioPermitidoCruzar(19038);
		assertEquals(2, v.size());
		ServicioPermitidoCruzar primero = (ServicioPermitidoCruzar) v.get(0);
		assertEquals(19039, primero.getICodBancoInt());
		assertEquals(19101, primero.getICodServicio());
		assertNull(primero.getSDesCodBancoInt());
		assertEquals("i9Banco19038", ((ServicioPermitidoCruzar) v.get(1)).getSDesCodBancoInt());
		assertEquals("i9Servicio19038", ((ServicioPermitidoCruzar) v.get(1)).getSDes_SerCru());

		// The aLista variant takes global and bank and returns that bank's service, 19100 here.
		assertEquals(19100, ((ServicioPermitidoCruzar) lector.aListaServicioPermitidoCruzar(19038, 19038).get(0)).getICodServicio());
		assertEquals(1, lector.listaServicioPermitidoCruzarPorParticular(19039, 19101).size());
		assertEquals(1, lector.listaServicioPermitidoCruzarPorBancoInt(19039).size());
		// The three-part delete removes one link, and the global-only delete removes the other.
		assertEquals(1, lector.bajaServicioPermitidoCruzar(19038, 19039, 19101));
		assertEquals(1, lector.bajaServicioPermitidoCruzar(19038));
		assertEquals(0, lector.listaServicioPermitidoCruzar(19038, 19038).size());
		new ServicioCruzable().bajaServicioCruzable(19038);
	}

	@Test
	void b39_serviciosEquivalentes() throws Exception {
		// Global 19390 and 19395; bank A 19391 and bank B 19393.
		spc(19390, 19391, 19392);
		spc(19390, 19393, 19394);
		spc(19395, 19391, 19396);
		spc(19395, 19393, 19397);
		ServicioPermitidoCruzar spc = new ServicioPermitidoCruzar();
		// Service 19392 of bank 19391 belongs to global 19390, whose service at bank 19393 is
		// 19394; an unknown service gives -1.
		assertEquals(19394, spc.consultaServicioEquivalente(19392, 19391, 19393));
		assertEquals(-1, spc.consultaServicioEquivalente(19999, 19391, 19393));
		// Results come back as strings, and the set comparison leaves their order open.
		assertEquals(Set.of("19394", "19397"), new HashSet(spc.consultaServiciosEquivalente(new Vector(Arrays.asList(19392, 19396)), 19391, 19393)));

		// Each global code, given as a String or an Integer, maps to its service at bank 19393 in
		// the same position, with null for 19999, which has no link.
		assertEquals(Arrays.asList("19397", null, "19394"),
				spc.consultaServiciosEquivalentesDomesticos(new Vector(Arrays.asList("19395", 19999, 19390)), 19393));
		// The reverse direction maps a bank service at 19391 to its global code.
		assertEquals(Arrays.asList("19395"), spc.consultaServiciosEquivalentesGlobales(new Vector(Arrays.asList(19396)), 19391));
		assertEquals(Arrays.asList("19390"), spc.aConsultaServiciosEquivalentesGlobales(new ArrayList(Arrays.asList(19392)), 19391));
		assertEquals(Arrays.asList("19397"), spc.aConsultaServiciosEquivalentesDomesticos(new ArrayList(Arrays.asList(19395)), 19393));

		// A null or empty list means every service of the bank.
		Set domesticos = Set.of("19394", "19397"), globales = Set.of("19390", "19395");
		// The null case passes null and the empty case passes a new empty Vector or ArrayList, so
		// both list types are covered.
		for (List vacia : Arrays.asList(null, new ArrayList())) {
			assertEquals(domesticos, new HashSet(spc.consultaServiciosEquivalentesDomesticos(vacia == null ? null : new Vector(), 19393)));
			assertEquals(globales, new HashSet(spc.consultaServiciosEquivalentesGlobales(vacia == null ? null : new Vector(), 19391)));
			assertEquals(domesticos, new HashSet(spc.aConsultaServiciosEquivalentesDomesticos((ArrayList) vacia, 19393)));
			assertEquals(globales, new HashSet(spc.aConsultaServiciosEquivalentesGlobales((ArrayList) vacia, 19391)));
		}
		// Cleanup by global code removes the links of both banks for each global.
		spc.bajaServicioPermitidoCruzar(19390);
		spc.bajaServicioPermitidoCruzar(19395);
	}

	@Test
	void b40_servidorBaD() throws Exception {
		ServidorBaD s = new ServidorBaD();
		s.setICod_ServBaD(19042);
		s.setSDes_ServBaD("i9Dos");
		s.setSXti_Estado("A");
		// 19042 is created with state "A"; the same object then tries 19041 with state "X".
		assertEquals(1, s.altaServidorBaD());
		s.setICod_ServBaD(19041);
		s.setSXti_Estado("X");
		// State "X" is refused on insert with a message naming the value, and the description
		// update fails too while the state is "X".
		Exception ex = assertThrows(Exception.class, s::altaServidorBaD);
		assertTrue(ex.getMessage().contains("El valor X"), ex.getMessage());
		assertThrows(Exception.class, s::modiDescripcionServicioBaD);
		// State "D" is accepted, so 19041 is created, and its description then changes to i9Uno.
		s.setSXti_Estado("D");
		assertEquals(1, s.altaServidorBaD());
		s.setSDes_ServBaD("i9Uno");
		assertEquals(1, s.modiDescripcionServicioBaD());

		ServidorBaD lector = new ServidorBaD();
		Vector v = lector.listaServidorBaD();
		// Code / 10 == 1904 keeps codes 19040 to 19049, here 19041 and 19042, listed in ascending
		// code so 19041 comes first.
		v.removeIf(o -> ((ServidorBaD) o).getICod_ServBaD() / 10 != 1904);
		assertEquals(2, v.size());
		assertEquals("i9Uno", ((ServidorBaD) v.get(0)).getSDes_ServBaD());
		assertEquals("D", ((ServidorBaD) v.get(0)).getSXti_Estado());
		// 19041 has state "D" and is expected outside the active listing, while 19042 with "A" is
		// inside it.
		assertEquals(0, lector.listaServidorBaDActivos(19041).size());
		assertEquals(1, lector.listaServidorBaDActivos(19042).size());
		assertTrue(lector.listaServidorBaDActivos().stream().noneMatch(o -> ((ServidorBaD) o).getICod_ServBaD() == 19041));
		v = lector.listaServidorBaDSin(19041);
		assertTrue(v.stream().noneMatch(o -> ((ServidorBaD) o).getICod_ServBaD() == 19041));
		// getSQL returns the last statement built; the check fixes its exact ending, including the
		// two spaces before ORDER BY.
		assertTrue(lector.getSQL().endsWith("<> 19041  ORDER BY SBD.COD_SERVBAD ASC"), lector.getSQL());

		assertEquals(1, lector.bajaServidorBaD(19041));
		assertEquals(1, lector.bajaServidorBaD(19042));
	}

	@Test
	void b41_subservicioCruzable() throws Exception {
		ejecuta(icd(19041));
		servicioCruzable(19041, 19041).altaServicioCruzable();
		// One object inserts both codes; only the subservice code and short description change
		// between rows.
		SubservicioCruzable ss = new SubservicioCruzable();
		ss.setICodServicioCruzable(19041);
		ss.setICodBancoInt(19041);
		for (String c : new String[] { "i9S2", "i9S1" }) {
			ss.setSCodSubservicioCruzable(c);
			ss.setSDesSubservicioCruzableCorta("c" + c);
			assertEquals(1, ss.altaSubservicioCruzable());
		}
		// The update runs after the loop, while ss still holds i9S1, so only i9S1 gets the long
		// description and i9S2's stays null.
		ss.setSDesSubservicioCruzableLarga("larga");
		assertEquals(1, ss.modiServicioCruzable());

		SubservicioCruzable lector = new SubservicioCruzable();
		lector.setBDescripcion(true);
		// Ascending subservice code puts i9S1 first, even though it was inserted second.
		lector.ordenCodSubservicioCruzable('A');
		Vector v = lector.listaSubservicioCruzable(19041);
		assertEquals(2, v.size());
		SubservicioCruzable leido = (SubservicioCruzable) v.get(0);
		assertEquals("i9S1", leido.getSCodSubservicioCruzable());
		assertEquals("ci9S1", leido.getSDesSubservicioCruzableCorta());
		assertEquals("larga", leido.getSDesSubservicioCruzableLarga());
		assertEquals("i9Servicio19041", leido.getSDesServicioCruzable());
		assertEquals("i9Banco19041", leido.getSDesBancoInt());
		assertNull(((SubservicioCruzable) v.get(1)).getSDesSubservicioCruzableLarga());

		// Deletes one subservice by code, then the rest by service, before the service itself is
		// deleted.
		assertEquals(1, lector.bajaSubservicioCruzable(19041, "i9S1"));
		assertEquals(1, lector.bajaSubservicioCruzable(19041));
		new ServicioCruzable().bajaServicioCruzable(19041);
	}
}
