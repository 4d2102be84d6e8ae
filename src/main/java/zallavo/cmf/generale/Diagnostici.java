/*
 * Gathers validation diagnostics as fixed-width text records and later turns them into a readable
 * report. The static save, init and close methods build each record, whose first character marks
 * its kind (0 header, R row, Q monthly block, F per-supply summary, C whole-supply rejection, 9
 * trailer). They pass it to addMessaggio, which keeps it in the shared messaggi buffer and spills
 * that buffer to the diagnostic file once it holds more than 1000 entries; creaFileDgn writes
 * whatever remains. The calls go in this order: initDiagnostici, the save calls, closeDiagnostici,
 * then creaFileDgn. Constructing an instance with that file name loads the error-code and
 * field-name tables, reads the file back and writes a report with the same base name and a .wri
 * extension, holding each supply's R and Q records until its F record arrives.
 */
package zallavo.cmf.generale;

import zallavo.cmf.cmf37.Record0;
import zallavo.cmf.dto.ContribuentiMinimiFranchigia;
import zallavo.cmf.dto.RiepilogoElencoCMF;
import zallavo.cmf.fileutility.Costanti;
import zallavo.cmf.fileutility.Stringhe;
import zallavo.cmf.fileutility.TrasformaDate;
import zallavo.cmf.fileutility.Utility;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Static members collect and store diagnostics during a run, while instance members hold the
 * lookup tables that the report pass needs, so the report is produced only by the two-argument
 * constructor.
 */
public class Diagnostici {
    // ----------------------------
    // Dati di struttura
    // ----------------------------
    private static Vector messaggi = new Vector();
    /**
     * Maps a five-character field code to its readable name. The report looks up each record's
     * field code here to prefix the message text, so a code used by the save methods must have an
     * entry.
     */
    private Hashtable campi = new Hashtable();
    /**
     * Maps a two-character error code to its description, filled from decodifica.txt by
     * caricaCodiciErrori. It is used for every record whose code is not DIAGNOSTICO or
     * DETTAGLIO_DIAGNOSTICO.
     */
    private Hashtable codiciErrori = new Hashtable();

    /**
     * Target of the automatic spill in addMessaggio; initDiagnostici sets it, so it must be called
     * before more than 1000 messages pile up.
     */
    private static String nomeFileDiagnostico = "";
    /**
     * Temporary file under user.dir/zallavo/cmf that holds the R records of the supply being
     * reported. It is rewritten for each F record and deleted at the end of the report pass.
     */
    private static final String nomeFileBufferRecord = System.getProperty("user.dir") +
            System.getProperty("file.separator") +
            "zallavo" + System.getProperty("file.separator") +
            "cmf" + System.getProperty("file.separator") +
            "bufferRecord.txt";
    /**
     * Companion temporary file that holds the Q records of the supply being reported, handled the
     * same way as the R buffer.
     */
    private static final String nomeFileBufferQuadro = System.getProperty("user.dir") +
            System.getProperty("file.separator") +
            "zallavo" + System.getProperty("file.separator") +
            "cmf" + System.getProperty("file.separator") +
            "bufferQuadro.txt";
    /**
     * Set by addMessaggio after its first spill and cleared by initDiagnostici. Until then, writes
     * append to the diagnostic file instead of truncating it.
     */
    private static boolean flush = false;

    // ----------------------------
    // Costanti
    // ----------------------------
    public static final String NO_CAMPO = "     ";
    /**
     * Sentinel values that callers pass when a diagnostic has no field, row, free-text description
     * or taxpayer identifier.
     */
    public static final int NO_RIGA = 0;
    public static final String NO_DIAGNOSTICO = "";
    public static final String NO_CF_PIVA = "";

    /**
     * Two-character values for codificaSegnalazione. They are used as keys into codiciErrori,
     * except DIAGNOSTICO, whose record carries its own description, and DETTAGLIO_DIAGNOSTICO,
     * whose description is a list of two-character positions.
     */
    public static final String VALORE_ASSENTE = "01";
    public static final String VALORE_ERRATO_IN_FORMATO = "02";
    public static final String VALORE_NON_AMMESSO = "03";
    public static final String PERCENTUALE = "04";
    public static final String RECORD0_DUPLICATO = "06";
    public static final String RECORD_NON_RICONOSCIUTO = "07";
    public static final String DIAGNOSTICO = "00";
    public static final String DETTAGLIO_DIAGNOSTICO = "DD";
    public static final String LUNGHEZZA_RECORD_MINORE = "09";
    public static final String LUNGHEZZA_RECORD_MAGGIORE = "11";
    public static final String RECORD_ASSENTE = "05";
    public static final String CORRETTO = "";

    /**
     * Severity codes that the report turns into markers: E prints "(***)", S prints "(**)", W
     * prints "(*)". A value of 9 prints a blank marker, and any other value stops the listing of
     * that buffer.
     */
    public static final String MSG_SCARTO_FORNITURA = "E";
    public static final String MSG_WARNING = "W";
    public static final String MSG_SEGNALAZIONE = "S";

    /**
     * NO_TIPORECORD replaces an input record type of -1 or -2, and the report then omits the
     * "RECORD TIPO" line. RECORD_SCONOSCIUTO prints "TIPO RECORD NON RICONOSCIUTO" instead.
     */
    public static final String NO_TIPORECORD = " ";
    public static final String RECORD_SCONOSCIUTO = "S";

    /**
     * First-character tags of the header and trailer records, and the input record types shown in
     * the report.
     */
    public static final String TIPORECORD_0 = "0";
    public static final String TIPORECORD_1 = "1";
    public static final String TIPORECORD_2 = "2";
    public static final String TIPORECORD_3 = "3";
    public static final String TIPORECORD_9 = "9";

    // ====================================================================================================================

    public Diagnostici() {}

    // ----------------------------
    // Costruttore
    // ----------------------------
    public Diagnostici( String nomeFileDgn, String tipoDiagnostico ){
        // Both tables must be loaded before the report is written, because the rendering methods
        // look up every code in them. If decodifica.txt cannot be read, the constructor returns at
        // once and no .wri file is created.
        try {
            caricaCodiciErrori();
        } catch( IOException ex ) {
            return;
        }
        // This table is built in code, so it cannot fail the way the file-based one can.
        caricaDescrizioniCampi();

        try {
            // Errors while writing the report are swallowed as well. The .wri file may then hold
            // only the part written before the failure.
            creaFileDiagnostico( nomeFileDgn );
        }
        catch( IOException e ) {
            return;
        }
    }
    // ----------------------------
    // Funzioni accessorie
    // ----------------------------
    private void caricaCodiciErrori() throws IOException  {
        /**
         * Caricamento delle decodifiche dei errori..
         **/
        FileReader fileDecodifica = new FileReader( System.getProperty("user.dir") +
                System.getProperty("file.separator") +
                "zallavo" + System.getProperty("file.separator") +
                "cmf" + System.getProperty("file.separator") +
                "decodifica.txt" );

        // The file is read one line per code. Both readers are closed in the finally block even if
        // a read fails part-way.
        BufferedReader fileBrInput = new BufferedReader( fileDecodifica );
        try {
            String sbuffer = fileBrInput.readLine();
            while (sbuffer != null) {
                // The first two characters of a line are the key and the rest is the description.
                // For example, a line "02valore errato" gives key "02" and description "valore
                // errato". If a key appears twice, Hashtable.put keeps the later line.
                String key = sbuffer.substring( 0, 2);
                String descrizione = sbuffer.substring( 2 );
                codiciErrori.put( key, descrizione );

                sbuffer = fileBrInput.readLine();
            }
        } finally {
            fileBrInput.close();
            fileDecodifica.close();
        }
    }

