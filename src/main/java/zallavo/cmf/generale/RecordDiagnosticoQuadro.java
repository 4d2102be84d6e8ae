/*
 * Represents the "Q" diagnostic record as a fixed-width line. The default constructor plus setters
 * fill a new instance, the String constructor parses an existing line, and getDiagnostico writes
 * the fields in the order the parser reads them, padding to LUNGHEZZA_RECORD_DGN. The column order
 * is set by those two methods, not by the order in which the fields are declared.
 */
package zallavo.cmf.generale;

import zallavo.cmf.fileutility.Stringhe;

public class RecordDiagnosticoQuadro extends RecordDiagnostico
{
	/**
	 * Defaults to "Q", RECORD_DIAGNOSTICO_QUADRO; the default constructor leaves it unchanged and
	 * the parser replaces it with the line's first character.
	 */
	private String tipoRecordDiagnostico = "Q";
	private String tipoSegnalazione = ""; //X(1)
	private String tipoRecordInput = ""; //X(1)
	private String codificaSegnalazione = ""; //X(2)
  	private String descrizioneSegnalazione = ""; //X(140)
  	private String riga = ""; //9(6)
	private String riferimentoQuadro = ""; //X(2)
  	private String contatoreLetti = ""; // 9(6)
	private String codificaCampo = ""; //X(5)
	private String mese = ""; //X(2)
 
 
  	/**
  	 * Widths add up to 166 characters, the fixed part written before the filler.
  	 */
  	private final int LENGTH_TipoRecordDiagnostico = 1;
  	private final int LENGTH_TipoSegnalazione = 1;
  	private final int LENGTH_TipoRecordInput = 1;
  	private final int LENGTH_CodificaSegnalazione = 2;
  	private final int LENGTH_Riga = 6;
  	private final int LENGTH_ContatoreLetti = 6;
  	private final int LENGTH_CodificaCampo = 5;
  	private final int LENGTH_DescrizioneSegnalazione = 140;
	private final int LENGTH_RiferimentoQuadro = 2;
	private final int LENGTH_Mese = 2;
    
  	/**
  	 * Sets every field but the type through its setter with an empty value. tipoSegnalazione,
  	 * tipoRecordInput and codificaSegnalazione are stored as given, so they stay empty until set
  	 * and the fixed part starts four characters short.
  	 */
  	public RecordDiagnosticoQuadro()
  	{
    	setTipoSegnalazione("");
    	setTipoRecordInput("");
    	setCodificaSegnalazione("");
    	setDescrizioneSegnalazione("");
    	setRiga("");
		setRiferimentoQuadro("");
    	setContatoreLetti("");
    	setCodificaCampo("");
		setMese("");
  	}
  
  	/**
  	 * Reads each field at the running offset posizione: type 0, tipoSegnalazione 1,
  	 * tipoRecordInput 2, codificaSegnalazione 3-4, riga 5-10, contatoreLetti 11-16, codificaCampo
  	 * 17-21, description 22-161, riferimentoQuadro 162-163, mese 164-165. Values stay unformatted,
  	 * and a line under 166 characters makes substring throw StringIndexOutOfBoundsException.
  	 */
  	public RecordDiagnosticoQuadro(String ennesimoRecord)
  	{
    	int posizione = 0;
    	tipoRecordDiagnostico  = ennesimoRecord.substring(posizione,posizione + LENGTH_TipoRecordDiagnostico);
    	posizione = posizione + LENGTH_TipoRecordDiagnostico;
    	tipoSegnalazione = ennesimoRecord.substring(posizione,posizione+LENGTH_TipoSegnalazione);
    	posizione = posizione + LENGTH_TipoSegnalazione;
    	tipoRecordInput  = ennesimoRecord.substring(posizione,posizione+LENGTH_TipoRecordInput);
    	posizione = posizione + LENGTH_TipoRecordInput;
    	codificaSegnalazione = ennesimoRecord.substring(posizione,posizione+LENGTH_CodificaSegnalazione);
    	posizione = posizione + LENGTH_CodificaSegnalazione;
    	riga  = ennesimoRecord.substring(posizione,posizione+LENGTH_Riga);
    	posizione = posizione + LENGTH_Riga;
    	contatoreLetti = ennesimoRecord.substring(posizione, posizione +LENGTH_ContatoreLetti);
		posizione = posizione + LENGTH_ContatoreLetti;
    	codificaCampo = ennesimoRecord.substring(posizione, posizione +LENGTH_CodificaCampo);
		posizione = posizione + LENGTH_CodificaCampo;    	
    	descrizioneSegnalazione  = ennesimoRecord.substring(posizione,posizione+LENGTH_DescrizioneSegnalazione);
    	posizione = posizione + LENGTH_DescrizioneSegnalazione;
		riferimentoQuadro = ennesimoRecord.substring(posizione,posizione+LENGTH_RiferimentoQuadro);
    	posizione = posizione + LENGTH_RiferimentoQuadro;
		mese = ennesimoRecord.substring(posizione,posizione+LENGTH_Mese);
    	posizione = posizione + LENGTH_Mese;
  	}
  
