package sqlj.util.io;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;

import sqlj.framework.error.ErrorLog;
import sqlj.framework.error.JSError;
import sqlj.mesg.SyntaxErrors;

import sun.io.CharToByteConverter;
import sun.io.MalformedInputException;

/**
 * Extension of JavaCC's CharStream that can process ASCII unicode escape
 *   sequences.
 */
public class UCode_CharStream implements CharStream{
    protected static final int DEFAULT_BUFFERSIZE = 4096;
    
    private static final String DEFAULT_ENCODING = "8859_1";
  
    private static final char LF_CHAR   = '\n';
    private static final char CR_CHAR   = '\r';
    private static final int  EOF_CHAR  = 65535;
    private static final int  EOF_LINE  = -999;
    
    private boolean crSeen;             // Flag to indicate if CR was seen
    private int escapesSeen;            // parity of consecutive '\' chars
    private boolean processUEscapes;    // unicode escape processing requested

    private int     bufPos;             // index of current char in buf
    private int     bufSize;            // capacity of the buffer arrays
    private int     backupCount;        // how many back up chars in buffer
    private char[]  buf;                // read buffer
    private int[]   bufCol;             // int[bufSize] col # for buf chars
    private int[]   bufLine;            // int[bufSize] line # for buf chars
    private int     line;               // next line number to be read
    private int     col;                // next column number to be read

    private int     tokenBegin;         // buffer index of first token char
    private int     tokenSize;          // number of chars in token image
    private int     tokenBeginLine;     // line where current token begins
    private int     tokenBeginColumn;   // column where current token begins
    
    protected Reader m_r = null;
    protected CharToByteConverter m_charconv = null;
    private   BufferedReader    bufferedReader = null;
    protected ErrorLog          m_el       = null;

