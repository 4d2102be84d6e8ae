package zallavo.cmf.fileutility;

/**
 * Interfaccia per la gestione di un generico Record di output delle fornitura
 */

public abstract class RecordOutput {
    /**
     * Number of filler characters that convertiInput adds after the fields.
     */
    private int fillerDimension = 0;
    
    /**
     * Lunghezza di un record di output, ESCLUSI i CR LF.
     */
    public final static int LENGHT = 1898;
    
    /**
     * Classe astratta per la gestione dei record di output delle fornitura.
     */
    public RecordOutput() { }

    /**
     * Costruttore parametrizzato.
     *
     * @param fillerDimension int
     */
    public RecordOutput(int fillerDimension) {
        this.fillerDimension = fillerDimension;
    }

    /**
     * Chiude il record di output.
     *
     * @return
     */
    protected String closeRec() {
    	// Terminator added to every record; it is not counted in LENGHT.
    	return "\r\n";
    }

    /**
     * Traduce il record di input nel formato fornito dai file di output.
     * @param recTestata
     * @param rec
     * @param numRec
     * @return
     */
    public String convertiInput(RecInput recTestata, RecInput rec, long numRec) {
        String result = initRec(recTestata, numRec);

        // Copies every field except the last, with no separator. The result is initRec, then the
        // fields, the filler and CRLF.
        for (int i = 0; i < rec.getNumeroCampi() - 1; i++) {
            result += rec.getValoriCampi()[i];
        }

        result += Stringhe.format("", fillerDimension);

        result += closeRec();

        return result;
    }

    /**
     * Ritorna il tipo del record di output.
     *
     * @return String
     */
    abstract public String getTipoRecord();

    /**
     * Inizializza il record di output.
     *
     * @return String
     */
    abstract protected String initRec(RecInput rec, long numRec);
  
}
