package zallavo.cmf;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Forniture di prova ricavate dal file di esempio (i test girano da target/classes).
 */
public class Fornitura {

	public static final String ESEMPIO = "../../esempi/fornitura.cmf";

	/**
	 * @return le righe dell'esempio: testa, mesi 01, 02, 03, coda
	 */
	public static List<String> esempio() throws IOException {
		return new ArrayList<String>(Files.readAllLines(Paths.get(ESEMPIO), StandardCharsets.ISO_8859_1));
	}

	/**
	 * Sostituisce il testo alla posizione indicata del record.
	 */
	public static String cambia(String record, int posizione, String testo) {
		return record.substring(0, posizione) + testo + record.substring(posizione + testo.length());
	}

	/**
	 * Testa o coda con l'intermediario, l'impegno a trasmettere e la sua data.
	 */
	public static String conIntermediario(String record) {
		return cambia(record, 158, "80012345676     " + "     " + "1" + "01022008");
	}

	/**
	 * @return tante copie dell'esempio quanti gli elenchi, tutte con lo stesso intermediario
	 */
	public static List<String> elenchi(int numero) throws IOException {
		List<String> elenco = esempio(), righe = new ArrayList<String>();
		elenco.set(0, conIntermediario(elenco.get(0)));
		elenco.set(4, conIntermediario(elenco.get(4)));
		for (int i = 0; i < numero; i++) righe.addAll(elenco);
		return righe;
	}

	/**
	 * Scrive le righe con CR LF e restituisce il nome del file.
	 */
	public static String scrivi(File file, List<String> righe) throws IOException {
		StringBuffer testo = new StringBuffer();
		for (int i = 0; i < righe.size(); i++) testo.append(righe.get(i)).append("\r\n");
		Files.write(file.toPath(), testo.toString().getBytes(StandardCharsets.ISO_8859_1));
		return file.getPath();
	}

	public static String leggi(String nomeFile) throws IOException {
		return new String(Files.readAllBytes(Paths.get(nomeFile)), StandardCharsets.ISO_8859_1);
	}
}