    /**
     * Field codes follow the pattern "37", then the record-type digit, then a two-digit field
     * number. For example, "37105" is field 05 of record type 1 and "37905" is field 05 of record
     * type 9. "37M01" is the one code outside that pattern.
     */
    public void caricaDescrizioniCampi(){
        // A new table replaces the old one, so calling this method again discards any entries
        // added through getCampi.
        campi = new Hashtable();
        campi.put("37001", "Tipo record");
        campi.put("37002", "Codice identificativo fornitura");
        campi.put("37003", "Codice identificativo anno riferimento");
        campi.put("37004", "Codice numerico fornitura");
        campi.put("37005", "Codice fiscale contribuente");
        campi.put("37006", "Partita IVA contribuente");
        campi.put("37007", "Cognome del contribuente");
        campi.put("37008", "Nome del contribuente");
        campi.put("37009", "Sesso del contribuente");
        campi.put("37010", "Data di nascita del contribuente");
        campi.put("37011", "Comune di nascita del contribuente");
        campi.put("37012", "Provincia di nascita del contribuente");
        campi.put("37013", "Codice fiscale soggetto");
        campi.put("37014", "Tipo soggetto obbligato");
        campi.put("37015", "Anno di riferimento");
        campi.put("37016", "Codice fiscale intermediario");
        campi.put("37017", "Numero iscrizione albo C.A.F");
        campi.put("37018", "Impegno a trasmettere via telematica");
        campi.put("37019", "Data impegno");
        campi.put("37020", "Filler");
        campi.put("37021", "Carattere di controllo");
        campi.put("37022", "Caratteri di fine riga");
        campi.put("37101", "Tipo record");
        campi.put("37102", "Mese di riferimento");
        campi.put("37103", "Flag inapplicabilita");
        campi.put("37104", "Presenza di cessioni alle esportazioni");
        campi.put("37105", "Importo complessivo delle operazioni");
        campi.put("37106", "Filler");
        campi.put("37107", "Carattere di controllo");
        campi.put("37108", "Caratteri di fine riga");
        campi.put("37M01", "Importo complessivo delle operazioni");
        campi.put("37901", "Tipo record");
        campi.put("37902", "Codice identificativo fornitura");
        campi.put("37903", "Codice identificativo anno riferimento");
        campi.put("37904", "Codice numerico fornitura");
        campi.put("37905", "Codice fiscale contribuente");
        campi.put("37906", "Partita IVA contribuente");
        campi.put("37907", "Cognome del contribuente");
        campi.put("37908", "Nome del contribuente");
        campi.put("37909", "Sesso del contribuente");
        campi.put("37910", "Data di nascita del contribuente");
        campi.put("37911", "Comune di nascita del contribuente");
        campi.put("37912", "Provincia di nascita del contribuente");
        campi.put("37913", "Codice fiscale soggetto");
        campi.put("37914", "Tipo soggetto obbligato");
        campi.put("37915", "Anno di riferimento");
        campi.put("37916", "Codice fiscale intermediario");
        campi.put("37917", "Numero iscrizione albo C.A.F");
        campi.put("37918", "Impegno a trasmettere via telematica");
        campi.put("37919", "Data impegno");
        campi.put("37920", "Filler");
        campi.put("37921", "Carattere di controllo");
        campi.put("37922", "Caratteri di fine riga");

    }
    // ----------------------------
    // Funzioni di creazione del file..
    // ----------------------------
    public static void creaFileDgn( String nomeFileDgn ) throws IOException {

        // When the buffer is empty the method returns before opening anything, so an existing
        // diagnostic file is left exactly as it was.
        if (messaggi.size() == 0) return;

        File buffer = new File( nomeFileDgn );
        FileOutputStream fileOutput = null;
        // The method appends only when addMessaggio has already spilled part of this run since
        // initDiagnostici; otherwise it truncates. This keeps the file from holding a previous
        // run's records, and keeps the messages of the current run from being lost.
        if ( buffer.exists() && flush ) {
            fileOutput = new FileOutputStream( nomeFileDgn, true );
        }
        else {
            fileOutput = new FileOutputStream( nomeFileDgn ,false );
        }

        // Each message is written in buffer order and followed by CRLF, which gives one record per
        // line for the readLine loop in creaFileDiagnostico.
        for ( int i = 0; i < messaggi.size(); i++ ) {
            fileOutput.write(((String)messaggi.elementAt(i)).getBytes());
            fileOutput.write( "\r\n".getBytes() );
        }
        fileOutput.flush();
        fileOutput.close();
        // Clearing the buffer after the write prevents a later call from writing the same records
        // a second time.
        messaggi.removeAllElements();


    }

    // -------------------------------------
    private String suddividiStringa(String rigaWri){
        // -------------------------------------
        String result = "";
        // The text is wrapped into at most two lines of at most 80 characters. For a 100-character
        // text whose last space inside the first 80 characters is at index 75, the first line is
        // characters 0–74 and the second line is characters 76–99. Any text that still exceeds 80
        // characters after the split is cut off.
        if (rigaWri.length() > 80){
            String primaParte = rigaWri.substring(0,80);
            String secondaParte = rigaWri.substring(80);
            int posLastBlank = primaParte.lastIndexOf(" ");
            // When there is no space, or only a space at index 0, the text is split at exactly 80
            // characters and the space condition plays no part.
            if (posLastBlank  > 0){
                primaParte = rigaWri.substring(0,posLastBlank);
                secondaParte = rigaWri.substring(posLastBlank + 1);
            }
            rigaWri = secondaParte;
            if (rigaWri.length() > 80){
                // The second line is cut to 80 characters, so anything beyond about 160 characters
                // of input never reaches the report.
                rigaWri = rigaWri.substring(0,80);
            }
            result = primaParte + "\n" + rigaWri;
        }
        else{
            result = rigaWri;
        }
        return result;

    }

