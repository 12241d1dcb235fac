/*
 * Creates a ShortLogger for a given name. Of the constructor arguments, only the set of ignored
 * names is stored.
 */
package unnamed;

import java.util.Set;
import java.util.logging.Level;

public final class LoggerTag {
    public final Set ignoredNames;

    public LoggerTag(Level level, Set set, LogLevelPolicy logLevelPolicy) {
        this.ignoredNames = set;
    }

    public final Logger2 getTag(String str) {
        ShortLogger shortLogger = new ShortLogger(str);
        // A name longer than 23 characters is cut to the part after its last '.' or '$', so
        // "a.b.VeryLongClassName$Inner" becomes "Inner". With neither character present, i stays
        // -1 and the whole name is kept.
        if (str.length() > 23) {
            int length = str.length();
            int i = -1;
            for (int length2 = length - 1; length2 >= 0; length2--) {
                char charAt = str.charAt(length2);
                if (charAt == '.' || charAt == '$') {
                    i = length2;
                    break;
                }
            }
            str = str.substring(i + 1);
        }
        String tag = "".concat(str);
        tag.substring(0, Math.min(tag.length(), 23));
        return shortLogger;
    }
}
