/*
 * Describes the single field of a minimi-in-franchigia detail, code "MF001001", through static
 * tables built on first use: the code list, diagnostic codes, field types and alignments. All of
 * these are indexed by field position 0 (MF001001). Instances carry the amount text and the source
 * row.
 */
package zallavo.cmf.dto;

import zallavo.cmf.fileutility.Stringhe;

import java.util.Vector;

public class MinimoFranchigia {
		private static final int NUMERO_CAMPI = 1;
		private static String[] diagnosticiCampo = null;
		private static int[] tipi = null;
		private static Vector codiciCampo = null;
		private static int[] alignment = null;
		public static final byte MF001001 = 0;
		public static final String CODICE_IMPORTO = "MF001001";
		public static final String DIAGNOSTICO_CAMPO = "37M01";

    private String importo = "";
		private long riga = 0;
public MinimoFranchigia() {
	super();
	// 16 is the same value width that CampoNonPosizionale cuts from an element.
	importo = Stringhe.format("",16);
}
/**
 * @return java.util.Vector
 */
public static Vector getCodiciCampo() {
	if (codiciCampo == null)
	{
		codiciCampo = new Vector();
		codiciCampo.add(CODICE_IMPORTO);
	}
	return codiciCampo;
}
public static String getCodiceCampo(int pos) {
	if (MinimoFranchigia.codiciCampo == null)
	{
		getCodiciCampo();
	}
	// Any pos other than 0 makes elementAt throw ArrayIndexOutOfBoundsException, since the list
	// holds one code.
	return (String)codiciCampo.elementAt(pos);
}
public static int getPosizioneCampo(String codiceCampo) {
	if (MinimoFranchigia.codiciCampo == null)
	{
		getCodiciCampo();
	}
	// The argument is upper-cased, so "mf001001" maps to 0. getAlignment(String) and
	// getDiagnosticoCampo do not upper-case, so the same lower-case code gives 2 and "" there.
	return MinimoFranchigia.codiciCampo.indexOf(codiceCampo.toUpperCase());
}
public static String[] caricaCodiciCampo() {
	if ( diagnosticiCampo == null )
	{
		diagnosticiCampo = new String[NUMERO_CAMPI];
		diagnosticiCampo[MF001001] = DIAGNOSTICO_CAMPO;
	}
	return diagnosticiCampo;
}
public static int[] getTipi() {
	if (tipi == null)
	{
		tipi = new int[NUMERO_CAMPI];
		tipi[MF001001] = 12;
	}
	return tipi;
}
/**
 * Il metodo restituisce il vettore interno di MinimoFranchigia contenente l'allineamento relativo
 * ad ogni singolo campo
 */
public int[] getAlignment() {
	// The table is static although built through an instance method, so the first call from any
	// instance fills it for all instances.
	if (alignment == null)
	{
		int[] result = new int[NUMERO_CAMPI];
		result[MF001001] = 0;
		this.alignment = result;
	}
	return this.alignment;
}
public int getAlignment(String codiceCampo) {
	if (MinimoFranchigia.codiciCampo == null)
	{
		getCodiciCampo();
	}
	// A code not in the table gets 2, a value the table itself does not hold.
	if( MinimoFranchigia.codiciCampo.indexOf(codiceCampo) == -1 )
		return 2;
	return getAlignment()[MinimoFranchigia.codiciCampo.indexOf(codiceCampo)];
}
public static String getCampoNuovoMinimo() {
	return CODICE_IMPORTO;
}
public String getImporto() {
	return importo;
}
public void setImporto(String newImporto) {
	importo = newImporto;
}
public long getRiga() {
	return riga;
}
public void setRiga(long newRiga) {
	riga = newRiga;
}

public String getDiagnosticoCampo(String codiceCampo) {
	if (MinimoFranchigia.codiciCampo == null)
	{
		getCodiciCampo();
	}
	if (diagnosticiCampo == null)
	{
		caricaCodiciCampo();
	}
	// An unknown code yields an empty diagnostic rather than an exception.
	int pos = MinimoFranchigia.codiciCampo.indexOf(codiceCampo);
	if (pos == -1)
		return "";
	else
		return diagnosticiCampo[pos];
}


}
