/*
 * Accumulates nine long counters through its setters and renders them as a "Z" trailer line in
 * convertiInput. Counters that are never set stay at zero and are written as zeros.
 */
package zallavo.cmf.cmf37;

import zallavo.cmf.fileutility.Stringhe;

public class RecordZ {
	private long nroRecordBLetti = 0;
	private long nroRecordBScritti = 0;
	private long nroRecordCLetti = 0;
	private long nroRecordCScritti = 0;
	private long nroRecordDLetti = 0;
	private long nroRecordDScritti = 0;
	private long nroCMFLetti = 0;
	private long nroCMFErrati = 0;
	private long nroCMFCorretti = 0;

/**
 * Returns "A" followed by a CR LF line end. Because the method is protected, a subclass can change
 * how the trailer line ends.
 */
protected String closeRec() {
	return "A\r\n";
}
/**
 * Layout: "Z", 14 filler characters, then nine counters of length 9 with '0' filler. The counter
 * order is CMF read, erroneous and correct, then B, C and D records read, then B, C and D records
 * written, which differs from the field order.
 */
public String convertiInput() {
	String result = "Z";
	result += Stringhe.format("",14);
	result += Stringhe.format(Long.toString(getNroCMFLetti()),9,1,'0');
	result += Stringhe.format(Long.toString(getNroCMFErrati()),9,1,'0');
	result += Stringhe.format(Long.toString(getNroCMFCorretti()),9,1,'0');
	result += Stringhe.format(Long.toString(getNroRecordBLetti()),9,1,'0');
	result += Stringhe.format(Long.toString(getNroRecordCLetti()),9,1,'0');
	result += Stringhe.format(Long.toString(getNroRecordDLetti()),9,1,'0');
	result += Stringhe.format(Long.toString(getNroRecordBScritti()),9,1,'0');
	result += Stringhe.format(Long.toString(getNroRecordCScritti()),9,1,'0');
	result += Stringhe.format(Long.toString(getNroRecordDScritti()),9,1,'0');
	// The prefix is 1 + 14 + 9 × 9 = 96 characters, so this call asks for 1897 - 96 = 1801 filler
	// characters before the terminator is added.
	result += Stringhe.format("",1897 - result.length());
	result += closeRec();
	return result;
}
public long getNroRecordCLetti() {
	return nroRecordCLetti;
}
public long getNroRecordCScritti() {
	return nroRecordCScritti;
}
public void setNroRecordCLetti(long newNroRecordCLetti) {
	nroRecordCLetti = newNroRecordCLetti;
}
public void setNroRecordCScritti(long newNroRecordCScritti) {
	nroRecordCScritti = newNroRecordCScritti;
}
/**
 * 
 * @return long
 */
public long getNroRecordBLetti() {
	return nroRecordBLetti;
}
/**
 * 
 * @return long
 */
public long getNroRecordBScritti() {
	return nroRecordBScritti;
}
/**
 * 
 * @return long
 */
public long getNroRecordDLetti() {
	return nroRecordDLetti;
}
/**
 * 
 * @return long
 */
public long getNroRecordDScritti() {
	return nroRecordDScritti;
}
/**
 * 
 * @param newNroRecordBLetti long
 */
public void setNroRecordBLetti(long newNroRecordBLetti) {
	nroRecordBLetti = newNroRecordBLetti;
}
/**
 * 
 * @param newNroRecordBScritti long
 */
public void setNroRecordBScritti(long newNroRecordBScritti) {
	nroRecordBScritti = newNroRecordBScritti;
}
/**
 * 
 * @param newNroRecordDLetti long
 */
public void setNroRecordDLetti(long newNroRecordDLetti) {
	nroRecordDLetti = newNroRecordDLetti;
}
/**
 * 
 * @param newNroRecordDScritti long
 */
public void setNroRecordDScritti(long newNroRecordDScritti) {
	nroRecordDScritti = newNroRecordDScritti;
}
/**
 * 
 * @return long
 */
public long getNroCMFCorretti() {
	return nroCMFCorretti;
}
/**
 * 
 * @return long
 */
public long getNroCMFErrati() {
	return nroCMFErrati;
}
/**
 * 
 * @return long
 */
public long getNroCMFLetti() {
	return nroCMFLetti;
}
/**
 * 
 * @param newNroCMFCorretti long
 */
public void setNroCMFCorretti(long newNroCMFCorretti) {
	nroCMFCorretti = newNroCMFCorretti;
}
/**
 * 
 * @param newNroCMFErrati long
 */
public void setNroCMFErrati(long newNroCMFErrati) {
	nroCMFErrati = newNroCMFErrati;
}
/**
 * 
 * @param newNroCMFLetti long
 */
public void setNroCMFLetti(long newNroCMFLetti) {
	nroCMFLetti = newNroCMFLetti;
}
}
