/*
 * Stand-in for sun.io.CharToByteConverter, a JDK class that the JDK dropped and that no registry
 * serves. It holds only what this library calls: getConverter, which checks the encoding name
 * through java.nio.charset.Charset.
 */
package sun.io;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public class CharToByteConverter
{
  private CharToByteConverter()
  {
  }

  /**
   * Returns a converter for the named encoding.
   * @exception UnsupportedEncodingException naming the encoding when it is unknown
   */
  public static CharToByteConverter getConverter(String encoding) throws UnsupportedEncodingException
  {
    try {
      Charset.forName(encoding);
    }
    catch (IllegalArgumentException e) {
      throw new UnsupportedEncodingException(encoding);
    }
    // The returned object has no conversion methods, unlike the JDK class, whose converters turned
    // characters into bytes.
    return new CharToByteConverter();
  }
}
