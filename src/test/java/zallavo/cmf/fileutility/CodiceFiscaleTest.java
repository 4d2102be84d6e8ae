package zallavo.cmf.fileutility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CodiceFiscaleTest {

	@Test
	public void codiceFiscalePersonaFisica() {
		assertTrue(CodiceFiscale.isCodiceFiscalePF("RSSMRA80A01H501U"));
		assertTrue(CodiceFiscale.isCodiceFiscalePF("RSSMRA80A01H50MM"));	// omocodia: M al posto di 1
		assertFalse(CodiceFiscale.isCodiceFiscalePF("RSSMRA80A01H501X"));	// carattere di controllo errato
		assertFalse(CodiceFiscale.isCodiceFiscalePF("RSSMRA80Z01H501U"));	// mese non ammesso
		assertFalse(CodiceFiscale.isCodiceFiscalePF("RSSMRA80A01H5011"));
		assertTrue(CodiceFiscale.isCodiceFiscalePF("01234567897"));		// codice numerico di persona fisica
		assertEquals("RSSMRA85C47H501A", CodiceFiscale.getCodiceFiscale("ROSSI", "MARIA", "F", "07031985"));
	}

	@Test
	public void codiciNumericiDiUndiciCifre() {
		assertTrue(CodiceFiscale.isPartitaIVA("00000138883"));
		assertFalse(CodiceFiscale.isPartitaIVA("00000138884"));
		assertFalse(CodiceFiscale.isPartitaIVA("01234567897"));			// ufficio 789: non e' una partita IVA
		assertFalse(CodiceFiscale.isCodiceFiscalePF("00000138883"));

		// codice fiscale di un soggetto diverso da persona fisica
		assertTrue(CodiceFiscale.isPIVA_O_CodiceFiscalePG("80012345676"));
		assertFalse(CodiceFiscale.isPartitaIVA("80012345676"));
		assertFalse(CodiceFiscale.isCodiceFiscalePF("80012345676"));
		assertTrue(CodiceFiscale.isCF("80012345676"));
		assertFalse(CodiceFiscale.isPIVA_O_CodiceFiscalePG("01234567897"));
		assertFalse(CodiceFiscale.isCF("8001234567A"));
	}
}
