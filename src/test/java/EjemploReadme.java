import com.meltenix.tl.ne.modelo.general.bad.BancoGlobal;
import com.meltenix.tl.ne.modelo.general.bad.ICD;

/** The README's example: a caller registers an internal bank and a global bank, then lists them. */
public class EjemploReadme {

	public static void main(String[] args) throws Exception {
		ICD icd = new ICD();
		icd.setICod_Bancoint(182);
		icd.setSDes_Bancoint("Banco de ejemplo");
		icd.setSDes_Pathbuzo("/buzones/182");
		icd.altaICD();

		BancoGlobal banco = new BancoGlobal();
		banco.setICodBancoInt(182);
		banco.setICodCodInt(1);
		banco.setICodBanCsb(1234);
		banco.altaBancoGlobal();

		banco.setDescripcion(true);
		for (Object o : banco.listaBancoGlobal(182)) {
			BancoGlobal b = (BancoGlobal) o;
			System.out.println(b.getICodBancoInt() + " " + b.getDesBancoInt() + " " + b.getICodCoInt() + " " + b.getICodBanCsb());
		}
	}
}
