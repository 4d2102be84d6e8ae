package zallavo.cmf.fileutility;

import zallavo.cmf.generale.Diagnostici;

/**
 * 
 * Gestione scrittura dei diagnostici, creazione record di input per la tavola diagnostici
 */
public class CodificaDiagnostici {

	/**
	 * Five spaces. Field codes are appended without padding, so this blank must keep the width of
	 * the codes it replaces or every later column shifts.
	 */
	public static final String NO_CAMPO = "     ";

	/**
	 * Six spaces, the width of an element field code. The element line reaches 150 characters only
	 * if this width holds.
	 */
	public static final String NO_CAMPO_ELEMENTO = "      ";

	public static final String NO_DIAGNOSTICO = "";

	public static final String NO_CF = "";

	/**
	 * Two-character error kinds, appended as they are after the diagnostic type. A new kind needs
	 * exactly two characters to keep the later columns in place.
	 */
	public static final String VALORE_ASSENTE = "01";

	public static final String VALORE_ERRATO_IN_FORMATO = "02";

	public static final String VALORE_NON_AMMESSO = "03";

	public static final String PERCENTUALE = "04";

	public static final String RECORD0_DUPLICATO = "06";

	public static final String RECORD_NON_RICONOSCIUTO = "07";

	public static final String DIAGNOSTICO = "00";

	public static final String LUNGHEZZA_RECORD = "09";

	public static final String RECORD_ASSENTE = "05";

	public static final String CORRETTO = "";

	/**
	 * One-character entity of the error, written right after the error kind.
	 */
	public static final String MSG_SCARTO_FORNITURA = "0";

	public static final String MSG_SCARTO_FORNITURA_FILE = "3";

	public static final String MSG_SCARTO_RECORD_BLOCCO = "1";

	public static final String MSG_WARNING_RECORD = "2";

	public final static String MSG_SCARTO_ELEMENTO = "4";

	/**
	 * These use the same digits as the MSG_ codes but go in the following column, so "1" here and
	 * "1" there mean different things.
	 */
	public static final String SEGNALAZIONE_RECORD = "1";

	public static final String SEGNALAZIONE_BLOCCO = "2";

	public static final String SEGNALAZIONE_ELEMENTO = "3";

	/**
	 * A single space, the same width as the TIPORECORD_ digits it stands in for.
	 */
	public static final String NO_TIPORECORD = " ";

	/**
	 * initDiagnostici always starts the head line with this value, and closeDiagnostici starts the
	 * tail line with TIPORECORD_9.
	 */
	public static final String TIPORECORD_0 = "0";

	public static final String TIPORECORD_1 = "1";

	public static final String TIPORECORD_2 = "2";

	public static final String TIPORECORD_3 = "3";

	public static final String TIPORECORD_4 = "4";

	public static final String TIPORECORD_5 = "5";

	public static final String TIPORECORD_6 = "6";

	public static final String TIPORECORD_9 = "9";

	/**
	 * Target length of a diagnostic line. Element lines stretch the corrupted-input field to reach
	 * it; head and tail lines reach it through fixed widths, as shown at Costanti.dataApplicativo.
	 */
	private final static int DIM_RIGA_DGN = 150;

	/**
	 * Completa la struttura di un diagnostico di elemento in formato:
	 * <ul>
	 * <li>Tipo di diagnostico
	 * <li>Entita di errore (Scarto record testata, scarto blocco contribuente, scarto elemento, warning)
	 * <li>Tipo di segnalazione (descrizione codice di errore)
	 * <li>Progressivo rec. letti
	 * <li>Posizione Elemento (000)
	 * <li>codice campo
	 * <li>Tipo record
	 * <li>Descrizione errore (100 alfanumerici)
	 * <li>Contenuto elemento (fino a completamento della riga)
	 * <ul>
	 *
	 */

