/*
 * Checks that message bundles resolve by locale and that their MessageFormat patterns place
 * arguments correctly. The format helper loads ProfilePrinterErrorsText for a given locale and
 * formats one key, while the last test reads a plain value from SemanticDefaults.
 */
package sqlj.mesg;

import static org.junit.Assert.assertEquals;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

import org.junit.Test;

public class MessageBundlesTest {

    private static String format(Locale locale, String key, Object... args) {
        ResourceBundle bundle = ResourceBundle.getBundle("sqlj.mesg.ProfilePrinterErrorsText", locale);
        return MessageFormat.format(bundle.getString(key), args);
    }

    @Test
    public void formatsFrenchMessages() {
        // One key, m9, gives different wording for the counts 0, 1 and 5, so its pattern picks
        // text by number.
        assertEquals("Contient aucune personnalisation", format(Locale.FRENCH, "m9", 0));
        assertEquals("Contient une personnalisation", format(Locale.FRENCH, "m9", 1));
        assertEquals("Contient 5 personnalisations", format(Locale.FRENCH, "m9", 5));
        assertEquals("Fichier source d'origine : Foo.sqlj", format(Locale.FRENCH, "m10", "Foo.sqlj"));
        assertEquals("   type sql : INT, nom : n, index des repères : 2",
                     format(Locale.FRENCH, "m22", "INT", "n", 2));
    }

    @Test
    public void formatsJapaneseMessagesInTheirOwnOrder() {
        // The expected text puts the second argument, B, before the first, A, so the pattern
        // reorders its arguments.
        assertEquals("Bを介してAが実行されました。", format(Locale.JAPANESE, "m14", "A", "B"));
    }

    @Test
    public void givesSemanticDefaults() {
        assertEquals("all,noverbose", ResourceBundle.getBundle("sqlj.mesg.SemanticDefaults").getString("warn"));
    }
}
