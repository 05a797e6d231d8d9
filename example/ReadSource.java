import java.io.FileInputStream;
import java.io.IOException;

import sqlj.framework.error.ErrorLog;
import sqlj.framework.error.JSError;
import sqlj.util.io.CharStream;
import sqlj.util.io.UCode_CharStream;

/**
 * Reads FILE [ENCODING] through UCode_CharStream and prints each whitespace-separated token as
 * BEGINLINE:BEGINCOL-ENDLINE:ENDCOL TOKEN, and each logged error as LINE:COL: MESSAGE.
 */
public class ReadSource {
    public static void main(String[] args) throws IOException {
        ErrorLog log = new ErrorLog() {
            public void addEntry(JSError error, int line, int col) {
                System.out.println(line + ":" + col + ": " + error);
            }
        };
        CharStream s = new UCode_CharStream(new FileInputStream(args[0]),
                                            args.length > 1 ? args[1] : null, log);
        while (true) {
            char c;
            try {
                // BeginToken throws IOException at end of input and on any read error, and either
                // one ends the loop.
                c = s.BeginToken();
            }
            catch (IOException eof) {
                break;
            }
            // A whitespace character read by BeginToken is dropped as a one-character token.
            if (Character.isWhitespace(c)) {
                continue;
            }
            try {
                while (!Character.isWhitespace(s.readChar())) {
                }
                // Gives back the whitespace that ended the token, so the image leaves it out and
                // the next BeginToken skips it.
                s.backup(1);
            }
            catch (IOException eof) {
                // the last token ends at the end of input
            }
            System.out.println(s.getBeginLine() + ":" + s.getBeginColumn() + "-" + s.getEndLine()
                               + ":" + s.getEndColumn() + " " + s.GetImage());
        }
    }
}
