/*
 * Checks that getDiagnosticoElemento builds a 150-character line: a fixed 20-character header, the
 * message padded over columns 20 to 119, then the record text from column 120.
 */
package zallavo.cmf.fileutility;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CodificaDiagnosticiTest {

	@Test
	public void rigaDiElementoDi150Caratteri() {
		String riga = CodificaDiagnostici.getDiagnosticoElemento("01", CodificaDiagnostici.MSG_SCARTO_ELEMENTO,
				CodificaDiagnostici.SEGNALAZIONE_ELEMENTO, 42, CodificaDiagnostici.TIPORECORD_1, 7, "MF001001    1500", 16,
				"MF0010", "Valore errato");

		assertEquals(150, riga.length());
		assertEquals("0143000042007MF00101", riga.substring(0, 20));
		assertEquals("Valore errato", riga.substring(20, 120).trim());
		assertEquals("MF001001    1500", riga.substring(120).trim());
	}
}
