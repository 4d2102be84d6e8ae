package zallavo.cmf.fileutility;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TrasformaDate
{

 
  /**
   * Funzione di trasformazione di date dal formato a stringa ad oggetto <B>Date</B>.
   *
   * @param  pGG Stringa giorno da 1 a 2 caratteri
   * @param  pMM Stringa mese da 1 a 2 caratteri
   * @param  pAA Stringa anno di 4 caratteri
   * @return la data composta dai vari parametri
   */
  
  public static Date getData(String pGG, String pMM, String pAA)
  {
    // Returns null when any part is null or has the wrong trimmed length: 1 or 2 characters for
    // day and month, exactly 4 for the year.
    if (pGG == null)
    {
      return(null);
    }
    if (pGG.trim().length() != 2 & pGG.trim().length() != 1)
    {
      return(null);
    }
    if (pMM == null)
    {
      return(null);
    }
    if (pMM.trim().length() != 2 & pMM.trim().length() != 1)
    {
      return(null);
    }
    if (pAA == null)
    {
      return(null);
    }
    if (pAA.trim().length() !=4 )
    {
      return(null);
    }

    String data = null;
    Date d1 = null;

    SimpleDateFormat simpleDate =
        new SimpleDateFormat("ddMMyyyy", Locale.ITALY);
    // Strict parsing, so 31/02 gives null instead of rolling over into March.
    simpleDate.setLenient(false);

    // Pads day and month to two digits to fit the fixed-width ddMMyyyy pattern, for example
    // ("5","3","2021") becomes "05032021".
    if (pGG.trim().length() < 2)
    {
      data = new String("0");
      data = data + pGG.trim();
    }
    else
    {
      data = new String(pGG.trim());
    }
    if (pMM.trim().length() < 2)
    {
      data = data + "0";
    }
    data = data + pMM.trim();
    
    data = data + pAA.trim();

    // This overload returns null on a parse failure instead of throwing.
    d1 = simpleDate.parse(data, new ParsePosition(0));

    return(d1);
    
  }

  /**
   * Ritorna la data odierna nel formato <B>Date</B>.
   *
   * @return Date Data odierna
   */
  public static Date getDataOdierna()
  {
    Calendar cal = Calendar.getInstance();
    Date today = cal.getTime();
    
    return(today);
  }

  /**
   * Ritorna la data odierna nel formato <B>GG/MM/AAAA</B>.
   *
   * @return String Data odierna
   */
  public static String getDataOdiernaToString()
  {
    Calendar cal = Calendar.getInstance();
    
    int iaa = 0;
    int imm = 0;
    int igg = 0;
    
    iaa = cal.get(java.util.Calendar.YEAR);
    // Calendar months count from 0, so 1 is added.
    imm = cal.get(java.util.Calendar.MONTH) + 1;
    igg = cal.get(java.util.Calendar.DATE);
    
    String sgg = null;
    String smm = null;
    
    if ((Integer.toString(igg).length()) < 2)
    {
      sgg = "0" + Integer.toString(igg);
    }
    else
    {
      sgg = Integer.toString(igg);
    }
    if ((Integer.toString(imm).length()) < 2)
    {
      smm = "0" + Integer.toString(imm);
    }
    else
    {
      smm = Integer.toString(imm);
    }

    // Produces dd/MM/yyyy, for example "05/03/2021", in the default time zone.
    String i = sgg + "/" + smm + "/" + Integer.toString(iaa);
    return(i);
  }

  

}
