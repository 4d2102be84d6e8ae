/*
 * Represents the row-level "R" diagnostic record as a fixed-width line. Setters fill a new
 * instance, the String constructor parses an existing line, and getDiagnostico writes the fields
 * back in the parser's order and pads to LUNGHEZZA_RECORD_DGN. Compared with the "Q" record it
 * carries three 16-column identification fields after the description and has no read counter.
 */
package zallavo.cmf.generale;

import zallavo.cmf.fileutility.Stringhe;

public class RecordDiagnosticoRiga extends RecordDiagnostico
{
	/**
	 * Defaults to "R", RECORD_DIAGNOSTICO_RIGA; only the parsing constructor or
	 * setTipoRecordDiagnostico changes it.
	 */
	private String tipoRecordDiagnostico = "R";
	private String tipoSegnalazione = ""; //X(1)
	private String tipoRecordInput = ""; //X(1)
	private String codificaSegnalazione = ""; //X(2)
  	private String descrizioneSegnalazione = ""; //X(140)
	private String codificaCampo = ""; //X(5)
  	private String riga = ""; //9(6)
 	private String codiceFiscaleContribuente = ""; //X16;
  	private String partitaIvaContribuente = ""; // X16;
  	private String codiceFiscaleSoggetto = ""; // X16;
  	private String mese = ""; //X2;

  
  	/**
  	 * Widths sum to 206 characters of fixed part; partitaIvaContribuente takes 16 columns here,
  	 * against 11 in the supply record.
  	 */
  	private final int LENGTH_TipoRecordDiagnostico = 1;
  	private final int LENGTH_TipoSegnalazione = 1;
  	private final int LENGTH_TipoRecordInput = 1;
  	private final int LENGTH_CodificaSegnalazione = 2;
  	private final int LENGTH_Riga = 6;
  	private final int LENGTH_CodiceFiscaleContribuente = 16;
	private final int LENGTH_PartitaIvaContribuente = 16;
	private final int LENGTH_CodiceFiscaleSoggetto = 16;
 	private final int LENGTH_CodificaCampo = 5;
  	private final int LENGTH_DescrizioneSegnalazione = 140;
	private final int LENGTH_Mese = 2;
  
  	/**
  	 * Runs every field but the type through its setter with an empty value. tipoSegnalazione,
  	 * tipoRecordInput, codificaSegnalazione and mese are stored as given, so they stay empty here
  	 * and the fixed part starts six characters short of 206.
  	 */
  	public RecordDiagnosticoRiga()
  	{
    	setTipoSegnalazione("");
    	setTipoRecordInput("");
    	setCodificaSegnalazione("");
    	setDescrizioneSegnalazione("");
    	setCodificaCampo("");
    	setRiga("");
    	setCodiceFiscaleContribuente("");
    	setPartitaIvaContribuente("");    
    	setCodiceFiscaleSoggetto("");
    	setMese("");
  	}
  