    private static final int CONV_BUFFER_SIZE = 50;

public UCode_CharStream()
{
    this((Reader)null,                        // reader
         null);                               // error log
}

public UCode_CharStream(Reader reader, int size, boolean processUEscapes, ErrorLog log)
{
    this.m_r       = reader;
    this.bufSize   = size;
    this.m_el      = log;
    
    // don't call this(reader, log) to reuse init code below
    initialize();
    // initialize() resets processUEscapes to true, so the caller's value has to be assigned after
    // it.
    this.processUEscapes = processUEscapes;
}

public UCode_CharStream(Reader reader, int size, ErrorLog log)
{
    this.m_r       = reader;
    this.bufSize   = size;
    this.m_el      = log;
    
    // don't call this(reader, log) to reuse init code below
    initialize();
}

private void initialize()
{
    buf           = new char[bufSize];
    bufCol        = new int[bufSize];
    bufLine       = new int[bufSize];
    bufPos        = -1;
    backupCount   = 0;

    line          = 1;
    // col is incremented before a character is stored, so the first character of a line is in
    // column 1.
    col           = 0;
    tokenBeginLine   = 1;
    tokenBeginColumn = 0;
    tokenSize     = 0;
    tokenBegin    = 0;
    // With a null reader no BufferedReader is created.
    if(m_r != null) {
        bufferedReader = new BufferedReader(m_r, DEFAULT_BUFFERSIZE);
    }
    
    crSeen       = false;                       // No CR seen yet
    escapesSeen  = 0;                           // No escape count yet
    processUEscapes = true;                     // normally, process
}

public UCode_CharStream(Reader reader, ErrorLog log)
{
    this(reader,                      // reader
         DEFAULT_BUFFERSIZE,          // buffer size
         log);                        // error log
}

public UCode_CharStream(Reader reader, boolean processUEscapes, ErrorLog log)
{
    this(reader,                      // reader
         DEFAULT_BUFFERSIZE,          // buffer size
         processUEscapes,             // process unicode escapes?
         log);                        // error log
}

// constructor that uses a specified encoding, sets up char converter

/**
  * Constructor with user supplied InputStream.
  */
public UCode_CharStream(InputStream dstream, int size, String name, ErrorLog log) throws UnsupportedEncodingException
{
    this.m_el = log;
    
    // use default encoding from system property if none specified
    if ((name == null) || name.equals("")) {
        // A null or empty encoding falls back to the file.encoding property, and to "8859_1" if
        // that property is unset.
        name = System.getProperty("file.encoding", DEFAULT_ENCODING);
    }
    // An unknown encoding name fails here with UnsupportedEncodingException, before any reader is
    // created.
    m_charconv = CharToByteConverter.getConverter(name);

    // m_r must be set before initialize(), which only wraps a non-null reader.
    m_r = new InputStreamReader(dstream, name);
    this.bufSize   = size;

    // don't call this(reader, log) to reuse init code below
    initialize();
}

public UCode_CharStream(InputStream dstream, ErrorLog log) throws UnsupportedEncodingException
{
    this(dstream,                     // input stream
         DEFAULT_BUFFERSIZE,          // buffer size
         null,                        // encoding (get from System property)
         log);                        // error log
}

public UCode_CharStream(InputStream dstream, String encoding, ErrorLog log) throws UnsupportedEncodingException
{
    this(dstream, DEFAULT_BUFFERSIZE, encoding, log);
}

public UCode_CharStream(InputStream dstream, int size, ErrorLog log) throws UnsupportedEncodingException
{
    this(dstream, size, null, log);
}

// start read routines

public char BeginToken() throws IOException
{
    // read() increments tokenSize, so the first character makes it 1.
    tokenSize = 0;
    read();
    char c = buf[bufPos];
    // End of input is marked by char 65535 together with EOF_LINE. A real U+FFFF in the source
    // carries a normal line number and is not taken as EOF.
    if ((c == EOF_CHAR) && (bufLine[bufPos] == EOF_LINE)) {
        throw new IOException("EOF");
    }

    tokenBeginLine   = bufLine[bufPos];
    tokenBeginColumn = bufCol[bufPos];
    tokenBegin       = bufPos;

    return c;
}

private void read() throws IOException
{
    ++tokenSize;

    // Characters given back by backup() are served again from the ring, with their original line
    // and column, without touching the reader.
    if (backupCount > 0) {
        --backupCount;
        bufPos = (bufPos + 1) % bufSize;
        if ((buf[bufPos] == EOF_CHAR) && (bufLine[bufPos] == EOF_LINE)) {
            throw new IOException("EOF");
        }
    }
    else {
        int c = readUnicodeCharacter();

        if (c == -1) {
            --tokenSize;
            throw new IOException("EOF");
        }
        bufPos = (bufPos + 1) % bufSize;

        // A token as long as the buffer would overwrite its own first character in the ring. The
        // arrays are therefore doubled instead, for example from 4096 to 8192.
        if (tokenSize >= bufSize) {
            // kludge to allow tokens larger than default buffer size
            char[] tmpBuf     = new char[bufSize + bufSize];
            int[]  tmpBufLine = new int[bufSize + bufSize];
            int[]  tmpBufCol  = new int[bufSize + bufSize];

            // fill buffer to EOB from tokenBegin
            int j = 0;
            // The copy rotates the ring so that the token starts at index 0 in the larger arrays.
            for (int i = tokenBegin; i < bufSize; i++) {
                tmpBuf[j]     = buf[i];
                tmpBufLine[j] = bufLine[i];
                tmpBufCol[j]  = bufCol[i];
                j++;
            }

            // copy beyond EOB to fill buffer
            for (int i = 0; i < tokenBegin; i++) {
                tmpBuf[j]     = buf[i];
                tmpBufLine[j] = bufLine[i];
                tmpBufCol[j]  = bufCol[i];
                j++;
            }

            // reset token start and bufPos
            tokenBegin = 0;
            bufPos = bufSize - 1;
            
            // set old buffer arrays to new bigger ones
            bufSize = bufSize + bufSize;
            buf     = tmpBuf;
            bufLine = tmpBufLine;
            bufCol  = tmpBufCol;
        }

        buf[bufPos] = (char) c;             // put char in buffer

        if (c == LF_CHAR) {                 // current char is LF
            bufLine[bufPos] = line;
            bufCol[bufPos] = col;
            col = 0;

            // A CR has already been stored as LF and counted as a line break. So the LF of a CR LF
            // pair is taken back out of the buffer and the token, and the next character is read
            // in its place. The pair therefore counts as one LF. bufPos may drop to -1 here, and
            // the recursive read() brings it back to 0.
            if (crSeen) {                   // previous char was CR
                crSeen = false;
                tokenSize--;                // don't include in token size
                bufPos--;                   // don't include in buffer

                read(); // get next character
            }
            else {
                line++;                     // add LF to new line
            }
        }
        else if (c == CR_CHAR) {
            // A CR is stored as LF so that lexers see one line terminator. crSeen lets a directly
            // following LF be dropped.
            buf[bufPos] = LF_CHAR;          // replace CR with LF
            crSeen   = true;

            bufLine[bufPos] = line;
            bufCol[bufPos] = col;
            line++;
            col = 0;
        }
        else {
            crSeen = false;
            if (c < 0) {                    // EOF seen
                bufLine[bufPos] = EOF_LINE;
            }
            else {
                bufLine[bufPos] = line;
            }
            bufCol[bufPos] = col;
        }
    }
}
private int[] convBuffer       = new int[CONV_BUFFER_SIZE];
private int   convBufferIndex  = 0;
private int   convBufferNext   = 0;

// read next 'character' from buffered reader
// handle possible unicode escape sequences
private int readUnicodeCharacter() throws IOException
{
    int c;
    // Characters left over from a failed escape are replayed before the reader is read again. Each
    // one still advances the column.
    if(convBufferIndex < convBufferNext) {
        c = convBuffer[convBufferIndex++];
        col++;
        if(convBufferIndex == convBufferNext) {
            convBufferIndex = 0;
            convBufferNext  = 0;
        }
    }
    else {
        try{
            c = bufferedReader.read();
            col++;
            if(processUEscapes && c == '\\' && escapesSeen == 0) {
                int c1 = bufferedReader.read();
                // Characters read ahead are kept in convBuffer. If they do not form an escape,
                // they are handed out one by one by later calls, so no input is lost.
                convBuffer[convBufferNext++] = c1; 
                if(c1 == 'u') {
                    // process unicode escapes escape
              
                    int c2;
                    while((c2 = bufferedReader.read()) == 'u') {
                        // in sequence of more than one 'u', keep putting in convBuffer, grown
                        // so that it still has room for the four hex digits that follow
                        if(convBufferNext + 5 > convBuffer.length) {
                            convBuffer = java.util.Arrays.copyOf(convBuffer, convBuffer.length * 2);
                        }
                        convBuffer[convBufferNext++] = c2;
                    }

                    // put last in convbuffer
                    convBuffer[convBufferNext++] = c2;

                    // collect four hex digits, stopping at the first invalid one;
                    // on failure the buffered chars are returned one by one
                    int value = 0;
                    int digits = 0;
                    int d = c2;
                    while (true) {
                        int h = hex(d);
                        if (h < 0) {
                            // An invalid hex digit is reported, and the loop falls through. The
                            // backslash is then returned as an ordinary character, and the
                            // buffered characters follow it.
                            illegalUcodeCharacter(d, convBufferNext-1);
                            break;
                        }
                        value = value * 16 + h;
                        digits++;
                        if (digits == 4) {
                            col += convBufferNext;
                            convBufferNext  = 0;        // reset
                            convBufferIndex = 0;        // reset
                            return value;
                        }
                        d = bufferedReader.read();
                        convBuffer[convBufferNext++] = d;
                    }
                }
            }
        }
        catch(IOException ex) {
            // Malformed input is logged and then rethrown, so the caller still sees the failure.
            if(ex instanceof MalformedInputException) {
                illegallyEncodedCharacter();
            }
            throw ex;                           // re-dispatch it
        }
    }

    // track parity of consecutive backslashes so that an escaped
    // backslash does not start a unicode escape
    if (c == '\\') {
        ++escapesSeen;
        escapesSeen %= 2;
    }
    else {
        escapesSeen = 0;
    }
    return c;
}

/**
  * Convert a hex digit to an integer.
  * @return -1 if not a hex digit.
  */
int hex(int c) {
    if ('0' <= c && c <= '9')
        return c - '0';
  
    if ('A' <= c && c <= 'F')
        return c - 'A' + 10;
  
    if ('a' <= c && c <= 'f')
        return c - 'a' + 10;

    return -1;
}

// end read routines

/**
 * Read the next character from the input source.
 *
 * @result the next char from input source.
 * @exception IOException thrown when EOF or I/O error occurs
 */
public final char readChar() throws IOException
{
    read();
    char c = buf[bufPos];
    if ((c == EOF_CHAR) && (bufLine[bufPos] == EOF_LINE)) {
        throw new IOException("EOF");
    }
    return c;
}

/**
  * This returns the position of the character following the token being read.
  */
public int getColumn()
{
    return getEndColumn();
}

/**
  * This returns the line number of the character following the token being read.
  */
public int getLine()
{
    return getEndLine();
}

