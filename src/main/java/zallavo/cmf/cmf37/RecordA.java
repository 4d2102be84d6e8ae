package zallavo.cmf.cmf37;

import zallavo.cmf.fileutility.RecInput;
import zallavo.cmf.fileutility.Stringhe;

/**
 * Builds the type "A" record as text. It does not extend RecInput. The header, body and closing
 * parts are concatenated in a fixed order.
 */
public class RecordA {

  /**
   * Restituisce il tipo di record seguito da carriage return <br>
   * (terminatore record)
   *
   * @return la stringa del termine di linea
   */
  protected String closeRec() {
    // The record type is repeated as the last character before CRLF, so this closing part is 3
    // characters long.
    return "A" + "\r\n";
  }

  /**
   * Completa la trasformazione del record di input con l'aggiunta del campo
   * cf dell'intermediario.
   *
   * @param recIntermediario record di intermediazione contenente tutti i dati necessari
   * @param cfIntermediario  il codice fiscale dell'intermediario
   * @return la stringa di record opportunamente trasformata
   */
  public String convertInput(RecInput recIntermediario,
                             String cfIntermediario) {

    // The header comes first: the 22 characters built by initRec.
    String recFile = initRec();

    // The body is all blank only when both arguments are null.
    if (recIntermediario == null && cfIntermediario == null) {
      /** Caso di nessun intermediario */

      /** Codice fiscale */
      recFile += Stringhe.format("", 16);
      /** Ditta */
      recFile += Stringhe.format("", 26);
      /** Nome */
      recFile += Stringhe.format("", 25);
      /** Sesso */
      recFile += Stringhe.format("", 1);
      /** Data di nascita */
      recFile += Stringhe.format("", 8);
      /** Comune di nascita */
      recFile += Stringhe.format("", 40);
      /** Provincia di nascita */
      recFile += Stringhe.format("", 2);
      /** Filler2 */
      recFile += Stringhe.format("", 1757);

    }
    else {

      // When the record is not null, cfIntermediario is ignored. The record's values are read with
      // Record0 indexes, so it must follow Record0's field order.
      if (recIntermediario != null) {

        /** Caso di intermediario valorizzato */

        /** Codice fiscale */
        recFile += Stringhe.format(recIntermediario.getValoriCampi()[
                                   Record0.CODICE_FISCALE_CONTRIBUENTE],
                                   16, 1, ' ');
        /** Ditta */
        recFile += Stringhe.format(recIntermediario.getValoriCampi()[
                                   Record0.COGNOME_CONTRIBUENTE], 26);
        /** Nome */
        recFile += Stringhe.format(recIntermediario.getValoriCampi()[
                                   Record0.NOME_CONTRIBUENTE], 25);
        /** Sesso */
        recFile += Stringhe.format(recIntermediario.getValoriCampi()[
                                   Record0.SESSO_CONTRIBUENTE], 1);
        /** Data di nascita */
        recFile += Stringhe.format(recIntermediario.getValoriCampi()[
                                   Record0.DATA_NASCITA_CONTRIBUENTE], 8);
        /** Comune di nascita */
        recFile += Stringhe.format(recIntermediario.getValoriCampi()[
                                   Record0.COMUNE_NASCITA_CONTRIBUENTE], 40);
        /** Provincia di nascita */
        recFile += Stringhe.format(recIntermediario.getValoriCampi()[
                                   Record0.PROVINCIA_NASCITA_CONTRIBUENTE], 2);
        /** Filler2 */
        recFile += Stringhe.format("", 1757);

      }
      else {
        /** Caso di intermediario non valorizzato, ma con cf valorizzato */

        /** Codice fiscale */
        recFile += Stringhe.format(cfIntermediario, 16, 1, ' ');
        /** Ditta */
        recFile += Stringhe.format("", 26);
        /** Nome */
        recFile += Stringhe.format("", 25);
        /** Sesso */
        recFile += Stringhe.format("", 1);
        /** Data di nascita */
        recFile += Stringhe.format("", 8);
        /** Comune di nascita */
        recFile += Stringhe.format("", 40);
        /** Provincia di nascita */
        recFile += Stringhe.format("", 2);
        /** Filler2 */
        recFile += Stringhe.format("", 1757);

      }
    }

    /** Chiudo il record */
    recFile += closeRec();

    // Every branch writes 118 characters of fields and 1757 of filler, so the body is 1875 wide in
    // all three cases. When each piece fills its width, the total is 22 + 1875 + 3 = 1900.
    return recFile;

  }

  /**
   * Restituisce il tipo di record trattato dalla classe RecordA
   *
   * @return stringa con il tipo di record
   */
  public String getTipoRecord() {
    return "A";
  }

  /**
   * Prepara l'inizio di un record di tipo "A"
   *
   * @return la frazione iniziale della stringa record
   */
  protected String initRec() {

    // Header width is 1 + 14 + 5 + 2 = 22 characters.
    String recFile = "";

    /** Il tipo di record */
    recFile += getTipoRecord();
    /** Filler1 */
    recFile += Stringhe.format("", 14);
    /** Il codice del modello */
    recFile += "CMF00";
    /** Rilascio modello */
    recFile += "  ";

    return recFile;
  }

}
