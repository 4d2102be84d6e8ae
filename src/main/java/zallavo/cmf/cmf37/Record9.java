/*
 * Describes a record kind with exactly the same 22 fields, widths, 0/1 flags, type numbers and
 * alignment numbers as Record0. Only the field codes differ: they start with "379" instead of
 * "370". Because this class extends RecInput directly and not Record0, RecordB and RecordC cannot
 * accept it, since their initRec casts to Record0. caricaCodiciCampo refills codiciCampo on each
 * call. The four getters build their inherited arrays lazily and return the cached array on later
 * calls, so a caller that modifies a returned array changes it for every later caller.
 */
package zallavo.cmf.cmf37;

import zallavo.cmf.fileutility.RecInput;

public class Record9 extends RecInput {
    
  /**
   * The positions match Record0 one for one. A change here keeps the two kinds aligned only if
   * Record0 changes the same way.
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
   * Every table is allocated with this count, so it must stay one more than the highest index
   * constant.
   */
  private final static int NUMERO_CAMPI = 22;

  /**costruttore*/
  public Record9() {
  }
  
  /**
   * Each code is "379" plus the two-digit 1-based position. For example,
   * CODICE_FISCALE_CONTRIBUENTE at index 4 gets "37905".
   */
  protected void caricaCodiciCampo() {
    codiciCampo = new String[NUMERO_CAMPI];
    codiciCampo[TIPO_RECORD] = "37901";
    codiciCampo[CODICE_IDENTIFICATIVO_FORNITURA] = "37902";
    codiciCampo[CODICE_IDENTIFICATIVO_ANNO_RIF] = "37903";
    codiciCampo[CODICE_NUMERICO_FORNITURA] = "37904";
    codiciCampo[CODICE_FISCALE_CONTRIBUENTE] = "37905";
    codiciCampo[PARTITA_IVA_CONTRIBUENTE] = "37906";
    codiciCampo[COGNOME_CONTRIBUENTE] = "37907";
    codiciCampo[NOME_CONTRIBUENTE] = "37908";
    codiciCampo[SESSO_CONTRIBUENTE] = "37909";
    codiciCampo[DATA_NASCITA_CONTRIBUENTE] = "37910";
    codiciCampo[COMUNE_NASCITA_CONTRIBUENTE] = "37911";
    codiciCampo[PROVINCIA_NASCITA_CONTRIBUENTE] = "37912";
    codiciCampo[CODICE_FISCALE_SOGGETTO] = "37913";
    codiciCampo[TIPO_SOGGETTO] = "37914";
    codiciCampo[ANNO_RIF] = "37915";
    codiciCampo[CODICE_FISCALE_INTERMEDIARIO] = "37916";
    codiciCampo[NUMERO_ISCRIZIONE_CAF] = "37917";
    codiciCampo[IMPEGNO_TEL_TRASMETTERE] = "37918";
    codiciCampo[DATA_IMPEGNO_TEL] = "37919";
    codiciCampo[FILLER] = "37920";
    codiciCampo[CAR_CONTROLLO] = "37921";
    codiciCampo[CAR_FINE_RIGA] = "37922";
  }
   
  /**
   * Nine fields get 1 and thirteen get 0, with the same positions as in Record0. The array is
   * sized by the inherited getNumeroCampi(), which must reach 22 for the stores below to fit.
   */
  public byte[] getFieldObbligatori() {
    if (fieldObbligatori == null) {
      // This runs only while fieldObbligatori is null, so the flags are computed once for each
      // instance.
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
      result[NUMERO_ISCRIZIONE_CAF] = 1;
      result[IMPEGNO_TEL_TRASMETTERE] = 1;
      result[DATA_IMPEGNO_TEL] = 1;
      result[FILLER] = 1;
      result[CAR_CONTROLLO] = 0;
      result[CAR_FINE_RIGA] = 1;

      fieldObbligatori = result;
    }
    
    return fieldObbligatori;
  }
  
  
  /**
   * The widths sum to 1800: 188 for the fields up to DATA_IMPEGNO_TEL, 1609 for FILLER, 1 for
   * CAR_CONTROLLO and 2 for CAR_FINE_RIGA.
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
      result[NUMERO_ISCRIZIONE_CAF] = 5;
      result[IMPEGNO_TEL_TRASMETTERE] = 1;
      result[DATA_IMPEGNO_TEL] = 8;
      // FILLER absorbs the width left over after the other fields, so resizing any other field
      // needs the opposite change here to keep the total at 1800.
      result[FILLER] = 1609;
      result[CAR_CONTROLLO] = 1;
      result[CAR_FINE_RIGA] = 2;
      lunghezze = result;
    }
    
    return lunghezze;
  }
  
  
  /**
   * Type numbers are cached in the inherited tipi. The three codice fiscale fields all get 9, and
   * surname, first name, sex and birth town all get 14, just as in Record0.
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
   * Six fields get 1 (the three codice fiscale fields, surname, first name and birth town),
   * NUMERO_ISCRIZIONE_CAF gets 0, and the other fifteen get 2.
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
   * Goes through getAlignment() so the table is built on demand. A byte outside 0..21, including a
   * negative one, throws ArrayIndexOutOfBoundsException.
   */
  public int getFieldAlignment(byte field) {
    int[] align = getAlignment();
    
    return align[field];
  }

}
