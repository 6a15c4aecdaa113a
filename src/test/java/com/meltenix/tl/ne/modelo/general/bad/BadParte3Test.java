/*
 * Tests for error codes and their messages per language, the service mapping, statistics rows,
 * fiscal identifier and product language lookups, and stored documents with their indexes. Most
 * tests insert rows, either through the class under test or with SQL through ejecutaEn on a named
 * connection. The documento helper writes document content and index rows directly over a
 * connection from ConsultaBD. Each test then checks the listings and deletes what it created.
 * Several tests choose the order of a listing with an orden method before calling the listing.
 */
package com.meltenix.tl.ne.modelo.general.bad;

import static org.junit.jupiter.api.Assertions.*;
import static com.meltenix.tl.ne.modelo.DatosPrueba.ejecutaEn;

import com.meltenix.ii.sf.modelo.ConsultaBD;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** B20-B28 (B23 is in BancosTest): error codes and messages, service map, statistics, lookups, documents. */
class BadParte3Test {

	/**
	 * Builds an unsaved error code row; function, type and sequence identify it and the severity
	 * varies.
	 */
	private static GestionExcepcionesFuncionalidad codigo(String func, String tipo, int secuen, int severidad) {
		GestionExcepcionesFuncionalidad g = new GestionExcepcionesFuncionalidad();
		g.setCod_Errfunc(func);
		g.setCod_Errtipo(tipo);
		g.setQnu_Secuen(secuen);
		g.setCod_Severid(severidad);
		return g;
	}

	@Test
	void b20_gestionExcepcionesFuncionalidad() throws Exception {
		assertEquals(1, codigo("i8F1", "i8T1", 8001, 1).altaGestionExcepcionesFuncionalidad());
		assertEquals(1, codigo("i8F1", "i8T1", 8002, 2).altaGestionExcepcionesFuncionalidad());
		assertEquals(1, codigo("i8F1", "i8T2", 8001, 3).altaGestionExcepcionesFuncionalidad());
		// Updates the row F1/T1/8002, changing only its severity from 2 to 9.
		assertEquals(1, codigo("i8F1", "i8T1", 8002, 9).modiGestionExcepcionesFuncionalidadGlobal());

		GestionExcepcionesFuncionalidad g = new GestionExcepcionesFuncionalidad();
		// Descending sequence order puts 8002, with its updated severity, first.
		g.ordenSecuencia('D');
		Vector v = g.listaGestionExcepcionesFuncionalidad("i8F1", "i8T1");
		assertEquals(2, v.size());
		GestionExcepcionesFuncionalidad primero = (GestionExcepcionesFuncionalidad) v.get(0);
		assertEquals(8002, primero.getQnu_Secuen());
		assertEquals(9, primero.getCod_Severid());
		// Three rows share function i8F1 across both types, while type i8T2 has only one.
		assertEquals(3, new GestionExcepcionesFuncionalidad().listaGestionExcepcionesFuncionalidadERRFUNC("i8F1").size());
		assertEquals(1, new GestionExcepcionesFuncionalidad().listaGestionExcepcionesFuncionalidadERRTIPO("i8T2").size());
		assertTrue(new GestionExcepcionesFuncionalidad().listaErrorFuncional().stream()
				.anyMatch(o -> "i8F1".equals(((GestionExcepcionesFuncionalidad) o).getCod_Errfunc())));
		GestionExcepcionesFuncionalidad tipos = new GestionExcepcionesFuncionalidad();
		// Ascending order of the distinct error types under i8F1 gives i8T1 and then i8T2.
		tipos.ordenErrorTipo('A');
		Vector t = tipos.listaErrorTipo("i8F1");
		assertEquals("i8T1", ((GestionExcepcionesFuncionalidad) t.get(0)).getCod_Errtipo());
		assertEquals("i8T2", ((GestionExcepcionesFuncionalidad) t.get(1)).getCod_Errtipo());

		assertEquals(1, g.bajaGestionExcepcionesFuncionalidad("i8F1", "i8T1", 8001));
		// A second delete of the same key finds nothing and returns 0.
		assertEquals(0, g.bajaGestionExcepcionesFuncionalidad("i8F1", "i8T1", 8001));
		g.bajaGestionExcepcionesFuncionalidad("i8F1", "i8T1", 8002);
		g.bajaGestionExcepcionesFuncionalidad("i8F1", "i8T2", 8001);
		assertEquals(0, g.listaGestionExcepcionesFuncionalidadERRFUNC("i8F1").size());
	}

