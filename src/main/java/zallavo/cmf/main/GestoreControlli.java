package zallavo.cmf.main;

import zallavo.cmf.cmf37.FileCmf37;
import zallavo.cmf.fileutility.ChangePercentualeListener;
import zallavo.cmf.fileutility.Costanti;
import zallavo.cmf.fileutility.FileFornitura;
import zallavo.cmf.fileutility.Stringhe;
import zallavo.cmf.generale.Diagnostici;
import zallavo.cmf.generale.RecordDiagnostico;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.Writer;
import java.util.Vector;

import sogei.V9TJU000.utility.HashCodeManager;

/**
 * Descrizione:	gestisce i controlli.
 *
 */
public class GestoreControlli implements ChangePercentualeListener {
	
	/**
	 * All state is static and shared by every instance, so a new run must start from inizializza.
	 */
	private static int percentuale = 0;												//variabile che mantiene il valore della percentuale di elaborazione
	private static long recordLetti = 0;
	private static long nroElenchiLetti = 0;
	private static long nroElenchiCorretti = 0;
	private static long nroElenchiErrati = 0;
	private static boolean scartata = false;
	
	private static FileFornitura fileFornitura;
	
	public static boolean autentica = false;
	private static String mainException;

	/**
	 * Costruttore vuoto.
	 */
	public GestoreControlli()	{
		super();
	}
	
	/**
	 * Costruttore che avvia l'elaborazione; in caso di errore scrive lo stack trace in 'log.txt'.
	 * @param	nomeFileDaControllare		nome file da controllare
	 * @param	nomeFileDgn					nome file diagnostico
	 * @param	nomeFileOutput				nome file output
	 */
	public GestoreControlli(String nomeFileDaControllare, String nomeFileDgn, String nomeFileOutput) throws IOException {
		// Any Throwable from the run is caught. Its stack trace overwrites log.txt under
		// user.dir/zallavo/cmf, and the message is kept for getMainException. If log.txt cannot be
		// opened, that IOException propagates.
		try {
			elaborazione(nomeFileDaControllare, nomeFileDgn, nomeFileOutput);
		} catch (Throwable e) {
			String f = System.getProperty("user.dir") + System.getProperty("file.separator") +
						  "zallavo" + System.getProperty("file.separator") + "cmf" + System.getProperty("file.separator") + "log.txt";
			Writer out = new FileWriter(f);
			PrintWriter s = new PrintWriter(out, true);
			e.printStackTrace(s);
			s.close();
			setMainException("L'errore che si \u00e8 verificato \u00e8 di tipo: " + e.toString() + 
											  ". Consultare il file 'log.txt' presente nella cartella 'Entratel\\prog\\finanze\\cmf'.");
		}
	}
	
	/**
	 * restituisce la descrizione del modulo.
	 * @return		descrizione del modulo
	 */
	public static String descrizione(){
		// The name is formatted to width 35, followed by version, filler and date.
		String result = Stringhe.format("Minimi in Franchigia", 35);	//nome programma
		result += Costanti.versioneApplicativo;							//numero di versione
		result += " ";													//filler							
		result += Costanti.dataApplicativo;								//data di creazione del programma
		return result;
	}