  	/**
  	 * Writes the fields through their getters in the parser's order, then appends filler up to
  	 * LUNGHEZZA_RECORD_DGN; with every field at full width that is 212 - 166 = 46 characters.
  	 */
  	public String getDiagnostico()
  	{
		String record = "";
    	record = record + getTipoRecordDiagnostico();
    	record = record + getTipoSegnalazione();
    	record = record + getTipoRecordInput();
    	record = record + getCodificaSegnalazione();
    	record = record + getRiga();
    	record = record + getContatoreLetti();
    	record = record + getCodificaCampo();
 		record = record + getDescrizioneSegnalazione();
    	record = record + getRiferimentoQuadro();
		record = record + getMese();
    
		record = record + Stringhe.format("",RecordDiagnostico.LUNGHEZZA_RECORD_DGN - record.length());
    
		return record;    
  	}
  
  	public String getCodificaCampo()
  	{
    	return codificaCampo;
  	}

  	public String getCodificaSegnalazione()
  	{
    	return codificaSegnalazione;
  	}

  	public String getDescrizioneSegnalazione()
  	{
    	return descrizioneSegnalazione;
  	}

  	public String getRiga()
  	{
    	return riga;
  	}

  	public String getTipoRecordDiagnostico()
  	{
    	return tipoRecordDiagnostico;
  	}

  	public String getTipoRecordInput()
  	{
    	return tipoRecordInput;
  	}

  	public String getTipoSegnalazione()
  	{
    	return tipoSegnalazione;
  	}
   	public String getContatoreLetti()
  	{
    	return contatoreLetti;
  	}
  
  	public void setCodificaCampo(String _codificaCampo)
  	{
    	// Fills with a space, whereas riga, riferimentoQuadro, contatoreLetti and mese are
    	// formatted with '0'.
    	this.codificaCampo = Stringhe.format(_codificaCampo,LENGTH_CodificaCampo,1,' ');
  	}

  	public void setCodificaSegnalazione(String _codificaSegnalazione)
  	{
    	// Stored without formatting, so it must already be two characters to keep later columns in
    	// place; tipoSegnalazione and tipoRecordInput likewise need one character each.
    	this.codificaSegnalazione = _codificaSegnalazione;
  	}

  	public void setDescrizioneSegnalazione(String _descrizioneSegnalazione)
  	{
    	// Uses the width-only form of Stringhe.format, with no fill character argument.
    	this.descrizioneSegnalazione = Stringhe.format(_descrizioneSegnalazione,LENGTH_DescrizioneSegnalazione);
  	}

  	public void setRiga(String _riga)
  	{
    	this.riga = Stringhe.format(_riga,LENGTH_Riga,1,'0');
  	}

  	public void setTipoRecordDiagnostico(String _tipoRecordDiagnostico)
  	{
    	this.tipoRecordDiagnostico = _tipoRecordDiagnostico;
  	}

  	public void setTipoRecordInput(String _tipoRecordInput)
  	{
    	this.tipoRecordInput = _tipoRecordInput;
  	}

  	public void setTipoSegnalazione(String _tipoSegnalazione)
  	{
    	this.tipoSegnalazione = _tipoSegnalazione;
  	}
 	public String getRiferimentoQuadro()
  	{
    	return riferimentoQuadro;
  	}  	

  	public void setRiferimentoQuadro(String _riferimentoQuadro)
  	{
    	this.riferimentoQuadro = Stringhe.format(_riferimentoQuadro, LENGTH_RiferimentoQuadro, 1 ,'0');
  	}

  	public void setContatoreLetti(String _contatoreLetti)
  	{
    	this.contatoreLetti = Stringhe.format(_contatoreLetti,LENGTH_ContatoreLetti,1,'0');
  	}  	
  
  	public String getMese()
  	{
    	return mese;
  	}  	

  	public void setMese(String _mese)
  	{
    	this.mese = Stringhe.format(_mese, LENGTH_Mese, 1, '0');
  	}
  
 }