	/**
	 * Builds a message for the fixed error F2/T3/8003 in one language; the user text is the
	 * description with the prefix i8.
	 */
	private static GestionExcepcionesFuncionalidadIdioma mensaje(String idioma, String texto) {
		GestionExcepcionesFuncionalidadIdioma m = new GestionExcepcionesFuncionalidadIdioma();
		m.setCod_Errfunc("i8F2");
		m.setCod_Errtipo("i8T3");
		m.setQnu_Secuen(8003);
		m.setCod_Idioma(idioma);
		m.setDes_Descrip(texto);
		m.setDes_Usuario("i8 " + texto);
		return m;
	}

	@Test
	void b21_gestionExcepcionesFuncionalidadIdioma() throws Exception {
		assertEquals(1, mensaje("i8es", "Error").altaGestionExcepcionesFuncionalidad());
		assertEquals(1, mensaje("i8en", "Failure").altaGestionExcepcionesFuncionalidad());
		// Replaces the English text Failure with Fault; the Spanish row is not touched.
		assertEquals(1, mensaje("i8en", "Fault").modiGestionExcepcionesFuncionalidadIdiomaGlobal());

		GestionExcepcionesFuncionalidadIdioma g = new GestionExcepcionesFuncionalidadIdioma();
		// Both languages are listed under the same function and type.
		assertEquals(2, g.listaGestionExcepcionesFuncionalidad("i8F2", "i8T3").size());
		Vector v = g.listaGestionExcepcionesFuncionalidadIDIOMAERRRTIPO("i8en", "i8T3");
		assertEquals(1, v.size());
		GestionExcepcionesFuncionalidadIdioma en = (GestionExcepcionesFuncionalidadIdioma) v.get(0);
		assertEquals("Fault", en.getDes_Descrip());
		assertEquals("i8 Fault", en.getDes_Usuario());
		assertEquals(8003, en.getQnu_Secuen());
		assertEquals("Error", ((GestionExcepcionesFuncionalidadIdioma) g.listaGestionExcepcionesFuncionalidad("i8F2", "i8T3", 8003, "i8es").get(0)).getDes_Descrip());
		assertEquals(1, g.listaGestionExcepcionesFuncionalidadERRFUNCIDIOMA("i8F2", "i8es").size());

		assertEquals(1, g.bajaGestionExcepcionesFuncionalidad("i8F2", "i8T3", 8003, "i8es"));
		// After the Spanish delete, only the English row remains under the function.
		assertEquals(1, g.listaGestionExcepcionesFuncionalidadERRFUNC("i8F2").size());
		assertEquals(1, g.bajaGestionExcepcionesFuncionalidad("i8F2", "i8T3", 8003, "i8en"));
	}

	@Test
	void b22_gestionServicioPermitidoCruzar() throws Exception {
		// Maps local service 8011 to global 8101 and 8013 to 8102 for bank 8100; local 8012 has no
		// mapping.
		ejecutaEn("GlobalIDC", "INSERT INTO BDCT.TBDCTSPC (COD_SERCRUBD, COD_BANCOINT, COD_SERVICIO) VALUES (8101, 8100, 8011), (8102, 8100, 8013)");
		GestionServicioPermitidoCruzar g = new GestionServicioPermitidoCruzar();
		g.setICodBancoInt(8100);
		g.setVListaServiciosLocales(new Vector(Arrays.asList(8011, 8012, 8013)));
		// Loads the mappings for the bank and local list set above; the lookups below read what
		// this call loaded.
		g.consultarRelacionesBD();
		assertEquals(Integer.valueOf(8101), g.obtenerServicioGlobalAsociado(8011));
		assertNull(g.obtenerServicioGlobalAsociado(8012));
		assertEquals(Arrays.asList(8011, 8013), g.obtenerListaServiciosConCorrespondencia());
		// This list is aligned with the local list, with null where a local service has no
		// mapping, while the previous list holds only the mapped locals.
		assertEquals(Arrays.asList(8101, null, 8102), g.obtenerListaServiciosGlobalesAsociados());
		ejecutaEn("GlobalIDC", "DELETE FROM BDCT.TBDCTSPC WHERE COD_BANCOINT = 8100");
	}

	/**
	 * Builds a statistics row with module 12.5, fixed key, subkey, total and bank; application,
	 * date, subgroup and quantity vary.
	 */
	private static IRM estadistica(String aplicacion, String fecha, String subgrupo, double cantidad) {
		IRM irm = new IRM();
		irm.setAplicacion(aplicacion);
		irm.setFecha(java.sql.Date.valueOf(fecha));
		irm.setModulo(12.5);
		irm.setSubGrupo(subgrupo);
		irm.setClave("i8C");
		irm.setSubClave("i8SC");
		irm.setCantidad(cantidad);
		irm.setAcumulado(1234.56);
		irm.setBancoInterno(8024);
		return irm;
	}

