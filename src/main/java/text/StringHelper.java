/*
 * Joins three strings in order; a null part becomes "null".
 */
package text;

public class StringHelper {

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }
}
