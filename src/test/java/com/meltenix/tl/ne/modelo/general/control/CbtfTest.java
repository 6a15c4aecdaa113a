/*
 * Starts the framework the way a batch program does, from a Dseini path stored in the INI table,
 * and checks what it provides: operation creation and caching, shutdown in a child process, trace
 * and external logging, the SQL audit diary, exception mapping and the queue of administrative
 * SQL. Before each test arrancar writes the INI row and starts a LanzadorOm; afterwards parar
 * resets the root Context and removes the row.
 */
package com.meltenix.tl.ne.modelo.general.control;

import static org.junit.jupiter.api.Assertions.*;
import static com.meltenix.tl.ne.modelo.DatosPrueba.ejecuta;

import com.ibm.dse.base.Context;
import com.ibm.dse.base.DSEObjectNotFoundException;
import com.ibm.dse.base.DSEOperation;
import com.ibm.dse.base.DataElement;
import com.ibm.dse.base.DataExternalizer;
import com.ibm.dse.base.KeyedCollection;
import com.ibm.dse.base.Settings;
import com.ibm.dse.services.mq.MQConnection;
import com.meltenix.ii.sf.base.BbvaARQException;
import com.meltenix.ii.sf.base.BbvaException;
import com.meltenix.ii.sf.base.BbvaNGException;
import com.meltenix.ii.sf.comunicaciones.HTTPBasePoolService;
import com.meltenix.ii.sf.comunicaciones.MQPoolService;
import com.meltenix.ii.sf.listenermq.ThreadPoolService;
import com.meltenix.ii.sf.modelo.ConsultaBD;
import com.meltenix.ii.sf.operacion.OperacionMulticanal;
import com.meltenix.ii.sf.servicios.ServicioCache;
import com.meltenix.tl.ne.modelo.general.bad.ICD;
import com.meltenix.tl.ne.modelo.utilidad.gestor.GestorLOG;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** I3, I4, I7, I8, I9, I11: the framework started from the INI table as a batch program starts it. */
public class CbtfTest {

	/**
	 * The started launcher, replaced before each test.
	 */
	private LanzadorOm lanzador;

	/** The INI row (8888, Online, Path/Dseini) names the shipped dse.ini; then the framework starts. */
	public static LanzadorOm arrancar() throws Exception {
		filaIni(dseIni());
		LanzadorOm lanzador = new LanzadorOm();
		lanzador.cbtfIniciar(new ControlServicio());
		return lanzador;
	}

	private static String dseIni() throws Exception {
		// The dse.ini resource resolved to a file-system path, as stored in the INI value column.
		return new File(CbtfTest.class.getResource("/cbtf/dse.ini").toURI()).getPath();
	}

	private static void filaIni(String dseIni) throws Exception {
		// The old row is removed first, so at most one Dseini row exists; with null nothing is
		// inserted and the framework finds no dse.ini.
		ejecuta("DELETE FROM BDBD.TBDBDINI WHERE COD_APLWAS = 8888 AND COD_MODUL = 'Online'");
		if (dseIni != null)
			try (Connection c = ConsultaBD.getConexion("GlobalIDC"); PreparedStatement ps = c.prepareStatement(
					"INSERT INTO BDBD.TBDBDINI (COD_APLWAS, COD_MODUL, COD_SECCIO, COD_VARIABL, COD_VAL) VALUES (8888, 'Online', 'Path', 'Dseini', ?)")) {
				ps.setString(1, dseIni);
				ps.executeUpdate();
			}
	}

	private static ICD icd(int codigo) {
		ICD icd = new ICD();
		icd.setICod_Bancoint(codigo);
		icd.setSDes_Bancoint("i3 banco");
		icd.setSDes_Pathbuzo("/i3");
		return icd;
	}

	/** Leaves the framework stopped, as the other tests expect it. */
	public static void parar() throws Exception {
		Context.reset();
		filaIni(null);
	}

	@BeforeEach
	void iniciar() throws Exception {
		lanzador = arrancar();
	}

