/*
 * Stand-in for sun.io.MalformedInputException, a JDK class that the JDK dropped and that no
 * registry serves: what a reader throws on input that is malformed in its encoding.
 */
package sun.io;

import java.io.CharConversionException;

public class MalformedInputException extends CharConversionException
{
}
