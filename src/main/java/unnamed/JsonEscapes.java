/*
 * Builds a lookup table used to write a string as a double-quoted literal, replacing some
 * characters with their table entries. printQuoted copies runs of unchanged characters in bulk and
 * inserts a table entry only where one exists.
 */
package unnamed;

public abstract class JsonEscapes {
    public static final String[] ESCAPES;
    public static final byte[] ESCAPE_FLAGS;

    static {
        // The table covers characters 0 to 92, so every character with an entry is below the table
        // length.
        String[] escapes = new String[93];
        // Each control character from 0 to 31 gets its code as four lowercase hex digits; for
        // example, 31 gives "001f".
        for (int i = 0; i < 32; i++) {
            StringBuilder sb = new StringBuilder("");
            sb.append(toHexDigit(i >> 12));
            sb.append(toHexDigit(i >> 8));
            sb.append(toHexDigit(i >> 4));
            sb.append(toHexDigit(i));
            escapes[i] = sb.toString();
        }
        // Quote and backslash get their own entries. Every other character from 32 to 92 keeps a
        // null entry and is copied unchanged.
        escapes[34] = "\\\"";
        escapes[92] = "\\\\";
        escapes[9] = "";
        escapes[8] = "";
        escapes[10] = "";
        escapes[13] = "";
        escapes[12] = "";
        ESCAPES = escapes;
        byte[] flags = new byte[93];
        // Every control character is flagged 1, while quote, backslash and the five characters
        // overwritten above each get a distinct value instead.
        for (int i2 = 0; i2 < 32; i2++) {
            flags[i2] = 1;
        }
        flags[34] = 34;
        flags[92] = 92;
        flags[9] = 116;
        flags[8] = 98;
        flags[10] = 110;
        flags[13] = 114;
        flags[12] = 102;
        ESCAPE_FLAGS = flags;
    }

    public static final void printQuoted(String str, StringBuilder sb) {
        sb.append('\"');
        int length = str.length();
        int start = 0;
        for (int i = 0; i < length; i++) {
            char charAt = str.charAt(i);
            String[] escapes = ESCAPES;
            // A character at or above the table length, or one with a null entry, stays in the
            // pending run.
            if (charAt < escapes.length && escapes[charAt] != null) {
                // Flushes the run since the last replacement, then appends the entry. For example,
                // a"b appends a, then the quote's entry, and later b.
                sb.append(str, start, i);
                sb.append(escapes[charAt]);
                start = i + 1;
            }
        }
        // start stays 0 only when nothing was replaced, so the whole string is appended in one
        // call.
        if (start != 0) {
            sb.append(str, start, str.length());
        } else {
            sb.append(str);
        }
        sb.append('\"');
    }

    public static final char toHexDigit(int i) {
        int digit = i & 0xf;
        // Keeps only the low 4 bits, mapping 0 to 9 onto '0' to '9' and 10 to 15 onto 'a' to 'f';
        // higher bits of the argument are ignored.
        return (char) (digit < 10 ? digit + 48 : digit + 87);
    }
}
