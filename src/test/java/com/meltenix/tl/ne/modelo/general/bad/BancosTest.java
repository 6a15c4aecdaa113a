/*
 * Tests bank maintenance: ICD rows with their country descriptions, and global bank rows with bank
 * and entity descriptions, each created, changed, listed and deleted. Country and entity rows are
 * inserted with raw SQL as lookup sources, and bank codes 23xx and 25xx let listings be filtered
 * to this test's rows.
 */
package com.meltenix.tl.ne.modelo.general.bad;

import static org.junit.jupiter.api.Assertions.*;
import static com.meltenix.tl.ne.modelo.DatosPrueba.ejecuta;

import java.util.Vector;

import org.junit.jupiter.api.Test;

/** B5 BancoGlobal and B23 ICD: maintain and list, with their descriptions. */
class BancosTest {

	/**
	 * Builds a bank on server 1 with the given country code and a mailbox path built from the
	 * code.
	 */
	private static ICD icd(int codigo, int pais) {
		ICD icd = new ICD();
		icd.setICod_Bancoint(codigo);
		icd.setSDes_Bancoint("Banco " + codigo);
		icd.setICod_ServBad(1);
		icd.setICod_PaisBBV(pais);
		icd.setSDes_Pathbuzo("/buzon/" + codigo);
		return icd;
	}

	@Test
	void b23_icd() throws Exception {
		// Only country 523 gets a row, so the bank created with country 0 is expected to have no
		// country description.
		ejecuta("INSERT INTO BDST.TBDSTPAI (COD_PAISBBV, DES_PAISBBV, COD_PAISOALF) VALUES (523, 'Portugal', 'PRT')");
		assertEquals(1, icd(2301, 523).altaICD());
		assertEquals(1, icd(2302, 0).altaICD());

		ICD lector = new ICD();
		lector.setBDescripcion(true);
		lector.ordenBancoInterno('D');
		Vector v = lector.listaICD();
		// Code / 100 == 23 keeps banks 2300 to 2399, and descending order puts 2302 first.
		v.removeIf(o -> ((ICD) o).getICod_Bancoint() / 100 != 23);
		assertEquals(2302, ((ICD) v.get(0)).getICod_Bancoint());
		ICD con = (ICD) v.get(1);
		assertEquals(2301, con.getICod_Bancoint());
		assertEquals("Portugal", con.getSDes_PaisBBV());
		assertEquals("PRT", con.getSCodPaIsoAlf());
		assertNull(((ICD) v.get(0)).getSDes_PaisBBV());

		// Moves 2302 to country 523, so its reread description becomes Portugal.
		ICD cambio = icd(2302, 523);
		cambio.setSDes_Bancoint("Otro");
		assertEquals(1, cambio.modiICD());
		ICD leido = (ICD) lector.listaICD(2302).get(0);
		assertEquals("Otro", leido.getSDes_Bancoint());
		assertEquals("Portugal", leido.getSDes_PaisBBV());
		// Both banks were created with server 1, and both are expected under ambito 1.
		assertEquals(2, lector.listaICDPorAmbito(1).stream().filter(o -> ((ICD) o).getICod_Bancoint() / 100 == 23).count());

		assertEquals(1, lector.bajaICD(2301));
		assertEquals(1, lector.bajaICD(2302));
		assertEquals(0, lector.listaICD(2301).size());
	}

	@Test
	void b05_bancoGlobal() throws Exception {
		icd(2501, 0).altaICD();
		ejecuta("INSERT INTO BDST.TBDSTETD (COD_CODINT, COD_BANCOINT, DES_DNOMCO) VALUES (2182, 2501, 'Entidad 2182')");
		BancoGlobal bg = new BancoGlobal();
		bg.setICodBancoInt(2501);
		bg.setICodCodInt(2182);
		bg.setICodBanCsb(1001);
		bg.setICodBanLocal(2002);
		assertEquals(1, bg.altaBancoGlobal());
		// The same object inserts a second row for entity 2183, which has no entity row and so no
		// entity description.
		bg.setICodCodInt(2183);
		assertEquals(1, bg.altaBancoGlobal());

		// The update hits only the current row 2183, so 2182 keeps local bank 2002, as the loop
		// checks.
		bg.setICodBanLocal(3003);
		assertEquals(1, bg.modiBancoGlobal());

		BancoGlobal lector = new BancoGlobal();
		lector.setDescripcion(true);
		Vector v = lector.listaBancoGlobal(2501);
		assertEquals(2, v.size());
		for (Object o : v) {
			BancoGlobal leido = (BancoGlobal) o;
			assertEquals("Banco 2501", leido.getDesBancoInt());
			assertEquals(leido.getICodCoInt() == 2182 ? "Entidad 2182" : null, leido.getDesEntidad());
			assertEquals(leido.getICodCoInt() == 2182 ? 2002 : 3003, leido.getICodBanLocal());
			assertEquals(1001, leido.getICodBanCsb());
		}
		assertEquals(1, new BancoGlobal().listaBancoGlobalCodInt(2183).size());

		// Global rows are deleted before the bank they refer to.
		assertEquals(1, bg.bajaBancoGlobal(2501, 2183));
		assertEquals(1, bg.listaBancoGlobal(2501).size());
		bg.bajaBancoGlobal(2501, 2182);
		assertEquals(1, new ICD().bajaICD(2501));
	}
}
