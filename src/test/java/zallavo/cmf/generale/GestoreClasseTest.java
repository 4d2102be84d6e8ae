/*
 * Checks that GestoreClasse maps code CMF00 to GestoreControlli for kind C and to Diagnostici for
 * kind D, with lengths 0 and 214. An unknown code or kind gives an empty owner, which Host reports
 * as no module.
 */
package zallavo.cmf.generale;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import zallavo.cmf.main.GestoreControlli;

public class GestoreClasseTest {

	@Test
	public void classiDelModuloPerControlloEDiagnostici() throws Exception {
		GestoreClasse controllo = new GestoreClasse("CMF00", "C");
		assertEquals(GestoreControlli.class, Class.forName(controllo.getOwner()));
		assertEquals(0, controllo.getLunghezza());
		GestoreClasse diagnostici = new GestoreClasse("CMF00", "D");
		assertEquals(Diagnostici.class, Class.forName(diagnostici.getOwner()));
		assertEquals(214, diagnostici.getLunghezza());
		assertEquals("Minimi in Franchigia               1.0.0   12/09/2007", GestoreControlli.descrizione());

		assertEquals("", new GestoreClasse("CMF01", "C").getOwner());
		assertEquals("", new GestoreClasse("CMF00", "X").getOwner());
	}
}
