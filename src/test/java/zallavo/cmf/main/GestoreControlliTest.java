/*
 * Runs GestoreControlli.main end to end on files in a temporary folder. It checks the .dgn
 * diagnostics, the .dcm output of 1900-byte records, and the static state read afterwards: esito,
 * percentuale, riepilogo and main exception. That state lives in static fields shared by every
 * run, so the tests reset autentica and the percentage themselves, and one test checks that a new
 * run does not carry over the previous one.
 */
package zallavo.cmf.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import zallavo.cmf.Fornitura;

public class GestoreControlliTest {

	@Rule
	public TemporaryFolder cartella = new TemporaryFolder();

	@Test
	public void fornituraCorrettaAcquisitaConFileOutput() throws Exception {
		String dgn = cartella.getRoot() + "/ok.dgn", dcm = cartella.getRoot() + "/ok.dcm";
		GestoreControlli.main(new String[] {Fornitura.ESEMPIO, dgn, dcm});

		// Across these tests, esito 2 goes with an accepted fornitura, and 1 goes with a rejected
		// one whose .dcm is not on disk.
		assertEquals(2, GestoreControlli.getEsito());
		assertTrue(Fornitura.leggi(dgn).contains("\r\nFNO000001000001000005"));
		byte[] output = Files.readAllBytes(new File(dcm).toPath());
		// The .dcm holds seven records of 1900 bytes, each ending in CR LF at offsets 1898 and
		// 1899. The record type is in the first byte: A, B, one C per month record of the sample,
		// D, Z.
		assertEquals(7 * 1900, output.length);
		String tipi = "";
		for (int i = 0; i < output.length; i += 1900) {
			tipi += (char) output[i];
			assertEquals("\r\n", new String(output, i + 1898, 2));
		}
		assertEquals("ABCCCDZ", tipi);
		assertEquals("01000012092007", new String(output, 1697, 14));
		assertTrue(new File(dcm + ".hash").exists());

		assertEquals(100, GestoreControlli.getPercentuale().intValue());
		String riepilogo = GestoreControlli.restituisciRiepilogo();
		// The summary uses bare \n line ends, unlike the CR LF of the files.
		assertTrue(riepilogo.contains("FORNITURA ACQUISITA\n- Record letti:                                    5\n"));
		assertTrue(riepilogo.contains("- Contribuenti Minimi in Franchigia corretti:      1\n"));
	}

	@Test
	public void recordMeseErratoScartaLaFornitura() throws Exception {
		List<String> righe = Fornitura.esempio();
		righe.set(2, Fornitura.cambia(righe.get(2), 3, "2"));	// flag inapplicabilita' non ammesso
		String dgn = cartella.getRoot() + "/ko.dgn", dcm = cartella.getRoot() + "/ko.dcm";
		GestoreControlli.main(new String[] {Fornitura.scrivi(cartella.newFile("ko.cmf"), righe), dgn, dcm});

		assertEquals(1, GestoreControlli.getEsito());
		assertFalse(new File(dcm).exists());
		String diagnostici = Fornitura.leggi(dgn);
		assertTrue(diagnostici.contains("\r\nRE10300000337103"));
		assertTrue(diagnostici.contains("\r\nFSI000001000001000005"));
		String riepilogo = GestoreControlli.restituisciRiepilogo();
		assertTrue(riepilogo.contains("FORNITURA SCARTATA\n"));
		assertTrue(riepilogo.contains("- Contribuenti Minimi in Franchigia errati:        1"));
	}

	@Test
	public void fileMancanteSegnalatoEDescrittoInLog() throws Exception {
		String dgn = cartella.getRoot() + "/mancante.dgn";
		GestoreControlli.main(new String[] {cartella.getRoot() + "/mancante.cmf", dgn, cartella.getRoot() + "/mancante.dcm"});

		assertTrue(Fornitura.leggi(dgn).contains("\r\nCFile da controllare non trovato"));
		// log.txt is read relative to the working directory, which Fornitura's comment gives as
		// target/classes.
		assertTrue(Fornitura.leggi("zallavo/cmf/log.txt").startsWith("java.io.FileNotFoundException"));
		assertTrue(GestoreControlli.getMainException().contains("FileNotFoundException"));
		assertTrue(GestoreControlli.getMainException().contains("'log.txt'"));
	}

