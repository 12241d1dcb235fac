/*
 * Prints a date field as locale text and parses that text back. Printing asks the field for its
 * short or full text and writes U+FFFD when the field is absent or throws. Parsing builds, once
 * per locale and field type, a shared set of every short and full text in original, lower and
 * upper case, along with a maximum text length. It then matches the longest prefix at the given
 * position. A successful parse returns the index after the match; a failed one returns the bitwise
 * complement of the start position.
 */
package unnamed;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.joda.time.DateTimeFieldType;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.MutableDateTime;

public final class TextFieldPrinterParser implements DatePrinter, DateParser {
    // Per locale: field type -> { set of parseable texts, maximum text length }
    public static final ConcurrentHashMap fieldValueCache = new ConcurrentHashMap<>();
    public final DateTimeFieldType fieldType;
    /**
     * Chooses short text over full text, both when printing and in the length estimates.
     */
    public final boolean shortText;

    public TextFieldPrinterParser(DateTimeFieldType field, boolean textual) {
        this.fieldType = field;
        this.shortText = textual;
    }

    @Override
    public final int estimatePrintedLength() {
        return this.estimateParsedLength();
    }

    @Override
    public final void printTo(Appendable appendable, long instant, Chronology chrono, int displayOffset, DateTimeZone displayZone, Locale locale) throws IOException {
        try {
            DateTimeField field = this.fieldType.b(chrono);
            appendable.append(this.shortText ? field.getAsShortText(instant, locale) : field.getAsText(instant, locale));
        } catch (RuntimeException e) {
            // Any runtime failure in the field lookup or the text conversion writes the
            // replacement character instead of propagating.
            appendable.append('\ufffd');
        }
    }

    @Override
    public final void printTo(StringBuilder buf, LocalDate partial, Locale locale) throws IOException {
        try {
            String text;
            DateTimeFieldType type = this.fieldType;
            // A partial that lacks this field prints U+FFFD instead of failing.
            if (partial.h(type)) {
                DateTimeField field = type.b(partial.e());
                if (this.shortText) {
                    text = field.getAsShortText(partial, locale);
                } else {
                    text = field.getAsText(partial, locale);
                }
            } else {
                text = "\ufffd";
            }
            buf.append(text);
        } catch (RuntimeException e) {
            buf.append((char) 65533);
        }
    }

    @Override
    public final int parseInto(ParseBucket bucket, CharSequence text, int position) {
        Locale locale = bucket.locale;
        ConcurrentHashMap cache = fieldValueCache;
        Map map2 = (Map) cache.get(locale);
        if (map2 == null) {
            map2 = new ConcurrentHashMap<>();
            cache.put(locale, map2);
        }
        DateTimeFieldType fieldType = this.fieldType;
        Object[] array2 = (Object[]) map2.get(fieldType);
        Map map;
        int maxParsedLen;
        if (array2 == null) {
            ConcurrentHashMap validValues = new ConcurrentHashMap<>(32);
            map = validValues;
            MutableDateTime dt = new MutableDateTime(0L, DateTimeZone.UTC);
            DateTimeField field = fieldType.b(dt.a());
            if (!field.isSupported()) {
                // The return of 0 below is reached only if SerializationException.fail returns
                // normally.
                SerializationException.fail(fieldType, "' is not supported", "Field '");
                return 0;
            }
            MutableDateTime.Property property = new MutableDateTime.Property(dt, field);
            int min = property.b().getMinimumValue();
            int max = property.b().getMaximumValue();
            // A field with more than 33 values, for example a range of 0 to 40, is never cached
            // and fails at once with ~position, so the cache holds only small ranges.
            if (max - min > 32) {
                return ~position;
            }
            // The field's longest text in this locale bounds how far ahead the matching loop
            // looks.
            maxParsedLen = property.b().getMaximumTextLength(locale);
            while (min <= max) {
                // Steps the field through every value from min to max, adding six spellings of
                // each value to the set.
                property.d(min);
                String shortValue = property.b().getAsShortText(property.c(), locale);
                Boolean trueObj = Boolean.TRUE;
                validValues.put(shortValue, trueObj);
                validValues.put(property.b().getAsShortText(property.c(), locale).toLowerCase(locale), trueObj);
                validValues.put(property.b().getAsShortText(property.c(), locale).toUpperCase(locale), trueObj);
                validValues.put(property.b().getAsText(property.c(), locale), trueObj);
                validValues.put(property.b().getAsText(property.c(), locale).toLowerCase(locale), trueObj);
                validValues.put(property.b().getAsText(property.c(), locale).toUpperCase(locale), trueObj);
                min++;
            }
            // For English locales and field type C, BCE, bce, CE and ce are also accepted, and the
            // match window is cut to 3 characters.
            if ("en".equals(locale.getLanguage()) && fieldType == DateTimeFieldType.C) {
                Boolean trueObj = Boolean.TRUE;
                validValues.put("BCE", trueObj);
                validValues.put("bce", trueObj);
                validValues.put("CE", trueObj);
                validValues.put("ce", trueObj);
                maxParsedLen = 3;
            }
            // The entry is stored as {set, Integer length}, which the else branch unpacks in the
            // same order.
            map2.put(fieldType, new Object[]{map, maxParsedLen});
        } else {
            map = (Map) array2[0];
            maxParsedLen = (Integer) array2[1];
        }
        // For example, with text "March 5" at position 0 and a limit of 9, maxLen is min(7, 9) =
        // 7. The loop tries "March 5", then "March ", then "March", which matches and returns 5.
        int maxLen = Math.min(text.length(), position + maxParsedLen);
        // Trying the longest candidate first makes a full text win over a shorter prefix that is
        // also valid, for example "June" over "Jun".
        for (int i = maxLen; i > position; i--) {
            String sub = text.subSequence(position, i).toString();
            if (map.containsKey(sub)) {
                SavedField str = bucket.saveField();
                str.field = fieldType.b(bucket.chronology);
                // The saved entry carries the matched text and locale with a value of 0, rather
                // than a numeric field value.
                str.value = 0;
                str.text = sub;
                str.locale = locale;
                return i;
            }
        }
        // No prefix matched, so the complement of the start position reports the failure. For
        // example, ~3 is -4, which is negative for any non-negative position.
        return ~position;
    }

    @Override
    public final int estimateParsedLength() {
        // These are fixed estimates: 6 characters for short text and 20 for full text.
        // estimatePrintedLength returns the same figure.
        return this.shortText ? 6 : 20;
    }
}
