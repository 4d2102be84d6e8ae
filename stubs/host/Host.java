/*
 * Sostituto (stub) del programma desktop che carica i moduli di controllo, che non e' qui: ne fa
 * solo la parte che usa questo modulo. Ricava le classi con GestoreClasse e le chiama per
 * riflessione, come il programma ospite.
 *
 * Uso: java host.Host <codiceFornitura> <input> <file.dgn> <file.dcm> [autentica]
 * Una riga sullo standard input durante il controllo lo annulla.
 */
package host;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import zallavo.cmf.generale.GestoreClasse;

public class Host {

    public static void main(String[] args) throws Exception {
        if (args.length < 4) {
            System.out.println("Uso: java host.Host <codiceFornitura> <input> <file.dgn> <file.dcm> [autentica]");
            System.exit(1);
        }
        String nomeControllo = new GestoreClasse(args[0], "C").getOwner();
        if (nomeControllo.equals("")) {
            System.out.println("Nessun modulo di controllo per la fornitura " + args[0]);
            System.exit(1);
        }
        final Class controllo = Class.forName(nomeControllo);
        System.out.println(chiama(controllo, "descrizione"));
        System.out.println("Parametri: " + chiama(controllo, "getParametri"));
        controllo.getMethod("setAutentica", Boolean.class).invoke(null, Boolean.valueOf(args.length > 4));

        final String[] file = {args[1], args[2], args[3]};
        Thread elaborazione = new Thread() {
            public void run() {
                try {
                    controllo.getMethod("main", String[].class).invoke(null, (Object) file);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        elaborazione.start();

        BufferedReader tastiera = new BufferedReader(new InputStreamReader(System.in));
        Integer percentuale = null;
        while (elaborazione.isAlive()) {
            Integer valore = (Integer) chiama(controllo, "getPercentuale");
            if (!valore.equals(percentuale)) {
                System.out.println("Percentuale: " + valore + "%");
                percentuale = valore;
            }
            // l'annullamento vale solo a controllo avviato
            if (valore.intValue() > 0 && System.in.available() > 0 && tastiera.readLine() != null) {
                System.out.println("Annullamento richiesto");
                controllo.getMethod("setAnnulla", Boolean.class).invoke(null, Boolean.TRUE);
            }
            Thread.sleep(10);
        }

        System.out.println("Esito: " + chiama(controllo, "getEsito"));
        System.out.println(chiama(controllo, "restituisciRiepilogo"));
        Object errore = chiama(controllo, "getMainException");
        if (errore != null) {
            System.out.println(errore);
        }

        if (new File(args[2]).exists()) {
            Class.forName(new GestoreClasse(args[0], "D").getOwner())
                    .getConstructor(String.class, String.class).newInstance(args[2], "1");
            int punto = args[2].lastIndexOf('.');
            System.out.println("Rapporto: " + (punto == -1 ? args[2] : args[2].substring(0, punto)) + ".wri");
        }
    }

    private static Object chiama(Class classe, String metodo) throws Exception {
        return classe.getMethod(metodo).invoke(null);
    }
}
