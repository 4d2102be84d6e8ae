/*
 * Describes the fixed-width layout of one record kind in a flat file. Each index constant names a
 * field and is also that field's slot in every per-field table: codes, 0/1 flags, widths in
 * characters, type numbers and alignment numbers. caricaCodiciCampo fills the inherited
 * codiciCampo array anew on each call. The getters instead build their inherited arrays only on
 * the first call and return that same array afterwards. RecordB and RecordC cast their RecInput to
 * this class and read the contributor's values from getValoriCampi() through these constants.
 */
package zallavo.cmf.cmf37;

import zallavo.cmf.fileutility.RecInput;

public class Record0 extends RecInput {
    
  /**
   * Indexes run from 0 to 21 in record order and are shared by every table below. Inserting a
   * field means renumbering every later constant, raising NUMERO_CAMPI and adding an entry to each
   * table.
   */
  public static final byte TIPO_RECORD = 0;
  public static final byte CODICE_IDENTIFICATIVO_FORNITURA = 1;
  public static final byte CODICE_IDENTIFICATIVO_ANNO_RIF = 2;
  public static final byte CODICE_NUMERICO_FORNITURA = 3;
  public static final byte CODICE_FISCALE_CONTRIBUENTE = 4;
  public static final byte PARTITA_IVA_CONTRIBUENTE = 5;
  public static final byte COGNOME_CONTRIBUENTE = 6;
  public static final byte NOME_CONTRIBUENTE = 7;
  public static final byte SESSO_CONTRIBUENTE = 8;
  public static final byte DATA_NASCITA_CONTRIBUENTE = 9;
  public static final byte COMUNE_NASCITA_CONTRIBUENTE = 10;
  public static final byte PROVINCIA_NASCITA_CONTRIBUENTE = 11;
  public static final byte CODICE_FISCALE_SOGGETTO = 12;
  public static final byte TIPO_SOGGETTO = 13;
  public static final byte ANNO_RIF = 14;
  public static final byte CODICE_FISCALE_INTERMEDIARIO = 15;
  public static final byte NUMERO_ISCRIZIONE_CAF = 16;
  public static final byte IMPEGNO_TEL_TRASMETTERE = 17;
  public static final byte DATA_IMPEGNO_TEL = 18;
  public static final byte FILLER = 19;
  public static final byte CAR_CONTROLLO = 20;
  public static final byte CAR_FINE_RIGA = 21;
  
  /**
   * Size of every per-field array.
   */
  private final static int NUMERO_CAMPI = 22;

  /**costruttore*/
  public Record0() {
  }
  
  /**
   * Each code is "370" followed by the field's 1-based position as two digits. For example, index
   * 0 gets "37001" and index 21 gets "37022".
   */
  protected void caricaCodiciCampo() {
    // A fresh array replaces any earlier one on every call, unlike the getters below, which build
    // theirs once.
    codiciCampo = new String[NUMERO_CAMPI];
    codiciCampo[TIPO_RECORD] = "37001";
    codiciCampo[CODICE_IDENTIFICATIVO_FORNITURA] = "37002";
    codiciCampo[CODICE_IDENTIFICATIVO_ANNO_RIF] = "37003";
    codiciCampo[CODICE_NUMERICO_FORNITURA] = "37004";
    codiciCampo[CODICE_FISCALE_CONTRIBUENTE] = "37005";
    codiciCampo[PARTITA_IVA_CONTRIBUENTE] = "37006";
    codiciCampo[COGNOME_CONTRIBUENTE] = "37007";
    codiciCampo[NOME_CONTRIBUENTE] = "37008";
    codiciCampo[SESSO_CONTRIBUENTE] = "37009";
    codiciCampo[DATA_NASCITA_CONTRIBUENTE] = "37010";
    codiciCampo[COMUNE_NASCITA_CONTRIBUENTE] = "37011";
    codiciCampo[PROVINCIA_NASCITA_CONTRIBUENTE] = "37012";
    codiciCampo[CODICE_FISCALE_SOGGETTO] = "37013";
    codiciCampo[TIPO_SOGGETTO] = "37014";
    codiciCampo[ANNO_RIF] = "37015";
    codiciCampo[CODICE_FISCALE_INTERMEDIARIO] = "37016";
    codiciCampo[NUMERO_ISCRIZIONE_CAF] = "37017";
    codiciCampo[IMPEGNO_TEL_TRASMETTERE] = "37018";
    codiciCampo[DATA_IMPEGNO_TEL] = "37019";
    codiciCampo[FILLER] = "37020";
    codiciCampo[CAR_CONTROLLO] = "37021";
    codiciCampo[CAR_FINE_RIGA] = "37022";
  }
   
