/*
 * Tests the file helpers against files written into a JUnit temporary directory. The tests cover
 * key=value and INI lookups, INI data saved under a numeric key and a code and read back,
 * timestamped and '#'-separated log lines, and buffered streams run with tiny buffers so that
 * reads and writes cross buffer edges. Log tests reopen the written files and match their lines by
 * pattern, since each line carries the current time.
 */
package com.meltenix.tl.ne.modelo.utilidad.gestor;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.BufferedReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** G1, G2, G3, G5, G6: the file helpers of 007_gestor. */
class GestorTest {

	@TempDir
	Path dir;

	/**
	 * Writes the text as ISO-8859-1 and returns the path as a string, the form the helpers take.
	 */
	private String fichero(String nombre, String texto) throws Exception {
		Path p = dir.resolve(nombre);
		Files.write(p, texto.getBytes("ISO-8859-1"));
		return p.toString();
	}

	@Test
	void g01_gestorClaves() throws Exception {
		// The line with an empty key is ignored, spaces around '=' are trimmed, only the first '='
		// splits, and the first of two "usuario" keys wins.
		String f = fichero("claves.txt", "=nada\nusuario = pepe\nclave=a=b\nusuario=otro\n");
		assertEquals("pepe", GestorClaves.getValor(f, "usuario"));
		assertEquals("a=b", GestorClaves.getValor(f, "clave"));
		assertEquals("", GestorClaves.getValor(f, "falta"));
		assertEquals("", GestorClaves.getValor(dir.resolve("no.txt").toString(), "usuario"));
	}

	@Test
	void g02_gestorINI() throws Exception {
		// Unlike GestorClaves, the later duplicate key in a section wins ("ultimo"), and a key is
		// looked up only in its own section.
		String f = fichero("app.ini", "[Path]\nDseini = /cbtf/dse.ini\npuerto=80\n[BD]\nusuario=sa\nusuario=ultimo\n");
		GestorINI ini = new GestorINI(f);
		assertEquals("/cbtf/dse.ini", ini.getValor("Path", "Dseini"));
		assertEquals("ultimo", ini.getValor("BD", "usuario"));
		assertEquals("", ini.getValor("BD", "puerto"));
		assertEquals(Arrays.asList("Path", "BD"), ini.getEtiquetas());
		assertEquals(Arrays.asList("Path", "BD"), GestorINI.getEtiquetas(f));
		assertNull(GestorINI.getEtiquetas(dir.resolve("no.ini").toString()));
		// The section-and-key constructor returns the first "usuario", "sa", not the last one that
		// getValor gives.
		assertEquals("80", new GestorINI(f, "Path", "puerto").getValor());
		assertEquals("sa", new GestorINI(f, "BD", "usuario").getValor());
		assertEquals("", new GestorINI(f, "Path", "usuario").getValor());
	}

	@Test
	void g03_gestorLOG() throws Exception {
		String f = dir.resolve("traza.log").toString();
		GestorLOG log = new GestorLOG(f);
		// Embedded line breaks, the blank line included, collapse into one tab-separated line
		// after an eight-digit date, time and milliseconds.
		assertEquals(0, log.escribeLOG("primera\n\nlinea"));
		assertEquals(0, log.openLog(f));
		// A null message is still logged, as the name of NullPointerException. A message written
		// after closeLog still lands in the file, and closing a never-used logger adds nothing, so
		// three lines remain.
		log.escribeLOG(null);
		log.closeLog();
		log.escribeLOG("tras cierre");
		new GestorLOG(f).closeLog();
		List<String> lineas = Files.readAllLines(Path.of(f));
		assertEquals(3, lineas.size());
		assertTrue(lineas.get(2).endsWith("\ttras cierre"));
		assertTrue(lineas.get(0).matches("\\d{8} \\d\\d:\\d\\d:\\d\\d\\.\\d{3}\tprimera\tlinea"), lineas.get(0));
		assertTrue(lineas.get(1).endsWith("\tjava.lang.NullPointerException"));
		// A file whose directory does not exist gives -1 instead of throwing.
		assertEquals(-1, new GestorLOG().escribeLOG("x", dir.resolve("no/existe.log").toString()));
	}

