/*
 * Holds the fixed values the file checker shares: the program version and date that
 * CodificaDiagnostici.initDiagnostici writes into the head (type 0) diagnostic record, a supply
 * code, two numeric limits, and the Italian texts used as error descriptions in diagnostic
 * records. Every member is a static final constant read directly as Costanti.name, so changing a
 * value changes every record that embeds it.
 */
package zallavo.cmf.fileutility;

public class Costanti {

	/**
	 * <ul>
	 * <li>parametri di versione applicativo
	 * <li>parametri specifici data applicativo
	 * <ul>
	 */

	public final static String versioneApplicativo = "1.0.0  ";

	public final static String versioneApplicativoFile = "010000";

	/**
	 * initDiagnostici appends this value without formatting, so its length directly shifts every
	 * later field of record 0. At 10 characters, the record totals 1+1+5+10+10+21+90+12 = 150, the
	 * same width as DIM_RIGA_DGN, provided Stringhe.format yields exactly the width it is given.
	 */
	public final static String dataApplicativo = "12/09/2007";

	/**
	 * Five characters, matching the 5-character supply-code slot in record 0 if it is passed to
	 * initDiagnostici as a_codFornitura.
	 */
	public final static String codFornitura = "CMF00";

	public final static String MSG_ERRORE_ACCESSO = "Errore di accesso al file di Input";

	public final static String MSG_FILEVUOTO = "Il file da controllare risulta vuoto";

	/**
	 * Describes a mismatch between the head record (type 0, from initDiagnostici) and the tail
	 * record (type 9, from closeDiagnostici), whose totals are the counts written into the tail.
	 */
	public final static String MSG_CORRISPONDENZA = "Non vi è corrispondenza tra valori del record di testa e valori del record di coda";

	public final static String MSG_RECORD9 = "Il record di coda non risulta essere l'ultimo della fornitura";

	public final static String MSG_RECORD0_9 = "Il file di output risulta essere composto dai soli record di testa e di coda";

	public final static long MAX_FILE_SIZE_FOR_INTENET = 3000000;

	public final static int CLOSING_PERCENT = 100;

	/**
	 * About 116 characters, longer than the 100-character description slot of element diagnostics
	 * and the 99-character slot of saveDiagnosticoBlocco. What happens to the excess depends on
	 * Stringhe.format.
	 */
	public final static String MSG_ALLINEAMENTO = "Il valore non risulta allineato - allineare alfanumerici, codici fiscali e partite IVA a sinistra, numerici a destra";

	public final static String MSG_SEGNO_IMPORTO = "Per importi positivi e per il valore zero non indicare il segno";

	public final static String MSG_CF_ANAGRAGRAFICA_NON_CONGRUENTI = "Codice fiscale e dati anagrafici incongruenti";

	public final static String MSG_CF_NON_CALCOLABILE = "Non calcolabile";

	public final static String MSG_LIMITE_ANNO = "Deve assumere valori >= al 2007";

	public final static String MSG_CAMPI_INTERMEDIARIO = "In presenza del codice fiscale intermediario, indicare l'impegno a trasmettere e la data dell'impegno";

	public final static String MSG_INTERMEDIARIO_INCOMPLETI = "Dati intermediario incompleti";

	/**
	 * Same text as MSG_FORNITURA_RIGA_VUOTA, so a diagnostic line cannot show which of the two
	 * constants produced it.
	 */
	public final static String MSG_RIGA_VUOTA = "Riga vuota";

	public final static String MSG_NON_VUOTO = "Inserire soli caratteri space dopo l'importo complessivo delle operazioni imponibili";

	/**
	 * Also longer than the 100-character description slot, like MSG_ALLINEAMENTO.
	 */
	public final static String MSG_MESE_SEQUENZA_CRESCENTE = "Il mese di riferimento non risulta essere in ordine strettamente crescente rispetto all'operazione precedente";

	public final static String MSG_MESE_SEQUENZA_CONTIGUITA = "I mesi delle operazioni ffettuate devono essere contigui";

	public final static String MSG_MESI_NON_AMMESSI = "Per l'anno di riferimento 2007 inviare solo i mesi da gennaio ad agosto in una sola comunicazione";

	public final static String MSG_FORNITURA_RECORD_NON_RICONOSCIUTO = "Campo tipo record non ammesso";

