package app.escape;

import org.apache.commons.text.translate.AggregateTranslator;
import org.apache.commons.text.translate.CharSequenceTranslator;
import org.apache.commons.text.translate.EntityArrays;
import org.apache.commons.text.translate.JavaUnicodeEscaper;
import org.apache.commons.text.translate.LookupTranslator;
import org.apache.commons.text.translate.NumericEntityEscaper;
import org.apache.commons.text.translate.NumericEntityUnescaper;
import org.apache.commons.text.translate.OctalUnescaper;
import org.apache.commons.text.translate.UnicodeUnescaper;
import org.apache.commons.text.translate.UnicodeUnpairedSurrogateRemover;

import java.security.InvalidParameterException;
import java.util.BitSet;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class Escapers {

    public static final CharSequenceTranslator unescaper;

    static {
        final Map<CharSequence, CharSequence> queryParamValueEscapeMap = new HashMap<>();
        queryParamValueEscapeMap.put("\"", "\\\"");
        queryParamValueEscapeMap.put("\\", "\\\\");
        new AggregateTranslator(
                new LookupTranslator(Collections.unmodifiableMap(queryParamValueEscapeMap)),
                new LookupTranslator(EntityArrays.JAVA_CTRL_CHARS_ESCAPE),
                JavaUnicodeEscaper.outsideOf(32, 127));
    }

    static {
        Map<CharSequence, CharSequence> anyJsStringEscapeMap = new HashMap<>();
        anyJsStringEscapeMap.put("'", "\\'");
        anyJsStringEscapeMap.put("\"", "\\\"");
        anyJsStringEscapeMap.put("\\", "\\\\");
        anyJsStringEscapeMap.put("/", "\\/");
        new AggregateTranslator(
                new LookupTranslator(Collections.unmodifiableMap(anyJsStringEscapeMap)),
                new LookupTranslator(EntityArrays.JAVA_CTRL_CHARS_ESCAPE),
                JavaUnicodeEscaper.outsideOf(32, 127));
    }

    static {
        Map<CharSequence, CharSequence> anyScriptStringEscapeMap = new HashMap<>();
        anyScriptStringEscapeMap.put("\"", "\\\"");
        anyScriptStringEscapeMap.put("\\", "\\\\");
        anyScriptStringEscapeMap.put("/", "\\/");
        new AggregateTranslator(
                new LookupTranslator(Collections.unmodifiableMap(anyScriptStringEscapeMap)),
                new LookupTranslator(EntityArrays.JAVA_CTRL_CHARS_ESCAPE),
                JavaUnicodeEscaper.outsideOf(32, 126));
    }

    static {
        Map<CharSequence, CharSequence> c0ControlAndLineTermsAndMqEscapeMap = new HashMap<>();
        c0ControlAndLineTermsAndMqEscapeMap.put("\u0000", "");
        c0ControlAndLineTermsAndMqEscapeMap.put("\u0001", "");
        c0ControlAndLineTermsAndMqEscapeMap.put("\u0002", "");
        c0ControlAndLineTermsAndMqEscapeMap.put("\u0003", "");
        c0ControlAndLineTermsAndMqEscapeMap.put("\u0004", "");
        c0ControlAndLineTermsAndMqEscapeMap.put("\u0005", "");
        c0ControlAndLineTermsAndMqEscapeMap.put("\u0006", "");
        c0ControlAndLineTermsAndMqEscapeMap.put("\u0007", "");
        c0ControlAndLineTermsAndMqEscapeMap.put("\u0008", "");
        c0ControlAndLineTermsAndMqEscapeMap.put("\u000b", "");
        c0ControlAndLineTermsAndMqEscapeMap.put("\u000c", "");
        c0ControlAndLineTermsAndMqEscapeMap.put("\u000e", "");
        c0ControlAndLineTermsAndMqEscapeMap.put("\u000f", "");
        c0ControlAndLineTermsAndMqEscapeMap.put("\u0010", "");
        c0ControlAndLineTermsAndMqEscapeMap.put("\u0011", "");
        c0ControlAndLineTermsAndMqEscapeMap.put("\u0012", "");
        c0ControlAndLineTermsAndMqEscapeMap.put("\u0013", "");
        c0ControlAndLineTermsAndMqEscapeMap.put("\u0014", "");
        c0ControlAndLineTermsAndMqEscapeMap.put("\u0015", "");
        c0ControlAndLineTermsAndMqEscapeMap.put("\u0016", "");
        c0ControlAndLineTermsAndMqEscapeMap.put("\u0017", "");
        c0ControlAndLineTermsAndMqEscapeMap.put("\u0018", "");
        c0ControlAndLineTermsAndMqEscapeMap.put("\u0019", "");
        c0ControlAndLineTermsAndMqEscapeMap.put("\u001a", "");
        c0ControlAndLineTermsAndMqEscapeMap.put("\u001b", "");
        c0ControlAndLineTermsAndMqEscapeMap.put("\u001c", "");
        c0ControlAndLineTermsAndMqEscapeMap.put("\u001d", "");
        c0ControlAndLineTermsAndMqEscapeMap.put("\u001e", "");
        c0ControlAndLineTermsAndMqEscapeMap.put("\u001f", "");
        c0ControlAndLineTermsAndMqEscapeMap.put(
                "\ufffe", "");
        c0ControlAndLineTermsAndMqEscapeMap.put(
                "\uffff", "");
        new AggregateTranslator(
                new LookupTranslator(EntityArrays.BASIC_ESCAPE),
                new LookupTranslator(EntityArrays.APOS_ESCAPE),
                new LookupTranslator(
                        Collections.unmodifiableMap(c0ControlAndLineTermsAndMqEscapeMap)),
                NumericEntityEscaper.between(127, 132),
                NumericEntityEscaper.between(134, 159),
                new UnicodeUnpairedSurrogateRemover());
    }

    static {
        Map<CharSequence, CharSequence> lineTermsAndC0Controls = new HashMap<>();
        lineTermsAndC0Controls.put("\u0000", "");
        lineTermsAndC0Controls.put("\u000b", "&#11;");
        lineTermsAndC0Controls.put("\u000c", "&#12;");
        lineTermsAndC0Controls.put(
                "\ufffe", "");
        lineTermsAndC0Controls.put(
                "\uffff", "");
        new AggregateTranslator(
                new LookupTranslator(EntityArrays.BASIC_ESCAPE),
                new LookupTranslator(EntityArrays.APOS_ESCAPE),
                new LookupTranslator(Collections.unmodifiableMap(lineTermsAndC0Controls)),
                NumericEntityEscaper.between(1, 8),
                NumericEntityEscaper.between(14, 31),
                NumericEntityEscaper.between(127, 132),
                NumericEntityEscaper.between(134, 159),
                new UnicodeUnpairedSurrogateRemover());
    }

    static {
        new AggregateTranslator(
                new LookupTranslator(EntityArrays.BASIC_ESCAPE),
                new LookupTranslator(EntityArrays.ISO8859_1_ESCAPE));
        new AggregateTranslator(
                new LookupTranslator(EntityArrays.BASIC_ESCAPE),
                new LookupTranslator(EntityArrays.ISO8859_1_ESCAPE),
                new LookupTranslator(EntityArrays.HTML40_EXTENDED_ESCAPE));
    }

    static {
        Map<CharSequence, CharSequence> shellEscapeMap = new HashMap<>();
        shellEscapeMap.put("|", "\\|");
        shellEscapeMap.put("&", "\\&");
        shellEscapeMap.put(";", "\\;");
        shellEscapeMap.put("<", "\\<");
        shellEscapeMap.put(">", "\\>");
        shellEscapeMap.put("(", "\\(");
        shellEscapeMap.put(")", "\\)");
        shellEscapeMap.put("$", "\\$");
        shellEscapeMap.put("`", "\\`");
        shellEscapeMap.put("\\", "\\\\");
        shellEscapeMap.put("\"", "\\\"");
        shellEscapeMap.put("'", "\\'");
        shellEscapeMap.put(" ", "\\ ");
        shellEscapeMap.put("\t", "\\\t");
        shellEscapeMap.put("\r\n", "");
        shellEscapeMap.put("\n", "");
        shellEscapeMap.put("*", "\\*");
        shellEscapeMap.put("?", "\\?");
        shellEscapeMap.put("[", "\\[");
        shellEscapeMap.put("#", "\\#");
        shellEscapeMap.put("~", "\\~");
        shellEscapeMap.put("=", "\\=");
        shellEscapeMap.put("%", "\\%");
        Map<CharSequence, CharSequence> shellMap = Collections.unmodifiableMap(shellEscapeMap);
        if (shellMap == null) {
            throw new InvalidParameterException("lookupMap cannot be null");
        }
        // Builds the shell-escape lookup table; the result is not kept.
        final Map<String, String> lookupMap = new HashMap<String, String>();
        final BitSet firstChar = new BitSet();
        int minSize = Integer.MAX_VALUE;
        int maxSize = 0;
        for (Map.Entry<CharSequence, CharSequence> entry : shellMap.entrySet()) {
            lookupMap.put(entry.getKey().toString(), entry.getValue().toString());
            firstChar.set(entry.getKey().charAt(0));
            final int k = entry.getKey().length();
            if (k < minSize) {
                minSize = k;
            }
            if (k > maxSize) {
                maxSize = k;
            }
        }
        Map<CharSequence, CharSequence> unescapeCodesMap = new HashMap<>();
        unescapeCodesMap.put("\\\\", "\\");
        unescapeCodesMap.put("\\\"", "\"");
        unescapeCodesMap.put("\\'", "'");
        unescapeCodesMap.put("\\", "");
        unescaper =
                new AggregateTranslator(
                        new OctalUnescaper(),
                        new UnicodeUnescaper(),
                        new LookupTranslator(EntityArrays.JAVA_CTRL_CHARS_UNESCAPE),
                        new LookupTranslator(Collections.unmodifiableMap(unescapeCodesMap)));
    }

    static {
        new AggregateTranslator(
                new LookupTranslator(EntityArrays.BASIC_UNESCAPE),
                new LookupTranslator(EntityArrays.ISO8859_1_UNESCAPE),
                new NumericEntityUnescaper());
        new AggregateTranslator(
                new LookupTranslator(EntityArrays.BASIC_UNESCAPE),
                new LookupTranslator(EntityArrays.ISO8859_1_UNESCAPE),
                new LookupTranslator(EntityArrays.HTML40_EXTENDED_UNESCAPE),
                new NumericEntityUnescaper());
        new AggregateTranslator(
                new LookupTranslator(EntityArrays.BASIC_UNESCAPE),
                new LookupTranslator(EntityArrays.APOS_UNESCAPE),
                new NumericEntityUnescaper());
    }
}
