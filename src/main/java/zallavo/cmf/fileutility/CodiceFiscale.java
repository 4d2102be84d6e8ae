/*
 * Assembles an Italian codice fiscale string from surname, name, sex, birth date and municipality
 * code, and offers static format checks for 11- and 16-character codes. On the instance path,
 * nome, cognome and dataNascita must be set before getCodiceFiscale runs. getCodiceFiscale parses
 * the date, takes three letters each from surname and name via the consonant/vowel helpers, then
 * appends year, month letter, day and municipality. The static checks delegate validation to
 * U1CkPartitaIva and U1CheckDigit, then sort 11-character codes by the string trattPartitaIva
 * returns.
 */
package zallavo.cmf.fileutility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class CodiceFiscale
{
    /**
     * Month letters indexed by the zero-based Calendar.MONTH, so January is A and December is T.
     */
    final String                 mesi                           = "ABCDEHLMPRST";

    /**
     * Vowel and consonant sets drive letter selection; any character in neither, such as a space,
     * apostrophe or digit, is skipped by both helpers.
     */
    final String                 vocali                         = "AEIOU";

    final String                 consonanti                     = "BCDFGHJKLMNPQRSTVWXYZ";

    final String                 alfabeto                       = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private String               nome;
    private String               cognome;
    private String               comune;
    private String               dataNascita;
    private char                 sesso;

    public CodiceFiscale()
    {
    }

    /**
     * Takes up to three consonants in order, then tops up with vowels in order, then pads with X;
     * e.g. ROSSI gives RSS and RE gives REX. Input must already be upper case, since the sets hold
     * only capitals.
     */
    private String calcolaCognome (String cogn)
    {
        int i = 0;
        String stringa = "";
        for (; stringa.length() < 3 && i + 1 <= cogn.length(); i++) {
            if (consonanti.indexOf(cogn.charAt(i)) > -1)
                stringa += cogn.charAt(i);
        }

        for (i = 0; stringa.length() < 3 && i + 1 <= cogn.length(); i++) {
            if (vocali.indexOf(cogn.charAt(i)) > -1)
                stringa += cogn.charAt(i);
        }

        if (stringa.length() < 3) {
            for (i = stringa.length(); i < 3; i++) {
                stringa += "X";
            }

            return stringa;
        } else {
            return stringa;
        }
    }

    /**
     * Like the surname rule, except that with four or more consonants it keeps the first, third
     * and fourth: FRANCESCO collects F, R, N, C and yields FNC.
     */
    private String calcolaNome(String nom) {
        int i = 0;
        String stringa = "";
        String cons = "";
        for (; cons.length() < 4 && i + 1 <= nom.length(); i++) {
            if (consonanti.indexOf(nom.charAt(i)) > -1) {
                cons += nom.charAt(i);
            }
        }

        if (cons.length() > 3) {
            stringa = cons.substring(0, 1) + cons.substring(2, 4);
            return stringa;
        }

        stringa = cons;

        for (i = 0; stringa.length() < 3 && i + 1 <= nom.length(); i++) {
            if (vocali.indexOf(nom.charAt(i)) > -1) {
                stringa += nom.charAt(i);
            }
        }

        if (stringa.length() < 3) {
            for (i = stringa.length(); i < 3; i++) {
                stringa += "X";
            }

            return stringa;
        } else {
            return stringa;
        }
    }

    /**
     * Swaps each accented vowel for the unaccented capital at the same index in NOACCENTO;
     * replacements keep the string length, so i stays aligned.
     */
    String noAccentate (String testo)
    {
        final String ACCENTATE = "ÀÈÉÌÒÙàèéìòù", NOACCENTO  = "AEEIOUAEEIOU";
        for (int i = 0; i < testo.length(); i++)
        {
            int posizione = ACCENTATE.indexOf(testo.charAt(i));
            if (posizione > -1)
                testo = testo.substring(0, i) + NOACCENTO.charAt(posizione) + testo.substring(i + 1);
        }

        return testo;
    }

    public String getCodiceFiscale()
    {
        String nome = this.nome.toUpperCase();
        String cognome = this.cognome.toUpperCase();
        int anno = 0;
        int mese = 0;
        int giorno = 0;
        int codcontrollo = 0;
        Date data = null;
        // SimpleDateFormat is lenient by default, so 31/02/1990 rolls forward instead of failing;
        // only unparseable text reaches the null return.
        SimpleDateFormat formatodata = new SimpleDateFormat("dd/MM/yyyy");
        try
        {
            data = formatodata.parse(dataNascita);
        }
        catch (ParseException pe)
        {
            return null;
        }
        GregorianCalendar cal = new GregorianCalendar();
        cal.setTime(data);
        // Keeps the last two digits of the year, e.g. 1985 gives 85; parseInt drops any leading
        // zero, which is restored when the code is assembled.
        String annoStr = Integer.toString(cal.get(Calendar.YEAR));
        if (annoStr.length() < 2) {
            annoStr = "0" + annoStr;
        } else {
            annoStr = annoStr.substring(annoStr.length() - 2,
                    annoStr.length());
        }
        anno = Integer.parseInt(annoStr);
        mese = cal.get(Calendar.MONTH);
        giorno = cal.get(Calendar.DAY_OF_MONTH);
        String codice = calcolaCognome(noAccentate(cognome.trim()))
                + calcolaNome(noAccentate(nome.trim()));
        // Women get 40 added to the day, so the 7th becomes 47; any other sesso, including an
        // unset one, leaves the day unchanged.
        if (sesso == 'F')
        {
            giorno += 40;
        }
        // Two-digit year, month letter, two-digit day; e.g. a man born 15 March 1985 gets 85, C,
        // 15.
        codice
                = codice + (anno < 10 ? "0" : "")
                + Integer.toString(anno)
                + mesi.charAt(mese)
                + (giorno < 10 ? "0" : "")
                + Integer.toString(giorno);
        codice = codice + comune;
        codice = codice + "A";
        return codice;
    }

    public void setCognome(String valore)
    {
        cognome = new String(valore);
    }

    public void setNome(String valore)
    {
        nome = new String(valore);
    }

    public void setDataNascita(String valore)
    {
        dataNascita = new String(valore);
    }

    public void setSesso(String valore)
    {
        // Only the first character is kept after upper-casing, so F, f or Femmina all count as
        // female; an empty string throws StringIndexOutOfBoundsException.
        sesso = valore.toUpperCase().charAt(0);
    }

    public void setComune(String valore)
    {
        comune = valore.toUpperCase();
    }

    /**
     * Takes the date as eight characters ddMMyyyy, e.g. 15031985 becomes 15/03/1985; shorter input
     * throws StringIndexOutOfBoundsException, and the municipality is fixed.
     */
    public static String getCodiceFiscale(String cognome, String nome,
            String sesso, String dataNascita)
    {
        CodiceFiscale cf = new CodiceFiscale();
        cf.setNome(nome);
        cf.setCognome(cognome);
        cf.setSesso(sesso);
        dataNascita = dataNascita.substring(0, 2) + "/"
                + dataNascita.substring(2, 4) + "/"
                + dataNascita.substring(4, 8);
        cf.setDataNascita(dataNascita);
        cf.setComune("H501");
        return cf.getCodiceFiscale();
    }

    // Partita I.V.A.
    public static boolean isPartitaIVA(String piva) {
        // True only for an 11-character value that passes controllaPartitaIva and whose
        // trattPartitaIva result is 2; the untrimmed string is what reaches the checker.
        if (piva == null || piva.trim().equalsIgnoreCase("") || piva.trim().length() != 11)
            return false;
        else {
            U1CkPartitaIva check = new U1CkPartitaIva(piva);
            if (!check.controllaPartitaIva())
                return false;
            if (!check.trattPartitaIva().equalsIgnoreCase("2"))
                return false;
            else
                return true;
        }
    }

    // Controlla se è un codice fiscale di Persone Fisiche
    // controlla solo la correttezza formale, non se esiste davvero
    public static boolean isCodiceFiscalePF(String cf) {
        // A 16-character code needs only U1CheckDigit to pass; an 11-character one must pass
        // U1CkPartitaIva with a trattPartitaIva result other than 2 or 5.
        if (cf == null || cf.trim().equalsIgnoreCase("") || (cf.trim().length() != 11 && cf.trim().length() != 16))
            return false;
        else {
            if (cf.trim().length() == 16) {
                U1CheckDigit check = new U1CheckDigit(cf);
                if (!check.controllaCorrettezza())
                    return false;
            }
            else
            if (cf.trim().length() == 11)
            {
                U1CkPartitaIva check = new U1CkPartitaIva(cf);
                if (!check.controllaPartitaIva())
                    return false;
                String checkChar = check.trattPartitaIva();
                if (checkChar.equalsIgnoreCase("2"))
                    return false;
                else if (checkChar.equalsIgnoreCase("5"))
                    return false;
            }

            return true;
        }
    }

    // Controlla se è un codice fiscale di Persone Giuridiche o Partita I.V.A.
    // controlla solo la correttezza formale, non se esiste davvero
    public static boolean isPIVA_O_CodiceFiscalePG(String cf) {
        // Only 11-character values pass the length gate, and of those only ones passing the check
        // with trattPartitaIva equal to 5 or 2 return true, the complement of the 11-character PF
        // rule.
        if (cf == null || cf.trim().equalsIgnoreCase("") || cf.trim().length() != 11)
            return false;
        else
            if (cf.trim().length() == 11)
            {
                U1CkPartitaIva check = new U1CkPartitaIva(cf);
                if (!check.controllaPartitaIva())
                    return false;
                String checkChar = check.trattPartitaIva();
                if (checkChar.equalsIgnoreCase("5"))
                    return true;
                else if (checkChar.equalsIgnoreCase("2"))
                    return true;
                else
                    return false;
            }

        return true;
    }

    // Codice fiscale riconosciuto come PF o PG
    // In realtà controlla solo la correttezza
    public static boolean isCF(String cf) {
        // Because the two 11-character rules split on the same result, any 11-character value
        // passing controllaPartitaIva is accepted here, as is any valid 16-character code.
        if (isCodiceFiscalePF(cf) == false &&
            isPIVA_O_CodiceFiscalePG(cf) == false)
            return false;
        else
            return true;
    }

    /**
     * Prints each check's verdict for one fixed sample, showing how the classifiers split the same
     * input.
     */
    public static void main(String[] args) {

        String cf = "00000138883";

        System.out.println("CF PF        " + isCodiceFiscalePF(cf));
        System.out.println("CF PG O PIVA " + isPIVA_O_CodiceFiscalePG(cf));

        System.out.println("CF PG O PF   " + isCF(cf));

        System.out.println("PIVA         " + isPartitaIVA(cf));
    }

}