	public final static String MSG_FORNITURA_RIGA_VUOTA = "Riga vuota";

	public final static String MSG_FORNITURA_TIPO_RECORD_NON_NUMERICO = "Campo tipo record non numerico";

	/**
	 * Refers to the record types TIPORECORD_0, TIPORECORD_1 and TIPORECORD_9 defined in
	 * CodificaDiagnostici.
	 */
	public final static String MSG_FORNITURA_SEQUENZA_ERRATA = "Sequenza 0,1,9 non rispettata";

	public final static String MSG_FORNITURA_RECORD0_ASSENTE = "Record di testa (tipo 0) assente";

	public final static String MSG_FORNITURA_RECORD9_ASSENTE = "Record di coda (tipo 9) assente";

	public final static String MSG_FORNITURA_RECORD_ULTIMO = "Record con informazioni vuote in posizione errata";

	public final static String MSG_FORNITURA_LUNGHEZZA_RECORD = "La lunghezza del record risulta errata";

	public final static String MSG_FORNITURA_RECORD_TABULAZIONE = "Presenza del carattere di tabulazione";

	public final static String MSG_FORNITURA_RECORD_MINUSCOLO = "Presenza di caratteri in minuscolo";

	public final static String MSG_STRUTTURA_RECORD = "Record contenente informazioni non valorizzate";

	public final static String MSG_CODICI_SCONOSCIUTI = "Record contenente codici campo non validi";

	public final static String MSG_CODICI_FUORI_SEQUENZA = "Record contenente codici campo fuori sequenza";

	public final static String MSG_STRUTTURA_PF = "Dati identificativi persona fisica incompleti";

	public final static String MSG_NO_ANAGRAFICA = "Assenza dei dati anagrafici";

	public final static String MSG_PF_INCOMPLETA = "Indicare tutti i dati anagrafici della persona fisica";

	/**
	 * The field code MF001001 named here is the same one that MSG_CODICE_CAMPO_NON_AMMESSO and
	 * MSG_INAPPLICABILITA_IMPORTO name, so a change to that code must be made in all three texts.
	 */
	public final static String MSG_CODICE_CAMPO_ASSENTE = "Identificativo campo MF001001 assente";

	public final static String MSG_CODICE_CAMPO_NON_AMMESSO = "Identificativo campo diverso da MF001001";

	public final static String MSG_CODICE_CAMPO_SEQUENZA = "Codice campo non in sequenza crescente";

	public final static String MSG_CODICE_CAMPO_UGUALE = "Codice campo uguale al precedente";

	public final static String MSG_DUPLICATO = "Duplicazione";

	public final static String MSG_MESE_MM = "Indicare il mese nella forma MM, aggiungendo un eventuale zero di riempimento";

	public final static String MSG_PARTITA_IVA_SPECIALE = "Indicare una partita IVA speciale";

	final public static String MSG_FILE_INTERMEDIARIO = "Nel file non è presente lo stesso intermediario su tutti gli elenchi";

	final public static String MSG_FILE_NO_INTERMEDIARIO = "In presenza di più elenchi da inviare, indicare l'intermediario";

	final public static String MSG_FILE_ENTRATEL = "Nel file risultano più di 12000 righe";

	final public static String MSG_FILE_UNICO = "Nel file risultano più di 1000 righe";

	final public static String MSG_PF_11 = "Dati della persona fisica valorizzati in presenza di una partita IVA/codice fiscale persona giuridica";

	final public static String MSG_CF_SOGGETTO_CONTRIBUENTE = "Indicare il codice fiscale del soggetto obbligato solo se diverso da quello del contribuente";

	final public static String MSG_DATI_SOGGETTO_OBBLIGATO = "Dati relativi al soggetto obbligato incompleti";

	final public static String MSG_INAPPLICABILITA_IMPORTO = "Inserire il codice campo MF001001 e il relativo valore solo se il flag inapplicabilità vale 0";

	/**
	 * Well over 100 characters, so when it is written as a description it exceeds the fixed slot,
	 * just as MSG_ALLINEAMENTO does.
	 */
	final public static String MSG_LIMITE_FRANCHIGIA = "Si ricorda che la condizione di minimo in franchigia cessa se le operazioni effettuate nell'anno superano i 7000 euro";

}