  /**
   * Builds the 0/1 flags once and caches them in the inherited fieldObbligatori. Nine fields get
   * 1: partita IVA, CODICE_FISCALE_SOGGETTO, TIPO_SOGGETTO, the intermediary codice fiscale,
   * NUMERO_ISCRIZIONE_CAF, the two IMPEGNO fields, FILLER and CAR_FINE_RIGA. The other thirteen
   * get 0.
   */
  public byte[] getFieldObbligatori() {
    if (fieldObbligatori == null) {
      // The size comes from the inherited getNumeroCampi() rather than NUMERO_CAMPI, so that value
      // must be at least 22 or the stores below throw ArrayIndexOutOfBoundsException.
      byte[] result = new byte[getNumeroCampi()];
      
      result[TIPO_RECORD] = 0;
      result[CODICE_IDENTIFICATIVO_FORNITURA] = 0;
      result[CODICE_IDENTIFICATIVO_ANNO_RIF] = 0;
      result[CODICE_NUMERICO_FORNITURA] = 0;
      result[CODICE_FISCALE_CONTRIBUENTE] = 0;
      result[PARTITA_IVA_CONTRIBUENTE] = 1;
      result[COGNOME_CONTRIBUENTE] = 0;
      result[NOME_CONTRIBUENTE] = 0;  
      result[SESSO_CONTRIBUENTE] = 0;
      result[DATA_NASCITA_CONTRIBUENTE] = 0;
      result[COMUNE_NASCITA_CONTRIBUENTE] = 0;
      result[PROVINCIA_NASCITA_CONTRIBUENTE] = 0;
      result[CODICE_FISCALE_SOGGETTO] = 1;
      result[TIPO_SOGGETTO] = 1;
      result[ANNO_RIF] = 0;
      result[CODICE_FISCALE_INTERMEDIARIO] = 1;
      result[NUMERO_ISCRIZIONE_CAF]  = 1;
      result[IMPEGNO_TEL_TRASMETTERE] = 1;
      result[DATA_IMPEGNO_TEL] = 1;
      result[FILLER] = 1;
      result[CAR_CONTROLLO] = 0;
      result[CAR_FINE_RIGA] = 1;
      fieldObbligatori =  result;
    }
    
    return fieldObbligatori;
  }
  
