/*
 * Exercises UCode_CharStream through its CharStream methods on small in-memory sources. Each test
 * builds a stream from a StringReader, a byte stream with an encoding or a custom Reader. It then
 * reads with BeginToken, readChar and backup and checks images, suffixes and begin and end
 * positions. Entries turns logged errors into text so a test can compare both the message and
 * where it was reported.
 */
package sqlj.util.io;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.junit.Test;

import sqlj.framework.error.ErrorLog;
import sqlj.framework.error.JSError;
import sun.io.MalformedInputException;

public class UCode_CharStreamTest {

    /** Keeps each entry as "LINE:COL: MESSAGE". */
    static class Entries extends ArrayList<String> implements ErrorLog {
        public void addEntry(JSError error, int line, int col) {
            add(line + ":" + col + ": " + error);
        }
    }

    /** Reads every character left, up to the end of input. */
    private static String readAll(CharStream s) throws IOException {
        StringBuilder read = new StringBuilder();
        try {
            while (true) {
                read.append(s.readChar());
            }
        }
        catch (IOException e) {
            // End of input must surface as an IOException with the message "EOF"; any other I/O
            // error fails the test here.
            assertEquals("EOF", e.getMessage());
        }
        return read.toString();
    }

    /** The character's line and column, read by readChar. */
    private static String position(CharStream s) throws IOException {
        char c = s.readChar();
        // Right after readChar, the end line and column are those of the character just read.
        return c + "@" + s.getEndLine() + ":" + s.getEndColumn();
    }

    @Test
    public void readsTokensWithTheirPositionsAndOneLfPerLineBreak() throws IOException {
        // The source holds three kinds of line break, "\r\n", "\r" and "\n", and each one reads as
        // a single '\n'.
        CharStream s = new UCode_CharStream(new StringReader("ab\r\ncd\re\nfg"), null);

        assertEquals('a', s.BeginToken());
        assertEquals('b', s.readChar());
        assertEquals("ab", s.GetImage());
        assertEquals("1:1-1:2", s.getBeginLine() + ":" + s.getBeginColumn() + "-"
                     + s.getLine() + ":" + s.getColumn());
        assertEquals("\n@1:3", position(s));

        assertEquals('c', s.BeginToken());
        assertEquals("2:1", s.getBeginLine() + ":" + s.getBeginColumn());
        assertEquals("d@2:2", position(s));
        assertEquals("\n@2:3", position(s));
        assertEquals("e@3:1", position(s));
        assertEquals("\n@3:2", position(s));

        assertEquals('f', s.BeginToken());
        assertEquals("g@4:2", position(s));
        // Backing up 2 makes 'f' and 'g' readable again, and they keep their positions 4:1 and
        // 4:2.
        s.backup(2);
        assertEquals("f@4:1", position(s));
        assertEquals("g@4:2", position(s));
        // The suffix reaches back past the current token and includes the line break before 'f'.
        assertArrayEquals("\nfg".toCharArray(), s.GetSuffix(3));

        assertEquals("", readAll(s));
        // Reading to the end leaves the token image intact, while a failed BeginToken leaves an
        // empty image.
        assertEquals("fg", s.GetImage());
        try {
            s.BeginToken();
            fail("EOF expected");
        }
        catch (IOException e) {
            assertEquals("EOF", e.getMessage());
        }
        assertEquals("", s.GetImage());
    }

    @Test
    public void growsTheBufferForALongToken() throws IOException {
        // The buffer holds 4 characters but the token is 10 long, so the buffer must grow. '0' is
        // at column 4 after "ab ", and '9' is at column 13.
        CharStream s = new UCode_CharStream(new StringReader("ab 0123456789"), 4, null);
        s.BeginToken();
        s.readChar();
        s.readChar();

        assertEquals('0', s.BeginToken());
        assertEquals("123456789", readAll(s));
        assertEquals("0123456789", s.GetImage());
        assertArrayEquals("0123456789".toCharArray(), s.GetSuffix(10));
        assertEquals("1:4-1:13", s.getBeginLine() + ":" + s.getBeginColumn() + "-"
                     + s.getEndLine() + ":" + s.getEndColumn());
    }