  	/**
  	 * Reads each field at the running offset posizione: type 0, tipoSegnalazione 1,
  	 * tipoRecordInput 2, codificaSegnalazione 3-4, riga 5-10, codificaCampo 11-15, description
  	 * 16-155, codiceFiscaleContribuente 156-171, partitaIvaContribuente 172-187,
  	 * codiceFiscaleSoggetto 188-203, mese 204-205. Fields keep their raw text; a line under 206
  	 * characters makes substring throw StringIndexOutOfBoundsException.
  	 */
  	public RecordDiagnosticoRiga(String ennesimoRecord)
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
    	codificaCampo = ennesimoRecord.substring(posizione, posizione +LENGTH_CodificaCampo);
		posizione = posizione + LENGTH_CodificaCampo;    	
    	descrizioneSegnalazione  = ennesimoRecord.substring(posizione,posizione+LENGTH_DescrizioneSegnalazione);
    	posizione = posizione + LENGTH_DescrizioneSegnalazione;
    	codiceFiscaleContribuente  = ennesimoRecord.substring(posizione,posizione+LENGTH_CodiceFiscaleContribuente);
    	posizione = posizione + LENGTH_CodiceFiscaleContribuente;
    	partitaIvaContribuente  = ennesimoRecord.substring(posizione,posizione+LENGTH_PartitaIvaContribuente);
    	posizione = posizione + LENGTH_PartitaIvaContribuente;
    	codiceFiscaleSoggetto  = ennesimoRecord.substring(posizione,posizione+LENGTH_CodiceFiscaleSoggetto);
    	posizione = posizione + LENGTH_CodiceFiscaleSoggetto;
    	mese  = ennesimoRecord.substring(posizione,posizione+LENGTH_Mese);
    	posizione = posizione + LENGTH_Mese;
  	}
  
  	/**
  	 * Concatenates the getters in the parser's order and appends filler sized as
  	 * LUNGHEZZA_RECORD_DGN minus the length so far, 212 - 206 = 6 characters when every field is
  	 * at full width. A field written short moves every later column left while the filler grows to
  	 * keep the total.
  	 */
  	public String getDiagnostico()
  	{
		String record = "";
    	record = record + getTipoRecordDiagnostico();
    	record = record + getTipoSegnalazione();
    	record = record + getTipoRecordInput();
    	record = record + getCodificaSegnalazione();
    	record = record + getRiga();
    	record = record + getCodificaCampo();
 		record = record + getDescrizioneSegnalazione();
    	record = record + getCodiceFiscaleContribuente();
    	record = record + getPartitaIvaContribuente();
    	record = record + getCodiceFiscaleSoggetto();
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

  	public String getCodiceFiscaleContribuente()
  	{
    	return codiceFiscaleContribuente;
  	}

  	public String getCodiceFiscaleSoggetto()
  	{
    	return codiceFiscaleSoggetto;
  	}

  	public String getPartitaIvaContribuente()
  	{
    	return partitaIvaContribuente;
  	}

  	
  
  	public void setCodificaCampo(String _codificaCampo)
  	{
    	// Pads with a space, whereas riga uses '0' and the identification fields use the
    	// width-only form of Stringhe.format.
    	this.codificaCampo = Stringhe.format(_codificaCampo,LENGTH_CodificaCampo,1,' ');
  	}

  	public void setCodificaSegnalazione(String _codificaSegnalazione)
  	{
    	// Stored unformatted, so callers must pass exactly two characters; the same holds for the
    	// one-character tipoSegnalazione and tipoRecordInput.
    	this.codificaSegnalazione = _codificaSegnalazione;
  	}

  	public void setDescrizioneSegnalazione(String _descrizioneSegnalazione)
  	{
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
	
  	public void setCodiceFiscaleContribuente(String _codiceFiscaleContribuente)
  	{
    	this.codiceFiscaleContribuente = Stringhe.format(_codiceFiscaleContribuente,LENGTH_CodiceFiscaleContribuente);
  	}	
	
  	public void setCodiceFiscaleSoggetto(String _codiceFiscaleSoggetto)
  	{
    	this.codiceFiscaleSoggetto = Stringhe.format(_codiceFiscaleSoggetto,LENGTH_CodiceFiscaleSoggetto);
  	}	

  	public void setPartitaIvaContribuente(String _partitaIvaContribuente)
  	{
    	// Formatted to 16 columns, the same width the parser reads for this field.
    	this.partitaIvaContribuente = Stringhe.format(_partitaIvaContribuente,LENGTH_PartitaIvaContribuente);
  	}	
  	
  	public String getMese()
  	{
    	return mese;
  	}  	

  	public void setMese(String _mese)
  	{
    	// Unlike the "Q" record, mese is stored here without formatting, so it must already be two
    	// characters, such as "03", to land in columns 204-205.
    	this.mese = _mese;
  	}
  
 }
