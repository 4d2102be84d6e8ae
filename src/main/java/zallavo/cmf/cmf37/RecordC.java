package zallavo.cmf.cmf37;

import zallavo.cmf.fileutility.RecInput;
import zallavo.cmf.fileutility.Stringhe;

public class RecordC extends RecordFileDCM{

  private int fillerDimension = 1898;

  /**costruttore*/
  public RecordC() {
  }
  public RecordC(int fillerDimension) {
    super (fillerDimension);
  }
    /**
   * Restituisce il tipo di record trattato dalla classe RecordC
   *
   * @return stringa con il tipo di record
   */
  public String getTipoRecord() {
    return "C";
  }

  /**
   * rec must be a Record0. With the Record0 widths, the header is 1 + 16 + 2 + 4 + 6 = 29
   * characters, then padded to 100. Unlike RecordB, it has no intermediary code and no counters.
   */
  protected String initRec(RecInput rec, long numRec) {
    Record0 record0 = (Record0)rec;
    String recC = "";
    recC += getTipoRecord();
    recC += record0.getValoriCampi() [Record0.CODICE_FISCALE_CONTRIBUENTE].toUpperCase();
    recC += record0.getValoriCampi() [Record0.CODICE_NUMERICO_FORNITURA];
    recC += record0.getValoriCampi() [Record0.ANNO_RIF];
    //Numero Progressivo
    recC += Stringhe.format(String.valueOf(numRec), 6, 1, '0');
    recC += Stringhe.format("", 100 - recC.length());
    return recC;
  }

}
