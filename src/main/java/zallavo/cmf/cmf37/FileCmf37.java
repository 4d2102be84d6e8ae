/*
 * Validates a supply file made of fixed-length 1798-character lines and, when it passes, builds an
 * output file of converted records. elabora reads the lines one by one and dispatches on the first
 * character. A head (0) opens a list, details (1) pass through checkRecord_1 and
 * analizzaCampiNonPosizionali, and a tail (9) is checked against its head and closes the list. A
 * list's accepted records are buffered through GestoreDCMTemp and copied into the output by
 * flushDCMTemp only when its tail is accepted; any error rejects the whole list through
 * scartaFileCmf. Instance fields carry state between these calls: the line counter quoted by every
 * diagnostic, the reference year set by the head check and read by the detail checks, the previous
 * month, and the intermediaries gathered across lists, which decide at the end whether the supply
 * is kept.
 */
package zallavo.cmf.cmf37;

import zallavo.cmf.dto.CampoNonPosizionale;
import zallavo.cmf.dto.ContribuentiMinimiFranchigia;
import zallavo.cmf.dto.MinimoFranchigia;
import zallavo.cmf.dto.RiepilogoElencoCMF;
import zallavo.cmf.fileutility.CodiceFiscale;
import zallavo.cmf.fileutility.Costanti;
import zallavo.cmf.fileutility.FileFornitura;
import zallavo.cmf.fileutility.GestoreDCMTemp;
import zallavo.cmf.fileutility.RecInput;
import zallavo.cmf.fileutility.Stringhe;
import zallavo.cmf.generale.Diagnostici;
import zallavo.cmf.main.GestoreControlli;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Vector;

/**
 * Relies on inherited members that are not declared here: nroByteTotali, the input and output
 * helpers (openInputFile, readRecord, writeRecord, initFileOutput, closeOutput, killOutput), the
 * field checks (scompatta, isFull, isCorrectedField, alignmentField), the cancel test isAnnulla,
 * the progress event fireUpdatePercentuale, and the ALIGNMENT_, DATE_TYPE and REQUIRED_FIELD
 * constants.
 */
public class FileCmf37 extends FileFornitura {

	/**
	 * Serves both as the divisor that estimates the record count from the file size and as the
	 * exact length each line must have: shorter lines get diagnostic 09, longer ones 11.
	 */
	public static final int LUNGHEZZA_RECORD = 1798;
	public static final int LUNGHEZZA_RECORD_ZERO_MINIMA = 1798;

	/**
	 * analizzaCampiNonPosizionali reads only this many 24-character elements from the operations
	 * field, so with 1 everything after the first element must be blank.
	 */
	public static final int NRO_MAX_DATI_VARIABILI = 1;
	/**
	 * Width of one non-positional element; checkStrutturaCampiNonPosizionali splits it into an
	 * 8-character field code and a 16-character value.
	 */
	public static final int LUNGHEZZA_DATO = 24;

	/**
	 * One-based number of the line being processed, quoted by every diagnostic; it is incremented
	 * before each line is handled, including the final read that returns null, which is why
	 * elabora decrements it once after the loop.
	 */
	private long nroRecordLetti = 0;
	/**
	 * An estimate from the byte size, used only as the denominator of the progress percentage;
	 * elabora forces it to at least 1.
	 */
	private long nroRecordTotali = 0;
	/**
	 * Lines copied from the temporary file into the output by flushDCMTemp; elabora compares it
	 * with the row limits, and creaNuovoFileCmf uses it as the base for numbering a new list.
	 */
	private long nroRecordDCMScritti = 0;
	/**
	 * Progressive number passed to writeRecordDCMTmp for each buffered record, restarted from
	 * nroRecordDCMScritti whenever a list is opened.
	 */
	private long recordDCMCorrente = 0;
	/**
	 * Per-list totals: each opened list adds to nroCMFLetti, each rejected list adds to
	 * nroCMFErrati once through scartaFileCmf, and each list closed by an accepted tail adds to
	 * nroCMFCorretti.
	 */
	private long nroCMFLetti = 0, nroCMFCorretti = 0, nroCMFErrati = 0;
	/**
	 * Last percentage sent to listeners, kept so that an unchanged value is not sent again.
	 */
	private int percentuale = 0;

	private final int fillerDimension = 0;

	/**
	 * Last non-blank intermediary code stored by memorizzaIntermediario; it selects the final
	 * rejection message and is written into record A.
	 */
	private String cfIntermediario = "";
	/**
	 * Last accepted head whose intermediary code is blank or equal to the taxpayer's; it is passed
	 * to record A when the output header is rewritten.
	 */
	Record0 recordIntermediario = null;
	/**
	 * Distinct intermediary codes from accepted lists, capped at two, because the only question
	 * asked of it is whether exactly one exists.
	 */
	private Vector intermediari = new Vector();

	/**
	 * Holds the current list's converted records until its tail decides whether they reach the
	 * output.
	 */
	private GestoreDCMTemp gestoreDCMTemp = new GestoreDCMTemp();

	// campi utilizzati per il controllo della sequenza dei mesi
	private int annoRiferimento = 0, mesePrecedente = 0;

	/**
	 * Example: 50 lines read out of an estimated 200 gives 25. The value is sent only when it
	 * changes and stays below CLOSING_PERCENT, which elabora sends itself once the output is
	 * complete.
	 */
	private void changePercentuale() {
		int newPercentuale = (int) ((nroRecordLetti * 100) / nroRecordTotali);
		if (newPercentuale != percentuale && newPercentuale < Costanti.CLOSING_PERCENT){
			percentuale = newPercentuale;
			fireUpdatePercentuale(percentuale);
		}		
	}