	/**
	 * elabora il file.
	 * @param	nomeFileDaControllare		nome file da controllare
	 * @param	nomeFileDgn					nome file diagnostico
	 * @param	nomeFileOutput				nome file output
	 */
	public void elaborazione(String nomeFileDaControllare, String nomeFileDgn, String nomeFileOutput) throws IOException {
		FileFornitura fileControlli;
		
		fileFornitura = fileControlli = new FileCmf37();
		
		fileControlli.addChangePercentualeListener(this);			//registro il listener
		try {
			// elabora returns true when the supply is acquired, so scartata is its negation.
			scartata = !fileControlli.elabora(nomeFileDaControllare, nomeFileDgn, nomeFileOutput);
			
			recordLetti = fileControlli.getNroRecordLetti();
			nroElenchiLetti = fileControlli.getNroCMFLetti();
			nroElenchiCorretti = fileControlli.getNroCMFCorretti();
			nroElenchiErrati = fileControlli.getNroCMFErrati();
			
			// The listener is removed only on the success path; after an IOException it stays
			// registered.
			fileControlli.removeChangePercentualeListener(this);	//de-registro il listener
		} catch (IOException e) {
			// On IOException the supply counts as discarded and only recordLetti is refreshed. The
			// other counters keep their earlier values, and the exception is rethrown to the
			// constructor.
			scartata = true;
			recordLetti = fileControlli.getNroRecordLetti();
			throw e;
		}
		
		//se la fornitura è stata acquisita scrivo l'etichetta nel file output e genero l'hashCode
		if(!scartata) {
			/* scrittura dell'etichetta con la data del programma alla posizione 1697 */
			RandomAccessFile rndFile = new RandomAccessFile(nomeFileOutput, "rw");
			// Writes a fixed label at byte offset 1697 of the output file, overwriting the bytes
			// already there. With the slashes removed the date becomes "12092007", so 14 bytes are
			// written: the file version "010000" plus those eight digits.
			rndFile.seek(1697);
			rndFile.write((
				Costanti.versioneApplicativoFile + 
				Stringhe.replaceString(Costanti.dataApplicativo, "/", "")).getBytes()
			);
			// The label file is closed before HashCodeManager opens the same output file.
			rndFile.close();
			rndFile = null;
			int flagInternet = 0;
			File f = new File(nomeFileDaControllare);
			// The flag is 1 if the input file is over 3,000,000 bytes or more than one entry is
			// correct. For example, a 2,500,000-byte file with 2 correct entries gives 1.
			if((f.length() > Costanti.MAX_FILE_SIZE_FOR_INTENET) || (nroElenchiCorretti > 1))
				flagInternet = 1;

			// An error from hash generation is printed, and the supply counts as discarded.
			try {
				new HashCodeManager(nomeFileOutput, true, flagInternet, 1);
			} catch (Throwable e) {
				e.printStackTrace();
				scartata = true;
			}
		}
	}
	
	/**
	 * Restituisce l'esito dell'elaborazione.
	 * @return 1 = scartata, 2 = elenchi letti e corretti presenti, 0 = altrimenti.
	 */
	public static int getEsito() {
		// A discarded supply returns 1 whatever the counters hold. Returning 2 needs both read and
		// correct counts above zero.
		if(scartata)
			return 1;
		else
			if( (nroElenchiLetti>0) && (nroElenchiCorretti>0))
				return 2;
			else
				return 0;
	}

	/**
	 * Restituisce il messaggio dell'errore principale.
	 * @return java.lang.String
	 */
	public static String getMainException() {
		return mainException;
	}
	
	/**
	* Restituisce i parametri.
	* @return vettore di due Boolean.
	*/
	public static Vector getParametri() {
		Vector result = new Vector(2);
		// The order of the two Boolean values is part of the result.
		result.addElement(new Boolean(false));
		result.addElement(new Boolean(true));
		return result;
	}

	/**
	 * Restituisce il percentuale.
	 * @return il percentuale.
	 */
	public static Integer getPercentuale() {
		return new Integer(percentuale);
	}

	/**
	 * Besides zeroing the counters, this also clears the shared diagnostic message list and the
	 * main exception.
	 */
	private static void inizializza() {
		percentuale			 = 0;
		recordLetti		     = 0;
		nroElenchiLetti      = 0;
		nroElenchiCorretti	 = 0;
		nroElenchiErrati	 = 0;
		Diagnostici.getMessaggi().removeAllElements();
		scartata = false;
		mainException = null;
	}
	
