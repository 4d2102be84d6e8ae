package zallavo.cmf.fileutility;

/**
 * Interfaccia per la gestione di un generico Record di import delle fornitura
 */
public abstract class RecInput {
    private String[] valoriCampi;
    private int lunghezza = 0;
    private int lunghezzaMinima = 0;

    protected String[] codiciCampo;
    protected int[] tipi;
    protected int[] lunghezze;
    protected int[] lunghezzePNF;
    protected byte[] fieldObbligatori;
    protected int[] alignment;
    protected char[] arrayCTR;
    protected boolean strutturaUltimo = false; // se è true il record di import possiede due strutture


    /**
     * Costruttore che carica i codici campo
     */
    public RecInput() {

        // Runs before the subclass's own field initializers. caricaCodiciCampo must not rely on
        // them, and a subclass field that has an initializer overwrites what it sets here.
        caricaCodiciCampo();
    }

    /**
     * Carica i codici campo se ve ne sono al suo interno
     */
    protected abstract void caricaCodiciCampo();

    /**
     * Ritorna il codice campo
     *
     * @param field byte
     * @return String
     */
    public String getCodiceCampo(byte field) {
        // The index is used as is, with no bounds check.
        return codiciCampo[field];
    }

    public abstract int[] getAlignment();

    /**
     * Ritorna il tipo di allineamento del campo
     *
     * @param field byte
     * @return int
     */
    public int getFieldAlignment(byte field) {
        return alignment[field];
    }

    /**
     * @return byte[]
     */
    public abstract byte[] getFieldObbligatori();

    /**
     * @return int
     */
    public int getLunghezzaRecord() {

        if (lunghezza == 0) {
            for (int i = 0; i < getNumeroCampi(); i++) {
                // Sum of all field lengths, for example 9 for {1,5,3}.
                lunghezza = lunghezza + getLunghezze()[i];
            }
        }

        return lunghezza;
    }

    public int getLunghezzaRecordMinima() {
        if (lunghezzaMinima == 0) {
            // Sum of all lengths except the last field, for example 6 for {1,5,3}. scompatta uses
            // this as its minimum length.
            for (int i = 0; i < getNumeroCampi() - 1; i++) {
                lunghezzaMinima = lunghezzaMinima + getLunghezze()[i];
            }
        }
        return lunghezzaMinima;
    }

    /**
     * @return int[]
     */
    abstract public int[] getLunghezze();

    /**
     * @return int[]
     */
    public int[] getLunghezze(String tipoStruttura) {
        // Returns null unless overridden. The three-argument scompatta indexes this array, so any
        // record passed there must override it.
        return null;
    }

    /**
     * @return int
     */
    public int getNumeroCampi() {
        return getLunghezze().length;
    }

    /**
     * @return int[]
     */
    abstract public int[] getTipi();

    /**
     * @return String
     */
    public String getFlagErrori() {
        // Requires arrayCTR to have been set.
        return new String(arrayCTR);
    }

    /**
     * Ritorna il tipo del campo
     *
     * @param fieldName int
     * @return int
     */
    public int getTipoField(int fieldName) {
        return getTipi()[fieldName];
    }

    /**
     * @return String[]
     */
    public String[] getValoriCampi() {
        return valoriCampi;
    }

    /**
     * @param aValoriCampi String[]
     */
    public void setValoriCampi(String[] aValoriCampi) {
        valoriCampi = aValoriCampi;
    }

    /**
     * @return char[]
     */
    public char[] getArrayCTR() {
        return arrayCTR;
    }

    /**
     * @param cs char[]
     */
    public void setArrayCTR(char[] cs) {
        arrayCTR = cs;
    }


    /**
     * @param index     int
     * @param caratteri char[]
     */
    abstract public void setArrayCTR(int index, char[] caratteri);

    /**
     * Ritorna true se il record è vuoto.
     *
     * @return boolean
     */
    public boolean isEmptyRecord() {
        int i = 0;
        // True when every field except the last is exactly "". Fields holding spaces count as
        // filled, and the last field is ignored because scompatta leaves it "".
        for (i = 0; (i < getNumeroCampi() - 1) && (valoriCampi[i].equalsIgnoreCase("")); i++) ;
        if (i == getNumeroCampi() - 1)
            return true;
        return false;

    }

    /**
     * Setta a * i campi per i quali si deve scartare la fornitura
     */
    public void scartoFornitura() {
        for (int i = 0; i < arrayCTR.length; i++) {
            // Marks every control position with '*', meaning the whole supply is rejected.
            arrayCTR[i] = '*';
        }
    }

    /**
     * @return boolean
     */
    public boolean isScartoFornitura() {
        String s = new String(arrayCTR);
        s = s.replace('*', ' ');

        if (s.trim().equalsIgnoreCase(""))
            return true;
        else
            return false;
    }

    /**
     * @return boolean
     */
    public boolean isStrutturaUltimo() {
        return strutturaUltimo;
    }

    /**
     * @param b boolean
     */
    public void setStrutturaUltimo(boolean b) {
        strutturaUltimo = b;
    }

}