	@Test
	void g05_fastInputStream() throws Exception {
		// A buffer of four bytes forces refills in the middle of lines and delimiters.
		FastInputStream in = new FastInputStream(new ByteArrayInputStream("uno\r\ndos;tres;\ncuatro".getBytes()), 4);
		assertEquals("uno", in.readLine());
		byte[] b = new byte[20];
		// readUntil copies up to the delimiter and leaves ";" unread, so the next read returns it.
		// A bare \n also ends a line, and the unterminated last line is still returned before null
		// and -1.
		int n = in.readUntil(b, 0, 20, ";".getBytes());
		assertEquals("dos", new String(b, 0, n));
		assertEquals(';', in.read());
		assertEquals("tres;", in.readLine());
		assertEquals("cuatro", in.readLine());
		assertNull(in.readLine());
		assertEquals(-1, in.read(b, 0, 5));

		// A file of exactly one buffer (8192 bytes) read through a Reader to its end.
		byte[] datos = new byte[FastInputStream.DEFAULT_BUFFER_SIZE];
		// The data ends exactly on a buffer edge, and the loop must count every byte, no more,
		// before the reader reports the end.
		Arrays.fill(datos, (byte) 'a');
		String f = dir.resolve("8k.txt").toString();
		Files.write(Path.of(f), datos);
		char[] c = new char[20000];
		int total = 0;
		try (InputStreamReader r = new InputStreamReader(new FastInputStream(f), "ISO-8859-1")) {
			for (int leidos; (leidos = r.read(c, total, c.length - total)) > 0; )
				total += leidos;
		}
		assertEquals(datos.length, total);
	}

	@Test
	void g06_fastOutputStream() throws Exception {
		File f = dir.resolve("salida.txt").toFile();
		// A buffer of four bytes makes every write spill past the buffer; writeln ends the line
		// with \r\n.
		FastOutputStream out = new FastOutputStream(f, 4);
		out.writeln("cabecera".getBytes(), 0, 8);
		// While the mark is set, markStatus(0) is expected to give 8. Rollback drops "descartado",
		// after which markStatus gives -1, and a second rollback with no mark throws IOException.
		out.markSet(out.markMaxSizeLimit());
		out.write("descartado".getBytes());
		assertEquals(8, out.markStatus(0));
		out.markRollback();
		assertEquals(-1, out.markStatus(0));
		assertThrows(java.io.IOException.class, out::markRollback);
		out.markSet(0);
		out.write('x');
		out.markCommit();
		out.close();
		assertEquals("cabecera\r\nx", new String(Files.readAllBytes(f.toPath())));
	}

	@Test
	void g04_bdGestorINI() throws Exception {
		String f = fichero("bd.ini", "[Path]\nDseini = /cbtf/dse.ini\n[BD]\nusuario=sa\n");
		// Saving under 12401 and "i12" lets a later instance built from those two values alone
		// read the same sections and keys.
		assertEquals(2, new BDGestorINI(f, 12401, "i12").grabar());
		BDGestorINI leido = new BDGestorINI(12401, "i12");
		assertEquals("/cbtf/dse.ini", leido.getValor("Path", "Dseini"));
		assertEquals("sa", leido.getValor("BD", "usuario"));
		assertEquals(2, leido.getEtiquetas().size());

		String cambio = fichero("cambio.ini", "[BD]\nusuario=otro\nnueva=1\n");
		// The expected counts match keys already stored: two for the same file, one for the
		// changed file, whose new key "nueva" is not added.
		assertEquals(2, new BDGestorINI(f, 12401, "i12").actualizar());
		assertEquals(1, new BDGestorINI(cambio, 12401, "i12").actualizar());
		assertEquals("otro", new BDGestorINI(12401, "i12").getValor("BD", "usuario"));
		assertEquals("", new BDGestorINI(12401, "i12").getValor("BD", "nueva"));
	}

