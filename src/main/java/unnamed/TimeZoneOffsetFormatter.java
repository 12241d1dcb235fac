/*
 * Prints and parses a time zone offset in milliseconds as a sign, two hour digits, then minutes,
 * seconds and up to three fraction digits, with ':' separators optional. printTo always emits
 * hours and minutes. It adds deeper fields only when they are nonzero and maxFields allows them,
 * or it prints zeroText for a zero offset. parseInto reads the same shape back, accepts a
 * zeroParseText shortcut, and reports success as the next position or failure as the complement of
 * the failing position. countDigits serves the parser, and estimateLength gives the size estimate
 * that estimatePrintedLength returns.
 */
package unnamed;

import java.io.IOException;
import java.util.Locale;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;

public final class TimeZoneOffsetFormatter implements DateTimePrinterPart, DateTimeParserPart {
   public final String zeroText;
   public final String zeroParseText;
   public final boolean showSeparators;
   /**
    * Always set to 2; together with maxFields it bounds which of hours, minutes, seconds and
    * milliseconds print.
    */
   public final int minFields;
   public final int maxFields;

   public TimeZoneOffsetFormatter(String zeroText, int maxFields, String zeroParseText, boolean showSeparators) {
      this.zeroText = zeroText;
      this.zeroParseText = zeroParseText;
      this.showSeparators = showSeparators;
      // minFields is fixed at 2, so printing always emits at least hours and minutes; a maxFields
      // below 2 goes to throwIllegalArgument instead.
      if (maxFields >= 2) {
         this.minFields = 2;
         this.maxFields = maxFields;
      } else {
         ImmutableGuard.throwIllegalArgument();
         throw null;
      }
   }

   /**
    * Counts consecutive ASCII digits from position, stopping at amount, the first non-digit or the
    * end of text. For example, ("+0530", 3, 2) gives 2 and ("+053", 3, 2) gives 1, because limit
    * becomes min(1, 2). A position at or past the end returns 0.
    */
   public static int countDigits(CharSequence text, int position, int amount) {
      int limit = Math.min(text.length() - position, amount);

      int count;
      char c;
      for(count = 0; limit > 0; --limit) {
         c = text.charAt(position + count);
         if (c < '0' || c > '9') {
            break;
         }

         ++count;
      }

      return count;
   }

   @Override
   public final int estimatePrintedLength() {
      return this.estimateLength();
   }

   @Override
   public final void printTo(Appendable appendable, long instant, CalendarSystem chronology, int displayOffset, DateTimeZone zone, Locale locale) throws IOException {
      // Nothing is printed when zone is null.
      if (zone != null) {
         // A zero offset prints zeroText when it is set; without zeroText, zero prints as '+'
         // followed by hours 00 and minutes 00.
         if (displayOffset != 0 || this.zeroText == null) {
            if (displayOffset >= 0) {
               appendable.append('+');
            } else {
               appendable.append('-');
               displayOffset = -displayOffset;
            }

            // Example: -19800000 ms prints '-', hours 5, then minutes 30, and since the remainder
            // then reaches 0, seconds and milliseconds are left out.
            int hours = displayOffset / 3600000;
            NumberFormatUtil.appendPaddedInteger(appendable, hours, 2);
            int maxFields = this.maxFields;
            if (maxFields != 1) {
               int remainder = displayOffset - hours * 3600000;
               int minFields = this.minFields;
               // With minFields fixed at 2 this test always passes, so minutes always print; the
               // seconds and millisecond tests below pass only on a nonzero remainder.
               if (remainder != 0 || minFields > 1) {
                  int minutes = remainder / 60000;
                  boolean separators = this.showSeparators;
                  if (separators) {
                     appendable.append(':');
                  }

                  NumberFormatUtil.appendPaddedInteger(appendable, minutes, 2);
                  if (maxFields != 2) {
                     remainder -= minutes * 60000;
                     if (remainder != 0 || minFields > 2) {
                        int seconds = remainder / 1000;
                        if (separators) {
                           appendable.append(':');
                        }

                        NumberFormatUtil.appendPaddedInteger(appendable, seconds, 2);
                        if (maxFields != 3) {
                           remainder -= seconds * 1000;
                           if (remainder != 0 || minFields > 3) {
                              if (separators) {
                                 appendable.append('.');
                              }

                              NumberFormatUtil.appendPaddedInteger(appendable, remainder, 3);
                           }
                        }
                     }
                  }
               }
            }
         } else {
            appendable.append(this.zeroText);
         }
      }

   }

   @Override
   public final void printDateOnly(StringBuilder builder, LocalDate date, Locale locale) {
   }

