package sqlj.mesg;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * Formats the syntax error messages from SyntaxErrorsText.
 */
public class SyntaxErrors
{
  private static String format(String key, Object... args)
  {
    // ResourceBundle caches the bundle, so looking it up on every call does not reload it.
    ResourceBundle bundle = ResourceBundle.getBundle("sqlj.mesg.SyntaxErrorsText");
    return MessageFormat.format(bundle.getString(key), args);
  }

  /**
   * An input character that may not stand in a source, with its Unicode escape.
   */
  public static String illegalInputCharacter(char c, String escape)
  {
    // The char is boxed, so {0} prints the character itself, not its code.
    return format("m1", c, escape);
  }

  /**
   * A character that is no hex digit inside a Unicode escape.
   */
  public static String illegalCharacterInUnicode(char c)
  {
    return format("m2", c);
  }

  /**
   * Input that is malformed in the source's encoding.
   */
  public static String malformedInputCharacter()
  {
    return format("m3");
  }
}
