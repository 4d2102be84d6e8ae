/*
 * Holds the supply-level "F" diagnostic record as a fixed-width line of LUNGHEZZA_RECORD_DGN
 * characters. An instance is either built empty and filled through setters, which fit most values
 * to their column width via Stringhe.format, or parsed from an existing line by the String
 * constructor. getDiagnostico then writes the fields back in the same column order the parser
 * reads them. Parser and writer share the LENGTH_ widths, so a width or order change made in one
 * place and not the other breaks the round trip.
 */
package zallavo.cmf.generale;

import zallavo.cmf.dto.ContribuentiMinimiFranchigia;
import zallavo.cmf.fileutility.Stringhe;

public class RecordDiagnosticoFornitura extends RecordDiagnostico
{
	/**
	 * Defaults to "F", the RECORD_DIAGNOSTICO_FORNITURA code; the parsing constructor overwrites
	 * it with the line's first character.
	 */
	private String tipoRecordDiagnostico = "F";
	private String esito = "";
	private String numeroFornitura = ""; //"000001";
	private String inizio = ""; //"000001";
	private String fine = ""; //"009999";
	private String progressivoInvio = ""; //"0001";
	private String totaleInvio = ""; //"0010";
	private String codiceFiscaleContribuente = ""; //16;
	private String partitaIvaContribuente = ""; //11;
	private String codiceFiscaleSoggetto = ""; //16;
	private String recordLetti = ""; //"009999";
	private String recordCorretti = ""; //"009999";
	private String recordErrati = ""; //"009999";
	private String recordWarning = ""; //"009999";
	private String minimiLetti = ""; //"009999";
  	private String minimiCorretti = ""; //"009999";
  	private String minimiErrati = ""; //"009999";
	private String minimiWarning = ""; //"009999";
  	/**
  	 * Has no LENGTH_ width of its own: the parser reads
  	 * ContribuentiMinimiFranchigia.FLAG_FORNITURA characters for it, and getDiagnostico writes it
  	 * as stored.
  	 */
  	private String causeScarto = "";
    
  /**
   * Column widths. The fixed part adds up to 120 characters before causeScarto.
   */
  private final int LENGTH_TipoRecordDiagnostico = 1;
  private final int LENGTH_Esito = 2;
  private final int LENGTH_NumeroFornitura = 6;
  private final int LENGTH_Inizio = 6;
  private final int LENGTH_Fine = 6;
  private final int LENGTH_ProgressivoInvio = 4;
  private final int LENGTH_TotaleInvio = 4;
  private final int LENGTH_CodiceFiscaleContribuente = 16;
  private final int LENGTH_PartitaIvaContribuente = 11;
  private final int LENGTH_CodiceFiscaleSoggetto = 16;
  private final int LENGTH_RecordLetti = 6;
  private final int LENGTH_RecordCorretti = 6;
  private final int LENGTH_RecordErrati = 6;
  private final int LENGTH_RecordWarning = 6;
  private final int LENGTH_MinimiLetti = 6;
  private final int LENGTH_MinimiCorretti = 6;
  private final int LENGTH_MinimiErrati = 6;
  private final int LENGTH_MinimiWarning = 6;
    
  /**
   * Runs every field except the type through its setter with an empty value, so the
   * width-formatted fields start at full width. esito and causeScarto are stored as given, so both
   * stay empty here and the fixed part is two characters short until esito is set.
   */
  public RecordDiagnosticoFornitura()
  {    
    setEsito("");
    setNumeroFornitura("");
    setInizio("");
	setFine("");
    setProgressivoInvio("");
    setTotaleInvio("");    
	setCodiceFiscaleContribuente("");
    setPartitaIvaContribuente("");
	setCodiceFiscaleSoggetto("");
	setRecordLetti("");
	setRecordCorretti("");
	setRecordErrati("");
    setRecordWarning("");
    setMinimiLetti(""); //"009999";
  	setMinimiCorretti(""); //"009999";
  	setMinimiErrati(""); //"009999";
	setMinimiWarning(""); //"009999";
  	setCauseScarto("");
  }
  
