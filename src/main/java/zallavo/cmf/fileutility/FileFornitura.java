package zallavo.cmf.fileutility;

import zallavo.cmf.generale.Diagnostici;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.Date;
import java.util.Vector;

/**
 * Classe astratta usata per definire il tipo File
 */
abstract public class FileFornitura {
    /**
     * Type codes read by the switch in isCorrectedField. Code 8 is taken by NESSUNA_SEGNALAZIONE,
     * which that switch accepts like FILLER_TYPE, so a new type must not use 8.
     */
    public static final int NUMERIC_TYPE = 0;
    public static final int DATE_TYPE = 1;
    public static final int YEAR_TYPE = 2;
    public static final int STRING_TYPE = 3;
    public static final int PI_TYPE = 4;
    public static final int CF_TYPE = 5;
    public static final int FILLER_TYPE = 6;
    public static final int PROG_TYPE = 7;
    public static final int CF_PF_PG_TYPE = 9;
    public static final int ILLIMITED_YEAR_TYPE = 10;
    public static final int MONTH_TYPE = 11;
    public static final int IMPORTO_TYPE = 12;
    public static final int LETTER_TYPE = 13;
    public static final int STRING_NOT_NUMERIC_TYPE = 14;
    public static final int PROVINCIA_TYPE = 15;
    /**
     * Values for the required argument of isCorrectedField and isFull.
     */
    public static final byte REQUIRED_FIELD = 0;
    public static final byte NOT_REQUIRED_FIELD = 1;
    protected BufferedReader fileBrInput;
    protected FileOutputStream fileOutput;
    private Vector changePercentualeListener = new Vector();
    /**
     * Vector contenente le stringhe da scrivere nel file di output.
     */
    protected Vector outputRecords = new Vector();
    /**
     * Il numero di byte totali del file fornitura.
     * E' inizializzato nell'open dell'input
     */
    protected long nroByteTotali = 0;
    public static final int NESSUNA_SEGNALAZIONE = 8;
    public static final int PERCENTUALE_ERRORE = 33;
    public static final int PERCENTUALE_OUTOFRANGE = 33;
    public static final int PERCENTUALE_DATICATASTALI = 33;
    /**
     * Set through setAnnulla. creaFileOutput checks it before writing each record after the first
     * two.
     */
    private boolean annulla = false;
    public static final int ALIGNMENT_RIGHT = 0;
    public static final int ALIGNMENT_LEFT = 1;
    public static final int ALIGNMENT_NO = 2;
    public static final int ALIGNMENT_FULL = 3;


    public void addChangePercentualeListener(ChangePercentualeListener listener) {
        changePercentualeListener.addElement(listener);
    }

    /**
     * Verifica l'allineamento di un campo
     *
     * @param field String
     * @return int
     */
    public int alignmentField(String field) {
        // Null, empty and all-blank values give ALIGNMENT_NO. "AB" gives FULL, "AB  " gives LEFT,
        // "  AB" gives RIGHT, and " AB " stays NO because both ends are padded.
        int allineamento = ALIGNMENT_NO;

        if (field != null && !field.trim().equals("") && (field.length() > 0)) {

            if (field.trim().length() == field.length()) {
                allineamento = ALIGNMENT_FULL;
            } else {
                if (!field.substring(0, 1).equals(" ")) {
                    allineamento = ALIGNMENT_LEFT;
                } else {
                    if (!field.substring(field.length() - 1, field.length()).equals(" ")) {
                        allineamento = ALIGNMENT_RIGHT;
                    }
                }
            }
        }
        return allineamento;
    }

    /**
     * Chiude il reader del file di Input
     */
    protected void closeInput() throws IOException {
        fileBrInput.close();
    }

    /**
     * Chiude lo stream del file di Output
     */
    protected void closeOutput() throws IOException {
        if (fileOutput != null) fileOutput.close();
    }