	public static void main(String[] args) throws IOException {
		try {
			if ((args == null) ||
			(args.length != 3) )
			throw new IllegalArgumentException();
	
			inizializza();
			new GestoreControlli(args[0], args[1], args[2]);
		} catch (ArrayIndexOutOfBoundsException e) {
			System.out.println("errore file input " + e);
		} catch (FileNotFoundException ee) {
			System.out.println("errore file input " + ee);
		}
	}
	
	
	private void prepareRecord0(String nomeFile) {
		String tipoRecord = "0";	//tipo record
		String filler1 = " ";		//filler carattere unico		
		String versione = Stringhe.format(Costanti.versioneApplicativo, 10);	//numero di versione
		String data = Costanti.dataApplicativo;	//data di creazione del programma
		String codiceFlusso = Stringhe.format("", 21);	//codiceFlusso
		String localNomeFile = Stringhe.format(nomeFile, 90);	//nomeFile
		String filler2 = Stringhe.format("", 12);		//filler
		// Fields are concatenated in a fixed order, and each width comes from its Stringhe.format
		// call.
		String dgnRecord0 = tipoRecord + filler1 + Costanti.codFornitura +
						   versione + data + codiceFlusso + localNomeFile + filler2;
		Diagnostici.getMessaggi().addElement(dgnRecord0);
	}
	
	private void prepareRecord0(String nomeFile, String codFlusso) {
		String tipoRecord = "0";	//tipo record
		String filler1 = " ";		//filler carattere unico		
		String versione = Stringhe.format(Costanti.versioneApplicativo, 10);	//numero di versione
		String data = Costanti.dataApplicativo;	//data di creazione del programma
		String codiceFlusso = Stringhe.format(codFlusso, 21);	//codiceFlusso
		String localNomeFile = Stringhe.format(nomeFile, 90);	//nomeFile
		String filler2 = Stringhe.format("", 12);		//filler
		String dgnRecord0 = tipoRecord + filler1 + Costanti.codFornitura +
						   versione + data + codiceFlusso + localNomeFile + filler2;
		Diagnostici.getMessaggi().addElement(dgnRecord0);
	}
	
	private void prepareRecord9() {
			
		String tipoRecord = "9";
		String scartato = "SI";
		String recLetti = String.valueOf(recordLetti);
		// Each counter is formatted to width 6 with '0' as the fill character.
		recLetti = Stringhe.format(recLetti, 6, 1, '0');
		String frntLette = String.valueOf(nroElenchiLetti);
		frntLette = Stringhe.format(frntLette, 6, 1, '0');
		String frntCorrette = String.valueOf(nroElenchiCorretti);
		frntCorrette = Stringhe.format(frntCorrette, 6, 1, '0');
		String frntErrate = String.valueOf(nroElenchiErrati);
		frntErrate = Stringhe.format(frntErrate, 6, 1, '0');
		String dgnRecord9 = tipoRecord + scartato + recLetti + frntLette +
								   frntCorrette + frntErrate;
		// The record is padded with Stringhe.format up to RecordDiagnostico.LUNGHEZZA_RECORD_DGN.
		dgnRecord9 += Stringhe.format("", RecordDiagnostico.LUNGHEZZA_RECORD_DGN - dgnRecord9.length());
		Diagnostici.getMessaggi().addElement(dgnRecord9);
	}
	
