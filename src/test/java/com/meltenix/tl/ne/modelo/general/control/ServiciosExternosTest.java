/*
 * Tests three cipher services, the MQ service and the security client. The three cipher services
 * share the execute(text, operation) and setParametros(Properties) interface. Nada passes text
 * through, Europa reads DES ciphertext as hex with its key taken from CLAVE, and SLAR reads AES
 * ciphertext as Base64 with its key taken from a PKCS12 keystore. The MQ service turns its fields
 * into one fixed-width record and writes it to a file named after the queue that a properties file
 * maps the service name to. SeguridadOperaciones writes entry and exit lines through the
 * ControlServicio log, with both passwords masked.
 */
package com.meltenix.tl.ne.modelo.general.control;

import static org.junit.jupiter.api.Assertions.*;

import com.meltenix.ii.sf.seguridad.ClienteOperaciones;
import com.meltenix.tl.ne.modelo.utilidad.gestor.LogInterface;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HexFormat;
import java.util.List;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** I12 key services, I13 MQ record, C12 security client calls. */
class ServiciosExternosTest {

	private static final int DESCIFRAR = ServicioEncriptarDesencriptar.OPERACION_DESCIFRAR;

	/**
	 * Takes alternating key and value arguments, so it needs an even count; a trailing key without
	 * a value throws ArrayIndexOutOfBoundsException.
	 */
	private static Properties parametros(String... claveValor) {
		Properties p = new Properties();
		for (int i = 0; i < claveValor.length; i += 2)
			p.setProperty(claveValor[i], claveValor[i + 1]);
		return p;
	}

	@Test
	void i12_encriptarDesencriptar(@TempDir Path dir) throws Exception {
		ServicioEncriptarDesencriptar nada = new ServicioEncriptarDesencriptarNada();
		nada.setParametros(new Properties());
		// Deciphering trims spaces from both ends, while ciphering returns the text exactly as
		// given, leading space included.
		assertEquals("i4clave", nada.execute("  i4clave ", DESCIFRAR));
		assertEquals(" i4otra", nada.execute(" i4otra", ServicioEncriptarDesencriptar.OPERACION_CIFRAR));

		// The ciphertext is made with the JCE rather than by the service, and HexFormat.of()
		// writes lowercase hex, so Europa has to accept lowercase hex digits.
		Cipher des = Cipher.getInstance("DES/ECB/PKCS5Padding");
		des.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(HexFormat.of().parseHex("133457799BBCDFF1"), "DES"));
		String cifradoDES = HexFormat.of().formatHex(des.doFinal("i4 secreto DES".getBytes()));
		Properties pe = parametros("IDENTIFICADOR", "i4app", "CODIGO", "i4cod", "CLAVE", "133457799BBCDFF1");
		ServicioEncriptarDesencriptar europa = new ServicioEncriptarDesencriptarEuropa();
		europa.setParametros(pe);
		assertEquals("i4 secreto DES", europa.execute(cifradoDES, DESCIFRAR));
		// The key is removed from the same Properties object after setParametros, and the next
		// call fails, so the service reads CLAVE when execute runs.
		pe.remove("CLAVE");
		assertThrows(IllegalArgumentException.class, () -> europa.execute(cifradoDES, DESCIFRAR));

