/*
 * Keeps the validation state of one minimi-in-franchigia list. This state is a row of discard
 * flags, one '0' or '1' character per cause, plus a summary, a progressive map, months, an
 * operation total and three booleans that callers set and read through accessors. Every
 * constructor creates the flag array with FLAG_FORNITURA slots and clears it to '0'.
 * setFlagScartoFile(byte) raises single flags and getCausa turns a flag index back into its
 * message, so the FLAG_FORNITURA_* constants serve both as array positions and as switch cases.
 */
package zallavo.cmf.dto;

import java.util.TreeMap;
import java.util.Vector;

public class ContribuentiMinimiFranchigia {
	private TreeMap progressiviElenco = new TreeMap();
	/**
	 * Summary of this list; RiepilogoElencoCMF is the type that RecordD.fillRecord reads its
	 * counters from.
	 */
	private RiepilogoElencoCMF riepilogo = new RiepilogoElencoCMF();
	/**
	 * The size is read from FLAG_FORNITURA each time an object is built; the fifteen constants 0
	 * to 14 cover every slot.
	 */
	char[] flagScartoFile = new char[FLAG_FORNITURA];
	private String meseInizio = "";
	private String meseFine = "";
	private long totaleOperazioni = 0;
	private boolean importoFuoriMinimo = false;
	private Vector mesi = new Vector();
	private boolean elencoScartato = false;
	private boolean annoMesi = false;
	/**
	 * Public and not final, so assigning it only changes the length of arrays created afterwards.
	 * Existing objects keep their length, and getCausa has no case beyond 14.
	 */
	public static int FLAG_FORNITURA = 15;
	public static final byte FLAG_FORNITURA_FILE_VUOTO = 0;
	public static final byte FLAG_FORNITURA_RECORD0_ASSENTE = 1;
	public static final byte FLAG_FORNITURA_RECORD0_ERRATO = 2;
	public static final byte FLAG_FORNITURA_RIGA_VUOTA = 3;
	public static final byte FLAG_FORNITURA_RECORD_NON_RICONOSCIUTO = 4;
	public static final byte FLAG_FORNITURA_LUNGHEZZA_RECORD = 5;
	public static final byte FLAG_FORNITURA_RECORD_TABULAZIONE = 6;
	public static final byte FLAG_FORNITURA_RECORD_FUORI_SEQUENZA = 7;
	public static final byte FLAG_FORNITURA_RECORD_DETTAGLIO_ERRATO = 8;
	public static final byte FLAG_FORNITURA_ULTIMO_RECORD_SEQUENZA = 9;
	public static final byte FLAG_FORNITURA_RECORD9_ASSENTE = 10;
	public static final byte FLAG_FORNITURA_RECORD9_ERRATO = 11;
	public static final byte FLAG_FORNITURA_INTERMEDIARI_DIVERSI = 12;
	public static final byte FLAG_FORNITURA_RECORD_MINUSCOLO = 13;
	public static final byte FLAG_FORNITURA_ANNO_MESI = 14;
public ContribuentiMinimiFranchigia() {
	super();
	initFlagScartoFile();
}
/**
 * Constructor for a list discarded for one cause: the flags are cleared first, then msg is raised.
 * For example, FLAG_FORNITURA_FILE_VUOTO yields "100000000000000".
 */
public ContribuentiMinimiFranchigia(byte msg) {
	super();
	initFlagScartoFile();
	setFlagScartoFile(msg);
}
public void setFlagScartoFile(byte msg) {
	// A flag only moves from '0' to '1', so raising it again leaves it unchanged. An index outside
	// the array throws ArrayIndexOutOfBoundsException. A slot holding any other character, which
	// is possible after setFlagScartoFile(char[]), is left as it is.
	if (flagScartoFile[msg] == '0') {
		flagScartoFile[msg] = '1';
	}
}
private void initFlagScartoFile() {
	for (int i = 0; i < flagScartoFile.length; i++) {
		flagScartoFile[i] = '0';
	}
}
/**
 * La seguente routine restituisce la descrizione della causa di scarto
 * dell'elemento specificato
 */
public static String getCausa(int i) {
	// Stays empty for any index without a case, such as 15 or a negative value.
	String causa = "";
	switch (i)
	{
		case FLAG_FORNITURA_FILE_VUOTO:
			causa = "Il file risulta essere vuoto";
			break;
		case FLAG_FORNITURA_RECORD0_ASSENTE:
			causa = "L'elenco minimi in franchigia \u00e8 privo del record di testa (tipo 0)";
			break;
		case FLAG_FORNITURA_RECORD0_ERRATO:
			causa = "L'elenco minimi in franchigia presenta un record di testa (tipo 0) errato";
			break;
		case FLAG_FORNITURA_RIGA_VUOTA:
			causa = "L'elenco minimi in franchigia presenta righe vuote";
			break;
		case FLAG_FORNITURA_RECORD_NON_RICONOSCIUTO:
			causa = "L'elenco minimi in franchigia presenta record non riconosciuti";
			break;
		case FLAG_FORNITURA_LUNGHEZZA_RECORD:
			causa = "L'elenco minimi in franchigia presenta record di lunghezza errata";
			break;
		case FLAG_FORNITURA_RECORD_TABULAZIONE:
			causa = "L'elenco minimi in franchigia presenta record con il carattere di tabulazione";
			break;
		case FLAG_FORNITURA_RECORD_FUORI_SEQUENZA:
			causa = "L'elenco minimi in franchigia non rispetta la sequenza record 0,1,9";
			break;
		case FLAG_FORNITURA_RECORD_DETTAGLIO_ERRATO:
			causa = "Nell'elenco minimi in franchigia sono presenti record di dettaglio \n   (tipo 1) errati";
			break;
		case FLAG_FORNITURA_ULTIMO_RECORD_SEQUENZA:
			causa = "I record con elementi vuoti contigui non risultano essere nell'ultima posizione";
			break;
		case FLAG_FORNITURA_RECORD9_ASSENTE:
			causa = "L'ultimo record non risulta essere quello di coda (tipo 9)";
			break;
		case FLAG_FORNITURA_RECORD9_ERRATO:
			causa = "L'elenco minimi in franchigia presenta un record di coda (tipo 9) errato";
			break;
		case FLAG_FORNITURA_INTERMEDIARI_DIVERSI:
			causa = "Gli elenchi minimi in franchigia nel file non hanno lo stesso intermediario";
			break;
		case FLAG_FORNITURA_RECORD_MINUSCOLO:
			causa = "L'elenco minimi in franchigia presenta record con caratteri in minuscolo";
			break;
		case FLAG_FORNITURA_ANNO_MESI:
			causa = "La comunicazioni di pi\u00f9 operazioni effettuate \u00e8 consentita solo per l'anno 2007";
			break;
	}
	return causa;
}
/**
 * @return zallavo.cmf.dto.RiepilogoElencoCMF
 */
public RiepilogoElencoCMF getRiepilogo() {
	return riepilogo;
}
/**
 * @param elencocmf zallavo.cmf.dto.RiepilogoElencoCMF
 */
public void setRiepilogo( RiepilogoElencoCMF elencocmf ) {
	riepilogo = elencocmf;
}
public char[] getFlagScartoFile() {
	// Returns the internal array itself, so writes through it change this object's flags.
	return flagScartoFile;
}
public void setFlagScartoFile(char[] flags) {
	// Replaces the array with no length check, so later setFlagScartoFile(byte) calls index into
	// whatever length the caller supplied.
	flagScartoFile = flags;
}
public boolean isElencoScartato() {
	return elencoScartato;
}
public void setElencoScartato(boolean b) {
	elencoScartato = b;
}
public TreeMap getProgressiviElenco() {
	// The TreeMap is raw; callers decide its key and value types.
	return progressiviElenco;
}
public void setProgressiviElenco(TreeMap map) {
	progressiviElenco = map;
}
public boolean isAnnoMesi() {
	return annoMesi;
}
public void setAnnoMesi(boolean b) {
	annoMesi = b;
}
/**
 * @return long
 */
public long getTotaleOperazioni() {
	return totaleOperazioni;
}
/**
 * @param l long
 */
public void setTotaleOperazioni(long l) {
	totaleOperazioni = l;
}
/**
 * @return boolean
 */
public boolean isImportoFuoriMinimo() {
	return importoFuoriMinimo;
}
/**
 * @param b boolean
 */
public void setImportoFuoriMinimo(boolean b) {
	importoFuoriMinimo = b;
}
/**
 * @return java.util.Vector
 */
public java.util.Vector getMesi() {
	return mesi;
}
/**
 * @param newMesi java.util.Vector
 */
public void setMesi(Vector newMesi) {
	mesi = newMesi;
}
/**
 * @return java.lang.String
 */
public String getMeseFine() {
	return meseFine;
}
/**
 * @return java.lang.String
 */
public String getMeseInizio() {
	return meseInizio;
}
/**
 * @param newMeseFine java.lang.String
 */
public void setMeseFine(String newMeseFine) {
	meseFine = newMeseFine;
}
/**
 * @param newMeseInizio java.lang.String
 */
public void setMeseInizio(String newMeseInizio) {
	meseInizio = newMeseInizio;
}
}