    @Test
    public void refusesBackupAndSuffixBeyondTheBuffer() throws IOException {
        CharStream s = new UCode_CharStream(new StringReader("abc"), 2, null);
        s.BeginToken();
        try {
            // Backing up 3 exceeds the buffer size of 2 and is refused with
            // IllegalArgumentException, as is a suffix of 3.
            s.backup(3);
            fail("backup beyond the buffer");
        }
        catch (IllegalArgumentException expected) {
        }
        try {
            s.GetSuffix(3);
            fail("suffix beyond the buffer");
        }
        catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void readsUnicodeEscapesAsOneCharacter() throws IOException {
        CharStream s = new UCode_CharStream(new StringReader("\\u0041\\uuu0062 \\\\u0043"), null);
        // The six-character escape reads as 'A' with end column 6. The escape with three u's takes
        // columns 7 to 14, so it reads as 'b' at 1:14.
        assertEquals("A@1:6", position(s));
        assertEquals("b@1:14", position(s));
        assertEquals(" \\\\u0043", readAll(s));

        // With false, escapes are not processed and come through as their six characters.
        s = new UCode_CharStream(new StringReader("\\u0041"), false, null);
        assertEquals("\\u0041", readAll(s));
    }

    @Test
    public void logsABadEscapeAtItsBadCharacterAndDeliversItAsItStands() throws IOException {
        String source = "a\n\nx\\u00G1\n\\uu00G1";
        Entries log = new Entries();
        CharStream s = new UCode_CharStream(new StringReader(source), log);
        assertEquals(source, readAll(s));
        assertEquals("[3:6: Illegal character in Unicode escape: 'G', "
                     + "4:6: Illegal character in Unicode escape: 'G']", log.toString());

        // With a null log, the same bad escapes are read without failing.
        s = new UCode_CharStream(new StringReader(source), null);
        assertEquals(source, readAll(s));
    }

    @Test
    public void readsAnInputStreamInItsEncoding() throws IOException {
        String text = "é日本";
        assertEquals(text, readAll(new UCode_CharStream(stream(text, "UTF-8"), "UTF-8", null)));

        String before = System.getProperty("file.encoding");
        try {
            System.setProperty("file.encoding", "UTF-16BE");
            // When no encoding is given, the stream decodes with the encoding named by the
            // file.encoding property, here UTF-16BE.
            assertEquals(text, readAll(new UCode_CharStream(stream(text, "UTF-16BE"), null)));
            System.clearProperty("file.encoding");
            // With an empty encoding name and no file.encoding, the two UTF-8 bytes of 'é' come
            // back as two characters.
            assertEquals("Ã©", readAll(new UCode_CharStream(stream("é", "UTF-8"), "", null)));
        }
        finally {
            // Restoring the property keeps the change from reaching other tests.
            System.setProperty("file.encoding", before);
        }
    }

    private static InputStream stream(String text, String encoding) throws IOException {
        return new ByteArrayInputStream(text.getBytes(encoding));
    }

    @Test(expected = UnsupportedEncodingException.class)
    public void refusesAnUnknownEncoding() throws IOException {
        // An unknown encoding name makes the constructor throw UnsupportedEncodingException.
        new UCode_CharStream(stream("a", "UTF-8"), "no-such-encoding", null);
    }

    @Test
    public void logsAndRethrowsMalformedInput() throws IOException {
        final MalformedInputException malformed = new MalformedInputException();
        Reader reader = new Reader() {
            public int read(char[] cbuf, int off, int len) throws IOException {
                // Every read fails with this one exception, so the test can check that the same
                // object is rethrown.
                throw malformed;
            }

            public void close() {
            }
        };
        Entries log = new Entries();
        CharStream s = new UCode_CharStream(reader, log);
        try {
            s.readChar();
            fail("malformed input expected");
        }
        catch (IOException e) {
            assertSame(malformed, e);
        }
        // The malformed-input message is logged at -1:-1, not at a source position.
        assertEquals("[-1:-1: Malformed input character: the source does not match its encoding]",
                     log.toString());
    }

    @Test
    public void doneReleasesTheBuffersAndGetReaderGivesTheReader() throws IOException {
        Reader reader = new StringReader("ab");
        UCode_CharStream s = new UCode_CharStream(reader, null);
        // getReader hands back the very Reader the stream was built on.
        assertSame(reader, s.getReader());
        s.BeginToken();
        s.Done();
        try {
            // After Done, GetImage throws NullPointerException because the buffers are gone.
            s.GetImage();
            fail("the buffers are released");
        }
        catch (NullPointerException expected) {
        }
    }
}
