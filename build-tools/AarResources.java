/*
 * Copies each unpacked AAR's res/ tree to OUT_DIR/<aar name>/res, going through the AARs in sorted
 * order. For each AAR, copy first collects every macro defined in the AAR's XML files. It then
 * writes each file, leaving out folders whose API qualifier is above FRAMEWORK_API. Non-XML files
 * are copied byte for byte, and XML files go through a fixed chain of regex and string rewrites.
 * Macros are shared only among the files of one AAR.
 */
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Copies each unpacked AAR's res/ to a folder that Debian's aapt (the older aapt) reads: it writes
 * the newer aapt's shorthands in the older form. Run by the build with the source-file launcher:
 * java AarResources.java AARS_DIR OUT_DIR
 */
public class AarResources {
    /** The API level of Debian's framework-res.apk: resources only for later levels name attributes it lacks. */
    private static final int FRAMEWORK_API = 29;
    /**
     * Reads a trailing API qualifier from a folder name: "values-v31" gives 31, which is above 29,
     * so that folder is skipped; "values-night" has no match and is kept.
     */
    private static final Pattern VERSION = Pattern.compile("-v(\\d+)$");
    /**
     * DOTALL lets a macro body span lines, and the lazy body stops at the first </macro>.
     */
    private static final Pattern MACRO = Pattern.compile("<macro name=\"([^\"]+)\">(.*?)</macro>", Pattern.DOTALL);
    private static final Pattern ID = Pattern.compile("<id name=\"([^\"]+)\"\\s*/>");
    private static final Pattern FONT = Pattern.compile("<font name=\"([^\"]+)\">(.*?)</font>", Pattern.DOTALL);
    /**
     * Only a dimen whose text ends in %, such as "50%", matches.
     */
    private static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>");
    /**
     * Matches only when format comes before name, in that order.
     */
    private static final Pattern ANDROID_ATTR_FORMAT =
            Pattern.compile("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"");

    /**
     * Both arguments are required; a missing one throws ArrayIndexOutOfBoundsException.
     */
    public static void main(String[] args) throws IOException {
        Path aars = Path.of(args[0]);
        Path out = Path.of(args[1]);
        try (Stream<Path> dirs = Files.list(aars)) {
            for (Path aar : dirs.sorted().toList()) {
                Path res = aar.resolve("res");
                Path target = out.resolve(aar.getFileName()).resolve("res");
                // An AAR with no res/ is skipped, and so is one whose target already exists, so a
                // rerun does not refresh an earlier copy.
                if (Files.isDirectory(res) && !Files.exists(target)) {
                    copy(res, target);
                }
            }
        }
    }

    private static void copy(Path res, Path target) throws IOException {
        List<Path> files;
        try (Stream<Path> walk = Files.walk(res)) {
            files = walk.filter(Files::isRegularFile).toList();
        }
        // When two files define the same macro name, the later file's body wins. Macros in skipped
        // versioned folders are collected too.
        Map<String, String> macros = new LinkedHashMap<>();
        for (Path file : files) {
            if (file.toString().endsWith(".xml")) {
                Matcher m = MACRO.matcher(read(file));
                while (m.find()) {
                    macros.put(m.group(1), m.group(2).trim());
                }
            }
        }
        for (Path file : files) {
            Matcher version = VERSION.matcher(file.getParent().getFileName().toString());
            if (version.find() && Integer.parseInt(version.group(1)) > FRAMEWORK_API) {
                continue;
            }
            // The destination mirrors the file's path under res/.
            Path dest = target.resolve(res.relativize(file).toString());
            Files.createDirectories(dest.getParent());
            if (!file.toString().endsWith(".xml")) {
                // Without copy options, this throws if dest already exists.
                Files.copy(file, dest);
                continue;
            }
            // Macro definitions are dropped from the output, since their uses are inlined below.
            String text = MACRO.matcher(read(file)).replaceAll("");
            for (Map.Entry<String, String> macro : macros.entrySet()) {
                // A reference is replaced only when it is followed by < or ", so "@macro/a" leaves
                // "@macro/ab" alone; with m defined as @string/x, <item>@macro/m</item> becomes
                // <item>@string/x</item>.
                text = text.replace("@macro/" + macro.getKey() + "<", macro.getValue() + "<")
                        .replace("@macro/" + macro.getKey() + "\"", macro.getValue() + "\"");
            }
            // For example, <id name="foo"/> becomes <item type="id" name="foo"/>.
            text = ID.matcher(text).replaceAll("<item type=\"id\" name=\"$1\"/>");
            text = FONT.matcher(text).replaceAll("<item type=\"font\" name=\"$1\">$2</item>");
            // a framework attribute newer than framework-res.apk: a local one keeps its styleable index's name
            text = text.replace("<attr name=\"android:lStar\"/>", "<attr name=\"android_lStar\" format=\"float\"/>");
            text = FRACTION_DIMEN.matcher(text).replaceAll("<item type=\"dimen\" name=\"$1\">$2</item>");
            // For example, <attr format="color" name="android:textColor" becomes <attr
            // name="android:textColor".
            text = ANDROID_ATTR_FORMAT.matcher(text).replaceAll("<attr name=\"$1\"");
            // This matches every layout folder, including qualified ones such as layout-land.
            if (file.getParent().getFileName().toString().startsWith("layout")) {
                text = text.replace("=\"@id/", "=\"@+id/"); // the older aapt wants ids declared before use
            }
            Files.writeString(dest, text, StandardCharsets.UTF_8);
        }
    }

    private static String read(Path file) throws IOException {
        return Files.readString(file, StandardCharsets.UTF_8);
    }
}