	public static void saveDiagnosticoElemento(String a_codDiagnostico, String a_msgErr, String a_segnalazione, long a_nroRecordLetti, String a_tipoRecord, int a_posizioneElemento, String a_inputCorrotto, int a_inputCorrottoLenght, String a_elemento, String a_descrizioneErrore) {
		// inizializzazione record diagnostico
		String dgnRecord = a_codDiagnostico;
		// inserimento err Generic corrello (Scarto)
		dgnRecord += a_msgErr;
		// inserimento tipo di segnalazione (descrizione completa errore
		dgnRecord += a_segnalazione;
		// inserimento progressivo dei recordi letti (nel blocco)
		String recordletti = "000000";
		// Zero keeps the preset "000000". Any other value becomes its decimal text, then goes to
		// Stringhe.format with width 6 and fill '0'.
		if (a_nroRecordLetti != 0)
			recordletti = String.valueOf(a_nroRecordLetti);
		dgnRecord += Stringhe.format(recordletti, 6, 1, '0');
		// inserimento posizione elemento
		String posElemento = "000";
		// Zero keeps "000". A position above 999 has more than three digits before it is formatted
		// to width 3.
		if (a_posizioneElemento != 0)
			posElemento = String.valueOf(a_posizioneElemento);
		// Worked widths: code 2, error 1, signalling 1, counter 6, position 3, field code 6,
		// record type 1 and description 100 add up to 120. That leaves 30 for the corrupted input
		// to reach 150, if each format call returns exactly its width.
		dgnRecord += Stringhe.format(posElemento, 3, 1, '0');
		// inserimento codice campo
		dgnRecord += a_elemento;
		// inserimento tipo record
		dgnRecord += a_tipoRecord;
		// inserimento descizione errore
		dgnRecord += Stringhe.format(a_descrizioneErrore, 100);

		// inserimento input corrotto
		dgnRecord += Stringhe.format(a_inputCorrotto, DIM_RIGA_DGN - dgnRecord.length());

		// inserimento record di diagnostico nel Vector
		Diagnostici.getMessaggi().addElement(dgnRecord);
		return;
	}

	/**
	 * Restituisce, senza memorizzarlo, un diagnostico di elemento in formato:
	 * <ul>
	 * <li>Tipo di diagnostico
	 * <li>Entita di errore (Scarto record testata, scarto blocco contribuente, scarto elemento, warning)
	 * <li>Tipo di segnalazione (descrizione codice di errore)
	 * <li>Progressivo rec. letti
	 * <li>Posizione Elemento (000)
	 * <li>codice campo
	 * <li>Tipo record
	 * <li>Descrizione errore (100 alfanumerici)
	 * <li>Contenuto elemento (fino a completamento della riga)
	 * <ul>
	 *
	 */
	public static String getDiagnosticoElemento(String a_codDiagnostico, String a_msgErr, String a_segnalazione, long a_nroRecordLetti, String a_tipoRecord, int a_posizioneElemento, String a_inputCorrotto, int a_inputCorrottoLenght, String a_elemento, String a_descrizioneErrore) {
		// inizializzazione record diagnostico
		String dgnRecord = a_codDiagnostico;
		// inserimento err Generic corrello (Scarto)
		dgnRecord += a_msgErr;
		// inserimento tipo di segnalazione (descrizione completa errore
		dgnRecord += a_segnalazione;
		// inserimento progressivo dei recordi letti (nel blocco)
		String recordletti = "000000";
		// Same layout, zero rule and 150-character target as saveDiagnosticoElemento.
		if (a_nroRecordLetti != 0)
			recordletti = String.valueOf(a_nroRecordLetti);
		dgnRecord += Stringhe.format(recordletti, 6, 1, '0');
		// inserimento posizione elemento
		String posElemento = "000";
		if (a_posizioneElemento != 0)
			posElemento = String.valueOf(a_posizioneElemento);
		dgnRecord += Stringhe.format(posElemento, 3, 1, '0');
		// inserimento codice campo
		dgnRecord += a_elemento;
		// inserimento tipo record
		dgnRecord += a_tipoRecord;
		// inserimento descizione errore
		dgnRecord += Stringhe.format(a_descrizioneErrore, 100);

		// inserimento input corrotto
		dgnRecord += Stringhe.format(a_inputCorrotto, DIM_RIGA_DGN - dgnRecord.length());
		// Nothing is added to Diagnostici.getMessaggi(); the caller decides whether to store the
		// line.
		return dgnRecord;
	}

	/**
	 * Completa la struttura di un diagnostico di record0 in formato:
	 * <ul>
	 * <li>Tipo record (0)
	 * <li>Filler (1)
	 * <li>Codice fornitura (5)
	 * <li>Versione applicativo (10)
	 * <li>Data applicativo
	 * <li>Numero fornitura (21)
	 * <li>Nome file di input (90)
	 * <li>Filler (12)
	 * <ul>
	 *
	 */
	public static void initDiagnostici(String nomeFileInput, String a_codFornitura, String a_codNumFornitura) {
		// inizializzazione record diagnostico record 0
		String rec0 = TIPORECORD_0;
		// inserimento carattere " "
		rec0 += " ";
		// inserimento codice fornitura
		rec0 += Stringhe.format(a_codFornitura, 5);
		// inserimento versione applicativo corrente
		rec0 += Stringhe.format(Costanti.versioneApplicativo, 10);
		// inserimento data applicativo
		rec0 += Costanti.dataApplicativo;
		// inserimento numero fornitura
		rec0 += Stringhe.format(a_codNumFornitura, 21);
		// inserimento nome file di input
		rec0 += Stringhe.format(nomeFileInput, 90);
		// filler
		rec0 += Stringhe.format("", 12);
		// inserimento record di diagnostico nel Vector
		Diagnostici.getMessaggi().addElement(rec0);
	}