	/**
	 * All-zero values in the CAF number and in the commitment fields count as absent.
	 */
	private boolean checkPresenzaIntermediario(String[] recScompattato) {
		// The intermediary's code counts as present when it is non-blank, even if it is all zeros,
		// while the other three fields must be non-zero; for example, a CAF number of "00000" with
		// everything else blank gives false.
		if (recScompattato[Record0.CODICE_FISCALE_INTERMEDIARIO].trim().equalsIgnoreCase("") &&
			Stringhe.removeHeadingZeroes(recScompattato[Record0.NUMERO_ISCRIZIONE_CAF].trim()).equalsIgnoreCase("") &&
			Stringhe.removeHeadingZeroes(recScompattato[Record0.IMPEGNO_TEL_TRASMETTERE].trim()).equalsIgnoreCase("") &&
			Stringhe.removeHeadingZeroes(recScompattato[Record0.DATA_IMPEGNO_TEL].trim()).equalsIgnoreCase("")) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Returns true as soon as any personal field of the taxpayer is non-blank; a birth date made
	 * only of zeros counts as blank.
	 */
	private boolean checkPresenzaAnagPf(String[] recScompattato, int tipoRecord) {

		// controllare se vengono valorizzati i dati anagrafici della persona fisica
		int cognome = 0, nome = 0, sesso = 0, dataNascita = 0, comune = 0, provincia = 0;

		// Only types 0 and 9 set the indices; for any other type all six stay 0, so field 0 is
		// tested six times.
		switch (tipoRecord) {
			case 0 :
			case 9 :
				cognome = Record0.COGNOME_CONTRIBUENTE;
				nome = Record0.NOME_CONTRIBUENTE;
				sesso = Record0.SESSO_CONTRIBUENTE;
				dataNascita = Record0.DATA_NASCITA_CONTRIBUENTE;
				comune = Record0.COMUNE_NASCITA_CONTRIBUENTE;
				provincia = Record0.PROVINCIA_NASCITA_CONTRIBUENTE;
				break;
		}
		// The record counts as having no personal data only when all six fields are blank.
		if (recScompattato[cognome].trim().equalsIgnoreCase("") &&
			recScompattato[nome].trim().equalsIgnoreCase("") &&
			recScompattato[sesso].trim().equalsIgnoreCase("") &&
			Stringhe.removeHeadingZeroes(recScompattato[dataNascita].trim()).equalsIgnoreCase("") &&
			recScompattato[comune].trim().equalsIgnoreCase("") &&
			recScompattato[provincia].trim().equalsIgnoreCase("")) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Checks a head (testa null) or a tail (testa is the accepted head). Returns null on any
	 * error, or when recordErrato is already set, which skips parsing. Otherwise returns the
	 * filled Record0, or Record9 for a tail.
	 */
	private RecInput checkRecord_0_9(String recInput, Record0 testa, RiepilogoElencoCMF riepilogo, boolean recordErrato) {

		boolean warning = false, scarto = false;
		String tipoRecord;
		String[] recScompattato = null;
		RecInput tipoRecInp = null;
		// A record already flagged by the line-level checks in elabora is not parsed at all and
		// leads straight to null.
		if (!recordErrato) {
			tipoRecord = recInput.substring(0, 1);
			// Any first character other than '9' is parsed as a head; elabora calls this only for
			// types 0 and 9.
			tipoRecInp = tipoRecord.equals("9") ? new Record9() : new Record0();
			recScompattato = scompatta(recInput, tipoRecInp);
	
			// Reset on every head and tail, so a year that fails its checks leaves 0. The
			// following detail checks then receive that 0, and elabora's year test for several
			// months treats it as a year other than 2007.
			annoRiferimento = 0;
	
			// Cleared when the taxpayer's code, sex, birth date or any personal field from surname
			// to birth province fails, so that the code is not recomputed from bad data.
			boolean cfCorretto = true;
			// Cleared when the year field is missing or malformed, so the year is not converted to
			// a number.
			boolean annoOK = true;
	
			// Starts at 1 because field 0 is the record type character, which is already known.
			for (byte i = 1; i < tipoRecInp.getNumeroCampi(); i++){
				String cfContribuente;
				// This runs before the obliged subject's own checks, when the taxpayer's fields have
				// already been examined. It recomputes the code only if none of the fields that
				// clear cfCorretto has failed.
				if (i == Record0.CODICE_FISCALE_SOGGETTO && cfCorretto) {
					cfContribuente = recScompattato[Record0.CODICE_FISCALE_CONTRIBUENTE].trim();
					if (!CodiceFiscale.isCodiceFiscalePF(recScompattato[Record0.CODICE_FISCALE_CONTRIBUENTE].trim().toUpperCase())) {
						// non si può calcolare
						Diagnostici.saveDiagnosticoRiga("E", "00", nroRecordLetti,
								"     ", tipoRecord,
								"Dati della persona fisica valorizzati in presenza di una partita IVA/codice fiscale persona giuridica",
								recInput);
						scarto = true;
					} else {
						// A valid code of any other length is accepted without being recomputed.
						if (cfContribuente.length() == 16) {
							// calcolare il codice fiscale

							String cfCalcolato = "";
							String cognome = "", nome = "", sesso = "", dataNascita = "";
			
							cognome = recScompattato[Record0.COGNOME_CONTRIBUENTE].trim();
							nome = recScompattato[Record0.NOME_CONTRIBUENTE].trim();
							sesso = recScompattato[Record0.SESSO_CONTRIBUENTE].trim();
			
							dataNascita = recScompattato[Record0.DATA_NASCITA_CONTRIBUENTE].trim();
			
							// The code is rebuilt from surname, name, sex and birth date only, so
							// the birthplace part is not compared.
							cfCalcolato = CodiceFiscale.getCodiceFiscale(cognome, nome, sesso, dataNascita);
							if (cfCalcolato == null || cfCalcolato.equals("") || cfCalcolato.length() < 16) {
								// non si può calcolare
								Diagnostici.saveDiagnosticoRiga("E", "00", nroRecordLetti,
										tipoRecInp.getCodiceCampo(Record0.CODICE_FISCALE_CONTRIBUENTE), tipoRecord, "Non calcolabile",
										recInput);
								scarto = true;
							} else {
								// Only the first 11 characters are compared; in the Italian fiscal
								// code these hold surname, name, birth year, month, and day with
								// sex, so the birthplace and check character never cause a
								// mismatch.
								if (!cfCalcolato.substring(0,11)
										.equalsIgnoreCase(cfContribuente.substring(0,11))) {
									// Incongruenza tra i dati anagrafici indicati ed il codice fiscale
									Diagnostici.saveDiagnosticoRiga("E", "00", nroRecordLetti,
										tipoRecInp.getCodiceCampo(Record0.CODICE_FISCALE_CONTRIBUENTE), tipoRecord,
										"Codice fiscale e dati anagrafici incongruenti",
										recInput);
									scarto = true;
								}
							}						
						}
					}
				}
				// A missing required field is reported with code 01 and skips the format and value
				// checks for that field.
				if (!isFull(recScompattato[i], tipoRecInp.getFieldObbligatori()[i])) {
					if (i == Record0.CODICE_FISCALE_CONTRIBUENTE || i == Record0.SESSO_CONTRIBUENTE ||
						i == Record0.DATA_NASCITA_CONTRIBUENTE) cfCorretto = false;
					if (i == Record0.ANNO_RIF) annoOK = false;
					// A gap in any personal field from surname to birth province also blocks the
					// recomputation of the code.
					if (i >= Record0.COGNOME_CONTRIBUENTE && i <= Record0.PROVINCIA_NASCITA_CONTRIBUENTE) cfCorretto = false;
					Diagnostici.saveDiagnosticoRiga("E", "01", nroRecordLetti,
							tipoRecInp.getCodiceCampo(i), tipoRecord, "", recInput);
						scarto = true;
				} else {
					// A malformed field is reported with code 02 and skips the value checks that
					// follow.
					if (!isCorrectedField(recScompattato[i],
										tipoRecInp.getTipoField(i),
										tipoRecInp.getFieldObbligatori()[i])) {
						if (i == Record0.CODICE_FISCALE_CONTRIBUENTE || i == Record0.SESSO_CONTRIBUENTE ||
							i == Record0.DATA_NASCITA_CONTRIBUENTE) cfCorretto = false;
						if (i == Record0.ANNO_RIF) annoOK = false;
						Diagnostici.saveDiagnosticoRiga("E", "02", nroRecordLetti,
								tipoRecInp.getCodiceCampo(i), tipoRecord, "",
								recInput);
							scarto = true;
					} else {

						// No alignment error is raised when the expected alignment is ALIGNMENT_NO or
						// alignmentField returns ALIGNMENT_FULL.
						int allineamento = alignmentField(recScompattato[i]);
						if (!recScompattato[i].trim().equalsIgnoreCase("") &&
							tipoRecInp.getFieldAlignment(i) != ALIGNMENT_NO &&
							allineamento != ALIGNMENT_FULL &&
							allineamento != tipoRecInp.getFieldAlignment(i)) {
							Diagnostici.saveDiagnosticoRiga("E", "00", nroRecordLetti,
									tipoRecInp.getCodiceCampo(i), tipoRecord,
									"Il valore non risulta allineato - allineare alfanumerici, codici fiscali e partite IVA a sinistra, numerici a destra",
									recInput);
							scarto = true;								
						}

						// The identifier must be "CMF", the year identifier "00" and the numeric
						// supply code "37"; any other value gets diagnostic 03.
						if (i == Record0.CODICE_IDENTIFICATIVO_FORNITURA && !recScompattato[i].trim().equalsIgnoreCase("CMF")) {
							Diagnostici.saveDiagnosticoRiga("E", "03", nroRecordLetti,
									tipoRecInp.getCodiceCampo(i), tipoRecord, "", recInput);
							scarto = true;
						}
						if (i == Record0.CODICE_IDENTIFICATIVO_ANNO_RIF && !recScompattato[i].trim().equalsIgnoreCase("00")){
							Diagnostici.saveDiagnosticoRiga("E", "03", nroRecordLetti,
									tipoRecInp.getCodiceCampo(i), tipoRecord, "", recInput);
							scarto = true;
						}
						// A non-blank VAT number must have "888" as characters 8 to 10 of its
						// trimmed value; for example, "12345678881" passes.
						if (i == Record0.PARTITA_IVA_CONTRIBUENTE &&
								!recScompattato[Record0.PARTITA_IVA_CONTRIBUENTE].trim().equalsIgnoreCase("") &&
								!recScompattato[Record0.PARTITA_IVA_CONTRIBUENTE].trim().substring(7, 10).equalsIgnoreCase("888")) {
							Diagnostici.saveDiagnosticoRiga("E", "00", nroRecordLetti,
									tipoRecInp.getCodiceCampo(i), tipoRecord, "Indicare una partita IVA speciale",
									recInput);
							scarto = true;
						}
						if (i == Record0.CODICE_NUMERICO_FORNITURA && !recScompattato[i].trim().equalsIgnoreCase("37")) {
							Diagnostici.saveDiagnosticoRiga("E", "03", nroRecordLetti,
									tipoRecInp.getCodiceCampo(i), tipoRecord, "", recInput);
							scarto = true;
						}
						// Anything other than M or F is rejected and also blocks the code
						// recomputation.
						if (i == Record0.SESSO_CONTRIBUENTE &&
							!recScompattato[Record0.SESSO_CONTRIBUENTE].trim().equalsIgnoreCase("M") &&
							!recScompattato[Record0.SESSO_CONTRIBUENTE].trim().equalsIgnoreCase("F")) {
							Diagnostici.saveDiagnosticoRiga("E", "03", nroRecordLetti,
									tipoRecInp.getCodiceCampo(Record0.SESSO_CONTRIBUENTE), tipoRecord, "", recInput);
							scarto = true;
							cfCorretto = false;
						}	
						// The birth date is checked again as DATE_TYPE whatever its declared type.
						if (i == Record0.DATA_NASCITA_CONTRIBUENTE &&
							!isCorrectedField(recScompattato[Record0.DATA_NASCITA_CONTRIBUENTE].trim(), 
											  DATE_TYPE,
											  REQUIRED_FIELD)) {
							Diagnostici.saveDiagnosticoRiga("E", "02", nroRecordLetti,
									tipoRecInp.getCodiceCampo(Record0.DATA_NASCITA_CONTRIBUENTE), tipoRecord, "", recInput);
							scarto = true;
							cfCorretto = false;
						}						
						// A non-blank, non-zero obliged-subject code must differ from the
						// taxpayer's, and the subject type needs the code.
						if (i == Record0.CODICE_FISCALE_SOGGETTO) {
							// campi dati soggetto obbligato: controllare che se ci sono
							// valorizzati sia il codice fiscale che il flag obbligatorio
							if (!recScompattato[i].trim().equalsIgnoreCase("") &&
								!Stringhe.removeHeadingZeroes(recScompattato[i].trim()).equalsIgnoreCase("") &&
								recScompattato[i].trim().equalsIgnoreCase(recScompattato[Record0.CODICE_FISCALE_CONTRIBUENTE].trim())) {
								// Raised when the obliged subject's code equals the taxpayer's and
								// is neither blank nor all zeros.
								Diagnostici.saveDiagnosticoRiga("E", "00", nroRecordLetti,
									tipoRecInp.getCodiceCampo(i), tipoRecord,
									"Indicare il codice fiscale del soggetto obbligato solo se diverso da quello del contribuente",
									recInput);
								scarto = true;
							}
							// A subject type without a subject code means the subject's data are
							// incomplete.
							if (recScompattato[i].trim().equalsIgnoreCase("") &&
								!recScompattato[Record0.TIPO_SOGGETTO].trim().equalsIgnoreCase("")) {
								Diagnostici.saveDiagnosticoRiga("E", "00", nroRecordLetti,
									tipoRecInp.getCodiceCampo(i), tipoRecord,
									"Dati relativi al soggetto obbligato incompleti",
									recInput);
								scarto = true;
							}
						}
						if (i == Record0.TIPO_SOGGETTO) {
							// The subject type may be blank, 0 or 1.
							if (!recScompattato[i].trim().equalsIgnoreCase("") &&
								!recScompattato[i].trim().equalsIgnoreCase("0") &&
								!recScompattato[i].trim().equalsIgnoreCase("1")) {
								Diagnostici.saveDiagnosticoRiga("E", "03", nroRecordLetti,
										tipoRecInp.getCodiceCampo(i), tipoRecord, "", recInput);
								scarto = true;								
							}
							// The reverse case: a subject code given without a subject type.
							if (!recScompattato[Record0.CODICE_FISCALE_SOGGETTO].trim().equalsIgnoreCase("") &&
								recScompattato[i].trim().equalsIgnoreCase("")) {
								Diagnostici.saveDiagnosticoRiga("E", "00", nroRecordLetti,
									tipoRecInp.getCodiceCampo(i), tipoRecord,
									"Dati relativi al soggetto obbligato incompleti",
									recInput);
								scarto = true;
							}
						}							
						// Parsed only when the field passed its presence and format checks; the
						// result stays in the field for the following detail records.
						if (i == Record0.ANNO_RIF && annoOK) {
							annoRiferimento = Stringhe.string2Intero(recScompattato[i].trim());
							// Only years from 2007 on pass this test.
							if (annoRiferimento < 2007) {
								Diagnostici.saveDiagnosticoRiga("E", "00", nroRecordLetti,
									tipoRecInp.getCodiceCampo(i), tipoRecord,
									"Deve assumere valori >= al 2007", recInput);
								scarto = true;
							}
						}
						// Checked once at the filler, after the intermediary fields had their own checks.
						// The commitment to transmit, stripped of zeros, must be 1 or 2.
						if (i == Record0.FILLER && checkPresenzaIntermediario(recScompattato)) {
							// The commitment is judged only if it is well formed; blank or zero is
							// left to the completeness tests below.
							if (isCorrectedField(recScompattato[Record0.IMPEGNO_TEL_TRASMETTERE], 
												 tipoRecInp.getTipoField(Record0.IMPEGNO_TEL_TRASMETTERE), REQUIRED_FIELD) &&
								!Stringhe.removeHeadingZeroes(
										recScompattato[Record0.IMPEGNO_TEL_TRASMETTERE].trim()).equalsIgnoreCase("") &&
								!Stringhe.removeHeadingZeroes(
										recScompattato[Record0.IMPEGNO_TEL_TRASMETTERE].trim()).equalsIgnoreCase("1") &&
								!Stringhe.removeHeadingZeroes(
										recScompattato[Record0.IMPEGNO_TEL_TRASMETTERE].trim()).equalsIgnoreCase("2")) {
									Diagnostici.saveDiagnosticoRiga("E", "03", nroRecordLetti,
										tipoRecInp.getCodiceCampo(Record0.IMPEGNO_TEL_TRASMETTERE), tipoRecord, "", recInput);
									scarto = true;
							}
							// With no intermediary code, a non-zero CAF number, commitment or date
							// makes the intermediary's data incomplete.
							if (recScompattato[Record0.CODICE_FISCALE_INTERMEDIARIO].trim().equalsIgnoreCase("")) {
								if (!Stringhe.removeHeadingZeroes(
										recScompattato[Record0.NUMERO_ISCRIZIONE_CAF].trim()).equalsIgnoreCase("") ||
									!Stringhe.removeHeadingZeroes(
										recScompattato[Record0.IMPEGNO_TEL_TRASMETTERE].trim()).equalsIgnoreCase("") ||
									!Stringhe.removeHeadingZeroes(
										recScompattato[Record0.DATA_IMPEGNO_TEL].trim()).equalsIgnoreCase("")) {
									// il codice fiscale non è valorizzato e i dati dell'impegno alla trasmissione non sono vuoti
									Diagnostici.saveDiagnosticoRiga("E", "00", nroRecordLetti,
										"     ", tipoRecord, "Dati intermediario incompleti", recInput);
									scarto = true;
								}
							} else {
								// With an intermediary code, both the commitment and its date must
								// be non-zero.
								if (Stringhe.removeHeadingZeroes(
										recScompattato[Record0.IMPEGNO_TEL_TRASMETTERE].trim()).equalsIgnoreCase("") ||
									Stringhe.removeHeadingZeroes(
										recScompattato[Record0.DATA_IMPEGNO_TEL].trim()).equalsIgnoreCase("")) {
									// il codice fiscale è presente ma mancano impegno a trasmettere o data dell'impegno
									Diagnostici.saveDiagnosticoRiga("E", "00", nroRecordLetti,
										"     ", tipoRecord,
										"In presenza del codice fiscale intermediario, indicare l'impegno a trasmettere e la data dell'impegno",
										recInput);
									scarto = true;
								}
							}
						}
						// Every record must end with the control character "A".
						if (i == Record0.CAR_CONTROLLO) {
							if (!recScompattato[i].trim().equalsIgnoreCase("A")) {
								Diagnostici.saveDiagnosticoRiga("E", "03", nroRecordLetti,
									tipoRecInp.getCodiceCampo(i), tipoRecord, "", recInput);
								scarto = true;
							}
						}									
					}
				}
			}
			// Only tails with an accepted head are compared; with testa null the comparison is
			// skipped.
			if (testa != null && tipoRecord.equalsIgnoreCase("9")) {
				for (byte i = 1; i < tipoRecInp.getNumeroCampi(); i++){
					// Raw values are compared with case ignored but padding kept, and each
					// differing field adds its own diagnostic.
					if (!recScompattato[i].equalsIgnoreCase(testa.getValoriCampi()[i])) {
						Diagnostici.saveDiagnosticoRiga("E", "00", nroRecordLetti,
								tipoRecInp.getCodiceCampo(i), tipoRecord,
								"Non vi è corrispondenza tra valori del record di testa e valori del record di coda",
								recInput);
						scarto = true;
					}
				}
			}
		} else {
			scarto = true;
		}
		// Any diagnostic raised above gives null; the parsed values are stored in the record only
		// on success.
		if (scarto) {
			return null;
		} else {
			if (warning) {
				riepilogo.addNroRecordWarning(1);
			}
			tipoRecInp.setValoriCampi(recScompattato);
			return tipoRecInp;
		}
	}

	/**
	 * Checks one detail record of the list elenco; recPrec is the type of the previous line and
	 * decides whether the month sequence is checked. Returns null on any error, or when
	 * recordErrato is set, in which case parsing is skipped. The list's start month, end month and
	 * month set are updated even when the record is rejected.
	 */
	private RecInput checkRecord_1(String recInput,
								   ContribuentiMinimiFranchigia elenco,
								   int recPrec,
								   boolean recordErrato) {

		boolean warning = false, scarto = false;
		String tipoRecord;
		String[] recScompattato = null;
		RecInput tipoRecInp = null;
		if (!recordErrato) {
			tipoRecord = recInput.substring(0, 1);
			tipoRecInp = new Record1();
			recScompattato = scompatta(recInput, tipoRecInp);
	
			// The month is padded to two digits and used in every diagnostic and in the month
			// list; for example, "3" becomes "03".
			String mese = (recScompattato[Record1.MESE_RIFERIMENTO].trim().length() == 1) ?
							"0" + recScompattato[Record1.MESE_RIFERIMENTO].trim() :
							recScompattato[Record1.MESE_RIFERIMENTO].trim();
					
			for (byte i = 1; i < tipoRecInp.getNumeroCampi(); i++){					
				// The filler is skipped.
				if (i == Record1.FILLER) continue;
				if (!isFull(recScompattato[i], tipoRecInp.getFieldObbligatori()[i])) {
					// A missing or malformed month resets the previous month to 0, so the next
					// detail skips the sequence test.
					if (i == Record1.MESE_RIFERIMENTO) mesePrecedente = 0;
					Diagnostici.saveDiagnosticoRiga("E", "01", mese, nroRecordLetti,
							tipoRecInp.getCodiceCampo(i), tipoRecord, "", null);
						scarto = true;
				} else {
					if (!isCorrectedField(recScompattato[i],
										tipoRecInp.getTipoField(i),
										tipoRecInp.getFieldObbligatori()[i])) {
						if (i == Record1.MESE_RIFERIMENTO) mesePrecedente = 0;
						Diagnostici.saveDiagnosticoRiga("E", "02", mese, nroRecordLetti,
								tipoRecInp.getCodiceCampo(i), tipoRecord, "", null);
							scarto = true;
					} else {
							
						int allineamento = alignmentField(recScompattato[i]);	
						if (!recScompattato[i].trim().equalsIgnoreCase("") &&
							tipoRecInp.getFieldAlignment(i) != ALIGNMENT_NO &&
							allineamento != ALIGNMENT_FULL &&
							allineamento != tipoRecInp.getFieldAlignment(i)) {
							Diagnostici.saveDiagnosticoRiga("E", "00", mese, nroRecordLetti,
									tipoRecInp.getCodiceCampo(i), tipoRecord,
									"Il valore non risulta allineato - allineare alfanumerici, codici fiscali e partite IVA a sinistra, numerici a destra", null);
							scarto = true;								
						}						
						// The start month is set only by the list's first month that passes its
						// presence and format checks; the end month is overwritten on each such
						// detail.
						if (i == Record1.MESE_RIFERIMENTO) {
							if (elenco.getMeseInizio().trim().equalsIgnoreCase("")) {
								elenco.setMeseInizio(mese);
							}
							elenco.setMeseFine(mese);
							// The padded form is accepted into the list, but the raw value still
							// has to be two characters long, so "3" is reported here.
							if (recScompattato[i].trim().length() != 2) {
								Diagnostici.saveDiagnosticoRiga("E", "00", mese, nroRecordLetti,
										tipoRecInp.getCodiceCampo(i), tipoRecord,
										"Indicare il mese nella forma MM, aggiungendo un eventuale zero di riempimento", null);
								scarto = true;							
							}
							// Duplicates are detected on the padded value, so "3" followed by "03"
							// counts as a repeat.
							if (elenco.getMesi().indexOf(mese) == -1) {
								elenco.getMesi().add(mese);
							} else {
								// il mese è stato già indicato
								Diagnostici.saveDiagnosticoRiga("E", "00", mese, nroRecordLetti,
										tipoRecInp.getCodiceCampo(i), tipoRecord,
										"Duplicazione", null);
								scarto = true;							
							}
							// Checked only when the previous line was a detail and its month is
							// known; the first detail after a head sets the base month.
							if (recPrec == 1 && mesePrecedente != 0) {
								// controllare il mese, che deve essere in ordine strettamente crescente
								int meseCorrente = Integer.parseInt(recScompattato[i].trim());
								if (meseCorrente <= mesePrecedente) {
									// Errore
									Diagnostici.saveDiagnosticoRiga("E", "00", mese, nroRecordLetti,
											tipoRecInp.getCodiceCampo(i), tipoRecord,
											"Il mese di riferimento non risulta essere in ordine strettamente crescente rispetto all'operazione precedente", null);
									scarto = true;										
								} else {
									// Months must follow each other by exactly one: with a
									// previous month of 3, 4 passes, 5 is a gap and 3 is not
									// increasing.
									if (meseCorrente != mesePrecedente + 1) {
										// il mese non è in ordine strettamente crescente
										Diagnostici.saveDiagnosticoRiga("E", "00", mese, nroRecordLetti,
												tipoRecInp.getCodiceCampo(i), tipoRecord,
												"Il mese di riferimento non risulta essere in ordine strettamente crescente rispetto all'operazione precedente", null);
										scarto = true;															
									} else {
										// Even a correct step fails once either month reaches 9,
										// so the chain can run only from January to August.
										if (mesePrecedente >= 9 || meseCorrente >= 9) {
											// sono ammessi solo i mesi da gennaio ad agosto
											Diagnostici.saveDiagnosticoRiga("E", "00", mese, nroRecordLetti,
													tipoRecInp.getCodiceCampo(i), tipoRecord,
													"Per l'anno di riferimento 2007 inviare solo i mesi da gennaio ad agosto in una sola comunicazione", null);
											scarto = true;
										}
									}
								}
								// Updated even when this record is rejected, so the next detail is
								// compared with this month.
								mesePrecedente = meseCorrente;
							}
						}
						// Both flags accept only 0 or 1.
						if (i == Record1.FLAG_INAPPLICABILITA || i == Record1.PRESENZA_CESSIONI_ESPORTAZIONI) {
							if (!recScompattato[i].trim().equalsIgnoreCase("0") &&
								!recScompattato[i].trim().equalsIgnoreCase("1")) {
								Diagnostici.saveDiagnosticoRiga("E", "03", mese, nroRecordLetti,
										tipoRecInp.getCodiceCampo(i), tipoRecord, "", null);
								scarto = true;								
							}
						}
						// The reference year comes from the last head or tail check; the
						// operations field is checked against the inapplicability flag of the same
						// record.
						if (i == Record1.OPERAZIONI_EFFETTUATE) {
							if (analizzaCampiNonPosizionali(annoRiferimento,
															recScompattato[i],
															recScompattato[Record1.FLAG_INAPPLICABILITA],
															recScompattato[Record1.MESE_RIFERIMENTO],
															elenco)) scarto = true;
						}
						if (i == Record1.CAR_CONTROLLO) {
							if (!recScompattato[i].trim().equalsIgnoreCase("A")) {
								Diagnostici.saveDiagnosticoRiga("E", "03", mese, nroRecordLetti,
										tipoRecInp.getCodiceCampo(i), tipoRecord, "", null);
								scarto = true;								
							}
						}
					}					
				}
			}
		} else {
			scarto = true;
		}
		if (scarto) {
			return null;
		} else {
			if (warning) {
				elenco.getRiepilogo().addNroRecordWarning(1);
			}
			tipoRecInp.setValoriCampi(recScompattato);
			return tipoRecInp;
		}
	}

	/**
	 * Runs the whole check. Diagnostics go to nomeFileDgn, and the output is kept in
	 * nomeFileOutput only when at least one list is accepted and no rule on the whole supply
	 * fails; the method then returns true. Cancellation deletes the output and returns false. An
	 * IOException writes the diagnostics, deletes the output and is rethrown. Counters and the
	 * intermediary list are not reset here, so a second call on the same instance adds to the
	 * first.
	 */
	public boolean elabora(String nomeFileInput, String nomeFileDgn, String nomeFileOutput) throws IOException {

		Diagnostici.initDiagnostici(nomeFileInput, nomeFileDgn, Costanti.codFornitura, "37");

		boolean scartaFornitura = false;

		try {
			openInputFile(nomeFileInput);

			// Example: 17980 bytes give 10 records; an empty or very short file would give 0,
			// hence the floor of 1.
			nroRecordTotali = nroByteTotali / LUNGHEZZA_RECORD;
			if (nroRecordTotali == 0)
				nroRecordTotali = 1; // to avoid divide by zero

			// Set after a line is read but acted on at the top of the next pass; an end of file
			// also sets it, but the loop exits before the branch runs.
			boolean rigaVuota = false;
			String recInput = "";
			// Starting as 9 makes the first line look as if it follows a tail, so a first detail
			// or tail fails the sequence test.
			int tipoRecordAttuale = 9;
			int tipoRecordUltimoLetto = 9;

			Record0 tipoRecord0 = null;
			String record0 = "";
			// First line number of the current list, reported in the list's closing diagnostic.
			long inizioFile = 1;
			RecInput tipoRecord = null;
			boolean recordErrato = false;
			ContribuentiMinimiFranchigia elencoCorrente = null;
			RecordA recA = null;

			// One trailer accumulates the counts of all lists in the supply.
			RecordZ recZ = new RecordZ();

			if (nroByteTotali != 0) {
				changePercentuale();

				do {
					// A blank line rejects the open list, or, before any head, opens a list that
					// is rejected at once as having no head.
					if (rigaVuota) {
						// riga vuota
						if (elencoCorrente == null) {
							inizioFile = nroRecordLetti;
							elencoCorrente = creaNuovoFileCmf();
							// caso: riga vuota prima del record 0
							// il flag diventa 1 perchè manca effettivamente il record 0
							tipoRecord0 = null;
							elencoCorrente.setFlagScartoFile(ContribuentiMinimiFranchigia.FLAG_FORNITURA_RECORD0_ASSENTE);
						}
						// studiare il comportamento del programma con caratteri diversi dal carattere di fine rigo
						Diagnostici.saveDiagnosticoRiga("E", "00", nroRecordLetti, "     ", " ",
								"Riga vuota", record0);

						elencoCorrente.getRiepilogo().addNroRecordLetti(1);
						elencoCorrente.getRiepilogo().addNroRecordScartati(1);

						elencoCorrente.setFlagScartoFile(ContribuentiMinimiFranchigia.FLAG_FORNITURA_RIGA_VUOTA);
						scartaFileCmf(elencoCorrente);
						// Sets the previous type to -1, so a detail on the next line fails the
						// sequence test.
						tipoRecordAttuale = -1;
					}
					// Remembers the previous line's type before the new line overwrites
					// tipoRecordAttuale.
					tipoRecordUltimoLetto = tipoRecordAttuale;
					recInput = readRecord();

					nroRecordLetti++;

					if (recInput == null || recInput.length() == 0) {
						rigaVuota = true;
						tipoRecordAttuale = -1;
					} else {
						rigaVuota = false;

						// Digits 0, 1 and 9 are kept as types, other digits become -2 and
						// non-digits -1; both negatives are handled by the default branch.
						if (Character.isDigit(recInput.charAt(0))) {
							tipoRecordAttuale = Character.getNumericValue(recInput
									.charAt(0));
							if (tipoRecordAttuale > 1 && tipoRecordAttuale != 9) {
								// tipo record non valido
								tipoRecordAttuale = -2;
							}
						} else {
							// nel caso in cui il campo tipo non sia numerico
							tipoRecordAttuale = -1;
						}
						// Cleared for each line; the checks below and in the case branches may set
						// it again.
						recordErrato = false;
						// Heads run the same line checks inside case 0, because they first have to
						// close the previous list and open their own.
						if (tipoRecordAttuale != 0){
							// A line with no open list, whether before any head or after a tail,
							// opens a list that is rejected for lack of a head; recordErrato then
							// stops its content checks.
							if (elencoCorrente == null) {
								inizioFile = nroRecordLetti;
								elencoCorrente = creaNuovoFileCmf();
								// caso: il primo file è un record 1
								// il flag diventa 1 perchè manca effettivamente il record 0
								tipoRecord0 = null;
								Diagnostici.saveDiagnosticoRiga("E", "00", nroRecordLetti, "     ", " ",
										"Record di testa (tipo 0) assente", record0);
								elencoCorrente.setFlagScartoFile(ContribuentiMinimiFranchigia.FLAG_FORNITURA_RECORD0_ASSENTE);
								recordErrato = true;
							}							
							if (recInput.indexOf("\t") != -1) {
								// è presente il carattere di tabulazione nel record
								Diagnostici.saveDiagnosticoRiga("E", "00", nroRecordLetti,
										"     ", String.valueOf(tipoRecordAttuale),
										"Presenza del carattere di tabulazione", record0);	
								elencoCorrente.setFlagScartoFile(ContribuentiMinimiFranchigia.FLAG_FORNITURA_RECORD_TABULAZIONE);
								recordErrato = true;
							}
							// Any lowercase letter makes the uppercase copy differ from the line.
							if (!recInput.toUpperCase().equals(recInput)) {
								// sono presenti caratteri minuscoli nel record
								Diagnostici.saveDiagnosticoRiga("E", "00", nroRecordLetti,
										"     ", String.valueOf(tipoRecordAttuale),
										"Presenza di caratteri in minuscolo", record0);
								elencoCorrente.setFlagScartoFile(ContribuentiMinimiFranchigia.FLAG_FORNITURA_RECORD_MINUSCOLO);
								recordErrato = true;
							}
							
							if (recInput.length() == 0
									|| recInput.length() != LUNGHEZZA_RECORD) {
								
								String msg = "";
								String codiceDiagnostico = "";
	
								// The empty case cannot occur here, since empty lines were routed
								// to rigaVuota; the short and long cases give 09 and 11.
								if (recInput.length() == 0) {
									msg = "Riga vuota";
									codiceDiagnostico = "00";
								} else if (recInput.length() < LUNGHEZZA_RECORD) {
									codiceDiagnostico = "09";
								} else if (recInput.length() > LUNGHEZZA_RECORD) {
									codiceDiagnostico = "11";
								}
								Diagnostici.saveDiagnosticoRiga("E", codiceDiagnostico, nroRecordLetti,
										"     ", String.valueOf(tipoRecordAttuale), msg, recInput);
								elencoCorrente.setFlagScartoFile(ContribuentiMinimiFranchigia.FLAG_FORNITURA_LUNGHEZZA_RECORD);
								recordErrato = true;
							}
						}
						// When this branch starts, elencoCorrente is non-null for every type:
						// heads create it, and every other type created it above if it was
						// missing.
						switch (tipoRecordAttuale) {
						case 1:
							// verifica come record uno

							elencoCorrente.getRiepilogo()
								.addNroMinimiFranchigiaLetti(1);

							if (tipoRecordAttuale == 1) {
					      		recZ.setNroRecordCLetti(recZ.getNroRecordCLetti() + 1);
					      		tipoRecord = checkRecord_1(recInput, elencoCorrente, tipoRecordUltimoLetto, recordErrato);
							}
							// The detail-error flag is raised only for content errors. Records already marked
							// errato return null without being checked.
							if (tipoRecord == null && !recordErrato) {
								elencoCorrente.setFlagScartoFile(ContribuentiMinimiFranchigia.FLAG_FORNITURA_RECORD_DETTAGLIO_ERRATO);
								recordErrato = true;
							}
							// controllo sequenza record 0,1,9
							if (tipoRecordUltimoLetto == 0
									|| tipoRecordUltimoLetto == 1) {
								// ok
							} else {
								// A detail is in sequence only after a head or another detail;
								// after a tail or a blank line it is reported here.
								Diagnostici.saveDiagnosticoRiga("E", "00", nroRecordLetti,
										"     ", String.valueOf(tipoRecordAttuale),
										"Sequenza 0,1,9 non rispettata", record0);
								elencoCorrente.setFlagScartoFile(ContribuentiMinimiFranchigia.FLAG_FORNITURA_RECORD_FUORI_SEQUENZA);
								recordErrato = true;
							}
							// gestione anno riferimento - mesi, se l'anno è diverso dal 2007
							if (tipoRecordUltimoLetto == 1 && annoRiferimento != 2007) {
								// A second detail in a row while the reference year is not 2007
								// marks the list; the mark rejects the list when its tail is
								// processed.
								elencoCorrente.setAnnoMesi(true);
							}
	
							elencoCorrente.getRiepilogo().addNroRecordLetti(1);
	
							// An accepted detail is buffered only while the list is still valid,
							// but it still counts as correct in the summary.
							if (!recordErrato) {
								elencoCorrente.getRiepilogo()
										.addNroRecordCorretti(1);
								elencoCorrente.getRiepilogo()
								.addNroMinimiFranchigiaCorretti(1);
								if (!elencoCorrente.isElencoScartato()){
									recordDCMCorrente++;
									gestoreDCMTemp.writeRecordDCMTmp(tipoRecord,
															tipoRecord0, recZ,
															recordDCMCorrente);
								}
								// The previous month advances only from an accepted detail here,
								// adding to the update made inside checkRecord_1.
								mesePrecedente = Integer.parseInt(tipoRecord.
										getValoriCampi()[Record1.MESE_RIFERIMENTO].trim());
							} else {
								elencoCorrente.getRiepilogo()
										.addNroRecordScartati(1);
								elencoCorrente.getRiepilogo()
								.addNroMinimiFranchigiaErrati(1);
								// One bad detail rejects the whole list, but later lines are still
								// checked so that every error is reported.
								scartaFileCmf(elencoCorrente);
							}
							break;
							// verifica record singoli
						case 0:
							// A new head while a list is open means the previous list has no tail.
							// It is reported on the previous line and closed as rejected with
							// FLAG_FORNITURA_RECORD9_ASSENTE.
							if (elencoCorrente != null) {
								// manca il record di coda (tipo 9)
								Diagnostici.saveDiagnosticoRiga("E", "00", nroRecordLetti - 1,
										"     ", " ",
										"Record di coda (tipo 9) assente", record0);
								
								// The previous list is closed and rejected before the new head
								// replaces it, and its closing diagnostic ends on the line before
								// this head.
								elencoCorrente.setFlagScartoFile(ContribuentiMinimiFranchigia.FLAG_FORNITURA_RECORD9_ASSENTE);
								scartaFileCmf(elencoCorrente);
								Diagnostici.saveDiagnosticoFile("SI", inizioFile,
										nroRecordLetti - 1, nroCMFLetti, tipoRecord0,
										elencoCorrente.getRiepilogo(),
										new String(elencoCorrente.getFlagScartoFile()));
							}
							// Heads are counted in the B counter of the trailer, details in the C
							// counter and tails in the D counter.
							recZ.setNroRecordBLetti(recZ.getNroRecordBLetti() + 1);
							record0 = recInput;
							// Opening the list increments nroCMFLetti and restarts the buffer
							// numbering from the lines already written.
							elencoCorrente = creaNuovoFileCmf();
							inizioFile = nroRecordLetti;
	
							// Repeats the line checks that the general block skipped for heads,
							// this time against the newly created list.
							if (recInput.indexOf("\t") != -1) {
								// è presente il carattere di tabulazione nel record
								Diagnostici.saveDiagnosticoRiga("E", "00", nroRecordLetti,
										"     ", String.valueOf(tipoRecordAttuale),
										"Presenza del carattere di tabulazione", record0);
								elencoCorrente.setFlagScartoFile(ContribuentiMinimiFranchigia.FLAG_FORNITURA_RECORD_TABULAZIONE);
								recordErrato = true;
							}
							if (!recInput.toUpperCase().equals(recInput)) {
								// sono presenti caratteri minuscoli nel record
								Diagnostici.saveDiagnosticoRiga("E", "00", nroRecordLetti,
										"     ", String.valueOf(tipoRecordAttuale),
										"Presenza di caratteri in minuscolo", record0);
								elencoCorrente.setFlagScartoFile(ContribuentiMinimiFranchigia.FLAG_FORNITURA_RECORD_MINUSCOLO);
								recordErrato = true;
							}
							if (recInput.length() == 0
									|| recInput.length() != LUNGHEZZA_RECORD) {
								
								String msg = "";
								String codiceDiagnostico = "";
	
								if (recInput.length() == 0) {
									msg = "Riga vuota";
									codiceDiagnostico = "00";
								} else if (recInput.length() < LUNGHEZZA_RECORD) {
									codiceDiagnostico = "09";
								} else if (recInput.length() > LUNGHEZZA_RECORD) {
									codiceDiagnostico = "11";
								}
								Diagnostici.saveDiagnosticoRiga("E", codiceDiagnostico, nroRecordLetti,
										"     ", String.valueOf(tipoRecordAttuale), msg, recInput);
								elencoCorrente.setFlagScartoFile(ContribuentiMinimiFranchigia.FLAG_FORNITURA_LUNGHEZZA_RECORD);
								recordErrato = true;
							}
	
							// The cast holds because checkRecord_0_9 builds a Record0 for any type
							// other than 9.
							tipoRecord0 = (Record0) checkRecord_0_9(recInput, null,
														elencoCorrente.getRiepilogo(),
														recordErrato);
	
							elencoCorrente.getRiepilogo().addNroRecordLetti(1);
							// The head-error flag is raised only for content errors, so a head
							// already flagged by the line checks keeps its own flag.
							if (tipoRecord0 == null && !recordErrato) {
								elencoCorrente.setFlagScartoFile(ContribuentiMinimiFranchigia.FLAG_FORNITURA_RECORD0_ERRATO);
								recordErrato = true;
							}
							if (!recordErrato) {
								elencoCorrente.getRiepilogo().addNroRecordCorretti(1);
								// The temporary buffer is created for each accepted head, and the
								// head is written to it as both record and head.
								gestoreDCMTemp.createDCMTemp(nroRecordLetti);
								if (!elencoCorrente.isElencoScartato())
									gestoreDCMTemp.writeRecordDCMTmp(tipoRecord0, tipoRecord0, recZ, ++recordDCMCorrente);
								// preparazione record A
								if (recA == null) {
									recA = new RecordA();
									String recOutputA = recA.convertInput(null, null);
									initFileOutput(nomeFileOutput, recOutputA);
								}
							} else {
								elencoCorrente.getRiepilogo().addNroRecordScartati(1);
								scartaFileCmf(elencoCorrente);
							}
							// A new list starts with no previous month.
							mesePrecedente = 0;
							
							break;
						case 9:
							// The tail is compared with tipoRecord0, which is null when the head
							// was missing or rejected; in that case the comparison is skipped.
							recZ.setNroRecordDLetti(recZ.getNroRecordDLetti() + 1);
							tipoRecord = checkRecord_0_9(recInput, tipoRecord0,
														 elencoCorrente.getRiepilogo(),
														 recordErrato);
							// As for heads, the tail-error flag is set only for content errors.
							if (tipoRecord == null && !recordErrato) {
								elencoCorrente.setFlagScartoFile(ContribuentiMinimiFranchigia.FLAG_FORNITURA_RECORD9_ERRATO);
								recordErrato = true;
							}
							// controllo sequenza record 0,1,9
							if (tipoRecordUltimoLetto >= 0
									&& tipoRecordUltimoLetto != 1) {
								// A tail is in sequence only after a detail, so a head followed
								// directly by a tail is reported here. A previous blank or
								// unrecognised line (-1 or -2) is not reported, because that list
								// was already rejected.
								Diagnostici.saveDiagnosticoRiga("E", "00", nroRecordLetti,
										"     ", String.valueOf(tipoRecordAttuale),
										"Sequenza 0,1,9 non rispettata", record0);
								elencoCorrente.setFlagScartoFile(ContribuentiMinimiFranchigia.FLAG_FORNITURA_RECORD_FUORI_SEQUENZA);
								recordErrato = true;
							}
							elencoCorrente.getRiepilogo().addNroRecordLetti(1);
	
							if (!recordErrato) {
								elencoCorrente.getRiepilogo().addNroRecordCorretti(1);
								// Only at an accepted tail of a still-valid list does the buffer
								// reach the output, together with the tail itself.
								if (!elencoCorrente.isElencoScartato()){
									recordDCMCorrente++;
									gestoreDCMTemp.writeRecordDCMTmp(tipoRecord, tipoRecord0, recZ,
															recordDCMCorrente);
									// scarico tmp
									flushDCMTemp(elencoCorrente, recZ);
								}
							} else {
								elencoCorrente.getRiepilogo().addNroRecordScartati(1);
								scartaFileCmf(elencoCorrente);
							}
							// The month mark set by the details rejects the list here, at its
							// tail.
							if (elencoCorrente.isAnnoMesi()) {
								// mesi evidenziati per anni diverso dal 2007
								elencoCorrente.setFlagScartoFile(ContribuentiMinimiFranchigia.FLAG_FORNITURA_ANNO_MESI);
								scartaFileCmf(elencoCorrente);
							}
							// An accepted list contributes its intermediary to the
							// single-intermediary rule checked after the loop.
							if (!elencoCorrente.isElencoScartato()) {
								nroCMFCorretti++;
								// accantonare codice fiscale intermediario
								memorizzaIntermediario(tipoRecord0);
								// A head becomes the candidate for record A when it has no
								// intermediary or names the taxpayer as intermediary.
								if (tipoRecord0.getValoriCampi()[Record0.CODICE_FISCALE_INTERMEDIARIO].trim().equalsIgnoreCase("") ||
									tipoRecord0.getValoriCampi()[Record0.CODICE_FISCALE_INTERMEDIARIO].trim().equalsIgnoreCase(
											tipoRecord0.getValoriCampi()[Record0.CODICE_FISCALE_CONTRIBUENTE].trim())) {
									recordIntermediario = tipoRecord0;
								}
								// Warns when one month exceeds 7000 or when the months add up to
								// more than 7000; for example, 4000 and 3500 give 7500, which
								// triggers the warning even though neither month does alone.
								if (elencoCorrente.isImportoFuoriMinimo() ||
									elencoCorrente.getTotaleOperazioni() > 7000L) {
									Diagnostici.saveDiagnosticoRiga("W", "00", nroRecordLetti,
										"     ", " ",	"Si ricorda che la condizione di minimo in franchigia cessa se le operazioni effettuate nell'anno superano i 7000 euro", record0);									
								}
								Diagnostici.saveDiagnosticoFile("NO", inizioFile, nroRecordLetti,
										nroCMFLetti, tipoRecord0, elencoCorrente.getRiepilogo(),
										new String(elencoCorrente.getFlagScartoFile()));
							} else {
								Diagnostici.saveDiagnosticoFile("SI", inizioFile, nroRecordLetti,
										nroCMFLetti, tipoRecord0, elencoCorrente.getRiepilogo(),
										new String(elencoCorrente.getFlagScartoFile()));
							}
							// The list is closed, so a further detail or tail without a new head
							// opens a list that is rejected at once.
							tipoRecord0 = null;
							elencoCorrente = null;
							mesePrecedente = 0;
							break;
						default:
							// Reached for -1 (non-numeric type) and -2 (a digit that is not 0, 1
							// or 9); either one rejects the open list.
							String msg = "Campo tipo record non numerico";
							if (tipoRecordAttuale == -2) {
								// codice non riconosciuto
								msg = "Campo tipo record non ammesso";
							}
							Diagnostici.saveDiagnosticoRiga("E", "00", nroRecordLetti,
									"     ", "S", msg, record0);
							elencoCorrente.getRiepilogo().addNroRecordLetti(1);
							elencoCorrente.getRiepilogo().addNroRecordScartati(1);
							elencoCorrente.setFlagScartoFile(ContribuentiMinimiFranchigia.FLAG_FORNITURA_RECORD_NON_RICONOSCIUTO);
							scartaFileCmf(elencoCorrente);
							mesePrecedente = 0;
							break;
						}
						tipoRecordUltimoLetto = tipoRecordAttuale;
					}
					changePercentuale();
				} while (recInput != null && !isAnnulla());

				// Removes the count of the final read, which returned null.
				if (nroRecordLetti > 0) {
					nroRecordLetti--;
				}

				// A list still open at end of file has no tail and is closed as rejected.
				if (elencoCorrente != null) {
					// manca il record di coda (tipo 9)
					Diagnostici.saveDiagnosticoRiga("E", "00", nroRecordLetti, "     ", " ",
							"Record di coda (tipo 9) assente", record0);	
					elencoCorrente.setFlagScartoFile(ContribuentiMinimiFranchigia.FLAG_FORNITURA_RECORD9_ASSENTE);
					scartaFileCmf(elencoCorrente);
					Diagnostici.saveDiagnosticoFile("SI", inizioFile, nroRecordLetti,
							nroCMFLetti, tipoRecord0, elencoCorrente.getRiepilogo(),
							new String(elencoCorrente.getFlagScartoFile()));
				}
			} else {
				// An empty file rejects the whole supply without reading any line.
				elencoCorrente = new ContribuentiMinimiFranchigia(ContribuentiMinimiFranchigia.FLAG_FORNITURA_FILE_VUOTO);
				Diagnostici.saveDiagnosticoComunicazione("Il file da controllare risulta vuoto");
				scartaFornitura = true;
			}
			// A cancellation during the loop deletes the output and returns before the diagnostics
			// file is written.
			if (isAnnulla()) {
				closeInput();
				killOutput(nomeFileOutput);
				return false;
			}

			changePercentuale();

			// Every accepted list adds one code, so a value other than 1 here means two. The
			// message depends on whether any explicit intermediary was seen or the lists only
			// differ by taxpayer.
			if (nroCMFCorretti > 0 && numeroIntermediari() != 1) {
				// la fornitura è valida solo in presenza di un unico intermediario
				if (cfIntermediario.trim().equalsIgnoreCase("")) {
					// occorre indicare il codice fiscale dell'intermediario
					Diagnostici.saveDiagnosticoComunicazione("In presenza di più elenchi da inviare, indicare l'intermediario");
				} else {
					// è necessario che tutti gli elenchi abbiano lo stesso intermediario
					Diagnostici.saveDiagnosticoComunicazione("Nel file non è presente lo stesso intermediario su tutti gli elenchi");
				}
				scartaFornitura = true;
			}

			// The && operators bind first, so the limit is 1000 lines when authenticated and 12000
			// otherwise.
			if (nroRecordDCMScritti > 1000L && GestoreControlli.isAutentica() ||
				nroRecordDCMScritti > 12000L && !GestoreControlli.isAutentica()) {
				// limite di righe scritte: 1000 con autentica, 12000 negli altri casi
				if (!GestoreControlli.isAutentica()) {
					Diagnostici.saveDiagnosticoComunicazione("Nel file risultano più di 12000 righe");
				} else {
					Diagnostici.saveDiagnosticoComunicazione("Nel file risultano più di 1000 righe");
				}
				scartaFornitura = true;
			}
			// The trailer gets the list totals and is appended; record A is rewritten only if a
			// head ever opened the output.
			if (nroCMFCorretti > 0 && !scartaFornitura) {
				fireUpdatePercentuale(Costanti.CLOSING_PERCENT);
				recZ.setNroCMFLetti(nroCMFLetti);
				recZ.setNroCMFCorretti(nroCMFCorretti);
				recZ.setNroCMFErrati(nroCMFErrati);
				
				String recOutputZ = recZ.convertiInput();
				
				if (recA != null) {
					// The placeholder at the start of the file is overwritten with a record A
					// built from the chosen head and the last intermediary code.
					RandomAccessFile rndFile = new RandomAccessFile(nomeFileOutput, "rw");
					rndFile.seek(0);
					rndFile.write(recA.convertInput(recordIntermediario,
									cfIntermediario).getBytes());
					rndFile.close();
					rndFile = null;					
					writeRecord(recOutputZ);
				}
			}
			if (isAnnulla()) {
				closeInput();
				killOutput(nomeFileOutput);
				return false;
			}

			// The diagnostics file is written before the output is kept or deleted.
			Diagnostici.closeDiagnostici(nroRecordLetti, nroCMFLetti, nroCMFCorretti,
					nroCMFErrati);
			Diagnostici.creaFileDgn(nomeFileDgn);
			closeInput();
			// The output survives only under the same condition that makes the method return true.
			if (nroCMFCorretti > 0 && !scartaFornitura) {
				closeOutput();
			} else {
				killOutput(nomeFileOutput);
			}
			gestoreDCMTemp.closeDCMTemp(nroRecordLetti);

		} catch (IOException e) {
			// On an I/O failure the diagnostics gathered so far are still written, and the partial
			// output is deleted before rethrowing.
			Diagnostici.closeDiagnostici(nroRecordLetti, nroCMFLetti, nroCMFCorretti,
					nroCMFErrati);
			Diagnostici.creaFileDgn(nomeFileDgn);
			killOutput(nomeFileOutput);
			throw e;
		}
		if (nroCMFCorretti > 0 && !scartaFornitura) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Counts the list as read and numbers its buffered records after the lines already in the
	 * output; for example, with 40 lines written, the head is buffered as 41.
	 */
	private ContribuentiMinimiFranchigia creaNuovoFileCmf(){
		nroCMFLetti++;
		recordDCMCorrente = nroRecordDCMScritti;
		return new ContribuentiMinimiFranchigia();
	}
	
	/**
	 * Safe to call repeatedly: a list is counted as rejected only the first time.
	 */
	private void scartaFileCmf(ContribuentiMinimiFranchigia elenco){
		if (!elenco.isElencoScartato()) {
			nroCMFErrati++;
			elenco.setElencoScartato(true);
		}
	}
	/**
	 * Checks the single element of the operations field against the inapplicability flag: it is
	 * required when the flag is 0 and forbidden when it is 1. Valid amounts are added to the
	 * list's running total. Returns true when any diagnostic was raised.
	 */
	private boolean analizzaCampiNonPosizionali(int annoRif, 
												String elementi, 
												String flagInapplicabilita,
												String mese,
												ContribuentiMinimiFranchigia elenco) {
		CampoNonPosizionale datoInserito = new CampoNonPosizionale();

		boolean erroreRiscontrato = false;
		String tipoRecord = "1";
		// Supplies the diagnostic code and the expected alignment for a field code.
		MinimoFranchigia quadro = new MinimoFranchigia();

		byte dato = 0;
		for (dato = 0; dato < NRO_MAX_DATI_VARIABILI; dato++) {
			int offset = dato * LUNGHEZZA_DATO;
			datoInserito.set(tipoRecord.charAt(0), elementi.substring(offset, offset + LUNGHEZZA_DATO));
			
			String codiceCampo = datoInserito.getCodiceCampo();
			String valoreCampo = datoInserito.getValore();

			// An empty element is an error only when the flag is 0, and it skips the remaining
			// element checks; the trailing-blank test below still runs.
			if (datoInserito.isEmpty()) {
				// dato assente: è richiesto se il flag inapplicabilità vale 0
				if (flagInapplicabilita.trim().equalsIgnoreCase("0")) {
					Diagnostici
							.saveDiagnosticoRiga(
									"E",
									"00",
									mese,
									nroRecordLetti,
									"     ",
									tipoRecord,
									"Inserire il codice campo MF001001 e il relativo valore solo se il flag inapplicabilità vale 0",
									null);
					erroreRiscontrato = true;
				}
				continue;
			} else {
				// dato presente: non ammesso se il flag inapplicabilità vale 1
				if (flagInapplicabilita.trim().equalsIgnoreCase("1")) {
					// A present element with flag 1 is reported, but its code and value are still
					// checked.
					Diagnostici
							.saveDiagnosticoRiga(
									"E",
									"00",
									mese,
									nroRecordLetti,
									"     ",
									tipoRecord,
									"Inserire il codice campo MF001001 e il relativo valore solo se il flag inapplicabilità vale 0",
									null);
					erroreRiscontrato = true;
				}
			}
			// A missing code is reported only when the flag is 0.
			if (datoInserito.isCodiceEmpty()) {
				// valore presente senza il codice campo
				if (flagInapplicabilita.trim().equalsIgnoreCase("0")) {
					Diagnostici
							.saveDiagnosticoRiga("E", "00", mese,
									nroRecordLetti, "     ", tipoRecord,
									"Identificativo campo MF001001 assente", null);
					erroreRiscontrato = true;
				}
			} else {
				// controllare se il codice è corretto
				if (!datoInserito.isCampoCorretto()) {
					// Any code other than the expected one is rejected.
					Diagnostici.saveDiagnosticoRiga("E", "00", mese,
							nroRecordLetti, "     ", tipoRecord,
							"Identificativo campo diverso da MF001001", null);
					erroreRiscontrato = true;
				}
			}
			// An empty value stops this element only when the flag is 0; with flag 1 nothing more
			// is checked.
			if (datoInserito.isValoreEmpty()) {
				if (flagInapplicabilita.trim().equalsIgnoreCase("0")) {
					Diagnostici.saveDiagnosticoRiga("E", "01", mese, nroRecordLetti,
							MinimoFranchigia.DIAGNOSTICO_CAMPO,
							tipoRecord, "", null);
					erroreRiscontrato = true;
					continue;
				}
			} else {
				// controllare se il campo è del formato corretto
				if (!isCorrectedField(valoreCampo, datoInserito.getTipoCampo(), REQUIRED_FIELD)) {
					// A malformed value is reported with code 02 and is not added to the total.
					Diagnostici.saveDiagnosticoRiga("E", "02", mese, nroRecordLetti,
							MinimoFranchigia.DIAGNOSTICO_CAMPO,
							tipoRecord, "", null);
					erroreRiscontrato = true;
					continue;
				} else {
					// Rejects any value containing "+", and a "-" when everything after the first
					// character is zeros. For example, "+100" and "-0000" are rejected, while
					// "-100" passes and lowers the total.
					if (datoInserito.getValore().indexOf("+") != -1 ||
						(
						 (datoInserito.getValore().indexOf("+") != -1
								 || datoInserito.getValore().indexOf("-") != -1
						 ) &&
						 Stringhe.
						 	removeHeadingZeroes(
						 		datoInserito.getValore().trim().substring(1)).
						 			equalsIgnoreCase("")
						)
					) {
						Diagnostici
						.saveDiagnosticoRiga("E", "00", mese, nroRecordLetti, quadro
								.getDiagnosticoCampo(codiceCampo).equalsIgnoreCase("") ? 
										"     " : quadro.getDiagnosticoCampo(codiceCampo), tipoRecord,
												"Per importi positivi e per il valore zero non indicare il segno", null);
						erroreRiscontrato = true;
						continue;
					} else {
						// gestione dell'allineamento
						int allineamento = alignmentField(datoInserito.getValore());
						// Blank values and fields with no required alignment are exempt; otherwise
						// the value's alignment must match the expected one.
						if (!datoInserito.getValore().trim().equalsIgnoreCase("") &&
							quadro.getAlignment(datoInserito.getCodiceCampo()) != ALIGNMENT_NO &&
							allineamento != ALIGNMENT_FULL &&
							allineamento != quadro.getAlignment(datoInserito.getCodiceCampo())) {
							
							Diagnostici
								.saveDiagnosticoRiga("E", "00", mese, nroRecordLetti,
								quadro.getDiagnosticoCampo(codiceCampo).equalsIgnoreCase("") ? "     " :
									quadro.getDiagnosticoCampo(codiceCampo),
									tipoRecord, "Il valore non risulta allineato - allineare alfanumerici, codici fiscali e partite IVA a sinistra, numerici a destra", null);
								erroreRiscontrato = true;
						}
							
						// gestione dell'importo complessivo operazioni imponibili - minimo di 7000 euro
						if (Long.parseLong(datoInserito.getValore().trim()) > 7000L) {
							// A single month above 7000 marks the list; the total is kept as well,
							// so the tail can also test the sum of all months.
							elenco.setImportoFuoriMinimo(true); 
						}
						elenco.setTotaleOperazioni(elenco.getTotaleOperazioni() +
								Long.parseLong(datoInserito.getValore().trim()));
					}
				}
			}
		}
		// After the loop dato equals NRO_MAX_DATI_VARIABILI, so everything from character 24 of
		// the field onward must be spaces.
		if (!elementi.substring(dato * LUNGHEZZA_DATO).trim().equalsIgnoreCase("")) {
			// sono presenti campi alla fine non vuoti
			Diagnostici.saveDiagnosticoRiga("E", "00", mese, nroRecordLetti, "     ", tipoRecord,
					"Inserire soli caratteri space dopo l'importo complessivo delle operazioni imponibili" , null);
			erroreRiscontrato = true;
		}
		return erroreRiscontrato;
	}

	/**
	 * Counts the non-empty (codice, valore) elements of the variable part.
	 *
	 * @param parteVariabile the variable part of the string.
	 *
	 * @return the number of non-empty elements, -1 if a non-empty element
	 * follows an empty one.
	 */
	private int checkStrutturaCampiNonPosizionali(String parteVariabile) {

		boolean trovatoVuoto = false;
		int nroElementi = 0;
		String elemento, campo, valore;
		boolean elementoVuoto;

		// Walks the part in 24-character steps, taking characters 0 to 8 as the code and 8 to 24
		// as the value.
		for (int i = 0; i < parteVariabile.length(); i += LUNGHEZZA_DATO) {
			elemento = parteVariabile.substring(i, i + LUNGHEZZA_DATO);
			campo = elemento.substring(0, 8);
			valore = elemento.substring(8, 24);
			elementoVuoto = campo.trim().equalsIgnoreCase("")
					&& valore.trim().equalsIgnoreCase("");

			// Example: elements X, empty, Y give -1, while X, Y, empty, empty give 2.
			if (trovatoVuoto && !elementoVuoto)
				return -1;
			if (!trovatoVuoto && elementoVuoto)
				trovatoVuoto = true;
			else if (!elementoVuoto)
				nroElementi++;
		}

		return nroElementi;
	}

	/**
	 * Takes the intermediary of the current file (or the taxpayer if no
	 * intermediary is given) and adds it to the list of intermediaries.
	 *
	 * @param record0 current file's record type 0.
	 */
	private void memorizzaIntermediario(Record0 record0) throws IOException {

		// The taxpayer's code stands in for the intermediary's when that is blank.
		// Untrimmed values are compared, so padding counts.
		String intermediario = record0.getValoriCampi()[Record0.CODICE_FISCALE_INTERMEDIARIO];
		if (intermediario.trim().equalsIgnoreCase("")) {
			intermediario = record0.getValoriCampi()[Record0.CODICE_FISCALE_CONTRIBUENTE];
		} else {
			cfIntermediario = intermediario;
		}

		// The cap of two is enough for numeroIntermediari to tell one intermediary from several.
		if (intermediari.indexOf(intermediario) == -1 && intermediari.size() < 2) {
			intermediari.add(intermediario);
		}
	}

	/**
	 * Returns the number of distinct intermediaries collected (at most 2).
	 * The file is valid only if there is exactly one.
	 */
	private int numeroIntermediari() throws IOException {
		return intermediari.size();
	}

	/**
	 * Copies the temporary buffer into the output line by line, each line ending with CRLF. B
	 * lines are refilled from the list and D lines from its summary, C lines are copied unchanged,
	 * and each kind is counted in recZ. Lines with any other first character are copied without
	 * being counted. Each line written raises nroRecordDCMScritti. A read or write failure records
	 * a diagnostic and is rethrown.
	 */
	public void flushDCMTemp(ContribuentiMinimiFranchigia elenco,
							 RecordZ recZ) throws IOException{

		FileReader file = null;
		BufferedReader fileInput = null;
		try {
			// Does nothing when no buffer was created for the list.
			if (gestoreDCMTemp.getDcmTmpFile() != null){
				file = new FileReader(gestoreDCMTemp.getDcmTmpFileName());
				fileInput = new BufferedReader(file);
	
				String record = "";
	
				while ((record = fileInput.readLine()) != null) {
					RecordB recordB;
					RecordD recordD;
					switch (record.charAt(0)) {
						case 'B' :
							recordB = new RecordB();
							record = recordB.fillRecord(record, elenco);
							recZ.setNroRecordBScritti(recZ.getNroRecordBScritti() + 1);
							break;
						case 'D' :
							recordD = new RecordD();
							record = recordD.fillRecord(record, elenco.getRiepilogo());
							recZ.setNroRecordDScritti(recZ.getNroRecordDScritti() + 1);
							break;
						case 'C' :
							recZ.setNroRecordCScritti(recZ.getNroRecordCScritti() + 1);
							break;
					}
                        
					// Every line read is written, whether or not its type was recognised above.
					writeRecord(record + "\r\n");
					nroRecordDCMScritti++;
				}
				if (file != null) file.close();
				if (fileInput != null) fileInput.close();
			} 
		} catch (IOException e){
			// The error is logged as a line diagnostic before it is passed to elabora, which then
			// deletes the output.
			Diagnostici.saveDiagnosticoRiga("E", "00", nroRecordLetti,
					"     ", " ", "File DCM o DCM temporaneo non trovato",
					"");
			e.printStackTrace();
			throw e;
		}
	}

	public long getNroRecordLetti() {
		return nroRecordLetti;
	}

	public long getNroRecordTotali() {
		return nroRecordTotali;
	}

	/**
	 * Lets callers preset the line counter; elabora itself never resets it.
	 */
	public void setNroRecordLetti(long valore){
		this.nroRecordLetti = valore;
	}

	public void setNroRecordTotali(long valore){
		this.nroRecordTotali = valore;
	}

	/**
	 * @return Returns the nroCMFCorretti.
	 */
	public long getNroCMFCorretti() {
		return nroCMFCorretti;
	}

	/**
	 * @return Returns the nroCMFErrati.
	 */
	public long getNroCMFErrati() {
		return nroCMFErrati;
	}

	/**
	 * @return Returns the nroCMFLetti.
	 */
	public long getNroCMFLetti() {
		return nroCMFLetti;
	}

	public void setNroCMFCorretti(long valore) {
		nroCMFCorretti = valore;
	}

	public void setNroCMFErrati(long valore) {
		nroCMFErrati = valore;
	}

	public void setNroCMFLetti(long valore) {
		nroCMFLetti = valore;
	}

	/**
	 * Runs elabora on a fixed test path built with the platform separator, prints the result and
	 * the collected messages, builds a Diagnostici from the diagnostics file name and "1", and
	 * then exits.
	 */
	public static void main(String[] args) {

		FileCmf37 fc = new FileCmf37();

		String nomeFile = "Record1_12.cmf";
		String directory = "Prova";
		String nomeFileInput = "C:" + File.separator + "test" + File.separator +
										"MINIMI IN FRANCHIGIA" + File.separator + directory + File.separator +
										nomeFile;
		String nomeFileDgn = "C:" + File.separator + "test" + File.separator +
										"MINIMI IN FRANCHIGIA" + File.separator + directory + File.separator +
										nomeFile + "DGN";
		String nomeFileOutput = "C:" + File.separator + "test" + File.separator +
										"MINIMI IN FRANCHIGIA" + File.separator + directory + File.separator +
										nomeFile + "DCM";
		try {
			System.out.println(fc.elabora(nomeFileInput, nomeFileDgn, nomeFileOutput));
			System.out.println(Diagnostici.getMessaggi());
			new Diagnostici(nomeFileDgn, "1");
		} catch (IOException e) {
			e.printStackTrace();
		}
		System.exit(0);
	}

}
