/*
 * Abstract base for supply-37 output records. Its default initRec writes the record type, the
 * upper-cased taxpayer code and the year from a Record0, the record number formatted to length 8
 * with '0' filler, and 19 filler characters.
 */
package zallavo.cmf.cmf37;

import zallavo.cmf.fileutility.RecInput;
import zallavo.cmf.fileutility.RecordOutput;
import zallavo.cmf.fileutility.Stringhe;

public abstract class RecordFileDCM extends RecordOutput {
	protected static final String TIPO_FORNITURA = "37";
public RecordFileDCM() {
	super();
}
public RecordFileDCM(int fillerDimension) {
	super(fillerDimension);
}
protected String initRec(RecInput rec, long numRec) {
	Record0 recordTesta = (Record0)rec;
	String result = "";
	result += getTipoRecord();
	result += recordTesta.getValoriCampi()[Record0.CODICE_FISCALE_CONTRIBUENTE].toUpperCase();
	result += recordTesta.getValoriCampi()[Record0.ANNO_RIF];
	result += Stringhe.format(String.valueOf(numRec),8,1,'0');
	result += Stringhe.format("",19);
	return result;
}
/**
 * Subclasses such as RecordD override this. If one does not, the string concatenation in initRec
 * writes the text "null" as the record type.
 */
public String getTipoRecord() {
	return null;
}
}
