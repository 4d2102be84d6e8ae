/*
 * Sostituto (stub) della libreria esterna di calcolo dell'hash code del file di output, che non e'
 * disponibile: calcola l'impronta SHA-256 dei byte del file e la scrive, con gli altri tre
 * argomenti, nel file <nomeFile>.hash.
 */
package sogei.V9TJU000.utility;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashCodeManager {

    public HashCodeManager(String nomeFile, boolean flag, int flagInternet, int tipo)
            throws IOException, NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        FileInputStream input = new FileInputStream(nomeFile);
        byte[] buffer = new byte[8192];
        for (int letti = input.read(buffer); letti != -1; letti = input.read(buffer)) {
            digest.update(buffer, 0, letti);
        }
        input.close();

        StringBuffer hash = new StringBuffer();
        byte[] impronta = digest.digest();
        for (int i = 0; i < impronta.length; i++) {
            hash.append(Integer.toHexString((impronta[i] & 0xff) | 0x100).substring(1));
        }
        FileOutputStream output = new FileOutputStream(nomeFile + ".hash", false);
        output.write((hash + " " + flag + " " + flagInternet + " " + tipo + "\r\n").getBytes());
        output.close();
    }
}
