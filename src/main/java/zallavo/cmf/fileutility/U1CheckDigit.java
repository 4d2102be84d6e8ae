package zallavo.cmf.fileutility;

/**
 * Controllo formale del codice fiscale di 16 caratteri di una persona fisica.
 */
public class U1CheckDigit {

    /**
     * Forma del codice: L lettera, N cifra (o la lettera che la sostituisce), M lettera del mese.
     */
    private static final String FORMA = "LLLLLLNNMNNLNNNL";
    private static final String MESI = "ABCDEHLMPRST";
    private static final String OMOCODIA = "LMNPQRSTUV";
    private static final String ALFABETO = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    /**
     * Valore dei caratteri in posizione dispari, per la cifra o la lettera di pari indice (0/A ... 9/J, K ... Z).
     */
    private static final int[] DISPARI = {1, 0, 5, 7, 9, 13, 15, 17, 19, 21, 2, 4, 18, 20, 11, 3, 6, 8,
                                          12, 14, 16, 10, 22, 25, 24, 23};

    private String codice;

    public U1CheckDigit(String codice) {
        this.codice = codice.trim();
    }

    /**
     * @return true se il codice ha la forma del codice fiscale e il 16esimo carattere e' il carattere di
     *         controllo dei primi 15
     */
    public boolean controllaCorrettezza() {
        if (codice.length() != 16)
            return false;

        int somma = 0;
        for (int i = 0; i < 16; i++) {
            char c = codice.charAt(i);
            char forma = FORMA.charAt(i);
            boolean cifra = c >= '0' && c <= '9';
            boolean lettera = ALFABETO.indexOf(c) != -1;
            if (forma == 'L' && !lettera) return false;
            if (forma == 'M' && MESI.indexOf(c) == -1) return false;
            if (forma == 'N' && !cifra && OMOCODIA.indexOf(c) == -1) return false;
            if (i == 15) break;

            int indice = cifra ? c - '0' : ALFABETO.indexOf(c);
            // le posizioni dispari (1a, 3a, ... 15a) hanno indice pari
            somma += (i % 2 == 0) ? DISPARI[indice] : indice;
        }
        return ALFABETO.charAt(somma % 26) == codice.charAt(15);
    }
}