   @Override
   public final int parseInto(ParseBucket bucket, CharSequence text, int position) {
      // Returns the index just past the parsed offset, or ~index (a negative value) marking where
      // the input was rejected.
      int limit = text.length() - position;
      Integer zeroOffset = 0;
      String parseText = this.zeroParseText;
      boolean expectSeparators = false;
      if (parseText != null) {
         if (parseText.length() != 0) {
            // A non-empty zeroParseText matched case-insensitively means offset 0; on a mismatch,
            // parsing falls through to the numeric form.
            if (TaggedHolder.regionMatchesIgnoreCase(text, position, parseText)) {
               bucket.savedState = null;
               bucket.offset = zeroOffset;
               return parseText.length() + position;
            }
         } else if (limit > 0) {
            char first = text.charAt(position);
            if (first != '-' && first != '+') {
               bucket.savedState = null;
               bucket.offset = zeroOffset;
               return position;
            }
         } else {
            bucket.savedState = null;
            bucket.offset = zeroOffset;
            return position;
         }
      }

      // At least a sign and one more character are required.
      if (limit <= 1) {
         return ~position;
      }

      char sign = text.charAt(position);
      boolean negative;
      if (sign == '-') {
         negative = true;
      } else {
         if (sign != '+') {
            return ~position;
         }

         negative = false;
      }

      int hourPosition = position + 1;
      // Hours need exactly two digits, so "+5" fails at the hour position, and a value above 23 is
      // rejected there too.
      if (countDigits(text, hourPosition, 2) < 2) {
         return ~hourPosition;
      }

      int hours = NumberFormatUtil.parseTwoDigits(text, hourPosition);
      if (hours > 23) {
         return ~hourPosition;
      }

      int offset = hours * 3600000;
      // remaining counts the characters after the sign and hours. A ':' here switches to separator
      // mode, where two minute digits are mandatory and later fields are read only after their own
      // separator.
      int remaining = limit - 3;
      int current = position + 3;
      if (remaining > 0) {
         char next = text.charAt(current);
         if (next == ':') {
            remaining = limit - 4;
            current = position + 4;
            expectSeparators = true;
         } else if (next < '0' || next > '9') {
            bucket.savedState = null;
            bucket.offset = negative ? -offset : offset;
            return current;
         }

         int minuteDigits = countDigits(text, current, 2);
         // Without separators a digit is known to follow, so one lone minute digit fails here
         // rather than being skipped.
         if (minuteDigits != 0 || expectSeparators) {
            if (minuteDigits < 2) {
               return ~current;
            }

            int minutes = NumberFormatUtil.parseTwoDigits(text, current);
            if (minutes > 59) {
               return ~current;
            }

            offset += minutes * 60000;
            int left = remaining - 2;
            int afterMinutes = current + 2;
            if (left > 0) {
               if (expectSeparators) {
                  // In separator mode a missing ':' after minutes ends parsing successfully at
                  // that point, keeping hours and minutes.
                  if (text.charAt(afterMinutes) != ':') {
                     bucket.savedState = null;
                     bucket.offset = negative ? -offset : offset;
                     return afterMinutes;
                  }

                  left = remaining - 3;
                  // Skips the two minute digits and the ':' that follows them.
                  current += 3;
               } else {
                  current = afterMinutes;
               }

               int secondDigits = countDigits(text, current, 2);
               if (secondDigits != 0 || expectSeparators) {
                  if (secondDigits < 2) {
                     return ~current;
                  }

                  int seconds = NumberFormatUtil.parseTwoDigits(text, current);
                  if (seconds > 59) {
                     return ~current;
                  }

                  offset += seconds * 1000;
                  left -= 2;
                  int afterSeconds = current + 2;
                  if (left > 0) {
                     if (expectSeparators) {
                        // The fraction separator may be either '.' or ','.
                        if (text.charAt(afterSeconds) != '.' && text.charAt(afterSeconds) != ',') {
                           bucket.savedState = null;
                           bucket.offset = negative ? -offset : offset;
                           return afterSeconds;
                        }

                        // Skips the two second digits and the fraction separator.
                        current += 3;
                     } else {
                        current = afterSeconds;
                     }

                     // Up to three fraction digits: hundreds, tens and units of milliseconds
                     int millisDigits = countDigits(text, current, 3);
                     if (millisDigits != 0 || expectSeparators) {
                        if (millisDigits < 1) {
                           return ~current;
                        }

                        // Example: "5" adds 500 ms, and "05" adds 0 then 50 ms.
                        offset += (text.charAt(current) - 48) * 100;
                        if (millisDigits > 1) {
                           offset += (text.charAt(current + 1) - 48) * 10;
                           if (millisDigits > 2) {
                              offset += text.charAt(current + 2) - 48;
                              current += 3;
                           } else {
                              current += 2;
                           }
                        } else {
                           current += 1;
                        }
                     }
                  } else {
                     current = afterSeconds;
                  }
               }
            } else {
               current = afterMinutes;
            }
         }
      }

      // Example: "+05:30:15.5" at 0 builds 18000000, then 19800000, then 19815000, then 19815500,
      // and returns 11; a leading '-' negates the total at this point.
      bucket.savedState = null;
      bucket.offset = negative ? -offset : offset;
      return current;
   }

   @Override
   public final int estimateLength() {
      // Uses minFields only: (2 + 1) * 2 = 6 characters, plus 1 separator when showSeparators
      // makes 7, then raised to zeroText's length if that is longer.
      int fields = this.minFields;
      int length = (fields + 1) * 2;
      int estimate = length;
      if (this.showSeparators) {
         estimate = length + (fields - 1);
      }

      String text = this.zeroText;
      length = estimate;
      if (text != null) {
         length = estimate;
         if (text.length() > estimate) {
            length = this.zeroText.length();
         }
      }

      return length;
   }
}