    /**
     * Inserisce i record di outputRecords nel file di Output.
     *
     * @param nomeFileOutput
     * @throws IOException
     */
    public void creaFileOutput(String nomeFileOutput) throws IOException {

        // Expects outputRecords to hold record 0 at index 0 and record B at index 1, with record B
        // at least 39 characters long.
        openOutputFile(nomeFileOutput);

        // scrivo il record 0
        writeRecord((String) outputRecords.elementAt(0));
        // scrivo il record B
        String sRecB = (String) outputRecords.elementAt(1);
        // aggiorno il numero totale di record
        sRecB = sRecB.substring(0, 31) +
                Stringhe.format(String.valueOf(outputRecords.size()), 8, 1, '0') +
                sRecB.substring(39);

        writeRecord(sRecB);
        // scrivo i restanti record presenti nel vector
        for (int i = 2; (i < outputRecords.size()) && (!isAnnulla()); i++) {
            writeRecord((String) outputRecords.elementAt(i));
        }

        // Reached only when every write succeeds. If a write throws, the stream stays open until
        // closeOutput or killOutput is called.
        closeOutput();

    }

    abstract public boolean elabora(String nomeFileInput, String nomeFileOutput, String nomeFileErrori) throws IOException;

    /**
     * Notify to the all register listener that the percentuale has changed.
     *
     * @param newPercentuale int
     */
    protected void fireUpdatePercentuale(int newPercentuale) {
        // Listeners are called synchronously, in the order they were registered.
        for (int i = 0; i < changePercentualeListener.size(); i++) {
            ((ChangePercentualeListener) changePercentualeListener.elementAt(i)).updatePercentuale(newPercentuale);
        }
    }

    /**
     * Il numero di record del file di Input
     *
     * @return long
     */
    abstract public long getNroRecordLetti();

    /**
     * Il numero di CMF presenti nel file di Input
     *
     * @return long
     */
    abstract public long getNroCMFLetti();

    /**
     * Il numero di CMF corretti
     *
     * @return long
     */
    abstract public long getNroCMFCorretti();

    /**
     * Il numero di CMF errati
     *
     * @return long
     */
    abstract public long getNroCMFErrati();

    /**
     * Inizializza il file di Output.
     *
     * @param nomeFileOutput String
     * @param rec            String
     * @throws IOException
     */
    public void initFileOutput(String nomeFileOutput, String rec) throws IOException {
        // Truncates the file, writes rec as the first record and leaves the stream open for
        // further writeRecord calls.
        openOutputFile(nomeFileOutput);
        writeRecord(rec);
    }

    /**
     * @return boolean
     */
    public boolean isAnnulla() {
        return annulla;
    }