  /**
   * Splits a line by consuming each field at the running offset posizione, in the column order
   * getDiagnostico writes. Values are kept exactly as found, without setter formatting, and the
   * type character comes from the line rather than being forced to "F". The line must hold 120
   * characters plus FLAG_FORNITURA more, or substring throws StringIndexOutOfBoundsException.
   */
  public RecordDiagnosticoFornitura(String ennesimoRecord)
  {
    int posizione = 0;
    tipoRecordDiagnostico  = ennesimoRecord.substring(posizione,posizione + LENGTH_TipoRecordDiagnostico);
    posizione = posizione + LENGTH_TipoRecordDiagnostico;
    esito = ennesimoRecord.substring(posizione,posizione+LENGTH_Esito);
    posizione = posizione + LENGTH_Esito;
    numeroFornitura  = ennesimoRecord.substring(posizione,posizione+LENGTH_NumeroFornitura);
    posizione = posizione + LENGTH_NumeroFornitura;
    inizio  = ennesimoRecord.substring(posizione,posizione+LENGTH_Inizio);
    posizione = posizione + LENGTH_Inizio;
    fine  = ennesimoRecord.substring(posizione,posizione+LENGTH_Fine);
    posizione = posizione + LENGTH_Fine;
    progressivoInvio  = ennesimoRecord.substring(posizione,posizione+LENGTH_ProgressivoInvio);
    posizione = posizione + LENGTH_ProgressivoInvio;
    totaleInvio  = ennesimoRecord.substring(posizione,posizione+LENGTH_TotaleInvio);
    posizione = posizione + LENGTH_TotaleInvio;
    codiceFiscaleContribuente  = ennesimoRecord.substring(posizione,posizione+LENGTH_CodiceFiscaleContribuente);
    posizione = posizione + LENGTH_CodiceFiscaleContribuente;
    partitaIvaContribuente  = ennesimoRecord.substring(posizione,posizione+LENGTH_PartitaIvaContribuente);
    posizione = posizione + LENGTH_PartitaIvaContribuente;
	codiceFiscaleSoggetto  = ennesimoRecord.substring(posizione,posizione+LENGTH_CodiceFiscaleSoggetto);
    posizione = posizione + LENGTH_CodiceFiscaleSoggetto;
	recordLetti  = ennesimoRecord.substring(posizione,posizione+LENGTH_RecordLetti);
    posizione = posizione + LENGTH_RecordLetti;
	recordCorretti  = ennesimoRecord.substring(posizione,posizione+LENGTH_RecordCorretti);
    posizione = posizione + LENGTH_RecordCorretti;    
	recordErrati  = ennesimoRecord.substring(posizione,posizione+LENGTH_RecordErrati);
    posizione = posizione + LENGTH_RecordErrati;
    recordWarning  = ennesimoRecord.substring(posizione,posizione+LENGTH_RecordWarning);
    posizione = posizione + LENGTH_RecordWarning;
    minimiLetti = ennesimoRecord.substring(posizione,posizione+LENGTH_MinimiLetti);
    posizione = posizione + LENGTH_MinimiLetti;
	minimiCorretti = ennesimoRecord.substring(posizione,posizione+LENGTH_MinimiCorretti);
    posizione = posizione + LENGTH_MinimiCorretti;    
	minimiErrati = ennesimoRecord.substring(posizione,posizione+LENGTH_MinimiErrati);
    posizione = posizione + LENGTH_MinimiErrati;
    minimiWarning = ennesimoRecord.substring(posizione,posizione+LENGTH_MinimiWarning);
    posizione = posizione + LENGTH_MinimiWarning;
    // causeScarto is the last field read; any characters after it, such as the filler
    // getDiagnostico appends, are ignored.
    causeScarto  = ennesimoRecord.substring(posizione,posizione+ContribuentiMinimiFranchigia.FLAG_FORNITURA);
  }
  
  /**
   * Concatenates the fields through their getters in the parser's column order, then appends
   * filler whose width is LUNGHEZZA_RECORD_DGN minus the length so far. With every fixed field at
   * its width and an empty causeScarto, that is 212 - 120 = 92 characters of filler.
   */
  public String getDiagnostico()
  {
	String record = "";
    record = record + getTipoRecordDiagnostico();
    record = record + getEsito();
    record = record + getNumeroFornitura();
    record = record + getInizio();
    record = record + getFine();
    record = record + getProgressivoInvio();
    record = record + getTotaleInvio();
    record = record + getCodiceFiscaleContribuente();
    record = record + getPartitaIvaContribuente();
    record = record + getCodiceFiscaleSoggetto();
    record = record + getRecordLetti();
    record = record + getRecordCorretti();
    record = record + getRecordErrati();
    record = record + getRecordWarning();
    record = record + getMinimiLetti();
    record = record + getMinimiCorretti();
    record = record + getMinimiErrati();
    record = record + getMinimiWarning();
	record = record + getCauseScarto();    
	// The filler is computed from the actual length, so a short esito shifts later columns left
	// while the filler grows to keep the total at 212.
	record = record + Stringhe.format("",LUNGHEZZA_RECORD_DGN - record.length());
    
	return record;    
  }

  /**
   * @return testo
   */
  public String getMinimiCorretti()
  {
    return minimiCorretti;
  }

  /**
   * @return testo
   */
  public String getMinimiErrati()
  {
    return minimiErrati;
  }

  /**
   * @return testo
   */
  public String getMinimiLetti()
  {
    return minimiLetti;
  }

  /**
   * @return testo
   */
  public String getMinimiWarning()
  {
    return minimiWarning;
  }
  
  public String getCodiceFiscaleContribuente()
  {
    return codiceFiscaleContribuente;
  }

  public String getCodiceFiscaleSoggetto()
  {
    return codiceFiscaleSoggetto;
  }

  public String getFine()
  {
    return fine;
  }

  public String getInizio()
  {
    return inizio;
  }

  public String getNumeroFornitura()
  {
    return numeroFornitura;
  }

  public String getPartitaIvaContribuente()
  {
    return partitaIvaContribuente;
  }

