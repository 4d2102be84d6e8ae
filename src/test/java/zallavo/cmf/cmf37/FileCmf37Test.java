/*
 * Runs FileCmf37.elabora on small fornitura files built from the sample, one case per check rule,
 * and asserts whether each file is accepted and what its diagnostic file contains.
 */
package zallavo.cmf.cmf37;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import zallavo.cmf.Fornitura;

/**
 * Regole del controllo di FileCmf37, eseguite con elabora come fa il main dello sviluppatore.
 */
public class FileCmf37Test {

	@Rule
	public TemporaryFolder cartella = new TemporaryFolder();

	private String diagnostici;

	/**
	 * Returns the result of elabora and replaces diagnostici with the .dgn text of this call, so
	 * an assertion on diagnostici refers to the most recent elabora.
	 */
	private boolean elabora(List<String> righe) throws Exception {
		// A fresh folder per call keeps the .dgn and .dcm of an earlier call in the same test from
		// being read back.
		String nome = cartella.newFolder().getPath();
		boolean acquisita = new FileCmf37().elabora(Fornitura.scrivi(new java.io.File(nome, "f.cmf"), righe),
				nome + "/f.dgn", nome + "/f.dcm");
		diagnostici = Fornitura.leggi(nome + "/f.dgn");
		return acquisita;
	}

	/**
	 * Keeps the sample's header and trailer and inserts a copy of the first month record for each
	 * argument, with the month at column 1 replaced; mesi("07", "08") gives header, 07, 08,
	 * trailer.
	 */
	private static List<String> mesi(String... mesi) throws Exception {
		List<String> righe = Fornitura.esempio();
		String mese = righe.get(1);
		while (righe.size() > 2) righe.remove(1);
		for (int i = 0; i < mesi.length; i++) righe.add(i + 1, Fornitura.cambia(mese, 1, mesi[i]));
		return righe;
	}

	@Test
	public void mesiConsecutiviDaGennaioAdAgosto() throws Exception {
		assertTrue(elabora(mesi("07", "08")));
		assertFalse(elabora(mesi("01", "03")));
		assertTrue(diagnostici.contains("non risulta essere in ordine strettamente crescente"));
		assertFalse(elabora(mesi("08", "09")));
		assertTrue(diagnostici.contains("inviare solo i mesi da gennaio ad agosto"));
	}

	@Test
	public void segnoDellImporto() throws Exception {
		List<String> righe = Fornitura.esempio();
		// A leading minus on the amount at column 13 is expected to pass, and a leading plus to be
		// rejected.
		righe.set(1, Fornitura.cambia(righe.get(1), 13, "           -1500"));
		assertTrue(elabora(righe));
		righe.set(1, Fornitura.cambia(righe.get(1), 13, "           +1500"));
		assertFalse(elabora(righe));
		assertTrue(diagnostici.contains("Per importi positivi e per il valore zero non indicare il segno"));
	}

	@Test
	public void annoDiRiferimentoDal2007() throws Exception {
		List<String> righe = Fornitura.esempio();
		// The year at column 154 is changed in both header and trailer so that the two stay
		// identical.
		righe.set(0, Fornitura.cambia(righe.get(0), 154, "2006"));
		righe.set(4, Fornitura.cambia(righe.get(4), 154, "2006"));
		assertFalse(elabora(righe));
		assertTrue(diagnostici.contains("37015Deve assumere valori >= al 2007"));
	}

	@Test
	public void testaECodaDiverse() throws Exception {
		List<String> righe = Fornitura.esempio();
		righe.set(4, Fornitura.cambia(righe.get(4), 35, "ROSSO"));
		assertFalse(elabora(righe));
		// il diagnostico della coda riporta il codice campo del record 9
		assertTrue(diagnostici.contains("37907Non vi"));
	}

	@Test
	public void unicoIntermediarioSuPiuElenchi() throws Exception {
		// Appends a second list as rows 5 to 9. Its header and trailer carry a different code,
		// surname, name and date from column 8, and the file is expected to be rejected.
		List<String> righe = Fornitura.esempio();
		for (int i = 0; i < 5; i++) {
			String record = righe.get(i);
			if (i == 0 || i == 4) {
				record = Fornitura.cambia(record, 8, "BNCLCU75H15H501X");
				record = Fornitura.cambia(record, 35, "BIANCHI");
				record = Fornitura.cambia(record, 61, "LUCA ");
				record = Fornitura.cambia(record, 87, "15061975");
			}
			righe.add(record);
		}
		assertFalse(elabora(righe));
		assertTrue(diagnostici.contains("\r\nCIn presenza di pi"));

		// lo stesso intermediario, con impegno a trasmettere e data, su teste e code dei due elenchi
		int[] testeECode = {0, 4, 5, 9};
		// After conIntermediario gives all four headers and trailers the same data from column
		// 158, the two-list file is expected to pass.
		for (int i = 0; i < testeECode.length; i++) {
			righe.set(testeECode[i], Fornitura.conIntermediario(righe.get(testeECode[i])));
		}
		assertTrue(elabora(righe));
	}
}
