/*
 * Checks FileFornitura.isCorrectedField on a FileCmf37 instance with accepted and rejected values
 * for each field type, and checks Utility.checkSequenza.
 */
package zallavo.cmf.fileutility;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import zallavo.cmf.cmf37.FileCmf37;

public class FileFornituraTest {

	private final FileFornitura file = new FileCmf37();

	private boolean corretto(String valore, int tipo) {
		return file.isCorrectedField(valore, tipo, FileFornitura.REQUIRED_FIELD);
	}

	@Test
	public void campiPerTipo() {
		// A blank numeric field passes, and so do leading blanks; a blank between digits fails.
		assertTrue(corretto("   ", FileFornitura.NUMERIC_TYPE));
		assertTrue(corretto("  42", FileFornitura.NUMERIC_TYPE));
		assertFalse(corretto("4 2", FileFornitura.NUMERIC_TYPE));

		// 29 February passes in 2008 and fails in 2007, so leap years count. All zeros fails only
		// when the field is required.
		assertTrue(corretto("29022008", FileFornitura.DATE_TYPE));
		assertFalse(corretto("29022007", FileFornitura.DATE_TYPE));
		assertFalse(corretto("0102 008", FileFornitura.DATE_TYPE));
		assertFalse(corretto("00000000", FileFornitura.DATE_TYPE));
		assertTrue(file.isCorrectedField("00000000", FileFornitura.DATE_TYPE, FileFornitura.NOT_REQUIRED_FIELD));

		assertTrue(corretto("2007", FileFornitura.YEAR_TYPE));
		// A year needs four digits, and 1969 is rejected.
		assertFalse(corretto("1969", FileFornitura.YEAR_TYPE));
		assertFalse(corretto("207", FileFornitura.YEAR_TYPE));

		// An amount may carry leading blanks and one leading sign, but not a sign alone or a sign
		// between digits.
		assertTrue(corretto("   -12", FileFornitura.IMPORTO_TYPE));
		assertTrue(corretto("+12", FileFornitura.IMPORTO_TYPE));
		assertFalse(corretto("1-2", FileFornitura.IMPORTO_TYPE));
		assertFalse(corretto("-", FileFornitura.IMPORTO_TYPE));

		assertTrue(corretto("RM", FileFornitura.PROVINCIA_TYPE));
		assertFalse(corretto("R1", FileFornitura.PROVINCIA_TYPE));
		assertFalse(corretto("ROM", FileFornitura.PROVINCIA_TYPE));

		assertTrue(corretto("DE ROSSI", FileFornitura.STRING_NOT_NUMERIC_TYPE));
		assertFalse(corretto("1234", FileFornitura.STRING_NOT_NUMERIC_TYPE));

		assertTrue(corretto("RSSMRA80A01H501U", FileFornitura.CF_TYPE));
		// The 11-digit code of a subject other than a natural person fails CF_TYPE but passes
		// CF_PF_PG_TYPE.
		assertFalse(corretto("80012345676", FileFornitura.CF_TYPE));
		assertTrue(corretto("80012345676", FileFornitura.CF_PF_PG_TYPE));
		assertTrue(corretto("00000138883", FileFornitura.PI_TYPE));
		assertFalse(corretto("01234567897", FileFornitura.PI_TYPE));
	}

	@Test
	public void sequenzaDiUnoSeguitiDaZeri() {
		// A run of 1s followed only by 0s is accepted, including all 0s; a 1 after a 0 fails.
		assertTrue(Utility.checkSequenza("11000"));
		assertTrue(Utility.checkSequenza("00000"));
		assertFalse(Utility.checkSequenza("10100"));
		assertFalse(Utility.checkSequenza("01111"));
	}
}