  /**
   * The widths add up to 1800 characters per record: 188 for the fields before FILLER, 1609 for
   * FILLER, 1 for CAR_CONTROLLO and 2 for CAR_FINE_RIGA.
   */
  public int[] getLunghezze() {
    if (lunghezze == null) {
      int[] result = new int[NUMERO_CAMPI];
          
      result[TIPO_RECORD] = 1;
      result[CODICE_IDENTIFICATIVO_FORNITURA] = 3;
      result[CODICE_IDENTIFICATIVO_ANNO_RIF] = 2;
      result[CODICE_NUMERICO_FORNITURA] = 2;
      result[CODICE_FISCALE_CONTRIBUENTE] = 16;
      result[PARTITA_IVA_CONTRIBUENTE] = 11;
      result[COGNOME_CONTRIBUENTE] = 26;
      result[NOME_CONTRIBUENTE] = 25;        
      result[SESSO_CONTRIBUENTE] = 1;
      result[DATA_NASCITA_CONTRIBUENTE] = 8;
      result[COMUNE_NASCITA_CONTRIBUENTE] = 40;
      result[PROVINCIA_NASCITA_CONTRIBUENTE] = 2;
      result[CODICE_FISCALE_SOGGETTO] = 16;
      result[TIPO_SOGGETTO] = 1;
      result[ANNO_RIF] = 4;
      result[CODICE_FISCALE_INTERMEDIARIO] = 16;
      result[NUMERO_ISCRIZIONE_CAF]  = 5;
      result[IMPEGNO_TEL_TRASMETTERE] = 1;
      result[DATA_IMPEGNO_TEL] = 8;
      // FILLER takes up the remaining width so that the total stays 1800, the same total Record1
      // reaches. Widening any other field means shrinking this one by the same amount.
      result[FILLER] = 1609;
      result[CAR_CONTROLLO] = 1;
      result[CAR_FINE_RIGA] = 2;
      lunghezze = result;
    }
    
    return lunghezze;
  }
  
  
  /**
   * Type numbers per field, built once and cached in the inherited tipi. The three codice fiscale
   * fields all get 9, and the surname, first name, sex and birth-town fields all get 14.
   */
  public int[] getTipi() {
    if (tipi == null) {
      int[] result = new int[NUMERO_CAMPI];
          
      result[TIPO_RECORD] = 0;
      result[CODICE_IDENTIFICATIVO_FORNITURA] = 3;
      result[CODICE_IDENTIFICATIVO_ANNO_RIF] = 0;
      result[CODICE_NUMERICO_FORNITURA] = 0;
      result[CODICE_FISCALE_CONTRIBUENTE] = 9;
      result[PARTITA_IVA_CONTRIBUENTE] = 4;
      result[COGNOME_CONTRIBUENTE] = 14;
      result[NOME_CONTRIBUENTE] = 14;        
      result[SESSO_CONTRIBUENTE] = 14;
      result[DATA_NASCITA_CONTRIBUENTE] = 1;
      result[COMUNE_NASCITA_CONTRIBUENTE] = 14;
      result[PROVINCIA_NASCITA_CONTRIBUENTE] = 15;
      result[CODICE_FISCALE_SOGGETTO] = 9;
      result[TIPO_SOGGETTO] = 0;
      result[ANNO_RIF] = 2;
      result[CODICE_FISCALE_INTERMEDIARIO] = 9;
      result[NUMERO_ISCRIZIONE_CAF] = 0;
      result[IMPEGNO_TEL_TRASMETTERE] = 0;
      result[DATA_IMPEGNO_TEL] = 1; 
      result[FILLER] = 6;
      result[CAR_CONTROLLO] = 3;
      result[CAR_FINE_RIGA] = 8;
          
      tipi = result;
    }
    return tipi;
  }
  
  public void setArrayCTR(int element, char[] ctr) {
  }

  
  /**
   * Alignment numbers per field, cached in the inherited alignment. Six fields get 1: the three
   * codice fiscale fields plus surname, first name and birth town. NUMERO_ISCRIZIONE_CAF alone
   * gets 0, and every other field gets 2.
   */
  public int[] getAlignment() {
    if (alignment == null) {
      int[] result = new int[NUMERO_CAMPI];
          
      result[TIPO_RECORD] = 2;
      result[CODICE_IDENTIFICATIVO_FORNITURA] = 2;
      result[CODICE_IDENTIFICATIVO_ANNO_RIF] = 2;
      result[CODICE_NUMERICO_FORNITURA] = 2;
      result[CODICE_FISCALE_CONTRIBUENTE] = 1;
      result[PARTITA_IVA_CONTRIBUENTE] = 2; 
      result[COGNOME_CONTRIBUENTE] = 1;
      result[NOME_CONTRIBUENTE] = 1;        
      result[SESSO_CONTRIBUENTE] = 2;
      result[DATA_NASCITA_CONTRIBUENTE] = 2;
      result[COMUNE_NASCITA_CONTRIBUENTE] = 1;
      result[PROVINCIA_NASCITA_CONTRIBUENTE] = 2;
      result[CODICE_FISCALE_SOGGETTO] = 1;
      result[TIPO_SOGGETTO] = 2;
      result[ANNO_RIF] = 2;
      result[CODICE_FISCALE_INTERMEDIARIO] = 1;
      result[NUMERO_ISCRIZIONE_CAF] = 0;
      result[IMPEGNO_TEL_TRASMETTERE] = 2; 
      result[DATA_IMPEGNO_TEL] = 2;
      result[FILLER] = 2;
      result[CAR_CONTROLLO] = 2;
      result[CAR_FINE_RIGA] = 2;
            
      alignment = result;
    }
    return alignment;
  }
  
  
  /**
   * Builds the alignment table first if it is still missing. A field index outside 0..21 throws
   * ArrayIndexOutOfBoundsException.
   */
  public int getFieldAlignment(byte field) {
    int[] align = getAlignment();
    
    return align[field];
  }
}