	/**
	 * Completa la struttura di un diagnostico di record9 in formato:
	 * <ul>
	 * <li>Tipo record (9)
	 * <li>Esito: NO se esito vale true, SI altrimenti
	 * <li>totali
	 * <ul>
	 *
	 */
	public static void closeDiagnostici(boolean a_esito, long totNroRecordLetti, long totNroRecordScartati, long totNroRecordCorretti, long totNroRecordWarning, long totNroElementiLetti, long totNroElementiScartati, long totNroElementiCorretti, long totNroElementiWarning) {
		// inizializzazione record diagnostico record 9
		String rec9 = TIPORECORD_9;
		// inserimento esito
		if (a_esito)
			rec9 += "NO";
		else
			rec9 += "SI";
		// inserimento totale dei record letti
		rec9 += Stringhe.format(String.valueOf(totNroRecordLetti), 6, 1, '0');
		// inserimento totale dei record scartati
		rec9 += Stringhe.format(String.valueOf(totNroRecordScartati), 6, 1, '0');
		// inserimento totale dei record corretti
		rec9 += Stringhe.format(String.valueOf(totNroRecordCorretti), 6, 1, '0');
		// inserimento totale dei record con warning
		rec9 += Stringhe.format(String.valueOf(totNroRecordWarning), 6, 1, '0');
		// inserimento totale degli elementi letti
		rec9 += Stringhe.format(String.valueOf(totNroElementiLetti), 6, 1, '0');
		// inserimento totale degli elementi scartati
		rec9 += Stringhe.format(String.valueOf(totNroElementiScartati), 6, 1, '0');
		// inserimento totale degli elementi corretti
		rec9 += Stringhe.format(String.valueOf(totNroElementiCorretti), 6, 1, '0');
		// inserimento totale degli elementi con warning
		rec9 += Stringhe.format(String.valueOf(totNroElementiWarning), 6, 1, '0');
		// filler
		rec9 += Stringhe.format("", 99);
		// inserimento
		// record di diagnostico nel Vector
		Diagnostici.getMessaggi().addElement(rec9);
	}

	/**
	 * Completa la struttura di un diagnostico in formato:
	 * <ul>
	 * <li>Tipo di diagnostico
	 * <li>Tipo di errore
	 * <li>Tipo di segnalazione
	 * <li>Progressivo rec. letti
	 * <li>Codice Campo
	 * <li>Tipo record
	 * <li>Descrizione dettagliata errori alfanumerici
	 * <li>CF
	 * <li>Filler
	 * <ul>
	 *
	 */
	public static void saveDiagnostico(String a_diagnostico, String a_tipoErrore, String a_tipoSegnalazione, long a_nroLetti, String a_codiceCampo, String a_tipoRecord, String a_descrizione, String a_cf, int a_dimensioncmf, int a_dimensioneFiller) {
		// Unlike the element line there is no fixed target length. The CF and filler widths come
		// from the caller, so the caller sets the total length.
		String dgnRecord = a_diagnostico;
		// inserimento tipo di errore e tipo di segnalazione
		dgnRecord += a_tipoErrore;
		// Error and signalling types are appended as given, with no width applied, so their
		// lengths move every later field.
		dgnRecord += a_tipoSegnalazione;
		// inserimento progressivo dei recordi letti (nel blocco)
		String recordletti = "000000";
		// Zero keeps "000000". Other values go to Stringhe.format with width 6 and fill '0'.
		if (a_nroLetti != 0)
			recordletti = String.valueOf(a_nroLetti);
		dgnRecord += Stringhe.format(recordletti, 6, 1, '0');
		// inserimento codice campo
		dgnRecord += a_codiceCampo;
		// inserimento tipo record
		dgnRecord += a_tipoRecord;
		// inserimento descizione errore
		dgnRecord += Stringhe.format(a_descrizione, 100);
		// codice fiscale
		dgnRecord += Stringhe.format(a_cf, a_dimensioncmf);
		// filler
		dgnRecord += Stringhe.format("", a_dimensioneFiller);
		// inserimento record di diagnostico nel Vector
		Diagnostici.getMessaggi().addElement(dgnRecord);
		return;
	}