	@Test
	void b24_irm() throws Exception {
		assertEquals(1, estadistica("i8APP", "2024-03-01", "A", 3).altaDatosEstadisticas());
		assertEquals(1, estadistica("i8APP", "2024-03-02", "A", 5).altaDatosEstadisticas());
		assertEquals(1, estadistica("i8APP", "2024-03-02", "B", 7).altaDatosEstadisticas());
		// This row matches the previous one in everything but quantity, and the insert fails with
		// SQLException.
		assertThrows(java.sql.SQLException.class, () -> estadistica("i8APP", "2024-03-02", "B", 8).altaDatosEstadisticas());

		IRM irm = new IRM();
		irm.ordenFecha('D');
		// Filtering by subgroup A over both days gives the rows of 2024-03-01 and 2024-03-02, the
		// later one first because of descending date order.
		Vector v = irm.listaDatosEstadisticas("i8APP", java.sql.Date.valueOf("2024-03-01"), java.sql.Date.valueOf("2024-03-02"), 12.5, "A");
		assertEquals(2, v.size());
		IRM leido = (IRM) v.get(0);
		// Text columns come back with trailing padding, hence the trim.
		assertEquals("i8APP", leido.getAplicacion().trim());
		assertEquals(java.sql.Date.valueOf("2024-03-02"), leido.getFecha());
		assertEquals(12.5, leido.getModulo());
		assertEquals(5, leido.getCantidad());
		assertEquals(1234.56, leido.getAcumulado());
		assertEquals("i8SC", leido.getSubClave().trim());
		assertEquals(8024, leido.getBancoInterno());
		assertEquals(3, irm.listaDatosEstadisticas("i8APP", java.sql.Date.valueOf("2024-03-01"), java.sql.Date.valueOf("2024-03-31"), 12.5).size());
		// Module 12.75 matches no row, so the module is compared exactly.
		assertEquals(0, irm.listaDatosEstadisticas("i8APP", java.sql.Date.valueOf("2024-03-01"), java.sql.Date.valueOf("2024-03-31"), 12.75).size());

		// Deleting by application and date removes both subgroups stored on 2024-03-02.
		assertEquals(2, irm.bajaDatosEstadisticas("i8APP", java.sql.Date.valueOf("2024-03-02")));
		assertEquals(1, irm.bajaDatosEstadisticas("i8APP", java.sql.Date.valueOf("2024-03-01")));
	}

	@Test
	void b25_identificadoresFiscales() throws Exception {
		ejecutaEn("GlobalIDC", "INSERT INTO BDBD.TBDBDIFS (COD_CTIPCL, DES_CTIPCL) VALUES ('i8', 'Identificador i8')");
		IdentificadoresFiscales idf = new IdentificadoresFiscales();
		Vector v = idf.listaIdentificadorFiscal("i8");
		assertEquals(1, v.size());
		assertEquals("i8", ((IdentificadoresFiscales) v.get(0)).getCodIdentificadorFiscal());
		assertEquals("Identificador i8", ((IdentificadoresFiscales) v.get(0)).getDesIdentificadorFiscal());
		assertTrue(idf.listaIdentificadoresFiscales().stream().anyMatch(o -> "i8".equals(((IdentificadoresFiscales) o).getCodIdentificadorFiscal())));
		ejecutaEn("GlobalIDC", "DELETE FROM BDBD.TBDBDIFS WHERE COD_CTIPCL = 'i8'");
	}

	@Test
	void b26_idiomasProducto() throws Exception {
		// Language 8201 has a description row; 8205 is linked to the product without one.
		ejecutaEn("GlobalIDC", "INSERT INTO BDST.TBDSTIDM (COD_IDIOMA, DES_IDIOMA60) VALUES (8201, 'i8 Euskera')",
				"INSERT INTO BDBD.TBDBDIDP (COD_BANCOINT, COD_BANCOPR, COD_PRODSERV, COD_SUBPRODU, COD_IDIOMA) VALUES (8200, 8202, 8203, 8204, 8201), (8200, 8202, 8203, 8204, 8205)");
		IdiomasProducto ip = new IdiomasProducto();
		ip.setBDescripcion(true);
		ip.ordenBancoInterno('A');
		Vector v = ip.listaIdiomasProducto(8200, 8202, 8203, 8204);
		assertEquals(2, v.size());
		IdiomasProducto primero = (IdiomasProducto) v.get(0);
		assertEquals(8201, primero.getICodIdioma());
		assertEquals("i8 Euskera", primero.getSDesIdioma());
		assertEquals(8204, primero.getICodSubProd());
		// The second row, language 8205, finds no description and reads null.
		assertNull(((IdiomasProducto) v.get(1)).getSDesIdioma());
		List a = new IdiomasProducto().aListaIdiomasProducto(8200, 8202, 8203, 8204);
		assertEquals(2, a.size());
		// A fresh instance without the description flag leaves descriptions null.
		assertNull(((IdiomasProducto) a.get(0)).getSDesIdioma());
		ejecutaEn("GlobalIDC", "DELETE FROM BDBD.TBDBDIDP WHERE COD_BANCOINT = 8200", "DELETE FROM BDST.TBDSTIDM WHERE COD_IDIOMA = 8201");
	}

