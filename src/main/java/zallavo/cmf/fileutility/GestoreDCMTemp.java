/*
 * Converts checked input records into output lines and writes them to one fixed buffer file under
 * the working directory. The caller opens the stream with createDCMTemp, passes each record to
 * writeRecordDCMTmp, and ends with closeDCMTemp. The stream field is the only state these calls
 * share. Open, write and close failures are logged as a diagnostic row tagged with the current
 * record count and then rethrown.
 */
package zallavo.cmf.fileutility;

import zallavo.cmf.cmf37.Record0;
import zallavo.cmf.cmf37.RecordB;
import zallavo.cmf.cmf37.RecordC;
import zallavo.cmf.cmf37.RecordD;
import zallavo.cmf.cmf37.RecordZ;
import zallavo.cmf.generale.Diagnostici;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Converts checked input records into output records and writes them to a fixed buffer file,
 * zallavo/cmf/bufferDcm.txt under the working directory. Call createDCMTemp first, then
 * writeRecordDCMTmp, then closeDCMTemp.
 */
public class GestoreDCMTemp {

    /**
     * Dimensione in caratteri del record Filler.
     */
    private final int fillerDimension = 0;

    /**
     * Nome del file del DCM.
     */
    public final String dcmTempNomeFile = System.getProperty("user.dir")+
                            System.getProperty("file.separator")+
                            "zallavo"+
                            System.getProperty("file.separator")+"cmf"+System.getProperty("file.separator")+
                            "bufferDcm.txt";

    /**
     * File temporaneo del DCM.
     */
    private FileOutputStream dcmTmpFile = null;


    /**
     * Scrivo nel file DCM l'input.
     */
    public void writeRecordDCMTmp(RecInput recordControllato, Record0 tipoRecord0, RecordZ recZ, long nroRecordLetti) throws IOException
    {
        // The record kind is the first character of the first field value, so that field must not
        // be empty. Only '0', '1' and '9' produce text; any other character leaves recOutput empty
        // and writes zero bytes.
        char tipoRecord = recordControllato.getValoriCampi()[0].charAt(0);
        RecordB recB;
        RecordC recC;
        RecordD recD;

        String recOutput = "";

        // converto il record
        switch (tipoRecord) {
            case '0':
                recB = new RecordB(fillerDimension);
                // For the header kind the header record is passed both as the header and as the
                // record to convert.
                recOutput = recB.convertiInput(tipoRecord0,tipoRecord0, nroRecordLetti);
                break;
           case '1':
                recC = new RecordC(fillerDimension);
                recOutput = recC.convertiInput(tipoRecord0, recordControllato, nroRecordLetti);
                break;
           case '9':
                recD = new RecordD(fillerDimension);
                recOutput = recD.convertiInput(tipoRecord0, recordControllato, nroRecordLetti);
                break;
        }

        // scrive il record
        try {
            dcmTmpFile.write(recOutput.getBytes());
        } catch (IOException e) {
            Diagnostici.saveDiagnosticoRiga("E", "00", nroRecordLetti, "     ", " ", "Errore di scrittura file di output", "");
            throw e;
        }
    }


    public void createDCMTemp(long nroRecordLetti) throws IOException {
        try {
            // Passing false truncates any earlier buffer, and the call throws if the zallavo/cmf
            // folder does not exist under the working directory.
            dcmTmpFile = new FileOutputStream(dcmTempNomeFile, false);
        } catch (IOException e) {
            Diagnostici.saveDiagnosticoRiga("E", "00", nroRecordLetti, "     ", " ", "File DCM non trovato", "");
            throw e;
        }
    }

     /**
     * Chiude il File negli stream
     */
    public void closeDCMTemp(long nroRecordLetti) throws IOException {
        try {
            if (dcmTmpFile != null)
                dcmTmpFile.close();
            // Clearing the field makes a second close do nothing and lets createDCMTemp open a
            // fresh stream. writeRecordDCMTmp must not run between a close and the next create.
            dcmTmpFile = null;
        } catch (IOException e) {
            Diagnostici.saveDiagnosticoRiga("E", "00", nroRecordLetti, "     ", " ", "File DCM non trovato", "");
            throw e;
        }
    }

    public FileOutputStream getDcmTmpFile() {
        return dcmTmpFile;
    }

    public String getDcmTmpFileName() {
        return dcmTempNomeFile;
    }

}