    // ----------------------------
    private void creaFileDiagnostico( String nomeFileDgn ) throws IOException {
        // ----------------------------
        String nomeWri = "";
        // The report name is the diagnostic file name with its last extension replaced by .wri.
        // For example, "out.dgn" becomes "out.wri" and "out" becomes "out.wri".
        int iPos = nomeFileDgn.lastIndexOf('.');
        if( iPos == -1 ){
            nomeWri = nomeFileDgn + ".wri";
        }
        else{
            nomeWri = nomeFileDgn.substring( 0, iPos ) + ".wri";
        }
        // An existing .wri file with that name is overwritten from the start.
        FileOutputStream fileWri = new FileOutputStream( nomeWri, false );

        // Scrittura prima riga (data diagnostica)
        String primaRiga = Stringhe.format(
                "Data: " + TrasformaDate.getDataOdiernaToString()
                ,80,1,' ');
        // The report begins with the date line, padded by Stringhe.format to the 80-column width
        // used throughout.
        fileWri.write( primaRiga.getBytes() );

        fileWri.write( "\n".getBytes() );
        FileReader fileInput = null;
        try {
            // The file is read line by line in the order the records were written, so the report
            // sections follow the order of the save calls.
            fileInput = new FileReader( nomeFileDgn );
            BufferedReader fileBrInput = new BufferedReader( fileInput );
            String primoRecord = fileBrInput.readLine();
            // The first line must be the header written by initDiagnostici. Otherwise an
            // IOException is thrown, which the catch below turns into closing both files and
            // rethrowing.
            if( !primoRecord.substring( 0, 1 ).equalsIgnoreCase(TIPORECORD_0) ) {
                throw new IOException();
            }
            String rigaWri = "Contribuenti Minimi in Franchigia - Procedura di controllo della fornitura. ";

            fileWri.write( rigaWri.getBytes() );
            fileWri.write( "\n".getBytes() );


            // Columns 27–47 of the header hold the value written from codiceNumFornitura. Only
            // "37" is recognised; any other value writes the "Fornitura non individuata" line, and
            // "37" writes an empty line.
            String sCodFornitura = primoRecord.substring( 27, 48 ).trim();
            if (sCodFornitura.equalsIgnoreCase("37"))rigaWri = "";
            else rigaWri = "Fornitura non individuata";

            fileWri.write( rigaWri.getBytes() );
            fileWri.write( "\n".getBytes() );


            // Columns 7–16 and 17–26 of the header hold the application version and date that
            // initDiagnostici copied from Costanti.
            rigaWri = "Versione " + primoRecord.substring( 7, 17 ).trim() +
                    " del " + primoRecord.substring( 17, 27 );
            fileWri.write( rigaWri.getBytes() );
            fileWri.write( "\n\n".getBytes() );
            rigaWri = "Elenco completo dei diagnostici della procedura di controllo per l'archivio:";
            fileWri.write( rigaWri.getBytes() );
            fileWri.write( "\n".getBytes() );
            // Columns 48–137 of the header hold the input file name. It is padded to 90 characters
            // and wrapped into at most two 80-column lines.
            rigaWri = Stringhe.format(primoRecord.substring( 48, 138 ),90);
            fileWri.write(suddividiStringa(rigaWri).getBytes());
            fileWri.write( "\n\n".getBytes() );
            rigaWri = Stringhe.format("",27) +
                    "-- Legenda degli errori --" +
                    Stringhe.format("",27);
            rigaWri += "\n\n";
            rigaWri += "(****) Errore che determina lo scarto dell'intero file";
            rigaWri += "\n";
            rigaWri += " (***) Errore bloccante sulle informazioni del Contribuente Minimo in Franchigia";
            rigaWri += "\n";
            rigaWri += "  (**) Segnalazione sulle informazioni del Contribuente Minimo in Franchigia";
            rigaWri += "\n";
            rigaWri += "   (*) Segnalazione di anomalia che non comporta alcuno scarto";
            rigaWri += "\n\n";
            rigaWri += "N.B. :  Le forniture scartate a causa della presenza di errori (***) non vengono";
            fileWri.write(rigaWri.getBytes());
            rigaWri = "\n";
            rigaWri += "        registrate nella banca dati dei Contribuenti Minimi in Franchigia";
            rigaWri += "\n\n\n\n";
            fileWri.write(rigaWri.getBytes());
            rigaWri = Stringhe.format("",21,2,'#') +
                    " DIAGNOSTICI DEL CONTROLLO FORNITURA  " +
                    Stringhe.format("",21,2,'#');
            fileWri.write( rigaWri.getBytes() );
            fileWri.write( "\n\n".getBytes() );

            // Everything after the header, up to the trailer, is processed here. The trailer
            // itself is read by the checks after the loop.
            String ennesimoRecord = fileBrInput.readLine();
            File bufferErroriRecord = new File(nomeFileBufferRecord);
            File bufferErroriQuadro = new File(nomeFileBufferQuadro);
            // Both buffer files are truncated before the loop, so records left over from an
            // earlier run cannot show up under the first supply.
            FileOutputStream fileErroriRecord = new FileOutputStream(bufferErroriRecord.getAbsolutePath(),false);
            FileOutputStream fileErroriQuadro = new FileOutputStream(bufferErroriQuadro.getAbsolutePath(),false);
            // Holds whether the current supply's R buffer produced any output. While it is true,
            // the Q buffer is not printed.
            boolean recordErrati = false;

            // The loop dispatches on the first character of each record and ends at the first
            // trailer or at end of file. Records with any other first character are skipped.
            while( ennesimoRecord != null && !ennesimoRecord.substring( 0, 1).equalsIgnoreCase(TIPORECORD_9) ) {
                // R and Q records are only stored at this point, because they belong to the supply
                // whose F record comes later. A supply's row and block records must therefore come
                // before its F record in the file.
                if( ennesimoRecord.substring( 0, 1).equalsIgnoreCase("R")) {
                    // FileOutputStream writes directly, without its own buffer, so the reader
                    // opened by the write methods sees these lines without the stream being closed
                    // first.
                    fileErroriRecord.write(ennesimoRecord.getBytes());
                    fileErroriRecord.write( "\r\n".getBytes()) ;
                }
                else if( ennesimoRecord.substring( 0, 1).equalsIgnoreCase("Q")) {
                    fileErroriQuadro.write(ennesimoRecord.getBytes());
                    fileErroriQuadro.write( "\r\n".getBytes()) ;
                }
                else if( ennesimoRecord.substring( 0, 1).equalsIgnoreCase("F")) {
                    // An F record closes a supply. Its summary header is written, then the stored
                    // R or Q diagnostics, then the outcome, the counts and the rejection causes.
                    RecordDiagnosticoFornitura recordDiagnostico = new RecordDiagnosticoFornitura(ennesimoRecord);

                    rigaWri = "\n";
                    rigaWri += Stringhe.format("",80,0,'=');
                    rigaWri += "\n";

                    rigaWri += Stringhe.format("",13) +
                            "RIEPILOGO CONTRIBUENTE MINIMO IN FRANCHIGIA N. " +
                            recordDiagnostico.getNumeroFornitura() +
                            Stringhe.format("",13);
                    rigaWri += "\n\n";

                    // When both identifiers are blank, which happens when saveDiagnosticoFile
                    // received a null record0, a single notice that the header record (0) was
                    // missing or wrong replaces the identifier lines.
                    if( recordDiagnostico.getCodiceFiscaleContribuente().trim().equalsIgnoreCase(NO_CF_PIVA ) &&
                            recordDiagnostico.getPartitaIvaContribuente().trim().equalsIgnoreCase("") ){
                        rigaWri += "Dati contribuente non indicati  a causa del record di testa (0) assente o errato".toUpperCase();
                        rigaWri += "\n";
                    }
                    else {
                        if( !recordDiagnostico.getCodiceFiscaleContribuente().trim().equalsIgnoreCase("")){
                            rigaWri += Stringhe.format("",13) +
                                    "Codice fiscale contribuente ".toUpperCase() +
                                    recordDiagnostico.getCodiceFiscaleContribuente();
                        }
                        else {
                            rigaWri += Stringhe.format("",13) +
                                    "Codice fiscale contribuente non indicato".toUpperCase();
                        }
                        rigaWri += "\n";


                        if( !recordDiagnostico.getPartitaIvaContribuente().trim().equalsIgnoreCase("")){
                            rigaWri += Stringhe.format("",13) +
                                    "Partita IVA contribuente    ".toUpperCase() +
                                    recordDiagnostico.getPartitaIvaContribuente();
                        }
                        else {
                            rigaWri += Stringhe.format("",13) +
                                    "Partita IVA contribuente non indicata".toUpperCase();
                        }
                        rigaWri += "\n";
                    }

                    rigaWri += Stringhe.format("",80,0,'=');
                    fileWri.write( rigaWri.getBytes() );
                    // The buffer files always exist at this point, because their streams are open.
                    // writeDiagnosticiRiga returns false only for an empty R buffer, so Q
                    // diagnostics are printed only when the supply has no R records at all.
                    if(bufferErroriRecord.exists() )recordErrati = writeDiagnosticiRiga(fileWri);
                    if(bufferErroriQuadro.exists() && !recordErrati)recordErrati = writeDiagnosticiQuadro(fileWri);

                    rigaWri = "\n\n";
                    rigaWri += Stringhe.format("",26) + Stringhe.format("",28,0,'*') + Stringhe.format("",26);
                    rigaWri += "\n";
                    // An esito of "NO" means the supply was acquired, and any other value means it
                    // was rejected. The same test below decides whether the counts are printed.
                    if( recordDiagnostico.getEsito().equalsIgnoreCase("NO") ){
                        rigaWri += Stringhe.format("",26) +
                                "*        " + " ACQUISITO" + "        *" +
                                Stringhe.format("",26);
                    }
                    else {
                        rigaWri += Stringhe.format("",26) +
                                "*        " + " SCARTATO " + "        *" +
                                Stringhe.format("",26);
                    }
                    rigaWri += "\n";
                    rigaWri += Stringhe.format("",26) + Stringhe.format("",28,0,'*') + Stringhe.format("",26);
                    rigaWri += "\n\n";
                    rigaWri += Stringhe.format("",26);
                    rigaWri += " Dal record " + recordDiagnostico.getInizio() + " al " + recordDiagnostico.getFine();
                    rigaWri += Stringhe.format("",26);
                    rigaWri += "\n\n";
                    // The four counts are printed only for acquired supplies. Each count is
                    // formatted to six characters with '0' as the fill character.
                    if( recordDiagnostico.getEsito().equalsIgnoreCase("NO") ){
                        fileWri.write( rigaWri.getBytes() );
                        rigaWri = Stringhe.format("",9) + "Informazioni sulle operazioni imponibili lette:         " + Stringhe.format(recordDiagnostico.getMinimiLetti(),6,0,'0') + Stringhe.format("",9);
                        rigaWri += "\n";
                        rigaWri += Stringhe.format("",9) + "Informazioni sulle operazioni imponibili corrette:      " + Stringhe.format(recordDiagnostico.getMinimiCorretti(),6,0,'0') + Stringhe.format("",9);
                        rigaWri += "\n";
                        rigaWri += Stringhe.format("",9) + "Informazioni sulle operazioni imponibili errate:        " + Stringhe.format(recordDiagnostico.getMinimiErrati() ,6,0,'0') + Stringhe.format("",9);
                        rigaWri += "\n";
                        rigaWri += Stringhe.format("",9) + "Informazioni sulle operazioni imponibili con  warning:  " + Stringhe.format(recordDiagnostico.getMinimiWarning() ,6,0,'0') + Stringhe.format("",9);
                        rigaWri += "\n\n";
                    }
                    rigaWri += "\n";

                    fileWri.write( rigaWri.getBytes() );

                    // Ogni carattere '1' nelle cause di scarto indica la causa con quell'indice
                    String cause = recordDiagnostico.getCauseScarto();
                    // An example: causes "0101" are not all zeros, so the loop below lists
                    // getCausa(1) and getCausa(3). A value of "0000" or one made of blanks leaves
                    // an empty string after trimming and zero removal, which prints the "correct"
                    // line instead.
                    if( !Stringhe.removeHeadingZeroes(cause.trim()).equalsIgnoreCase("") ){
                        rigaWri = Stringhe.format("",28) +
                                "=== MOTIVI DI SCARTO ===" +
                                Stringhe.format("",28);
                        rigaWri += "\n\n";
                        for( int i = 0; i < cause.length(); i++ ){
                            if( cause.charAt( i ) == '1' ) {
                                String causa = "-> " +
                                        ContribuentiMinimiFranchigia.getCausa( i ).toUpperCase() +
                                        "\n";
                                rigaWri += causa;
                            }
                        }
                    }
                    else{
                        rigaWri = " === La comunicazione del Contribuente Minimo in Franchigia risulta  corretta ===";
                    }
                    rigaWri += "\n\n\n\n";
                    fileWri.write( rigaWri.getBytes() );
                    // The buffers are closed, deleted and reopened empty, so the next supply's R
                    // and Q records start from nothing. recordErrati is reset for the same reason.
                    fileErroriRecord.close();
                    fileErroriQuadro.close();
                    bufferErroriRecord.delete();
                    bufferErroriQuadro.delete();
                    fileErroriRecord = new FileOutputStream(bufferErroriRecord.getAbsolutePath(),false);
                    fileErroriQuadro = new FileOutputStream(bufferErroriQuadro.getAbsolutePath(),false);
                    recordErrati = false;
                }
                else if( ennesimoRecord.substring( 0, 1).equalsIgnoreCase("C")) {
                    // A C record means the whole supply is rejected. The text after the leading C
                    // is upper-cased, wrapped to two lines and framed with # rules.
                    rigaWri = "\n\n";
                    rigaWri += Stringhe.format("",80,0,'#');
                    rigaWri += "\n\n(****)\n";
                    rigaWri += "L'intera fornitura è scartata a causa della seguente anomalia:".toUpperCase();
                    rigaWri += "\n\n";
                    fileWri.write( rigaWri.getBytes() );
                    rigaWri = suddividiStringa(ennesimoRecord.substring(1).trim().toUpperCase());
                    rigaWri += "\n\n";
                    rigaWri += Stringhe.format("",80,0,'#');
                    fileWri.write( rigaWri.getBytes() );
                }

                ennesimoRecord = fileBrInput.readLine();
            }
            // After the loop, the buffers are closed and deleted, so the temporary files do not
            // outlive the report pass.
            fileErroriRecord.close();
            fileErroriQuadro.close();
            bufferErroriRecord.delete();
            bufferErroriQuadro.delete();
            fileErroriRecord = null;
            fileErroriQuadro = null;
            bufferErroriRecord = null;
            bufferErroriQuadro = null;

            // A file that ends without a trailer makes the method throw after the header and the
            // supply sections have already been written to the .wri file.
            if( ennesimoRecord == null ){
                throw new IOException();
            }

            if( !ennesimoRecord.substring( 0, 1).equalsIgnoreCase(TIPORECORD_9) ) {
                throw new IOException();
            }
            // The trailer layout mirrors closeDiagnostici: four six-character counts at columns
            // 1–6, 7–12, 13–18 and 19–24. For example, "000000" loses its leading zeros, becomes
            // "" and then "0", and is then formatted back to six characters.
            String recordLetti = Stringhe.removeHeadingZeroes(ennesimoRecord.substring( 1, 7 ));
            if( recordLetti.equalsIgnoreCase("")) recordLetti = "0";
            recordLetti = Stringhe.format(recordLetti,6,1,'0');
            String fornitureLette = Stringhe.removeHeadingZeroes(ennesimoRecord.substring( 7, 13 ));
            if( fornitureLette.equalsIgnoreCase("")) fornitureLette = "0";
            fornitureLette = Stringhe.format(fornitureLette,6,1,'0');
            String fornitureCorrette = Stringhe.removeHeadingZeroes(ennesimoRecord.substring( 13, 19 ));
            if( fornitureCorrette.equalsIgnoreCase("")) fornitureCorrette = "0";
            fornitureCorrette = Stringhe.format(fornitureCorrette,6,1,'0');
            String fornitureErrate = Stringhe.removeHeadingZeroes(ennesimoRecord.substring( 19, 25 ));
            if( fornitureErrate.equalsIgnoreCase("")) fornitureErrate = "0";
            fornitureErrate = Stringhe.format(fornitureErrate,6,1,'0');

            fileWri.write( "\n\n".getBytes() );
            rigaWri = Stringhe.format("",29,2,'#') + " RIEPILOGO  FORNITURA " + Stringhe.format("",29,2,'#');
            rigaWri += "\n\n\n";
            rigaWri += Stringhe.format("",15) + " TOTALE DEI RECORD PRESENTI NEL FILE        " + recordLetti + Stringhe.format("",15);
            rigaWri += "\n\n";
            rigaWri += Stringhe.format("",15) + " CONTRIBUENTI MINIMI IN FRANCHIGIA NEL FILE " + fornitureLette + Stringhe.format("",15);
            rigaWri += "\n\n";
            rigaWri += Stringhe.format("",15) + " CONTRIBUENTI MINIMI IN FRANCHIGIA CORRETTI " + fornitureCorrette + Stringhe.format("",15);
            rigaWri += "\n\n";
            rigaWri += Stringhe.format("",15) + " CONTRIBUENTI MINIMI IN FRANCHIGIA ERRATI   " + fornitureErrate + Stringhe.format("",15);

            rigaWri += "\n\n";

            fileWri.write( rigaWri.getBytes() );
            fileWri.write( "\n\n".getBytes() );

        }
        catch( FileNotFoundException e ) {
            // On an I/O failure, the method closes what it opened and passes the exception to the
            // constructor, which ignores it.
            fileWri.close();
            if( fileInput != null ) fileInput.close();
            throw e;
        }
        catch( IOException e1 ) {
            fileWri.close();
            if( fileInput != null ) fileInput.close();
            throw e1;
        }
        // On the normal path both files are closed here. fileInput is not null at this point,
        // because the first read succeeded.
        fileWri.close();
        fileInput.close();
        fileWri = null;

    }
// ---------------------------------------------------------