	@AfterEach
	void terminar() throws Exception {
		parar();
	}

	@Test
	void i07_lanzadorOm() throws Exception {
		assertTrue(lanzador.cbtfIsIniciado());
		assertEquals("BDFV", Context.getRoot().getElementAt("Aplicacion").getValue());
		OperacionMulticanal om = lanzador.omCreate("OperacionBD");
		assertTrue(om instanceof BDFVOperacionMulticanal);
		// omCreate hands back the same operation for the same name.
		assertSame(om, lanzador.omCreate("OperacionBD"));
		Context.getContextNamed("SesionContext").getElementAt("s_cod_logon").setValue("i3logon");
		// Values set in SesionContext are visible through the operation's own element lookup.
		assertEquals("i3logon", om.getElementAt("s_cod_logon").getValue());
		assertTrue(om.getElementAt("OMComun") instanceof KeyedCollection);
		assertEquals("BDFV", om.getElementAt("Aplicacion").getValue());
		assertThrows(DSEObjectNotFoundException.class, () -> lanzador.omCreate("i3NoDefinida"));

		assertTrue(DSEOperation.getExternalizer().getSelfDefinedOpTagInputStreams().containsKey("OPERACIONBD.SGM"));
		// Invalidation drops the cached definition stream, so a new launcher builds a different
		// operation instance.
		lanzador.omInvalidar("OperacionBD");
		assertFalse(DSEOperation.getExternalizer().getSelfDefinedOpTagInputStreams().containsKey("OPERACIONBD.SGM"));
		assertNotSame(om, new LanzadorOm().omCreate("OperacionBD"));
		assertTrue(new ControlServicio().crearOM("OperacionLocal") instanceof BDFVOperacionMulticanal);

		DataExternalizer datos = DataElement.getExternalizer();
		// After cbtfKillData, the externalizer fetched earlier no longer has GlobalComun, while
		// DataElement.readObject loads it again.
		lanzador.cbtfKillData();
		assertThrows(DSEObjectNotFoundException.class, () -> datos.readObject("GlobalComun"));
		assertEquals("USUNET", ((KeyedCollection) DataElement.readObject("GlobalComun")).getValueAt("UserBD"));

		Connection c = ConsultaBD.getConexion("GlobalIDC");
		// finalizarAplicacion closes the connection obtained from ConsultaBD.
		lanzador.finalizarAplicacion();
		assertTrue(c.isClosed());

		filaIni(null);
		// With the INI row removed, starting fails with the message El dse.ini es vacio.
		assertEquals("El dse.ini es vacio", assertThrows(BbvaException.class, () -> new LanzadorOm().cbtfIniciar(new ControlServicio())).getMessage());
	}

	/** Child JVM: started by crearOM, stopped by detenerCBTF, which ends the process. */
	public static void main(String[] args) throws Exception {
		filaIni(args[0]);
		ControlServicio cs = new ControlServicio();
		cs.crearOM("OperacionBD");
		Context raiz = Context.getRoot();
		// Services are looked up before stopping, so the shutdown hook can print their final
		// state.
		MQConnection cola = (MQConnection) raiz.getService("ColaMQ");
		MQPoolService mq = (MQPoolService) raiz.getService("PoolMQ");
		HTTPBasePoolService http = (HTTPBasePoolService) raiz.getService("PoolHTTP");
		ThreadPoolService hilos = (ThreadPoolService) raiz.getService("PoolHilos");
		ServicioCache cache = (ServicioCache) raiz.getService("Cache");
		Runtime.getRuntime().addShutdownHook(new Thread(() -> System.out.println("i3 fin " + cola.getStatus() + " " + mq.isTerminado()
				+ " " + http.isTerminado() + " " + hilos.isTerminado() + " " + cache.isTerminado() + " " + Context.getRoot())));
		// detenerCBTF ends the JVM, so "i3 sigue" is never printed; i08 checks that the output
		// ends with the hook's line.
		cs.detenerCBTF();
		System.out.println("i3 sigue");
	}