	public static String restituisciRiepilogo() {
			
		String result = "Prospetto iniziale dopo il controllo del file\n\n";
		result +="                       FORNITURA ";
			
		if (scartata)
			result +="SCARTATA\n";
		else
			result +="ACQUISITA\n";
	
		// maxLen is the digit count of the largest counter, so all four values right-align. For
		// example, 1234 and 7 give width 4.
		int maxLen = 0;
		int currLength;
		
		currLength = String.valueOf(recordLetti).length();
		if(currLength > maxLen) maxLen = currLength;
		currLength = String.valueOf(nroElenchiLetti).length();
		if(currLength > maxLen) maxLen = currLength;
		currLength = String.valueOf(nroElenchiCorretti).length();
		if(currLength > maxLen) maxLen = currLength;
		currLength = String.valueOf(nroElenchiErrati).length();
		if(currLength > maxLen) maxLen = currLength;

		result += "- Record letti:                                    " + Stringhe.format(String.valueOf(recordLetti), maxLen, 1, ' ') + "\n";
		result += "- Contribuenti Minimi in Franchigia letti:         " + Stringhe.format(String.valueOf(nroElenchiLetti), maxLen, 1, ' ') + "\n";
		result += "- Contribuenti Minimi in Franchigia corretti:      " + Stringhe.format(String.valueOf(nroElenchiCorretti), maxLen, 1, ' ') + "\n";
		result += "- Contribuenti Minimi in Franchigia errati:        " + Stringhe.format(String.valueOf(nroElenchiErrati), maxLen, 1, ' ');
		
		return result;
	}
	
	/**
	 * Annulla l'elaborazione in corso e reinizializza i contatori.
	 * @param	interrompi	non utilizzato
	 */
	public static void setAnnulla(Boolean interrompi) {
		// Counters are reset before the running supply is told to stop. The reference is then
		// dropped, so a later elaborazione builds a new FileCmf37. The parameter is ignored.
		inizializza();

		if(fileFornitura != null) {
			fileFornitura.setAnnulla(true);
			fileFornitura = null;	
		}
	}

	/**
	 * Setta l'autenticazione.
	 * @param	parAutentica		autentica
	 */
	public static void setAutentica(Boolean parAutentica) {
		autentica = parAutentica.booleanValue();
	}

	/**
	 * Restitusce se bisogna autenticare.
	 * @return true = autentica.
	 */
	public static boolean isAutentica() {
		return autentica;
	}

	/**
	 * Setta MainException
	 */
	public static void setMainException(String newMainException) {
		mainException = newMainException;
	}
	/**
	 * updatePercentuale: memorizza la percentuale, limitata a 100.
	 */
	public void updatePercentuale(int newPercentuale) {
		
		// Values over 100 are clamped, while negative values are stored unchanged.
		if(newPercentuale > Costanti.CLOSING_PERCENT)
			newPercentuale = Costanti.CLOSING_PERCENT;
		percentuale = newPercentuale;
	}

	/**
	 * Restituisce il numero di record letti.
	 * @return long
	 */
	public static long getRecordLetti() {
		return recordLetti;
	}

	/**
	 * Setta il numero di record letti.
	 * @param l - nuovo 'record letti'
	 */
	public static void setRecordLetti(long l) {
		recordLetti = l;
	}

	/**
	 * Restituisce il numero di elenchi corretti.
	 * @return long
	 */
	public static long getNroElenchiCorretti() {
		return nroElenchiCorretti;
	}

	/**
	 * Restituisce il numero di elenchi errati.
	 * @return long
	 */
	public static long getNroElenchiErrati() {
		return nroElenchiErrati;
	}
	
	/**
	 * Restituisce il numero di elenchi letti.
	 * @return long
	 */
	public static long getNroElenchiLetti() {
		return nroElenchiLetti;
	}

	/**
	 * Setta il numero di elenchi corretti.
	 * @param l - nuovo 'numero di elenchi corretti'
	 */
	public static void setNroElenchiCorretti(long l) {
		nroElenchiCorretti = l;
	}

	/**
	 * Setta il numero di elenchi errati.
	 * @param l - nuovo 'numero di elenchi errati'
	 */
	public static void setNroElenchiErrati(long l) {
		nroElenchiErrati = l;
	}
	
	/**
	 * Setta il numero di elenchi letti.
	 * @param l - nuovo 'numero di elenchi letti'
	 */
	public static void setNroElenchiLetti(long l) {
		nroElenchiLetti = l;
	}
}
