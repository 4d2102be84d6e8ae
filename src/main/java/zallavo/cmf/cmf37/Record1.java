/*
 * Describes the layout of a record kind with eight fields, indexed 0 to 7. It uses the same kinds
 * of per-field tables as Record0: field codes, 0/1 flags, widths, type numbers and alignment
 * numbers. caricaCodiciCampo rebuilds codiciCampo on every call. The getters fill their inherited
 * arrays on first use and keep returning those same arrays.
 */
package zallavo.cmf.cmf37;

import zallavo.cmf.fileutility.RecInput;

public class Record1 extends RecInput {
    
  public static final byte TIPO_RECORD = 0;
  public static final byte MESE_RIFERIMENTO = 1;
  public static final byte FLAG_INAPPLICABILITA = 2;
  public static final byte PRESENZA_CESSIONI_ESPORTAZIONI = 3;
  public static final byte OPERAZIONI_EFFETTUATE = 4;
  public static final byte FILLER = 5;
  public static final byte CAR_CONTROLLO = 6;
  public static final byte CAR_FINE_RIGA = 7;
  
  /**
   * This must equal the number of index constants above, because every table is allocated with it.
   */
  private final static int NUMERO_CAMPI = 8;

  /**costruttore*/
  public Record1() {
  }
  
  /**
   * Codes are "371" plus the field's two-digit 1-based position, so they run from "37101" to
   * "37108".
   */
  protected void caricaCodiciCampo() {
    codiciCampo = new String[NUMERO_CAMPI];
    
    codiciCampo[TIPO_RECORD] = "37101";
    codiciCampo[MESE_RIFERIMENTO] = "37102";
    codiciCampo[FLAG_INAPPLICABILITA] = "37103";
    codiciCampo[PRESENZA_CESSIONI_ESPORTAZIONI] = "37104";
    codiciCampo[OPERAZIONI_EFFETTUATE] = "37105";
    codiciCampo[FILLER] = "37106";
    codiciCampo[CAR_CONTROLLO] = "37107";
    codiciCampo[CAR_FINE_RIGA] = "37108";
  }
   
  /**
   * Only OPERAZIONI_EFFETTUATE, FILLER and CAR_FINE_RIGA get 1; the rest get 0. The array is sized
   * by getNumeroCampi(), which must be at least 8.
   */
  public byte[] getFieldObbligatori() {
    if (fieldObbligatori == null) {
      byte[] result = new byte[getNumeroCampi()];
      
      result[TIPO_RECORD] = 0;
      result[MESE_RIFERIMENTO] = 0;
      result[FLAG_INAPPLICABILITA] = 0;
      result[PRESENZA_CESSIONI_ESPORTAZIONI] = 0;
      result[OPERAZIONI_EFFETTUATE] = 1;
      result[FILLER] = 1;
      result[CAR_CONTROLLO] = 0;
      result[CAR_FINE_RIGA] = 1;
      
      fieldObbligatori = result;
    }
    
    return fieldObbligatori;
  }
  
  
  /**
   * The widths total 1800, the same as Record0: 5 for the four leading fields, 1680 for
   * OPERAZIONI_EFFETTUATE, 112 for FILLER and 3 for the two closing fields.
   */
  public int[] getLunghezze() {
    if (lunghezze == null) {
      int[] result = new int[NUMERO_CAMPI];
          
      result[TIPO_RECORD] = 1;
      result[MESE_RIFERIMENTO] = 2;
      result[FLAG_INAPPLICABILITA] = 1;
      result[PRESENZA_CESSIONI_ESPORTAZIONI] = 1;
      result[OPERAZIONI_EFFETTUATE] = 1680;
      result[FILLER] = 112;
      result[CAR_CONTROLLO] = 1;
      result[CAR_FINE_RIGA] = 2;
      
      lunghezze = result;
    }
    
    return lunghezze;
  }
  
  
  /**
   * Built once and cached in the inherited tipi. OPERAZIONI_EFFETTUATE shares its type number 8
   * with CAR_FINE_RIGA.
   */
  public int[] getTipi() {
    if (tipi == null) {
      int[] result = new int[NUMERO_CAMPI];
          
      result[TIPO_RECORD] = 0;
      result[MESE_RIFERIMENTO] = 11;
      result[FLAG_INAPPLICABILITA] = 0;
      result[PRESENZA_CESSIONI_ESPORTAZIONI] = 0;
      result[OPERAZIONI_EFFETTUATE] = 8;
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
   * Unlike Record0, every field here gets alignment 2.
   */
  public int[] getAlignment() {
    if (alignment == null) {
      int[] result = new int[NUMERO_CAMPI];
          
      result[TIPO_RECORD] = 2;
      result[MESE_RIFERIMENTO] = 2;
      result[FLAG_INAPPLICABILITA] = 2;
      result[PRESENZA_CESSIONI_ESPORTAZIONI] = 2;
      result[OPERAZIONI_EFFETTUATE] = 2;
      result[FILLER] = 2;
      result[CAR_CONTROLLO] = 2;
      result[CAR_FINE_RIGA] = 2;
            
      alignment = result;
    }
    
    return alignment;
  }
  
  
  /**
   * An index outside 0..7 throws ArrayIndexOutOfBoundsException.
   */
  public int getFieldAlignment(byte field) {
    return getAlignment()[field];
  }
}
