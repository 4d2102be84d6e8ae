/*
 * Common base of the fixed-width diagnostic records: each subclass builds its line in
 * getDiagnostico and pads it to LUNGHEZZA_RECORD_DGN, two characters short of LUNGHEZZA_FILE_DGN.
 */
package zallavo.cmf.generale;

abstract public class RecordDiagnostico 
{
	static public final String RECORD_DIAGNOSTICO_RIGA = "R";
	static public final String RECORD_DIAGNOSTICO_QUADRO = "Q";
	static public final String RECORD_DIAGNOSTICO_FORNITURA = "F";
	static public final String RECORD_DIAGNOSTICO_COMUNICAZIONE = "C";
	static public int LUNGHEZZA_RECORD_DGN = 212;
	static public int LUNGHEZZA_FILE_DGN = 214;

	abstract public String getDiagnostico();
}