	/**
	 * Completa la struttura di un diagnostico di blocco in formato:
	 * <ul>
	 * <li>Tipo di diagnostico
	 * <li>Tipo di errore
	 * <li>Progressivo rec. inizio blocco
	 * <li>Progressivo rec. fine blocco
	 * <li>Filler (1)
	 * <li>Descrizione errore (99)
	 * <li>cf contribuente (16)
	 * <li>protocollo (20)
	 * <ul>
	 *
	 */
	public static void saveDiagnosticoBlocco(String a_codDiagnostico, String a_msgErr, long a_nroRecordLettiInizioBlocco, long a_nroRecordLettiFineBlocco, String a_descrizioneErrore, String a_cfContribuente, String a_protocolloInviato) {
		// inizializzazione record diagnostico
		String dgnRecord = a_codDiagnostico;
		// inserimento err Generic corrello (Scarto)
		dgnRecord += a_msgErr;
		// inserimento progressivo del record di inizio blocco
		String progressivoRecord = "000000";
		// A zero start counter leaves "000000" in the start column.
		if (a_nroRecordLettiInizioBlocco != 0)
			progressivoRecord = String.valueOf(a_nroRecordLettiInizioBlocco);
		dgnRecord += Stringhe.format(progressivoRecord, 6, 1, '0');
		// inserimento progressivo del record di fine blocco
		progressivoRecord = "000000";
		if (a_nroRecordLettiFineBlocco != 0)
			progressivoRecord = String.valueOf(a_nroRecordLettiFineBlocco);
		dgnRecord += Stringhe.format(progressivoRecord, 6, 1, '0');
		// inserimento filler
		dgnRecord += " ";
		// inserimento descrizione record
		dgnRecord += Stringhe.format(a_descrizioneErrore, 99);
		// inserimento cf (16)
		if (a_cfContribuente == null || a_cfContribuente.equalsIgnoreCase(""))
			dgnRecord += Stringhe.format("                ", 16);
		else
			dgnRecord += Stringhe.format(a_cfContribuente, 16);
		// inserimento protocollo record
		if (a_protocolloInviato == null || a_protocolloInviato.equalsIgnoreCase(""))
			dgnRecord += Stringhe.format("                    ", 20);
		else
			dgnRecord += Stringhe.format(a_protocolloInviato, 20);
		// inserimento record di diagnostico nel Vector
		Diagnostici.getMessaggi().addElement(dgnRecord);
	}

	/**
	 * Completa la struttura di un diagnostico di blocco in formato:
	 * <ul>
	 * <li>Tipo di diagnostico / errore
	 * <li>Progressivo rec. inizio blocco
	 * <li>Progressivo rec. fine blocco
	 * <li>Filler
	 * <li>Descrizione errore (100)
	 * <li>cf soggetto (16)
	 * <li>filler (19)
	 * <ul>
	 */
	public static void saveDiagnosticoBlocco37(String a_codDiagnostico, String a_msgErr, long a_nroRecordLettiInizioBlocco, long a_nroRecordLettiFineBlocco, String a_descrizioneErrore, String a_cfSoggetto) {
		// inizializzazione record diagnostico
		String dgnRecord1 = a_codDiagnostico;
		// inserimento err Generic corrello (Scarto)
		dgnRecord1 += a_msgErr;
		// inserimento progressivo del record di inizio blocco
		String progressivoRecord = "000000";
		// Same counters and CF rule as saveDiagnosticoBlocco, but with a 100-character description
		// and 19 characters of filler where that method writes the protocol.
		if (a_nroRecordLettiInizioBlocco != 0)
			progressivoRecord = String.valueOf(a_nroRecordLettiInizioBlocco);
		dgnRecord1 += Stringhe.format(progressivoRecord, 6, 1, '0');
		// inserimento progressivo del record di fine blocco
		progressivoRecord = "000000";
		if (a_nroRecordLettiFineBlocco != 0)
			progressivoRecord = String.valueOf(a_nroRecordLettiFineBlocco);
		dgnRecord1 += Stringhe.format(progressivoRecord, 6, 1, '0');
		// inserimento filler
		dgnRecord1 += " ";
		// inserimento descrizione record
		dgnRecord1 += Stringhe.format(a_descrizioneErrore, 100);
		// inserimento cf (16)
		if (a_cfSoggetto != null && !a_cfSoggetto.equalsIgnoreCase("")) {
			// Null and empty CF both produce a field formatted to width 16. equalsIgnoreCase("")
			// matches only the empty string, so a CF made of spaces takes this branch.
			dgnRecord1 += Stringhe.format(a_cfSoggetto, 16);
		} else {
			dgnRecord1 += Stringhe.format("                ", 16);
		}
		// inserimento filler (19)
		dgnRecord1 += Stringhe.format("                    ", 19);
		// inserimento
		// record di
		// diagnostico nel
		// Vector
		Diagnostici.getMessaggi().addElement(dgnRecord1);
	}

}
