/*
 * Prints and parses the time-zone name part of a formatter built on Joda-Time. Printing asks the
 * display zone for a name at an adjusted instant, using one of two lookups chosen by mode. Parsing
 * finds the longest known zone abbreviation at the offset, using an alias table that is built
 * lazily and shared through ZoneNameCache.
 */
package unnamed;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;

public final class ZoneNameFormatter implements PrinterPart, ParserPart {
    public final int mode;

    public ZoneNameFormatter(int mode) {
        this.mode = mode;
    }

    @Override
    public int estimatePrintedLength() {
        // Mode 1 reserves 4 characters and every other mode reserves 20.
        return this.mode == 1 ? 4 : 20;
    }

    @Override
    public void printTo(Appendable text, long instant, ChronologyInfo chrono, int displayOffset, DateTimeZone displayZone, Locale locale) throws IOException {
        String name;

        // The display offset is subtracted before the lookup; for example, instant 7,200,000 with
        // offset 3,600,000 looks up 3,600,000.
        long millisLocal = instant - (long) displayOffset;
        
        if (displayZone == null) {
            name = "";
        } else {
            // Mode 0 calls h and mode 1 calls n. Any other mode, or a null zone, appends an empty
            // string.
            switch (this.mode) {
                case 0: name = displayZone.h(millisLocal, locale); break;
                case 1: name = displayZone.n(millisLocal, locale); break;
                default: name = "";
            }
        }
        
        text.append(name);
    }

    @Override
    public void printDate(StringBuilder builder, LocalDate date, Locale locale) {
    }

    @Override
    public int parseInto(ParseBucket context, CharSequence text, int offset) {
        AtomicReference aliasCache = ZoneNameCache.aliasCache;
        Map<String, DateTimeZone> zoneIDs = (Map<String, DateTimeZone>) aliasCache.get();
        // The first parse builds an unmodifiable map of UT, UTC and GMT to UTC, plus four North
        // American standard and daylight pairs. The compare-and-set loop retries only while the
        // slot is still null and adopts any map another thread stored first.
        if (zoneIDs == null) {
            LinkedHashMap<String, DateTimeZone> aliases = new LinkedHashMap<>();
            DateTimeZone utc = DateTimeZone.UTC;
            aliases.put("UT", utc);
            aliases.put("UTC", utc);
            aliases.put("GMT", utc);
            ZoneNameCache.putZone(aliases, "EST", "America/New_York");
            ZoneNameCache.putZone(aliases, "EDT", "America/New_York");
            ZoneNameCache.putZone(aliases, "CST", "America/Chicago");
            ZoneNameCache.putZone(aliases, "CDT", "America/Chicago");
            ZoneNameCache.putZone(aliases, "MST", "America/Denver");
            ZoneNameCache.putZone(aliases, "MDT", "America/Denver");
            ZoneNameCache.putZone(aliases, "PST", "America/Los_Angeles");
            ZoneNameCache.putZone(aliases, "PDT", "America/Los_Angeles");
            zoneIDs = Collections.unmodifiableMap(aliases);
            // Publish the map once; if another thread stored one first, use that one.
            while (!aliasCache.compareAndSet(null, zoneIDs)) {
                if (aliasCache.get() != null) {
                    zoneIDs = (Map<String, DateTimeZone>) aliasCache.get();
                    break;
                }
            }
        }
        String bestMatch = null;
        
        // The longest match wins. At "UTC+1", both "UT" and "UTC" match and "UTC" is kept, so
        // parsing ends 3 characters past offset.
        for (String candidate : zoneIDs.keySet()) {
            if (TaggedHolder.matchesAt(text, offset, candidate)) {
                if (bestMatch == null || candidate.length() > bestMatch.length()) {
                    bestMatch = candidate;
                }
            }
        }
        
        if (bestMatch != null) {
            DateTimeZone matchedZone = zoneIDs.get(bestMatch);
            // A matched zone clears any previously parsed offset, so the zone alone determines the
            // result.
            context.offset = null;
            context.zone = matchedZone;
            return offset + bestMatch.length();
        }
        
        // On failure the method returns the bitwise complement of offset, for example -6 for
        // offset 5, which is always negative and still encodes where parsing stopped.
        return ~offset;
    }

    @Override
    public int estimateParsedLength() {
        return this.mode == 1 ? 4 : 20;
    }
}