  public String getProgressivoInvio()
  {
    return progressivoInvio;
  }

  public String getTipoRecordDiagnostico()
  {
    return tipoRecordDiagnostico;
  }

  public String getTotaleInvio()
  {
    return totaleInvio;
  }

  /**
   * @return testo
   */
  public String getEsito()
  {
    return esito;
  }  
  /**
   * @return testo
   */  
	public String getCauseScarto()
 	{
   		return causeScarto;
 	}

	/**
   	* @return testo
   	*/
 	public String getRecordCorretti()
  	{
   		return recordCorretti;
 	}

  	/**
   	* @return testo
   	*/
	public String getRecordErrati()
  	{
   		return recordErrati;
 	}

  	/**
   	* @return testo
   	*/
	public String getRecordLetti()
  	{
   		return recordLetti;
 	}

  	/**
   	* @return testo
   	*/
	public String getRecordWarning()
 	{
    	return recordWarning;
	}
  
  /**
   * Counter setters pass the column width and '0' as fill character to Stringhe.format, unlike the
   * tax-code setters, which pass only the width.
   */
  public void setMinimiCorretti(String _minimiCorretti)
  {
  	this.minimiCorretti = Stringhe.format(_minimiCorretti,LENGTH_MinimiCorretti,1,'0');
  }

  public void setMinimiErrati(String _minimiErrati)
  {
  	this.minimiErrati = Stringhe.format(_minimiErrati,LENGTH_MinimiErrati,1,'0');
  }

  public void setMinimiLetti(String _minimiLetti)
  {
  	this.minimiLetti = Stringhe.format(_minimiLetti,LENGTH_MinimiLetti,1,'0');
  }

  public void setMinimiWarning(String _minimiWarning)
  {
  	this.minimiWarning = Stringhe.format(_minimiWarning,LENGTH_MinimiWarning,1,'0');
  }
  
  /**
   * Uses the two-argument form of Stringhe.format, with just the 16-column width and no fill
   * character.
   */
  public void setCodiceFiscaleContribuente(String _codiceFiscaleContribuente)
  {
    this.codiceFiscaleContribuente = Stringhe.format(_codiceFiscaleContribuente,LENGTH_CodiceFiscaleContribuente);
  }

  public void setCodiceFiscaleSoggetto(String _codiceFiscaleSoggetto)
  {
    this.codiceFiscaleSoggetto = Stringhe.format(_codiceFiscaleSoggetto,LENGTH_CodiceFiscaleSoggetto);
  }

  public void setFine(String _fine)
  {
    this.fine = Stringhe.format(_fine,LENGTH_Fine,1,'0');
  }

  public void setInizio(String _inizio)
  {
    this.inizio = Stringhe.format(_inizio,LENGTH_Inizio,1,'0');
  }

  public void setNumeroFornitura(String _numeroFornitura)
  {
    this.numeroFornitura = Stringhe.format(_numeroFornitura,LENGTH_NumeroFornitura,1,'0');
  }

  public void setPartitaIvaContribuente(String _partitaIvaContribuente)
  {
    this.partitaIvaContribuente = Stringhe.format(_partitaIvaContribuente,LENGTH_PartitaIvaContribuente);
  }

  public void setProgressivoInvio(String _progressivoInvio)
  {
    this.progressivoInvio = Stringhe.format(_progressivoInvio,LENGTH_ProgressivoInvio,1,'0');
  }

  /**
   * Stored unformatted; it must be one character for the fields after it to stay in the parser's
   * columns.
   */
  public void setTipoRecordDiagnostico(String _tipoRecordDiagnostico)
  {
    this.tipoRecordDiagnostico = _tipoRecordDiagnostico;
  }

  public void setTotaleInvio(String _totaleInvio)
  {
    this.totaleInvio = Stringhe.format(_totaleInvio,LENGTH_TotaleInvio,1,'0');
  }

  /**
   * @param _esito il flag di esito
   */
  public void setEsito(String _esito)
  {
    // Stored as given, so the caller must supply exactly LENGTH_Esito (2) characters to keep the
    // later columns aligned with the parsing constructor.
    this.esito = _esito;
  }

  /**
   * @param _causeScarto le cause di scarto
   */
  public void setCauseScarto(String _causeScarto)
  {
    // Stored as given; because it is the last field, its length only changes the filler
    // getDiagnostico appends and shifts no earlier column.
    this.causeScarto = _causeScarto;
  }    

  public void setRecordCorretti(String _recordCorretti)
  {
    this.recordCorretti = Stringhe.format(_recordCorretti,LENGTH_RecordCorretti,1,'0');
  }

  public void setRecordErrati(String _recordErrati)
  {
    this.recordErrati = Stringhe.format(_recordErrati,LENGTH_RecordErrati,1,'0');
  }

  public void setRecordLetti(String _recordLetti)
  {
    this.recordLetti = Stringhe.format(_recordLetti,LENGTH_RecordLetti,1,'0');
  }

  public void setRecordWarning(String _recordWarning)
  {
    this.recordWarning = Stringhe.format(_recordWarning,LENGTH_RecordWarning,1,'0');
  }
}
