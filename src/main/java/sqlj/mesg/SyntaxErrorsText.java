package sqlj.mesg;

import java.util.ListResourceBundle;

/**
 * Message text resource for the syntax errors of the character stream
 */

public class SyntaxErrorsText extends ListResourceBundle
{
  /**
   * Returns the static table itself, not a copy.
   */
  public Object[][]
  getContents()
  {
    // A doubled single quote in these MessageFormat patterns prints as one quote, so m1 shows the
    // character in quotes.
    return contents;
  }

  /**
   * Keys are the lookup names and values are MessageFormat patterns.
   */
  static final Object[][] contents = {
    {"m1", "Illegal character in input: ''{0}'' ({1})" },
    {"m2", "Illegal character in Unicode escape: ''{0}''" },
    {"m3", "Malformed input character: the source does not match its encoding" }
  };

}
