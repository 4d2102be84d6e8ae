/*
 * Produces the header part of a B record in two passes. initRec takes identity values from a
 * Record0 and writes placeholder zero counters, padding the result to 100 characters. Later,
 * fillRecord takes that string and a ContribuentiMinimiFranchigia summary. It keeps the first 45
 * characters, writes the real counters and the start and end months, pads back to column 100, and
 * copies whatever the string held after column 100 unchanged.
 */
package zallavo.cmf.cmf37;

import zallavo.cmf.dto.ContribuentiMinimiFranchigia;
import zallavo.cmf.fileutility.RecInput;
import zallavo.cmf.fileutility.Stringhe;

public class RecordB extends RecordFileDCM {

  /**costruttore*/
  public RecordB() {
  }
  public RecordB(int fillerDimension) {
    super (fillerDimension);
  }
  /**
   * Restituisce il tipo di record trattato dalla classe RecordB
   *
   * @return stringa con il tipo di record
   */
  public String getTipoRecord() {
    return "B";
  }

  protected String initRec(RecInput rec, long numRec) {

    // Any RecInput that is not a Record0, including a Record9, fails this cast with a
    // ClassCastException. A null value in any field read below makes toUpperCase or the
    // concatenation misbehave.
    Record0 record0 = (Record0)rec;

    String recB = "";
    recB += getTipoRecord();
    //Codice fiscale contribuente
    recB += record0.getValoriCampi() [Record0.CODICE_FISCALE_CONTRIBUENTE].toUpperCase();

    recB += record0.getValoriCampi() [Record0.CODICE_NUMERICO_FORNITURA];
    recB += record0.getValoriCampi() [Record0.ANNO_RIF];
    //Numero Progressivo
    recB += Stringhe.format(String.valueOf(numRec),6,1,'0');

    recB += record0.getValoriCampi() [Record0.CODICE_FISCALE_INTERMEDIARIO].toUpperCase();
    //Contribuenti letti
    recB += Stringhe.format(String.valueOf(0), 6, 1, '0');
    //Contribuenti corretti
    recB += Stringhe.format(String.valueOf(0), 6, 1, '0');
    //Contribuenti errati
    recB += Stringhe.format(String.valueOf(0), 6, 1, '0');

    //Quadro
    recB += "010000";
    // With each value at its Record0 width, the content ends at column 69. That is 1+16+2+4+6+16 =
    // 45, plus three 6-character counters to reach 63, plus the six-character quadro code to reach
    // 69. This padding fills the rest up to 100.
    recB += Stringhe.format("", 100 - recB.length());

    return recB;
  }

  public String fillRecord(String recB, ContribuentiMinimiFranchigia elenco) {
    // The cut at 45 falls just after the intermediary codice fiscale only when every earlier value
    // had its declared width. A shorter value would shift everything after it.
    String result = recB.substring(0,45);
    //Il numero di contribuenti
    result += Stringhe.format(String.valueOf(elenco.getRiepilogo().getNroMinimiFranchigiaLetti()),6,1, '0');
    //Contribuenti corretti
    result += Stringhe.format(String.valueOf(elenco.getRiepilogo().getNroMinimiFranchigiaCorretti()),6,1, '0');
    //Contribuenti errati
    result += Stringhe.format(String.valueOf(elenco.getRiepilogo().getNroMinimiFranchigiaErrati()),6,1, '0');
    //Quadro
    result += "010000";

    // The two months follow the quadro code at column 69, before the padding back to 100.
    result += elenco.getMeseInizio();
    result += elenco.getMeseFine();
    result += Stringhe.format("", 100 - result.length());
    result += recB.substring(100,recB.length());
    return result;
  }


}