	@Test
	void g08_gestorLOGBuzones() throws Exception {
		GestorLOGBuzones log = new GestorLOGBuzones();
		log.setFichero("buzon.dat");
		log.setFichLOG(dir.resolve("buzones.log").toString());
		assertEquals("buzon.dat", log.getFichero());
		assertEquals(0, log.openLog(log.getSFichLOG()));
		// The four calls should produce start, progress, error and end lines. Their third field
		// must equal the start line's third field, which serves as a shared run stamp.
		log.iniLog(12801, 2, 1, GestorLOGBuzones.DF_TIPO_AGRUP, "LOCAL", "general.dat");
		log.logSeguimientoAgrupDesag("12801", "/buzones", "buzon.dat", "100");
		log.logSeguimientoError("12801", "fallo");
		log.finLogAgrupDesag(1, 0, "salida.dat", true);
		log.closeLog();
		new GestorLOGBuzones().closeLog();
		List<String> lineas = Files.readAllLines(Path.of(log.getSFichLOG()));
		assertEquals(4, lineas.size());
		String ts = lineas.get(0).split("#")[2];
		assertTrue(lineas.get(0).matches("P#COD_1100#\\d{8} \\d\\d:\\d\\d:\\d\\d\\.\\d{3}#" + ts + "#2#12801#AGRUPACION#1"), lineas.get(0));
		// Path and file name are joined with no separator, giving "/buzonesbuzon.dat".
		assertTrue(lineas.get(1).startsWith("P#COD_1104#" + ts + "#") && lineas.get(1).endsWith("#12801#/buzonesbuzon.dat#100#OK"));
		assertTrue(lineas.get(2).startsWith("E#ERROR_1000#" + ts + "#") && lineas.get(2).contains("#12801#fallo#"));
		assertTrue(lineas.get(3).startsWith("P#COD_1101#" + ts + "#") && lineas.get(3).contains("#AGRUPADOS#1#NO AGRUPADOS#0#salida.dat#"));
	}

	@Test
	void g07_logAdmSCC() throws Exception {
		// The log lands in "scc" + today's yyyyMMdd + ".log": the date goes before the extension.
		LogAdmSCC log = new LogAdmSCC(dir.resolve("scc.log").toString());
		log.iniLog(LogAdmSCC.DF_TIPO_PROCESAR, 1, 2, LogAdmSCC.DF_APLICACION_BATCH, "00010182USUARIO", 182, "2026-12-17-10.00.00.000000", "MT940", "mensaje", "procesar");
		log.logSeguimientoProcesar("validar", LogAdmSCC.DF_COD_ERROR_NO_REGISTRO, "no\nexiste", "clave");
		log.finLog("procesar", LogAdmSCC.DF_COD_ERROR_OK, LogAdmSCC.DF_DES_ERROR_OK, "fin");
		// A progress line after finLog and a second iniLog are still written, giving five lines in
		// all.
		log.logSeguimientoProcesar("validar", LogAdmSCC.DF_COD_ERROR_NO_REGISTRO, "otra", "clave");
		log.iniLog(LogAdmSCC.DF_TIPO_PROCESAR, 1, 2, LogAdmSCC.DF_APLICACION_BATCH, "00010182USUARIO", 182, "2026-12-17-10.00.00.000000", "MT940", "mensaje", "procesar");
		new LogAdmSCC(dir.resolve("otro.log").toString()).closeLog();
		String fecha = new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date());
		List<String> lineas = Files.readAllLines(dir.resolve("scc" + fecha + ".log"));
		assertEquals(5, lineas.size());
		// split with -1 keeps trailing empty fields, so field indexes stay fixed.
		assertEquals("0000", lineas.get(4).split("#", -1)[11]);
		String[] ini = lineas.get(0).split("#", -1);
		// The user is padded to 28 characters, entity 182 becomes "0182" and the message type is
		// padded to 7 characters.
		assertEquals(Arrays.asList("P", "0", "2", "1", "2", "00010182USUARIO             ", "0182", "2026-12-17-10.00.00.000000", "MT940  ", "0000"),
				Arrays.asList(ini[0], ini[1], ini[4], ini[5], ini[6], ini[7], ini[8], ini[9], ini[10], ini[11]));
		// The message field is a fixed 220 characters, with the text at its right end.
		assertEquals(220, ini[12].length());
		assertTrue(ini[12].endsWith(" mensaje"));
		// The newline in the text becomes '.', and the progress and end lines repeat the start
		// line's third field.
		assertTrue(lineas.get(1).startsWith("P#1#" + ini[2] + "#") && lineas.get(1).endsWith("#00-4# #null#0#validar#no.existe#clave"), lineas.get(1));
		assertTrue(lineas.get(2).startsWith("P#9#" + ini[2] + "#") && lineas.get(2).endsWith("#0000#" + ini[12] + "#null#0#procesar#OK#fin"), lineas.get(2));
	}
}
