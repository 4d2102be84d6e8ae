/*
 * Builds the fixed-width "D" record of supply 37. initRec lays out header fields copied from a
 * Record0, followed by six zeroed counter slots. fillRecord later rewrites those slots with the
 * counts from a RiepilogoElencoCMF, keeping the text before offset 45 and from offset 100 on. The
 * two methods must agree on this layout: widening any field ahead of the counters in initRec moves
 * the counters away from offset 45.
 */
package zallavo.cmf.cmf37;

import zallavo.cmf.dto.RiepilogoElencoCMF;
import zallavo.cmf.fileutility.RecInput;
import zallavo.cmf.fileutility.Stringhe;

public class RecordD extends RecordFileDCM {

public RecordD() {
	super();
}
public RecordD(int fillerDimension) {
	super(fillerDimension);
}
public String getTipoRecord() {
	return "D";
}
protected String initRec(RecInput rec, long numRec) {
	// The cast throws ClassCastException when any RecInput other than a Record0 is passed.
	Record0 recordTesta = (Record0)rec;
	String result = "";
	result += getTipoRecord();
	result += recordTesta.getValoriCampi()[Record0.CODICE_FISCALE_CONTRIBUENTE].toUpperCase();
	result += recordTesta.getValoriCampi()[Record0.CODICE_NUMERICO_FORNITURA];
	result += recordTesta.getValoriCampi()[Record0.ANNO_RIF];
	result += Stringhe.format(String.valueOf(numRec),6,1,'0');
	result += recordTesta.getValoriCampi()[Record0.CODICE_FISCALE_INTERMEDIARIO].toUpperCase();
	// These six zero placeholders, each formatted with length 6 and '0' filler, hold the slots
	// that fillRecord overwrites.
	result += Stringhe.format(String.valueOf(0),6,1,'0');
	result += Stringhe.format(String.valueOf(0),6,1,'0');
	result += Stringhe.format(String.valueOf(0),6,1,'0');
	result += Stringhe.format(String.valueOf(0),6,1,'0');
	result += Stringhe.format(String.valueOf(0),6,1,'0');
	result += Stringhe.format(String.valueOf(0),6,1,'0');
	//fino al filler
	result += Stringhe.format("",100 - result.length());
	return result;
}
/**
 *
 * @return java.lang.String
 * @param recordF java.lang.String
 * @param riepilogo zallavo.cmf.dto.RiepilogoElencoCMF
 */
public String fillRecord(String recordF, RiepilogoElencoCMF riepilogo) {
	// recordF must be at least 100 characters long, or substring(100, ...) below throws
	// StringIndexOutOfBoundsException. The counters are rewritten in this order: entries read,
	// correct and erroneous, then records read, correct and discarded.
	String result = recordF.substring(0,45);
	result += Stringhe.format(String.valueOf(riepilogo.getNroMinimiFranchigiaLetti()),6,1,'0');
	result += Stringhe.format(String.valueOf(riepilogo.getNroMinimiFranchigiaCorretti()),6,1,'0');
	result += Stringhe.format(String.valueOf(riepilogo.getNroMinimiFranchigiaErrati()),6,1,'0');
	result += Stringhe.format(String.valueOf(riepilogo.getNroRecordLetti()),6,1,'0');
	result += Stringhe.format(String.valueOf(riepilogo.getNroRecordCorretti()),6,1,'0');
	result += Stringhe.format(String.valueOf(riepilogo.getNroRecordScartati()),6,1,'0');
	result += Stringhe.format("",100 - result.length());
	result += recordF.substring(100,recordF.length());
	return result;
}
}