  /**
   * Returns the column number of the last character for current token (being
   * matched after the last call to BeginTOken).
   */
public int getEndColumn()
{
    // Before the first read, bufPos is -1, and -1 is returned instead of indexing the arrays.
    if (bufPos < 0) {
        return -1;
    }
    return bufCol[bufPos];
}

/**
 * Returns the line number of the last character for current token (being
 *  matched after the last call to BeginTOken).
 */
public int getEndLine()
{
    if (bufPos < 0) {
        return -1;
    }
    return bufLine[bufPos];
}

  /**
   * Returns the column number of the first character for current token (being
   * matched after the last call to BeginTOken).
   */
public int getBeginColumn()
{
    return tokenBeginColumn;
}

/**
 * Returns the line number of the first character for current token (being
 *  matched after the last call to BeginTOken).
 *
 */
public int getBeginLine()
{
   return tokenBeginLine;
}

/**
  * Backs up the input stream by amount steps. Lexer calls this method if it
  * had already read some characters, but could not use them to match a
  * (longer) token. So, they will be used again as the prefix of the next
  * token and it is the responsibility of the lexer to keep track of them.
  */
public void backup(int amount) throws IllegalArgumentException
{
    if (bufSize < amount) {
        throw new IllegalArgumentException("backup("+amount+") "+
                                           "exceeds buffer size "+bufSize);
    }

    // bufPos wraps backwards around the ring. The only limit is the buffer size, so the backed-up
    // characters must still be in the buffer.
    bufPos -= amount;
    if (bufPos < 0) {
        bufPos += bufSize;
    }
    tokenSize -= amount;
    backupCount += amount;
}

/**
  * Returns an image of the string for the current token (being matched after
  * the last call to BeginTOken). The return value is acceptable for
  * System.out.print, java.io.PrintWriter.print.
  */
public String GetImage() throws IllegalArgumentException
{
    if (tokenSize < 0) {
        throw new IllegalArgumentException("GetImage(): "+
                                           "invalid token boundary");
    }
    StringBuffer buffer = new StringBuffer(tokenSize);
    // The token may wrap past the end of the ring. For example, with bufSize 8, bufPos 1 and
    // tokenSize 4, the characters at 6 and 7 are appended first, then those at 0 and 1.
    if (bufPos + 1 >= tokenSize) {
        buffer.append(buf, bufPos - tokenSize + 1, tokenSize);
    }
    else {
        buffer.append(buf, bufSize - (tokenSize - bufPos - 1),
                      tokenSize - bufPos - 1);
        buffer.append(buf, 0, bufPos + 1);
    }
    return buffer.toString();
}

/**
  * Returns an image of the string for the last length characters matched.
  * The return value is acceptable for System.out.print, java.io.PrintWriter.print.
  */
public char[] GetSuffix(int length) throws IllegalArgumentException
{
    if (length > bufSize) {
        throw new IllegalArgumentException("GetSuffix("+length+") "+
                                           "exceeds buffer size "+bufSize);
    }
    char[] suffix = new char[length];
    // The suffix may wrap in the same way as in GetImage: first the tail of the array, then the
    // part from index 0 to bufPos.
    if (bufPos + 1 >= length) {
        System.arraycopy(buf, bufPos - length + 1, suffix, 0, length);
    }
    else {
        System.arraycopy(buf, bufSize - (length - bufPos - 1),
                         suffix, 0, length - bufPos - 1);
        System.arraycopy(buf, 0, suffix, length - bufPos - 1, bufPos + 1);
    }
    return suffix;
}

// end of tokenizer support

/**
  * Releases the buffers.
  */
public void Done()
{
    // After this the stream can no longer be read or asked for images.
    buf     = null;
    bufCol  = null;
    bufLine = null;
}

/**
 * Return the Unicode reader being used by this class.
 */
public Reader getReader()
{
    return m_r;
}
    
// Error handling routines

/**
 * Report a Unicode/CharStream error.
 *
 * @param text The string describing the reported error.
 */
private void message(String text, int line, int col)
{
    // Without an error log, errors are silently dropped.
    if(m_el != null) {
        m_el.addEntry(new JSError(text), line, col);
    }
}

/**
 * Report an illegal character error.
 */
private void illegalCharacter(char c)
{
     message(SyntaxErrors.illegalInputCharacter(c, UCodeEscape.getEscape(c)),
            getEndLine(), getEndColumn());
}

/**
 * Report an illegal character error during unicode escape seq.
 */
private void illegalUcodeCharacter(int c, int offset)
{
    message(SyntaxErrors.illegalCharacterInUnicode((char) c),
            line, col+offset+1);
}

private void illegallyEncodedCharacter()
{
    message(SyntaxErrors.malformedInputCharacter(), getEndLine(), getEndColumn());
}
}
