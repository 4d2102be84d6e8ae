/*
 * Resolves a supply code and a function letter into a class name and a record length. Only a code
 * whose trimmed text has at least five characters and starts with "cmf00", in any case, lets "C"
 * or "D" pick a target; every other input gives an empty owner and length 0.
 */
package zallavo.cmf.generale;

public class GestoreClasse 
{
  private String owner = "";
  private int lunghezza = -1;
    
  private GestoreClasse()
  {
  }


  public GestoreClasse(String codiceFornitura, String tipoFunzione)
  {
    // tipoFunzione is read only after this check passes, so it must be non-null for any code with
    // that prefix.
    if (codiceFornitura!=null && !codiceFornitura.trim().equals("") && codiceFornitura.trim().length()>=5)
    {
    	if (codiceFornitura.trim().substring(0,5).equalsIgnoreCase("cmf00"))
    	{
      		if (tipoFunzione.equals("C"))// Controllo
		    {
      			owner="zallavo.cmf.main.GestoreControlli";
      			lunghezza=0;
      		} 
      		else if (tipoFunzione.equals("D")) // Diagnostici
      		{
        		owner="zallavo.cmf.generale.Diagnostici";
        		lunghezza=RecordDiagnostico.LUNGHEZZA_FILE_DGN; //N.B: 214: 212 record per riga + 2 caratteri per la WC/CF
      		} 
      		else
      		{
        		owner = "";
        		lunghezza=0;
      		}
    	}
      	else
      	{
        	owner = "";
        	lunghezza=0;
      	}
    }
    else
    {
      	owner = "";
      	lunghezza=0;
    }
  }  
  
  public int getLunghezza()
  {
    return lunghezza;
  }   
  
  public String getOwner()
  {
    return owner;
  } 
    
}
