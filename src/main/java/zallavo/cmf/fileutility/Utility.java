/*
 * Static checks on strings: letters only, letters or digits, forbidden punctuation, separator
 * placement and 0/1 ordering, plus mapping a month number to its Italian name. The public string
 * checks call the private per-character tests. Those tests accept only A-Z and a-z as letters, but
 * any Unicode digit through Character.isDigit.
 */
package zallavo.cmf.fileutility;

import java.util.Vector;

public class Utility {

    /**
     * @param s String
     * @return  boolean
     */
    public static boolean isLetter(String s) {
        // Null and empty both count as not letters, so "" returns false rather than a vacuous
        // true.
        if (s == null || s.equalsIgnoreCase("")) return false;

        for (int i = 0; i < s.length(); i++) {
            if (!isLetter(s.charAt(i)))
                return false;
        }

        return true;
    }

    /**
     * @param s String
     * @return  boolean
     */
    private static boolean isLetterOrDigit(String s) {
        if (s == null || s.equalsIgnoreCase("")) return false;

        for (int i = 0; i < s.length(); i++) {
            if (!(isLetterOrDigit(s.charAt(i))))
                return false;
        }

        return true;
    }

    /**
     * @param c char
     * @return  boolean
     */
    private static boolean isLetterOrDigit(char c) {
        if (isLetter(c) || isDigit(c))
            return true;

        return false;
    }

    /**
     * @param c char
     * @return  boolean
     */
    private static boolean isLetter(char c) {
        if (((c >= 'A') && (c <= 'Z')) || ((c >= 'a') && (c <= 'z')))
            return true;

        return false;
    }

    /**
     * @param c char
     * @return  boolean
     */
    private static boolean isDigit(char c) {
        return Character.isDigit(c);
    }

    /**
     * @param s String
     * @return  boolean
     */
    private static boolean checkCharacter(String s) {
        // Any character in this list fails the check at its first occurrence, e.g. "a b" fails on
        // the space and "a@b" on the at sign. Characters outside the list always pass.
        String proibiti = " ()<>[];@|,\"";
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            boolean esito = ((proibiti.indexOf(c) != -1) && (!(isLetterOrDigit(c))));

            if (esito)
                return false;
        }

        return true;
    }

    /**
     * @param word      String
     * @param separator String
     * @return          boolean
     */
    private static boolean checkSeparatore(String word, String separator) {

        String token;
        int posDot;
        int posStr = 0;

        posDot = word.indexOf(separator, posStr);
        // A word that begins or ends with the separator is rejected, e.g. ".ab" or "ab." with ".".
        if (word.startsWith(separator)) return false;

        if (word.endsWith(separator)) return false;

        while (posDot != -1) {
            token = word.substring(posStr, posDot);
            if (!(isLetterOrDigit(token)) && (word.indexOf(separator) == -1) && (word.indexOf(separator) == -1))
                return false;

            // The next token starts one character past the separator just found, so with "." the
            // word "a.b.c" yields "a" and then "b".
            posStr = posDot + 1;
            posDot = word.indexOf(separator, posStr);

        }

        return true;
    }

    /**
     *
     * @param sequenza la sequenza di caratteri da controllare
     * @return false se ha trovato nella sequenza un 1 dopo uno 0
     */
    public static boolean checkSequenza(String sequenza){
        boolean zero=false;
        // Other characters are ignored. Once a '0' is seen, any later '1' fails, so "11000" passes
        // and "10100" fails at index 2.
        for(int i=0; i<sequenza.length(); i++){
          if(zero && sequenza.charAt(i)=='1')
            return false;
          if(!zero && sequenza.charAt(i)=='0')
            zero=true;
        }
        return true;
      }
    

     public static void main(String args[])
     {
        Vector v=new Vector();
        v.add("00000");
        v.add("00001");
        v.add("00010");
        v.add("00011");
        v.add("00100");
        v.add("00101");
        v.add("00110");
        v.add("00111");
        v.add("01000");
        v.add("01001");
        v.add("01010");
        v.add("01011");
        v.add("01100");
        v.add("01101");
        v.add("01110");
        v.add("01111");
        v.add("10000");
        v.add("10001");
        v.add("10010");
        v.add("10011");
        v.add("10100");
        v.add("10101");
        v.add("10110");
        v.add("10111");
        v.add("11000");
        v.add("11001");
        v.add("11010");
        v.add("11011");
        v.add("11100");
        v.add("11101");
        v.add("11110");
        v.add("11111");


        // Prints all 32 five-digit patterns. Only the six that are ones followed by zeros, from
        // "00000" to "11111", print true.
        for(int i=0; i<v.size();i++)
          System.out.println(v.elementAt(i)+" "+checkSequenza((String)v.elementAt(i)));
          
    }

    public static String decodificaMese(String meseString) {

        int mese = -1;
        try {
            // Unparsable input, such as null, "" or " 3", leaves mese at -1, so the range check
            // returns an empty string. "03" parses as 3 and gives "MARZO".
            mese = Integer.parseInt(meseString);
        } catch(Exception e) {
        }
        
        if(mese <1 || mese >12) return "";
        
        String[] mesi = {"GENNAIO","FEBBRAIO","MARZO","APRILE","MAGGIO","GIUGNO","LUGLIO","AGOSTO","SETTEMBRE","OTTOBRE","NOVEMBRE","DICEMBRE"};
        
        return mesi[mese-1];        
    }
}