	/** Stores a document under id with an INDICE_CONTRATO entry and one more index. */
	private static void documento(byte[] id, String contrato, byte[] contenido) throws Exception {
		// The content row and both index rows use the same connection, which closes when the block
		// ends.
		try (Connection c = ConsultaBD.getConexion("Documentos")) {
			PreparedStatement ps = c.prepareStatement("INSERT INTO ISIS.ISIS_DOCAR_BLOB (PERM_ID, LENGTH, CONTENT) VALUES (?, ?, ?)");
			ps.setBytes(1, id);
			ps.setInt(2, contenido.length);
			ps.setBytes(3, contenido);
			ps.executeUpdate();
			ps = c.prepareStatement("INSERT INTO ISIS.ISIS_IDXAR (DOCAR_ID, IDXAR_NAME, IDXAR_VALUE) VALUES (?, ?, ?)");
			for (String[] fila : new String[][] { { "INDICE_CONTRATO", contrato }, { "i8TITULAR", "Titular " + contrato } }) {
				ps.setBytes(1, id);
				ps.setString(2, fila[0]);
				ps.setString(3, fila[1]);
				ps.executeUpdate();
			}
		}
	}

	@Test
	void b27_impresionDocumento(@TempDir Path dir) throws Exception {
		byte[] contenido = "i8 documento".getBytes("UTF-8");
		documento(new byte[] { (byte) 0x80, 0x27, (byte) 0xA1, 0x0F }, "i8C27", contenido);
		// The document code is found through the contract index value, then used to fetch the
		// content.
		String id = ((ImpresionNombre) new ImpresionNombre().listaImpresos("i8C27").get(0)).getCodDocumento();
		Path fichero = dir.resolve("doc.bin");
		new ImpresionDocumento().listaDocumento(id, fichero.toString());
		assertArrayEquals(contenido, Files.readAllBytes(fichero));
		// A code that matches no stored document still writes the file, which ends up empty.
		new ImpresionDocumento().listaDocumento("8027", fichero.toString());
		assertEquals(0, Files.size(fichero));
		ejecutaEn("Documentos", "DELETE FROM ISIS.ISIS_IDXAR WHERE DOCAR_ID = X'8027A10F'", "DELETE FROM ISIS.ISIS_DOCAR_BLOB WHERE PERM_ID = X'8027A10F'");
	}

	@Test
	void b28_impresionNombre() throws Exception {
		// One-byte content is enough here; the test checks only the index rows.
		documento(new byte[] { (byte) 0x80, 0x28, 0x00, (byte) 0xFF }, "i8C28", new byte[1]);
		Vector v = new ImpresionNombre().listaImpresos("i8C28");
		assertEquals(2, v.size());
		java.util.Set<String> leidos = new java.util.HashSet<>();
		for (Object o : v) {
			// Every index row carries the same document code, the one it was stored under.
			assertEquals("802800FF", ((ImpresionNombre) o).getCodDocumento());
			leidos.add(((ImpresionNombre) o).getNombreIndice() + "=" + ((ImpresionNombre) o).getCodValor());
		}
		assertEquals(java.util.Set.of("INDICE_CONTRATO=i8C28", "i8TITULAR=Titular i8C28"), leidos);
		// Lists the value of one named index of the document.
		Vector valor = new ImpresionNombre().listaValor(((ImpresionNombre) v.get(0)).getCodDocumento(), "i8TITULAR");
		assertEquals("Titular i8C28", ((ImpresionNombre) valor.get(0)).getCodValor());
		ejecutaEn("Documentos", "DELETE FROM ISIS.ISIS_IDXAR WHERE DOCAR_ID = X'802800FF'", "DELETE FROM ISIS.ISIS_DOCAR_BLOB WHERE PERM_ID = X'802800FF'");
	}
}
