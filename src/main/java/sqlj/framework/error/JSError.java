package sqlj.framework.error;

/**
 * An error entry, made from its message text.
 */
public class JSError {
    private String message;             // text of the message

/**
 * The message is kept as given, and toString returns it unchanged.
 */
public JSError(String message)
{
    this.message = message;
}

/**
 * Returns the message text.
 */
public String toString()
{
    return message;
}
}