	@Test
	public void unaNuovaElaborazioneNonRiportaLaPrecedente() throws Exception {
		// The missing-file run leaves a main exception set. The final run on the sample must clear
		// it and rewrite the reused .dgn from scratch, 642 bytes, without the earlier diagnostics.
		GestoreControlli.main(new String[] {cartella.getRoot() + "/mancante.cmf", cartella.getRoot() + "/mancante.dgn", cartella.getRoot() + "/mancante.dcm"});
		// oltre 1000 diagnostici: il buffer si scarica nel file prima della fine
		List<String> righe = Fornitura.esempio();
		// Each insertion at index 1 is the first month record with its first character set to 5.
		for (int i = 0; i < 1100; i++) righe.add(1, "5" + righe.get(1).substring(1));
		String dgn = cartella.getRoot() + "/sessione.dgn", dcm = cartella.getRoot() + "/sessione.dcm";
		GestoreControlli.main(new String[] {Fornitura.scrivi(cartella.newFile("molti.cmf"), righe), dgn, dcm});

		GestoreControlli.main(new String[] {Fornitura.ESEMPIO, dgn, dcm});
		assertEquals(2, GestoreControlli.getEsito());
		assertTrue(Fornitura.leggi(dgn).startsWith("0 CMF00"));
		assertEquals(642, new File(dgn).length());
		assertNull(GestoreControlli.getMainException());
	}

	@Test
	public void conAutenticaIlLimiteScendeA1000Righe() throws Exception {
		// 201 elenchi da cinque righe di output (B, tre C, D): 1005 righe
		String input = Fornitura.scrivi(cartella.newFile("grande.cmf"), Fornitura.elenchi(201));
		// With autentica, 201 lists of five output rows give 1005 rows, over the 1000 limit, so
		// the file is rejected. Without autentica the same file passes, and the .dcm holds 1005 +
		// A + Z = 1007 records.
		String dgn = cartella.getRoot() + "/grande.dgn", dcm = cartella.getRoot() + "/grande.dcm";
		try {
			// Autentica is static, so the finally block restores it for the other tests even if
			// main throws.
			GestoreControlli.setAutentica(Boolean.TRUE);
			GestoreControlli.main(new String[] {input, dgn, dcm});
		} finally {
			GestoreControlli.setAutentica(Boolean.FALSE);
		}
		assertEquals(1, GestoreControlli.getEsito());
		assertFalse(new File(dcm).exists());
		String diagnostici = Fornitura.leggi(dgn);
		assertTrue(diagnostici.contains("\r\nCNel file risultano pi"));
		assertTrue(diagnostici.contains(" di 1000 righe"));

		GestoreControlli.main(new String[] {input, dgn, dcm});
		assertEquals(2, GestoreControlli.getEsito());
		assertEquals(1007 * 1900, new File(dcm).length());
	}

	@Test(timeout = 60000)
	public void annullaFermaIlControlloECancellaOutput() throws Exception {
		final String[] file = {Fornitura.scrivi(cartella.newFile("annulla.cmf"), Fornitura.elenchi(201)),
				cartella.getRoot() + "/annulla.dgn", cartella.getRoot() + "/annulla.dcm"};
		Thread controllo = new Thread() {
			public void run() {
				try {
					GestoreControlli.main(file);
				} catch (IOException e) {
					throw new RuntimeException(e);
				}
			}
		};
		new GestoreControlli().updatePercentuale(0);	// toglie la percentuale della prova precedente
		controllo.start();
		int percentuale = 0;
		// Busy-waits until the percentage is strictly between 0 and 100 or the thread ends, then
		// cancels; the run is expected to be rejected and to leave no .dcm. The timeout bounds the
		// wait.
		while (controllo.isAlive() && (percentuale < 1 || percentuale > 99)) {
			percentuale = GestoreControlli.getPercentuale().intValue();
		}
		GestoreControlli.setAnnulla(Boolean.TRUE);
		controllo.join();

		assertTrue(percentuale >= 1 && percentuale <= 99);
		assertEquals(1, GestoreControlli.getEsito());
		assertFalse(new File(file[2]).exists());
	}
}