	@Test
	void i08_cbtfDetener() throws Exception {
		// Runs main in a new JVM with the same classpath, passing the dse.ini path as args[0], and
		// merges stderr into stdout.
		Process hijo = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
				CbtfTest.class.getName(), dseIni())
				.redirectErrorStream(true).start();
		String salida = new String(hijo.getInputStream().readAllBytes());
		assertEquals(0, hijo.waitFor(), salida);
		// Expected state after the stop: the MQ connection TERMINATED, the four pools terminated,
		// and no root Context.
		assertTrue(salida.endsWith("i3 fin TERMINATED true true true true null" + System.lineSeparator()), salida);
	}

	@Test
	void i03_escribeLOG(@TempDir Path dir) throws Exception {
		Path traza = Settings.getFichero("Trace.Fichero").toPath();
		Files.deleteIfExists(traza);
		ControlServicio cs = new ControlServicio();
		cs.setIdentificador("i3log");
		cs.escribeLOG(DebugLevel.Critico, "i3 critico");
		cs.escribeLOG(DebugLevel.Debug, "i3 depuracion");
		cs.escribeLOG("i3 persistente");
		// At the default level the Critico message and the level-less call reach the trace file,
		// but the Debug one does not.
		assertEquals(List.of("TRACE 16 []  :: i3log :: i3 critico", "TRACE 1 []  :: i3log :: i3 persistente"), Files.readAllLines(traza));

		cs.setFicheroLOG(new GestorLOG(dir.resolve("externo.log").toString()));
		cs.setNivelDebug(DebugLevel.Debug);
		// Once an external GestorLOG is set, messages go there instead, and the trace file stays
		// at two lines.
		cs.escribeLOG(DebugLevel.Debug, "i3 depuracion");
		cs.setNivelDebug(DebugLevel.Ninguno);
		// With level Ninguno the level-less message is dropped too, so the external file holds
		// only the Debug line.
		cs.escribeLOG("i3 nada");
		List<String> externo = Files.readAllLines(dir.resolve("externo.log"));
		assertEquals(1, externo.size());
		assertTrue(externo.get(0).endsWith("Debug        :: i3log :: i3 depuracion"), externo.get(0));
		assertEquals(2, Files.readAllLines(traza).size());
	}

	@Test
	void i04_escribirDiario() throws Exception {
		Path diario = Settings.getFichero("Diario.Fichero").toPath();
		Files.deleteIfExists(diario);
		// The operation and the session logon set here supply the aplicacion and cod_logon fields
		// of each diary record.
		lanzador.omCreate("OperacionBD");
		Context.getContextNamed("SesionContext").getElementAt("s_cod_logon").setValue("i3logon");
		ICD icd = icd(3004);
		icd.getControlServicio().setIdentificador("i3sesion");
		icd.altaICD();
		// A second insert of code 3004 fails and is still written to the diary, with its message
		// joined onto one line.
		SQLException duplicada = assertThrows(SQLException.class, icd::altaICD);
		icd.bajaICD(3004);
		new ControlServicio().escribirDiario("i3 sentencia", null);

		List<String> registros = Files.readAllLines(diario);
		// Four records in call order: the insert, the failed insert, the delete, and the direct
		// entry, which has no session identifier and shows _NO_TIENE.
		assertEquals(4, registros.size());
		assertTrue(registros.get(0).matches("tipo_log=0\\|info_capa=B\\|timestamp=[-0-9.]+\\|aplicacion=BDFV\\|id_sesion=i3sesion\\|cod_logon=i3logon\\|.*"
				+ "\\|sql=INSERT INTO BDBD.TBDBDICD .*VALUES \\(3004, 'i3 banco', .*\\|msg_error=OK"), registros.get(0));
		assertTrue(registros.get(1).endsWith("|msg_error=" + duplicada.getMessage().replaceAll("[\r\n]+", " ")), registros.get(1));
		assertTrue(registros.get(2).contains("|sql=DELETE FROM BDBD.TBDBDICD  WHERE COD_BANCOINT = 3004 |msg_error=OK"), registros.get(2));
		assertTrue(registros.get(3).matches(".*\\|aplicacion=BDFV\\|id_sesion=_NO_TIENE\\|.*\\|sql=i3 sentencia\\|msg_error=OK"), registros.get(3));
	}

	@Test
	void i09_crearException() {
		BDFVOperacionMulticanal om = new BDFVOperacionMulticanal();
		// State 23505 is appended to IDC03; another state, or none, gives IDC0300000.
		BbvaNGException e = om.crearException(new SQLException("duplicada", "23505"), "i3Clase", "alta", "i3 descripcion");
		assertEquals(List.of("03", "23505", "IDC0323505", "i3 descripcion"), List.of(e.getCapa(), e.getCodigoOriginal(), e.getCodigo(), e.getDescriptionMsg()));
		assertEquals("IDC0300000", om.crearException(new SQLException("otra", "42000"), "i3Clase", "alta", "d").getCodigo());
		assertEquals("IDC0300000", om.crearException(new SQLException("sin estado"), "i3Clase", "alta", "d").getCodigo());
		BbvaNGException previa = new BbvaNGException("05", "i3", "i3COD", null);
		// An exception already of the returned type comes back as the same object, with its
		// description replaced.
		assertSame(previa, om.crearException(previa, "i3Clase", "alta", "nueva"));
		assertEquals("nueva", previa.getDescriptionMsg());
		// Any other exception becomes the ARQ subtype, with code ARQ0000000 and its class name as
		// the original code.
		BbvaNGException arq = om.crearException(new IllegalStateException("i3"), "i3Clase", "alta", "d");
		assertTrue(arq instanceof BbvaARQException);
		assertEquals(List.of("ARQ0000000", "java.lang.IllegalStateException", "d"), List.of(arq.getCodigo(), arq.getCodigoOriginal(), arq.getDescriptionMsg()));
	}

	@Test
	void i11_operativaAdmCat() throws Exception {
		Context.getRoot().getElementAt("OpActual").setValue("OperacionBD");
		// Modification is possible while OpActual is OperacionBD; under OperacionLocal, altaSQL
		// queues nothing and returns 0.
		assertTrue(OperativaAdmCat.esPosibleModificacion());
		ICD icd = icd(3011);
		icd.altaICD();
		// Given a data object, altaSQL queues that object's last SQL, here the ICD insert.
		assertEquals(1, OperativaAdmCat.altaSQL(icd));
		assertEquals(1, OperativaAdmCat.altaSQL("i3 sentencia"));
		Context.getRoot().getElementAt("OpActual").setValue("OperacionLocal");
		assertEquals(0, OperativaAdmCat.altaSQL("i3 local"));
		assertFalse(OperativaAdmCat.esPosibleModificacion());

		StringBuilder cola = new StringBuilder();
		try (Connection c = ConsultaBD.getConexion("GlobalIDC"); ResultSet rs = c.createStatement().executeQuery(
				"SELECT COD_SERVBAD, COD_DSERVBAD, DES_CONTEXBD, DES_SQL FROM BDCT.TBDCTDAC WHERE DES_SQL LIKE '%i3 %' ORDER BY TIM_CODIGO")) {
			while (rs.next())
				cola.append(rs.getInt(1) + " " + rs.getInt(2) + " " + rs.getString(3) + " " + rs.getString(4) + "\n");
		}
		// Queued rows come back in TIM_CODIGO order with the GlobalIDC context, and the local
		// statement is absent.
		assertEquals("1 2 GlobalIDC " + icd.getSQL() + "\n1 2 GlobalIDC i3 sentencia\n", cola.toString());
		icd.bajaICD(3011);
		ejecuta("DELETE FROM BDCT.TBDCTDAC WHERE DES_SQL LIKE '%i3 %'");
	}
}
