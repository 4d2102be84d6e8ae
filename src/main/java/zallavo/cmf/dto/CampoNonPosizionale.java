/*
 * Holds one non-positional field cut from a 24-character element: an 8-character code followed by
 * a 16-character value. It checks the code against the field table in MinimoFranchigia.
 */
package zallavo.cmf.dto;

public class CampoNonPosizionale {
	private String codiceCampo = "";
	private String valore = "";
	private char tipoRecord = 0;
public CampoNonPosizionale() {
	super();
}
public CampoNonPosizionale(String elemento) {
	super();
	// Elements shorter than 24 characters make substring throw StringIndexOutOfBoundsException;
	// longer ones are cut at 24.
	codiceCampo = elemento.substring(0,8);
	valore = elemento.substring(8,24);
}
public void set(char tipoRecord,String elemento) {
	codiceCampo = elemento.substring(0,8);
	valore = elemento.substring(8,24);
	this.tipoRecord = tipoRecord;
}
public boolean isEmpty() {
	if (isCodiceEmpty() && isValoreEmpty())
		return true;
	else
		return false;
}
public boolean isCodiceEmpty() {
	if (codiceCampo.trim().equalsIgnoreCase(""))
		return true;
	else
		return false;
}
public boolean isValoreEmpty() {
	if (valore.trim().equalsIgnoreCase(""))
		return true;
	else
		return false;
}
public boolean isCampoCorretto() {
	if (MinimoFranchigia.getPosizioneCampo(codiceCampo) != -1)
		return true;
	else
		return false;
}
public int getTipoCampo() {
	// 12 is both the default for an unknown code and the type MinimoFranchigia stores for its
	// single code, so the result is 12 either way.
	int result = 12;
	if (MinimoFranchigia.getPosizioneCampo(codiceCampo) != -1) {
		result = MinimoFranchigia.getTipi()[MinimoFranchigia.getPosizioneCampo(codiceCampo)];
	}
	return result;
}
public boolean checkSequenzaCampo(String campoPrecedente) {
	// Positions are compared strictly. With a previous code of "" (position -1) and a current
	// "MF001001" (position 0) the result is true, while the same code twice gives 0 > 0, which is
	// false. A null campoPrecedente fails on toUpperCase inside getPosizioneCampo.
	if (MinimoFranchigia.getPosizioneCampo(codiceCampo) > MinimoFranchigia.getPosizioneCampo(campoPrecedente))
		return true;
	else
		return false;
}
public String getValore() {
	return valore;
}
/**
 * @param newValore java.lang.String
 */
public void setValore(String newValore) {
	valore = newValore;
}
/**
 * @return java.lang.String
 */
public java.lang.String getCodiceCampo() {
	return codiceCampo;
}
/**
 * @param newCodiceCampo java.lang.String
 */
public void setCodiceCampo(String newCodiceCampo) {
	codiceCampo = newCodiceCampo;
}
}
