package zallavo.cmf.fileutility;

/**
 * Controllo formale di un codice numerico di 11 cifre (partita IVA o codice fiscale numerico).
 */
public class U1CkPartitaIva {

    private String codice;

    public U1CkPartitaIva(String codice) {
        this.codice = codice.trim();
    }

    /**
     * @return true se il codice e' di 11 cifre e l'ultima e' il carattere di controllo delle prime dieci
     */
    public boolean controllaPartitaIva() {
        if (codice.length() != 11 || !Stringhe.isNumeric(codice))
            return false;

        int somma = 0;
        for (int i = 0; i < 10; i++) {
            int cifra = codice.charAt(i) - '0';
            // le cifre in posizione pari (2a, 4a, ...) contano il doppio, meno 9 se supera 9
            if (i % 2 == 1) {
                cifra = cifra * 2;
                if (cifra > 9) cifra = cifra - 9;
            }
            somma += cifra;
        }
        return (10 - somma % 10) % 10 == codice.charAt(10) - '0';
    }

    /**
     * Tipo del codice di 11 cifre.
     *
     * @return "5" codice fiscale numerico di soggetto diverso da persona fisica (prima cifra 8 o 9),
     *         "2" partita IVA (codice ufficio, cifre 8-10, tra 001 e 100, 120, 121, 888 o 999),
     *         "1" codice fiscale numerico di persona fisica
     */
    public String trattPartitaIva() {
        if (codice.charAt(0) == '8' || codice.charAt(0) == '9')
            return "5";
        int ufficio = Stringhe.string2Intero(codice.substring(7, 10));
        if ((ufficio >= 1 && ufficio <= 100) || ufficio == 120 || ufficio == 121 ||
            ufficio == 888 || ufficio == 999)
            return "2";
        return "1";
    }
}