    /**
     * Il campo passato come parametro è  corretto?
     *
     * @param field    String
     * @param type     int
     * @param required byte
     * @return boolean
     */
    public boolean isCorrectedField(String field, int type, byte required) {
        boolean lb_return = false;
        Date d1;
        String[] setCaratteri;
        int mese;

        // A blank or whitespace-only value is valid for every type, whether required or not;
        // presence is checked separately by isFull. A null field throws.
        if (field.trim().equalsIgnoreCase(""))
            return true;
        switch (type) {
            case NUMERIC_TYPE:
                lb_return = Stringhe.isNumeric(field.trim());

                break;

            case DATE_TYPE:
                // For an optional date, an all-zero numeric value is accepted. Otherwise the
                // untrimmed value must be exactly 8 digits in ddMMyyyy form and a real date, so
                // "31022020" fails.
                if (required == NOT_REQUIRED_FIELD) {
                    if ((Stringhe.isNumeric(field))
                            && (Stringhe.string2Intero(field) == 0)) {
                        lb_return = true;
                        break;
                    }

                }
                if ((Stringhe.isNumeric(field)) && (field.length() == 8)) {
                    d1 = TrasformaDate.getData(field.substring(0, 2),
                            field.substring(2, 4),
                            field.substring(4, 8));
                    if (d1 != null) {
                        lb_return = true;
                    }
                }
                break;

            case YEAR_TYPE:
                // For an optional year, all zeros stays accepted, because the check below can only
                // return true. Otherwise the value needs exactly 4 digits and must be 1970 or
                // later.
                if (required == NOT_REQUIRED_FIELD) {
                    if ((Stringhe.isNumeric(field))
                            && (Stringhe.string2Intero(field) == 0)) {
                        lb_return = true;
                    }

                }
                if ((Stringhe.isNumeric(field)) && (field.length() == 4)) {
                    if (Stringhe.string2Intero(field) >= 1970)
                        return true;
                }
                break;

            case STRING_TYPE:
                lb_return = true;
                break;

            case PI_TYPE:
                lb_return = CodiceFiscale.isPartitaIVA(field.trim().toUpperCase());

                break;

            case CF_TYPE:

                lb_return = CodiceFiscale.isCodiceFiscalePF(field.trim().toUpperCase());

                break;

            case FILLER_TYPE: // il filler è sempre corretto
            case NESSUNA_SEGNALAZIONE:
                lb_return = true;
                break;

            case CF_PF_PG_TYPE:

                lb_return = CodiceFiscale.isCF(field.trim().toUpperCase());

                break;

            case ILLIMITED_YEAR_TYPE:
                // Same rule as YEAR_TYPE, with the lower bound at 1500.
                if (required == NOT_REQUIRED_FIELD) {
                    if ((Stringhe.isNumeric(field))
                            && (Stringhe.string2Intero(field) == 0)) {
                        lb_return = true;
                    }

                }
                if ((Stringhe.isNumeric(field)) && (field.length() == 4)) {
                    if (Stringhe.string2Intero(field) >= 1500)
                        return true;
                }
                break;

            case MONTH_TYPE:
                lb_return = Stringhe.isNumeric(field.trim());

                if (lb_return) {
                    mese = Stringhe.string2Intero(field.trim());
                    // The trimmed value must be 1 to 12, so "00" and "13" fail.
                    lb_return = (mese > 0) && (mese <= 12);
                }
                break;

            // A non-blank PROG_TYPE value returns false, as does any type code not listed here.
            case PROG_TYPE:
                break;

            case IMPORTO_TYPE:
                lb_return = Stringhe.isImporto(field.trim());

                break;

            case LETTER_TYPE:
                lb_return = Stringhe.isAlfa(field.trim());

                break;

            // STRING_NOT_NUMERIC_TYPE
            case STRING_NOT_NUMERIC_TYPE:
                setCaratteri = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
                lb_return = !Stringhe.isValidString(field.trim(), setCaratteri);
                break;
            // PROVINCIA
            case PROVINCIA_TYPE:
                // After trimming, the value must be exactly two letters, as checked by
                // Stringhe.isAlfa.
                lb_return = ((field.trim().length() == 2) &&
                        (Stringhe.isAlfa(field.trim())));
                break;

        }
        return lb_return;
    }

    /**
     * Il campo puo` essere vuoto?
     *
     * @param field String
     * @param type  byte
     * @return boolean
     */
    protected boolean isFull(String field, byte type) {
        // Only a REQUIRED_FIELD that is blank after trimming fails. Any content satisfies an
        // optional field.
        if ((type == REQUIRED_FIELD) &&
                (field.trim().equals("")))
            return false;
        else
            return true;
    }

    /**
     * @param nomeFile da ucciedere
     */
    public void killOutput(String nomeFile) throws IOException {
        File f = new File(nomeFile);
        if (f.exists()) {
            // Closes the current output stream, whatever file it belongs to, before deleting. The
            // result of delete is not checked.
            closeOutput();
            f.delete();
        }
    }

    /**
     * Apre il file di Input
     *
     * @param nomeFileInput String
     */
    protected void openInputFile(String nomeFileInput) throws IOException {
        FileReader fileInput = null;

        try {
            fileInput = new FileReader(nomeFileInput);
        } catch (FileNotFoundException e) {
            // The diagnostic is logged and the exception is rethrown, so callers still see the
            // failure.
            Diagnostici.saveDiagnosticoComunicazione("File da controllare non trovato");
            throw e;
        }

        File fileInputUltimo = new File(nomeFileInput);
        // Total size in bytes. It is set only after the reader opened, so a missing file leaves
        // the previous value.
        nroByteTotali = fileInputUltimo.length();
        fileBrInput = new BufferedReader(fileInput);
    }

    /**
     * Apre il file di Output
     *
     * @param nomeFileOutput String
     */
    protected void openOutputFile(String nomeFileOutput) throws IOException {
        try {
            // false means truncate, so an existing file is overwritten.
            fileOutput = new FileOutputStream(nomeFileOutput, false);

        } catch (IOException e) {
            Diagnostici.saveDiagnosticoComunicazione("File da controllare non trovato");
            throw e;
        }
    }

