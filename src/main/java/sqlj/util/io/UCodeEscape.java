package sqlj.util.io;

/**
 * Writes characters as Unicode escape sequences.
 */
public class UCodeEscape {

/**
 * Returns the escape of c, a backslash, 'u' and four hex digits.
 */
public static String getEscape(char c)
{
    String hex = Integer.toHexString(c);
    // A char is at most ffff, so hex has one to four digits; 'A' gives 41, padded to 0041 after
    // the backslash and u.
    return "\\u" + "0000".substring(hex.length()) + hex;
}
}
