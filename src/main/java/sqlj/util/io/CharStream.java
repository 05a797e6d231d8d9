package sqlj.util.io;

import java.io.IOException;

/**
 * The character stream that a JavaCC generated lexer reads from.
 */
public interface CharStream {

    /**
     * Reads the next character.
     * @exception IOException thrown when EOF or I/O error occurs
     */
    char readChar() throws IOException;

    /**
     * Reads the first character of the next token and marks where the token begins.
     */
    char BeginToken() throws IOException;

    /**
     * Gives back the last amount characters read, to be read again.
     */
    void backup(int amount);

    /**
     * Returns the characters of the current token.
     */
    String GetImage();

    /**
     * Returns the last length characters read.
     */
    char[] GetSuffix(int length);

    /**
     * Releases the buffers.
     */
    void Done();

    /**
     * Line and column of the token's first character, counted from 1.
     */
    int getBeginLine();

    int getBeginColumn();

    /**
     * Line and column of the last character read.
     */
    int getEndLine();

    int getEndColumn();

    int getLine();

    int getColumn();
}
