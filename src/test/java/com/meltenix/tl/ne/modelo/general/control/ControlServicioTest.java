package com.meltenix.tl.ne.modelo.general.control;

import static org.junit.jupiter.api.Assertions.*;

import com.meltenix.tl.ne.modelo.general.bad.ICD;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

import org.junit.jupiter.api.Test;

/** I1, I2: the connection use count, transactions and the statement's SQL text. */
class ControlServicioTest {

	private static ICD nuevoICD(ControlServicio cs, int codigo) {
		ICD icd = new ICD();
		icd.setControlServicio(cs);
		icd.setICod_Bancoint(codigo);
		icd.setSDes_Bancoint("Banco " + codigo);
		icd.setSDes_Pathbuzo("/buzon/" + codigo);
		return icd;
	}

	@Test
	void i01_conexionYTransacciones() throws Exception {
		ControlServicio cs = new ControlServicio();
		Connection c1 = cs.crearConexionBD();
		assertSame(c1, cs.crearConexionBD());
		cs.destruirConexionBD();
		assertFalse(c1.isClosed());
		cs.destruirConexionBD();
		assertTrue(c1.isClosed());
		assertNull(cs.getConexionBD());

		// One transaction over several DAO calls: what is rolled back is gone, what is committed stays.
		cs.crearConexionBD();
		cs.setAutoCommit(false);
		ICD icd = nuevoICD(cs, 2101);
		assertEquals(1, icd.altaICD());
		assertEquals(1, icd.listaICD(2101).size());
		cs.rollback();
		assertEquals(0, icd.listaICD(2101).size());
		icd.altaICD();
		cs.commit();
		cs.destruirConexionBD(true);
		assertNull(cs.getConexionBD());
		assertEquals(1, nuevoICD(new ControlServicio(), 0).listaICD(2101).size());

		// A connection handed in counts as one use.
		ControlServicio otro = new ControlServicio();
		otro.setConexionBD(com.meltenix.ii.sf.modelo.ConsultaBD.getConexion("GlobalIDC"));
		Connection dada = otro.getConexionBD();
		otro.destruirConexionBD();
		assertTrue(dada.isClosed());
		assertEquals(1, icd.bajaICD(2101));
	}

	@Test
	void i02_textoSQLConValores() throws Exception {
		ControlServicio cs = new ControlServicio();
		cs.crearConexionBD();
		PreparedStatement ps = cs.getStatement("SELECT COD_BANCOINT FROM BDBD.TBDBDICD WHERE DES_BANCOINT = ? AND AUD_FMODIFIC = ? AND DES_PATHBUZO = ? AND COD_BANCOINT = ?");
		ps.setString(1, "L'Hospitalet");
		ps.setDate(2, Date.valueOf("2024-01-31"));
		ps.setNull(3, Types.VARCHAR);
		ps.setInt(4, 7);
		assertEquals("SELECT COD_BANCOINT FROM BDBD.TBDBDICD WHERE DES_BANCOINT = 'L''Hospitalet' AND AUD_FMODIFIC = '2024-01-31' AND DES_PATHBUZO = NULL AND COD_BANCOINT = 7",
				cs.getSentenciaSQL(ps));
		assertThrows(ParameterIndexOutOfBoundsException.class, () -> ps.setInt(5, 1));
		assertThrows(ParameterIndexOutOfBoundsException.class, () -> ps.setString(0, "x"));
		ps.executeQuery().close();
		ps.close();
		cs.destruirConexionBD();

		// The DAO keeps the text of its last statement.
		ICD icd = nuevoICD(new ControlServicio(), 2102);
		icd.altaICD();
		assertTrue(icd.getSQL().contains("VALUES (2102, 'Banco 2102', 0, 0, CURRENT DATE, 'SA"), icd.getSQL());
		icd.bajaICD(2102);
	}

	@Test
	void errorClaveDuplicadaLlegaAlLlamador() throws Exception {
		ControlServicio cs = new ControlServicio();
		ICD icd = nuevoICD(cs, 2103);
		icd.altaICD();
		SQLException ex = assertThrows(SQLException.class, icd::altaICD);
		assertEquals(-803, ex.getErrorCode());
		assertNull(cs.getConexionBD());
		// The count is back at 0: one new use opens a connection and one release closes it.
		Connection c = cs.crearConexionBD();
		cs.destruirConexionBD();
		assertTrue(c.isClosed());
		icd.bajaICD(2103);

		// A connection that cannot be had reaches the caller as its own error, with nothing left counted.
		ControlServicio sinBD = new ControlServicio() {
			public Connection crearConexionBD(String s) throws Exception { throw new SQLException("sin conexion"); }
		};
		ICD otro = nuevoICD(sinBD, 2104);
		assertEquals("sin conexion", assertThrows(SQLException.class, otro::altaICD).getMessage());
	}
}
