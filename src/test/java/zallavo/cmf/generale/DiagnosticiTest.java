/*
 * Runs GestoreControlli and then Diagnostici on the sample and on a copy with a bad month. It
 * checks the readable .wri report written beside the .dgn under the same base name.
 */
package zallavo.cmf.generale;

import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import zallavo.cmf.Fornitura;
import zallavo.cmf.main.GestoreControlli;

public class DiagnosticiTest {

	@Rule
	public TemporaryFolder cartella = new TemporaryFolder();

	@Test
	public void rapportoLeggibileDelleFornitureAcquisitaEScartata() throws Exception {
		String dgn = cartella.getRoot() + "/ok.dgn";
		GestoreControlli.main(new String[] {Fornitura.ESEMPIO, dgn, cartella.getRoot() + "/ok.dcm"});
		// The second argument is the same "1" that Host passes to the Diagnostici constructor.
		Diagnostici.main(new String[] {dgn, "1"});
		String rapporto = Fornitura.leggi(cartella.getRoot() + "/ok.wri");
		assertTrue(rapporto.contains("ACQUISITO"));
		assertTrue(rapporto.contains("CONTRIBUENTI MINIMI IN FRANCHIGIA CORRETTI 000001"));

		List<String> righe = Fornitura.esempio();
		// Month 13 goes at column 1 of the first month record, which is the file's second row,
		// hence the expected "Riga n. 000002".
		righe.set(1, Fornitura.cambia(righe.get(1), 1, "13"));
		dgn = cartella.getRoot() + "/ko.dgn";
		GestoreControlli.main(new String[] {Fornitura.scrivi(cartella.newFile("ko.cmf"), righe), dgn, cartella.getRoot() + "/ko.dcm"});
		Diagnostici.main(new String[] {dgn, "1"});
		rapporto = Fornitura.leggi(cartella.getRoot() + "/ko.wri");
		assertTrue(rapporto.contains("SCARTATO"));
		assertTrue(rapporto.contains("Riga n. 000002"));
		assertTrue(rapporto.contains("MESE DI RIFERIMENTO - Valore errato nel formato"));
	}
}