    // ---------------------------------------------------------
    private boolean writeDiagnosticiRiga( FileOutputStream fileWri ) throws IOException {
        // ---------------------------------------------------------
        try {
            // The method reads the R buffer that creaFileDiagnostico filled for the current
            // supply. It returns true whenever the buffer had at least one line, whatever those
            // lines printed.
            FileReader fileInput = new FileReader( nomeFileBufferRecord );
            BufferedReader fileBrInput = new BufferedReader( fileInput );
            String oldRow = "";
            String newRow = "";
            String rigaWri = "";
            int contatoreRiga = 0;
            String ennesimoRecord = fileBrInput.readLine();
            // An empty buffer returns false. This is what allows the caller to print the Q
            // diagnostics instead.
            if( ennesimoRecord == null ) {
                fileInput.close();
                return false;
            }

            for ( ;ennesimoRecord != null; ennesimoRecord = fileBrInput.readLine() ) {

                RecordDiagnosticoRiga recordDiagnostico = new RecordDiagnosticoRiga( ennesimoRecord );
                // Consecutive records with the same row number are grouped under one "Riga n."
                // header. contatoreRiga counts the records in the current group.
                newRow = recordDiagnostico.getRiga();
                contatoreRiga++;
                // For a DD record, the description is a run of two-character positions. For
                // example, "010203" is printed as "01-02-03". After every 26 positions a newline
                // replaces the dash, and an odd final character is ignored by the loop bound.
                if( recordDiagnostico.getCodificaSegnalazione().equalsIgnoreCase(DETTAGLIO_DIAGNOSTICO)) {
                    int fineLinea = 1;
                    String posizioniElementi = recordDiagnostico.getDescrizioneSegnalazione().trim();
                    if( !posizioniElementi.equalsIgnoreCase("")) {
                        rigaWri = "Nelle posizioni della parte variabile di seguito indicate\n".toUpperCase();
                        String posizione = "";
                        for( int offset = 0; offset <= posizioniElementi.length() - 2 ; offset += 2 ){
                            posizione += posizioniElementi.substring( offset, offset + 2 );
                            fineLinea++;
                            if( fineLinea == 27 ){
                                posizione += "\n";
                                fineLinea = 1;
                            }
                            else {
                                // The dash is left out after the last position, so the list does
                                // not end with a separator.
                                if( offset != posizioniElementi.length() - 2 ) {
                                    posizione += "-";
                                }
                            }
                        }
                        rigaWri += posizione;

                    }
                    rigaWri += "\n\n";
                    fileWri.write( rigaWri.getBytes() );
                }
                else {
                    // A change of row number writes a new header and restarts the count at 1. This
                    // groups the records by row only when the records of each row are next to each
                    // other in the buffer.
                    if( !oldRow.equalsIgnoreCase( newRow ) ) {
                        oldRow = newRow;
                        contatoreRiga = 1;

                        rigaWri = "\n\n\n";
                        rigaWri += Stringhe.format("",31,0,'-');
                        // A row number made only of zeros or blanks, such as "0", becomes empty
                        // after trimming and zero removal. It then gets a blank filler of the same
                        // width instead of a "Riga n." label.
                        if( !Stringhe.removeHeadingZeroes(newRow.trim()).equalsIgnoreCase("") ) {
                            rigaWri += "  Riga n. " + recordDiagnostico.getRiga() + "  ";
                        }
                        else {
                            rigaWri += "            ";
                        }
                        rigaWri += Stringhe.format("",31,0,'-');
                        rigaWri += "\n\n";
                        fileWri.write( rigaWri.getBytes() );

                    }
                    rigaWri = "\n";
                    // Only the first five records of a row are printed, and the rest are skipped
                    // without output. DD records also increase the count but are printed before
                    // this check.
                    if( contatoreRiga > 5 ) continue;
                    if( recordDiagnostico.getTipoSegnalazione().equalsIgnoreCase(Diagnostici.MSG_SCARTO_FORNITURA) ){
                        rigaWri += "(***) ";
                    }
                    else if( recordDiagnostico.getTipoSegnalazione().equalsIgnoreCase(Diagnostici.MSG_SEGNALAZIONE) ){
                        rigaWri += "(**) ";
                    }
                    else if( recordDiagnostico.getTipoSegnalazione().equalsIgnoreCase(Diagnostici.MSG_WARNING) ){
                        rigaWri += "(*) ";
                    }
                    else {
                        if( recordDiagnostico.getTipoSegnalazione().equalsIgnoreCase(Diagnostici.TIPORECORD_9) ){
                            rigaWri += " ";
                        }
                        else {
                            // An unrecognised severity ends the whole loop, so the rest of the
                            // buffer is not printed. The reader is still closed after the loop.
                            break;
                        }
                    }
                    if( !recordDiagnostico.getCodificaSegnalazione().equalsIgnoreCase(Diagnostici.DETTAGLIO_DIAGNOSTICO) ) {
                        rigaWri += "\n";
                    }
                    // The input record type is shown unless it is unknown or absent. Unknown types
                    // get their own line below, and absent types get nothing.
                    if( !recordDiagnostico.getTipoRecordInput().equalsIgnoreCase( Diagnostici.RECORD_SCONOSCIUTO ) &&
                            !recordDiagnostico.getTipoRecordInput().equalsIgnoreCase( Diagnostici.NO_TIPORECORD ) ) {

                        rigaWri += "RECORD TIPO: " + recordDiagnostico.getTipoRecordInput();
                        // For header or trailer records, the taxpayer identifiers copied from
                        // record0 are shown, with fixed placeholders when they are blank. For
                        // other records, the month name is shown when Utility.decodificaMese can
                        // decode it.
                        if( recordDiagnostico.getTipoRecordInput().equalsIgnoreCase(Diagnostici.TIPORECORD_0) ||
                                recordDiagnostico.getTipoRecordInput().equalsIgnoreCase(Diagnostici.TIPORECORD_9) ) {
                            if( !recordDiagnostico.getCodiceFiscaleContribuente().trim().equalsIgnoreCase("" )){
                                rigaWri += " - Ctr. " + recordDiagnostico.getCodiceFiscaleContribuente();
                            }
                            else{
                                rigaWri += " - Ctr.    cf assente   ";
                            }
                            if( !recordDiagnostico.getPartitaIvaContribuente().trim().equalsIgnoreCase("" )){
                                rigaWri += " - " + recordDiagnostico.getPartitaIvaContribuente();
                            }
                            else {
                                rigaWri += " -   piva assente  ";
                            }
                        }
                        else {
                            if( !Utility.decodificaMese(recordDiagnostico.getMese()).equalsIgnoreCase("")) {
                                rigaWri += " - MINIMO DICHIARATO PER IL MESE DI " +
                                        Utility.decodificaMese(recordDiagnostico.getMese());
                            }
                        }
                        rigaWri += "\n";
                    }
                    else{
                        if( recordDiagnostico.getTipoRecordInput().equalsIgnoreCase( Diagnostici.RECORD_SCONOSCIUTO ) ){
                            rigaWri += "TIPO RECORD NON RICONOSCIUTO";
                            rigaWri += "\n";
                        }
                    }
                    fileWri.write( rigaWri.getBytes() );
                    rigaWri = "";
                    // A DIAGNOSTICO record prints its own description after the field name. Any
                    // other code prints the field name followed by the description from
                    // codiciErrori. If that code is missing from the table, string concatenation
                    // appends the text "null".
                    if( recordDiagnostico.getCodificaSegnalazione().equalsIgnoreCase(Diagnostici.DIAGNOSTICO) ) {
                        if( !recordDiagnostico.getCodificaCampo().trim().equalsIgnoreCase("") ) {
                            rigaWri = ((String)campi.get( recordDiagnostico.getCodificaCampo() )).toUpperCase() + ": ";
                        }
                        rigaWri += recordDiagnostico.getDescrizioneSegnalazione().trim().toUpperCase();
                    }
                    else{
                        if( !recordDiagnostico.getCodificaCampo().trim().equalsIgnoreCase("") ) {
                            rigaWri = ((String)campi.get( recordDiagnostico.getCodificaCampo() )).toUpperCase() + " - ";
                        }
                        rigaWri += codiciErrori.get( recordDiagnostico.getCodificaSegnalazione() );
                    }
                    fileWri.write(suddividiStringa(rigaWri).getBytes());
                    fileWri.write( "\n".getBytes() );
                }
            }
            fileInput.close();
        }
        catch( IOException e ) {
            // I/O errors are printed and rethrown to the report pass. Any other exception is
            // printed and swallowed, and the method then returns true.
            e.printStackTrace();
            throw e;
        }
        catch( Exception e ) {
            e.printStackTrace();
        }
        return true;
    }
    // ---------------------------------------------------------
    private boolean writeDiagnosticiQuadro( FileOutputStream fileWri ) throws IOException {
        // ---------------------------------------------------------
        boolean scartoFornitura = false;
        try {
            FileReader fileInput = new FileReader( nomeFileBufferQuadro );
            BufferedReader fileBrInput = new BufferedReader( fileInput );
            String oldRow = "";
            String newRow = "";
            String oldQuadro = "";
            String newQuadro = "";
            String rigaWri = "";
            int contatoreQuadro = 0;
            for ( String ennesimoRecord = fileBrInput.readLine();ennesimoRecord != null; ennesimoRecord = fileBrInput.readLine() ) {
                RecordDiagnosticoQuadro recordDiagnostico = new RecordDiagnosticoQuadro( ennesimoRecord );
                // A monthly block is identified by its row number joined with getContatoreLetti. A
                // change in either value starts a new block heading, while only a change of row
                // writes a new row separator.
                newQuadro = recordDiagnostico.getRiga() + recordDiagnostico.getContatoreLetti();
                newRow = recordDiagnostico.getRiga();
                contatoreQuadro++;
                if( !oldRow.equalsIgnoreCase( newRow ) ) {

                    oldRow = newRow;

                    // Scrivo il separatore delle righe
                    rigaWri = "\n";
                    rigaWri += Stringhe.format("",31,0,'-');
                    rigaWri += "  Riga n. " + recordDiagnostico.getRiga() + "  ";
                    rigaWri += Stringhe.format("",31,0,'-');
                    rigaWri += "\n\n";
                    fileWri.write( rigaWri.getBytes() );
                }
                if( !oldQuadro.equalsIgnoreCase(newQuadro ) ) {
                    rigaWri = "\n\n";
                    oldQuadro = newQuadro;
                    // The per-block count restarts at 1, so the limit of five printed records
                    // below applies to each block separately.
                    contatoreQuadro = 1;

                    // Scrivo il nome del quadro
                    rigaWri += "\n";
                    // When the month cannot be decoded, the heading says the month is missing or
                    // wrong instead of naming one.
                    if( Utility.decodificaMese(recordDiagnostico.getMese()).equalsIgnoreCase("")) {
                        rigaWri += "MINIMO DICHIARATO (INDICAZIONE DEL MESE ASSENTE O ERRATA)";
                    }
                    else {
                        rigaWri += "MINIMO DICHIARATO PER IL MESE DI " + Utility.decodificaMese(recordDiagnostico.getMese());
                    }
                    rigaWri += "\n\n";
                    fileWri.write( rigaWri.getBytes() );
                }
                // Records after the fifth in a block are skipped. An E record among them does not
                // set scartoFornitura.
                if( contatoreQuadro > 5 ) continue;
                if( recordDiagnostico.getTipoSegnalazione().equalsIgnoreCase(Diagnostici.MSG_SCARTO_FORNITURA) ){
                    rigaWri = "(***) ";
                    // The return value is true when at least one printed record of the block had
                    // the rejecting severity.
                    scartoFornitura = true;
                }
                else if( recordDiagnostico.getTipoSegnalazione().equalsIgnoreCase(Diagnostici.MSG_SEGNALAZIONE) ){
                    rigaWri = "(**) ";
                }
                else if( recordDiagnostico.getTipoSegnalazione().equalsIgnoreCase(Diagnostici.MSG_WARNING) ){
                    rigaWri = "(*) ";
                }
                else {
                    if( recordDiagnostico.getTipoSegnalazione().equalsIgnoreCase(Diagnostici.TIPORECORD_9) ){
                        rigaWri = " ";
                    }
                    else {
                        // As for rows, an unrecognised severity stops the listing of the whole Q
                        // buffer.
                        break;
                    }
                }

                rigaWri += "\n";
                fileWri.write( rigaWri.getBytes() );
                // The element line is printed only when getRiferimentoQuadro is something other
                // than "00".
                if( !recordDiagnostico.getRiferimentoQuadro().equalsIgnoreCase("00") ) {
                    rigaWri = "Elemento N. " + recordDiagnostico.getRiferimentoQuadro() + " della parte variabile";
                    rigaWri += "\n";
                    fileWri.write( rigaWri.getBytes() );
                }
                rigaWri = "";
                // The field prefix and description are chosen by the same rules as for row
                // diagnostics.
                if( recordDiagnostico.getCodificaSegnalazione().equalsIgnoreCase(Diagnostici.DIAGNOSTICO) ) {
                    if( !recordDiagnostico.getCodificaCampo().trim().equalsIgnoreCase("") ) {
                        rigaWri = ((String)campi.get( recordDiagnostico.getCodificaCampo() )).toUpperCase() + ": ";
                    }
                    rigaWri += recordDiagnostico.getDescrizioneSegnalazione().trim().toUpperCase();
                }
                else{
                    if( !recordDiagnostico.getCodificaCampo().trim().equalsIgnoreCase("") ) {
                        rigaWri = ((String)campi.get( recordDiagnostico.getCodificaCampo() )).toUpperCase() + " - ";
                    }
                    rigaWri += codiciErrori.get( recordDiagnostico.getCodificaSegnalazione() );
                }
                fileWri.write(suddividiStringa(rigaWri).getBytes());
                fileWri.write( "\n\n".getBytes() );
            }
            fileInput.close();
        }
        catch( IOException e ) {
            // I/O errors are rethrown, while any other exception is printed and swallowed,
            // returning the flag as set so far.
            e.printStackTrace();
            throw e;
        }
        catch( Exception e ) {
            e.printStackTrace();
        }
        return scartoFornitura;
    }

// =========================
    private static void addMessaggio( String msg ) {

        try {
            // On an add that finds more than 1000 messages buffered, all of them are written out
            // first. For example, at size 1001 the buffer is spilled, emptied and then receives
            // the new message, leaving one. The first spill after initDiagnostici truncates the
            // file, and later spills append.
            if( messaggi.size() > 1000 ) {

                File buffer = new File( nomeFileDiagnostico );
                FileOutputStream fileOutput = null;
                if ( buffer.exists() && flush ) {
                    fileOutput = new FileOutputStream( nomeFileDiagnostico, true );
                }
                else {
                    fileOutput = new FileOutputStream( nomeFileDiagnostico ,false );
                }

                for ( int i = 0; i < messaggi.size(); i++ ) {
                    fileOutput.write(((String)messaggi.elementAt(i)).getBytes());
                    fileOutput.write( "\r\n".getBytes() );
                }
                fileOutput.flush();
                fileOutput.close();
                messaggi.removeAllElements();
                // Setting this flag makes every later spill, and the final creaFileDgn, append
                // instead of overwriting what was just written.
                flush = true;


            }
        }
        catch( Exception e ) {
            // If the spill fails, the exception is printed and the buffer is left as it was. The
            // new message is still added below.
            e.printStackTrace();
        }
        messaggi.add( msg );
    }

// -------------------------------------------
    // Metodi di get
    // ---------------------------------------
    public Hashtable getCampi(){
        // Returns the live table itself, so changes made by the caller affect the report lookups.
        return campi;
    }
    public static Vector getMessaggi() {
        // Returns the shared buffer itself, not a copy, so callers see and can change the pending
        // records.
        return messaggi;
    }

// -------------------------------------------
    /**
     * Funzioni di salvataggio dei messaggi
     * @param tipoSegnalazione
     * @param codificaSegnalazione
     * @param mese
     * @param tipoRecord
     * @param nroRecordLetti
     * @param posizioneDato
     * @param codiceCampoDato
     * @param descrizione
     */

// ----------------------
    public static void saveDiagnostico_Quadro( String tipoSegnalazione, String codificaSegnalazione, String mese, char tipoRecord, long nroRecordLetti, int posizioneDato, String codiceCampoDato, String descrizione ) {
// ---------------------
        /**
         * Segnalazioni sui quadri mensili del corrispettivo...
         * @parametro  tipoSegnalazione:  SCARTO    -> la fornitura è scartata
         *                                WARNING   -> warning...
         *                                SEGNALAZIONE = altro.
         * @parametro mese         : mese a cui fa riferimento l'errore...
         * @parametro tipoRecord   : tipo record dal quale proviene l'errore...
         * @parametro nroRecordLetti : numero record letto...
         * @parametro posizioneDato  : posizione del dato nella parte variabile, a partire da zero
         * @parametro codiceCampoDato : Codice del campo...
         * @parametro descrizione : descrizione dell'errore
         **/
        RecordDiagnosticoQuadro record = new RecordDiagnosticoQuadro();
        // The Q tag routes this record into the block buffer during the report pass.
        record.setTipoRecordDiagnostico("Q");
        record.setTipoSegnalazione( tipoSegnalazione );
        record.setTipoRecordInput( String.valueOf(tipoRecord) );
        record.setCodificaSegnalazione( codificaSegnalazione );
        record.setMese( mese );
        record.setRiga( String.valueOf(nroRecordLetti) );
        record.setCodificaCampo( codiceCampoDato );

        record.setDescrizioneSegnalazione( descrizione );
        // The position is passed in zero-based and stored one-based, so element 0 is reported as
        // element 1.
        record.setRiferimentoQuadro( String.valueOf(posizioneDato+1) );
        addMessaggio( record.getDiagnostico() );
    }
// ---------------------
    public static void saveDiagnosticoRiga( String tipoSegnalazione, String codificaSegnalazione, long nroRecordLetti, String codiceCampo, String tipoRecord, String descrizione, String record0 ){
        RecordDiagnosticoRiga record = new RecordDiagnosticoRiga();
        // The R tag routes this record into the row buffer during the report pass.
        record.setTipoRecordDiagnostico("R");
        record.setTipoSegnalazione( tipoSegnalazione );
        record.setCodificaSegnalazione( codificaSegnalazione );
        record.setRiga( String.valueOf(nroRecordLetti) );
        record.setCodificaCampo( codiceCampo );

        record.setDescrizioneSegnalazione( descrizione );
        // An input type of "-1" or "-2" is stored as NO_TIPORECORD, which makes the report omit
        // the "RECORD TIPO" line.
        if( !tipoRecord.equalsIgnoreCase("-2") && !tipoRecord.equalsIgnoreCase("-1") )	record.setTipoRecordInput( tipoRecord );
        else record.setTipoRecordInput( NO_TIPORECORD );
        // The identifiers are copied only from a header line at least 293 characters long: tax
        // code at 8–23, VAT number at 24–34 and the subject's tax code at 249–264. A null or
        // shorter record0 leaves them unset.
        if( record0 != null && record0.length() >= 293) {
            record.setCodiceFiscaleContribuente( record0.substring( 8, 24 ) );
            record.setPartitaIvaContribuente( record0.substring( 24, 35 ) );
            record.setCodiceFiscaleSoggetto( record0.substring( 249, 265 ) );
        }
        addMessaggio( record.getDiagnostico() );
    }
// ---------------------
    public static void saveDiagnosticoRiga( String tipoSegnalazione, String codificaSegnalazione, String mese, long nroRecordLetti, String codiceCampo, String tipoRecord, String descrizione, String record0 ){
        // Same as the overload above, but also stores the month, which the report decodes into the
        // "MINIMO DICHIARATO PER IL MESE DI" text.
        RecordDiagnosticoRiga record = new RecordDiagnosticoRiga();
        record.setTipoRecordDiagnostico("R");
        record.setTipoSegnalazione( tipoSegnalazione );
        record.setCodificaSegnalazione( codificaSegnalazione );
        record.setRiga( String.valueOf(nroRecordLetti) );
        record.setCodificaCampo( codiceCampo );

        record.setDescrizioneSegnalazione( descrizione );
        record.setMese( mese );
        if( !tipoRecord.equalsIgnoreCase("-2") && !tipoRecord.equalsIgnoreCase("-1") )	record.setTipoRecordInput( tipoRecord );
        else record.setTipoRecordInput( NO_TIPORECORD );
        if( record0 != null && record0.length() >= 293) {
            record.setCodiceFiscaleContribuente( record0.substring( 8, 24 ) );
            record.setPartitaIvaContribuente( record0.substring( 24, 35 ) );
            record.setCodiceFiscaleSoggetto( record0.substring( 249, 265 ) );
        }
        addMessaggio( record.getDiagnostico() );
    }
    // ----------------------
    public static void saveDiagnosticoFile( String esito, long recordInizio, long recordFine, long nroFornitura, Record0 record0, RiepilogoElencoCMF riepilogo, String causeScarto ) {
        // ----------------------
        RecordDiagnosticoFornitura record = new RecordDiagnosticoFornitura();
        // The F tag makes the report print everything buffered for this supply, followed by this
        // summary.
        record.setTipoRecordDiagnostico("F");

        record.setEsito(esito);
        record.setInizio( String.valueOf(recordInizio) );
        record.setFine( String.valueOf(recordFine) );
        record.setNumeroFornitura(String.valueOf(nroFornitura));
        // A null record0 leaves the identifiers unset, and riepilogo must not be null.
        if( record0 != null ) {
            record.setCodiceFiscaleContribuente( record0.getValoriCampi()[Record0.CODICE_FISCALE_CONTRIBUENTE] );
            record.setCodiceFiscaleSoggetto( record0.getValoriCampi()[Record0.CODICE_FISCALE_SOGGETTO] );
            record.setPartitaIvaContribuente( record0.getValoriCampi()[Record0.PARTITA_IVA_CONTRIBUENTE] );
        }
        // Record counts and per-taxpayer counts are stored as decimal strings taken from the
        // summary object.
        record.setRecordLetti( String.valueOf(riepilogo.getNroRecordLetti()) );
        record.setRecordCorretti( String.valueOf(riepilogo.getNroRecordCorretti()) );
        record.setRecordErrati( String.valueOf(riepilogo.getNroRecordScartati()) );
        record.setRecordWarning( String.valueOf(riepilogo.getNroRecordWarning()) );

        record.setMinimiLetti( String.valueOf(riepilogo.getNroMinimiFranchigiaLetti()) );
        record.setMinimiCorretti( String.valueOf(riepilogo.getNroMinimiFranchigiaCorretti()) );
        record.setMinimiErrati( String.valueOf(riepilogo.getNroMinimiFranchigiaErrati()) );
        record.setMinimiWarning( String.valueOf(riepilogo.getNroMinimiFranchigiaWarning()) );
        // The causes string holds a '1' at each index whose cause applies, and
        // ContribuentiMinimiFranchigia.getCausa resolves that index when the report is written.
        record.setCauseScarto( causeScarto );
        addMessaggio( record.getDiagnostico() );
    }
// --------------------
    public static void saveDiagnosticoComunicazione( String descrizione ) {
// --------------------

        String record = "C";
        // The description follows the C tag directly and is padded to the fixed diagnostic record
        // length.
        record += descrizione;
        record += Stringhe.format("",RecordDiagnostico.LUNGHEZZA_RECORD_DGN - record.length());
        addMessaggio( record );
    }
// --------------------------------------------------------
    public static void initDiagnostici( String nomeFileInput, String nomeFileDgn, String codiceFornitura, String codiceNumFornitura ) {
// --------------------------------------------------------
        nomeFileDiagnostico = nomeFileDgn;
        flush = false;
        // Header record read back by creaFileDiagnostico, which needs it as the first line.
        // Layout: type at 0, blank at 1, supply code at 2–6, version at 7–16, the program date at
        // 17–26, numeric supply code at 27–47, input file name at 48–137. The rest is padded to
        // LUNGHEZZA_RECORD_DGN.
        String rec0 = TIPORECORD_0;
        rec0 += " ";
        rec0 += Stringhe.format(codiceFornitura,5);
        rec0 += Stringhe.format(Costanti.versioneApplicativo,10);
        rec0 += Costanti.dataApplicativo;
        rec0 += Stringhe.format(codiceNumFornitura,21);
        rec0 += Stringhe.format(nomeFileInput,90);
        rec0 += Stringhe.format("",RecordDiagnostico.LUNGHEZZA_RECORD_DGN - rec0.length());
        // messaggi is not cleared here, so the header is the first record only when the buffer is
        // empty at this point, as creaFileDiagnostico requires.
        addMessaggio(rec0);

    }
    // --------------------------------------------------
    public static void closeDiagnostici(long nroRecordLetti,long fornitureLette,long fornitureCorrette, long fornitureErrate ) {
        // --------------------------------------------------

        String rec9 = TIPORECORD_9;
        rec9 += Stringhe.format(String.valueOf(nroRecordLetti),6,1,'0');
        rec9 += Stringhe.format(String.valueOf(fornitureLette),6,1,'0');
        rec9 += Stringhe.format(String.valueOf(fornitureCorrette),6,1,'0');
        rec9 += Stringhe.format(String.valueOf(fornitureErrate),6,1,'0');
        rec9 += Stringhe.format("",RecordDiagnostico.LUNGHEZZA_RECORD_DGN - rec9.length() );
        // The trailer must be the last record, because the report loop stops at the first 9 it
        // reads.
        addMessaggio(rec9);
    }

// -------------------------------------------------
// -------------------------------------------------
    public static void main( String args[] ){
        // -------------------------------------------------
        if( args == null || args.length != 2 ){
            // Errore nel passaggio dei parametri!
            throw new IllegalArgumentException();
        }
        // Istanziare la classe
        new Diagnostici( args[0], args[1] );
    }

}
