package zallavo.cmf.fileutility;

/**
 * Funzioni di utilita' sulle stringhe: formattazione a larghezza fissa e controlli di formato.
 */
public class Stringhe {

    /**
     * Formatta la stringa alla larghezza indicata, riempiendo di blank dopo il testo.
     *
     * @param s String
     * @param n int larghezza
     * @return la stringa lunga esattamente n caratteri, "" se n <= 0
     */
    public static String format(String s, int n) {
        return format(s, n, 0, ' ');
    }

    /**
     * Formatta la stringa alla larghezza indicata con il carattere di riempimento.
     *
     * @param s         String
     * @param n         int larghezza
     * @param posizione int 1 = riempimento prima del testo, 0 = dopo, 2 = da entrambi i lati
     * @param c         char carattere di riempimento
     * @return la stringa lunga esattamente n caratteri, "" se n <= 0
     */
    public static String format(String s, int n, int posizione, char c) {
        if (n <= 0) return "";
        if (s.length() >= n) return s.substring(0, n);

        int mancanti = n - s.length();
        int prima = 0;
        if (posizione == 1) prima = mancanti;
        if (posizione == 2) prima = mancanti / 2;

        StringBuffer result = new StringBuffer();
        for (int i = 0; i < prima; i++) result.append(c);
        result.append(s);
        for (int i = prima; i < mancanti; i++) result.append(c);
        return result.toString();
    }

    /**
     * @param s String
     * @return true se la stringa non e' vuota ed e' composta solo da cifre 0-9
     */
    public static boolean isNumeric(String s) {
        if (s == null || s.length() == 0) return false;
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) < '0' || s.charAt(i) > '9') return false;
        }
        return true;
    }

    /**
     * @param s String
     * @return il valore intero della stringa, 0 se non e' un numero
     */
    public static int string2Intero(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * @param s String
     * @return true se la stringa e' un segno + o - facoltativo seguito da una o piu' cifre
     */
    public static boolean isImporto(String s) {
        if (s != null && (s.startsWith("+") || s.startsWith("-"))) s = s.substring(1);
        return isNumeric(s);
    }

    /**
     * @param s String
     * @return true se la stringa non e' vuota ed e' composta solo da lettere A-Z, a-z
     */
    public static boolean isAlfa(String s) {
        return Utility.isLetter(s);
    }

    /**
     * @param s       String
     * @param insieme String[] caratteri ammessi
     * @return true se ogni carattere della stringa appartiene all'insieme
     */
    public static boolean isValidString(String s, String[] insieme) {
        String ammessi = "";
        for (int i = 0; i < insieme.length; i++) ammessi += insieme[i];
        for (int i = 0; i < s.length(); i++) {
            if (ammessi.indexOf(s.charAt(i)) == -1) return false;
        }
        return true;
    }

    /**
     * @param s String
     * @return la stringa senza gli zeri iniziali ("0000" restituisce "")
     */
    public static String removeHeadingZeroes(String s) {
        int i = 0;
        while (i < s.length() && s.charAt(i) == '0') i++;
        return s.substring(i);
    }

    /**
     * @param s  String
     * @param da String testo da sostituire
     * @param a  String testo sostitutivo
     * @return la stringa con ogni occorrenza di da sostituita da a
     */
    public static String replaceString(String s, String da, String a) {
        return s.replace(da, a);
    }
}
