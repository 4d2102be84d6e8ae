package zallavo.cmf.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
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

		assertEquals(2, GestoreControlli.getEsito());
		assertTrue(Fornitura.leggi(dgn).contains("\r\nFNO000001000001000005"));
		byte[] output = Files.readAllBytes(new File(dcm).toPath());
		assertEquals(7 * 1900, output.length);
		String tipi = "";
		for (int i = 0; i < output.length; i += 1900) {
			tipi += (char) output[i];
			assertEquals("\r\n", new String(output, i + 1898, 2));
		}
		assertEquals("ABCCCDZ", tipi);
		assertEquals("01000012092007", new String(output, 1697, 14));
		assertTrue(new File(dcm + ".hash").exists());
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
	}

	@Test
	public void fileMancanteSegnalatoEDescrittoInLog() throws Exception {
		String dgn = cartella.getRoot() + "/mancante.dgn";
		GestoreControlli.main(new String[] {cartella.getRoot() + "/mancante.cmf", dgn, cartella.getRoot() + "/mancante.dcm"});

		assertTrue(Fornitura.leggi(dgn).contains("\r\nCFile da controllare non trovato"));
		assertTrue(Fornitura.leggi("zallavo/cmf/log.txt").startsWith("java.io.FileNotFoundException"));
	}
}