    /**
     * Legge una riga del file di Input in un buffer.
     *
     * @return String
     */
    protected String readRecord() throws IOException {
        try {
            // Returns the line without its terminator, or null at end of file.
            return fileBrInput.readLine();
        } catch (IOException e) {
            Diagnostici.saveDiagnosticoComunicazione("Errore di lettura file di input");
            throw e;
        }
    }

    public void removeChangePercentualeListener(ChangePercentualeListener listener) {
        changePercentualeListener.removeElement(listener);
    }

    /**
     * Scompatta il record di input positional nei relativi campi in base al tipo di file che ho a disposizione.
     *
     * @return String[]
     */
    protected String[] scompatta(String record, RecInput tipoRecord) {
        int i;
        int offset;
        // Null, or shorter than all fields except the last, gives null. With lengths {1,5,3} the
        // minimum is 6 and fields come from [0,1) and [1,6). The last field is never read and is
        // set to "", and extra characters are ignored.
        if (record == null || record.length() < tipoRecord.getLunghezzaRecordMinima())
            return null;
        String[] risultato = new String[tipoRecord.getNumeroCampi()];

        for (i = 0, offset = 0; i < tipoRecord.getNumeroCampi() - 1; i++) {
            risultato[i] = record.substring(offset, offset + tipoRecord.getLunghezze()[i]);
            offset = offset + tipoRecord.getLunghezze()[i];
        }
        risultato[tipoRecord.getNumeroCampi() - 1] = "";

        return risultato;
    }

    /**
     * Scompatta il record di input positional nei relativi campi in base al tipo di file che ho a disposizione.
     *
     * @return String[]
     */
    protected String[] scompattaElemento(String record, RecInput tipoRecord) {
        int i;
        int offset;
        String[] risultato = new String[tipoRecord.getNumeroCampi()];

        // No length check: every field, the last included, is cut, so a short or null record
        // throws.
        for (i = 0, offset = 0; i < tipoRecord.getNumeroCampi(); i++) {
            risultato[i] = record.substring(offset, offset + tipoRecord.getLunghezze()[i]);
            offset = offset + tipoRecord.getLunghezze()[i];
        }

        return risultato;
    }

    /**
     * Scompatta l'elemento nei campi
     *
     * @return String[]
     */
    protected String[] estraiElemento(int k, int header, String record, RecInput tipoRecord) {
        int i;
        if (record == null || record.length() < tipoRecord.getLunghezzaRecord())
            return null;
        String[] risultato = new String[tipoRecord.getNumeroCampi()];

        for (i = 0; i < tipoRecord.getNumeroCampi(); i++) {
        }

        return risultato;
    }

    /**
     * Scompatta il record di input positional nei relativi campi in base al tipo di file che ho a disposizione.
     *
     * @return String[]
     */
    protected String[] scompatta(String record, RecInput tipoRecord, String tipoStruttura) {
        int i;
        int offset;
        if (record == null || record.length() < tipoRecord.getLunghezzaRecordMinima())
            return null;
        // The field count comes from the default getLunghezze(), while the offsets come from the
        // structure's array. That array must be non-null and hold at least that count minus one
        // entries.
        String[] risultato = new String[tipoRecord.getNumeroCampi()];

        for (i = 0, offset = 0; i < tipoRecord.getNumeroCampi() - 1; i++) {
            risultato[i] = record.substring(offset, offset + tipoRecord.getLunghezze(tipoStruttura)[i]);
            offset = offset + tipoRecord.getLunghezze(tipoStruttura)[i];
        }
        risultato[tipoRecord.getNumeroCampi() - 1] = "";

        return risultato;
    }

    /**
     * Imposta l'annulla della verifica
     *
     * @param newAnnulla boolean
     */
    public void setAnnulla(boolean newAnnulla) {
        annulla = newAnnulla;
    }

    /**
     * Scrive una riga nel file di output
     *
     * @param record String
     */
    protected void writeRecord(String record) throws IOException {
        try {
            // Encoded with the platform default charset. No terminator is added, so each record
            // must carry its own, such as the "\r\n" from RecordOutput.closeRec.
            fileOutput.write(record.getBytes());
        } catch (IOException e) {
            Diagnostici.saveDiagnosticoComunicazione("Errore di scrittura file di output");
            throw e;
        }
    }

}