		SecretKey aes = KeyGenerator.getInstance("AES").generateKey();
		// The AES key is stored under the alias "i4etiqueta", and the entry uses the same password
		// as the store, which is what CLAVEKEYSTORE supplies.
		KeyStore ks = KeyStore.getInstance("PKCS12");
		ks.load(null, null);
		ks.setEntry("i4etiqueta", new KeyStore.SecretKeyEntry(aes), new KeyStore.PasswordProtection("i4pw".toCharArray()));
		Path fichero = dir.resolve("claves.p12");
		try (OutputStream out = Files.newOutputStream(fichero)) {
			ks.store(out, "i4pw".toCharArray());
		}
		Cipher c = Cipher.getInstance("AES");
		c.init(Cipher.ENCRYPT_MODE, aes);
		String cifradoAES = Base64.getEncoder().encodeToString(c.doFinal("i4 secreto AES".getBytes("UTF-8")));
		Properties ps = parametros("KEYSTORE", fichero.toString(), "CLAVEKEYSTORE", "i4pw", "ETIQUETAKEYSTORE", "i4etiqueta");
		ServicioEncriptarDesencriptar slar = new ServicioEncriptarDesencriptarSLAR();
		slar.setParametros(ps);
		// The spaces around the Base64 text check that SLAR trims its input before decoding it.
		assertEquals("i4 secreto AES", slar.execute(" " + cifradoAES + " ", DESCIFRAR));
		// The alias is changed after setParametros, and the lookup fails with a message that names
		// the missing alias.
		ps.setProperty("ETIQUETAKEYSTORE", "i4otra");
		assertEquals("No hay clave con la etiqueta i4otra", assertThrows(Exception.class, () -> slar.execute(cifradoAES, DESCIFRAR)).getMessage());
	}

	@Test
	void i13_servicioMQ(@TempDir Path dir) throws Exception {
		// Maps the service name I4ALTAS to the queue I4.COLA.ALTAS; the record is expected in a
		// file of that queue's name in the same directory.
		Files.writeString(dir.resolve("i4pool.properties"), "I4ALTAS=I4.COLA.ALTAS\n");
		ServicioMQ mq = new ServicioMQ();
		mq.setPathNoCBTF(dir + File.separator);
		mq.setInstanciaNoCBTF("i4pool.properties");
		mq.setServiceNoCBTF("I4ALTAS");
		mq.setSAccion("A");
		mq.setSGrupoDistribucion("i4grupo");
		mq.setSUsuarioMemo("i4memo");
		mq.setSSafId("i4saf");
		mq.setSNombre("Nombre Apellido");
		mq.setSDepart("DEP");
		mq.setSTelefono("915550000");
		mq.setSCompania("Compania de nombre muy largo SA");
		mq.setSCalle("Calle Mayor 1");
		mq.setSPasswordInicial("i4pwd");
		mq.execute();
		assertFalse(mq.isEstaInicializado());
		// Each field is padded with spaces or cut to a fixed width: 1+8+8+8+30+8+16+25+30+8, then
		// 14 blank spaces, making 156. The 31-character company name is cut to 25.
		String registro = "A" + "i4grupo " + "i4memo  " + "i4saf   " + "Nombre Apellido               " + "DEP     "
				+ "915550000       " + "Compania de nombre muy la" + "Calle Mayor 1                 " + "i4pwd   " + "              ";
		assertEquals(156, registro.length());
		assertEquals(List.of(registro), Files.readAllLines(dir.resolve("I4.COLA.ALTAS")));
	}

	@Test
	void c12_seguridadOperaciones() {
		List<String> log = new ArrayList<>();
		ControlServicio cs = new ControlServicio();
		cs.setIdentificador("i4seg");
		cs.setFicheroLOG(new LogInterface() {
			public void closeLog() {}
			public int escribeLOG(String linea) { log.add(linea); return 0; }
			public int openLog(String fichero) { return 0; }
			public void setFichLOG(String fichero) {}
		});
		SeguridadOperaciones seg = new SeguridadOperaciones();
		seg.setControlServicio(cs);
		// At level Error, each log line starts with "Error" padded to a fixed width, then the
		// identifier set on ControlServicio.
		seg.setNivelLog(DebugLevel.Error);
		assertEquals(ClienteOperaciones.CODIGO_NO_DISPONIBLE, seg.chgpwdUserAPI("i4alias", "vieja", "nueva", "ES", "0182"));
		// Both passwords appear as "*****" while the alias, country and bank are logged as given.
		assertEquals(List.of("Error        :: i4seg :: ---> chgpwdUserAPI Alias=i4alias OldPassword=***** NewPassword=***** Country=ES Bank=0182",
				"Error        :: i4seg :: <--- chgpwdUserAPI"), log);
	}
}
