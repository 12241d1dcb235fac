/*
 * Checks, and then parses, numbers without throwing on bad input. isValidNumber accepts a trimmed,
 * optionally signed literal in one of three forms: decimal with an optional e exponent and f/d
 * suffix, hexadecimal with a required p exponent, or NaN or Infinity. parseDoubleOrNull only hands
 * text to Double.parseDouble after that check passes. The integer parsers build the value as a
 * negative number so that MIN_VALUE fits, and they return null for empty input, bad characters or
 * overflow.
 */
package unnamed

// Checks whether the string, ignoring surrounding blanks, is a decimal or hexadecimal floating point literal.
fun isValidNumber(s: String): Boolean {
    var end = s.length - 1
    var start = 0
    // Characters at or below a space, which include the ASCII control characters, count as blanks
    // at both ends.
    while (start <= end && s[start] <= ' ') start++
    if (start > end) {
        return false
    }
    while (end > start && s[end] <= ' ') end--
    if (s[start] == '+' || s[start] == '-') {
        start++
    }
    if (start > end) {
        return false
    }
    val isHex: Boolean
    if (s[start] == '0') {
        val afterZero = start + 1
        if (afterZero > end) {
            // A lone 0, with or without a sign, is a complete number.
            return true
        }
        // ORing with 0x20 lowercases an ASCII letter, so both 0x and 0X are accepted.
        if ((s[afterZero].code or 0x20) == 'x'.code) {
            start += 2
            var index = start
            while (index <= end) {
                val c = s[index].code
                // Masking the difference to 16 bits turns characters below the range into large
                // values, so one compare per range tests for a hex digit. For example, G
                // lowercases to g, and g minus a is 6, which stops the scan.
                if (((c - '0'.code) and 0xffff) >= 10 && (((c or 0x20) - 'a'.code) and 0xffff) >= 6) {
                    break
                }
                index++
            }
            val hasIntegerDigits = start != index
            if (index <= end) {
                val hasFractionDigits: Boolean
                if (s[index] == '.') {
                    index++
                    var fractionEnd = index
                    while (fractionEnd <= end) {
                        val c = s[fractionEnd].code
                        if (((c - '0'.code) and 0xffff) >= 10 && (((c or 0x20) - 'a'.code) and 0xffff) >= 6) {
                            break
                        }
                        fractionEnd++
                    }
                    hasFractionDigits = index != fractionEnd
                    index = fractionEnd
                } else {
                    hasFractionDigits = false
                }
                // At least one hex digit is needed before or after the point, so 0x.p1 is
                // rejected.
                start = if (hasIntegerDigits || hasFractionDigits) index else -1
            } else {
                start = -1
            }
            // Something must follow the hex mantissa, and the check below only lets it be a p
            // exponent. So 0x10 fails while 0x1.8p1 passes.
            if (start == -1 || start > end) {
                return false
            }
            isHex = true
        } else {
            isHex = false
        }
    } else {
        isHex = false
    }
    if (!isHex) {
        var index = start
        while (index <= end && ((s[index].code - '0'.code) and 0xffff) < 10) index++
        val hasIntegerDigits = start != index
        // Digits that run to the end, as in 123, make the string valid straight away.
        if (index > end) {
            start = index
        } else {
            val hasFractionDigits: Boolean
            if (s[index] == '.') {
                index++
                start = index
                while (start <= end && ((s[start].code - '0'.code) and 0xffff) < 10) start++
                hasFractionDigits = index != start
            } else {
                start = index
                hasFractionDigits = false
            }
            if (!hasIntegerDigits && !hasFractionDigits) {
                // Without any digits only the NaN and Infinity literals are accepted.
                val special = if (end == start + 2) {
                    "NaN"
                } else if (end == start + 7) {
                    "Infinity"
                } else {
                    null
                }
                start = if (special == null || TextSearch.indexOf(s, special, start, false) != start) -1 else end + 1
            }
        }
        if (start == -1) {
            return false
        }
        if (start > end) {
            return true
        }
    }
    var index = start + 1
    val marker = s[start].code or 0x20
    // Any character other than the exponent marker is valid only on a decimal number, and only
    // when it is a single final f or d. So 1.5f passes and 1.5fx fails.
    if (marker != (if (isHex) 'p'.code else 'e'.code)) {
        return !isHex && (marker == 'f'.code || marker == 'd'.code) && index > end
    }
    if (index > end) {
        return false
    }
    // A sign after the exponent marker must be followed by at least one more character.
    if (s[index] == '+' || s[index] == '-') {
        index = start + 2
        if (index > end) {
            return false
        }
    }
    while (index <= end && ((s[index].code - '0'.code) and 0xffff) < 10) index++
    if (index > end) {
        return true
    }
    // Exactly one character left after the exponent digits may only be an f or d suffix.
    if (index == end) {
        val suffix = s[index].code or 0x20
        return suffix == 'f'.code || suffix == 'd'.code
    }
    return false
}

/**
 * Always throws, so callers can use it where a value is expected.
 */
fun numberFormatError(s: String): Nothing {
    throw NumberFormatException("Invalid number format: '$s'")
}

fun parseDoubleOrNull(s: String): Double? {
    try {
        if (isValidNumber(s)) {
            // Double.parseDouble runs only on text that passed the syntax check. Any
            // NumberFormatException it still throws is caught below.
            return java.lang.Double.parseDouble(s)
        }
    } catch (e: NumberFormatException) {
        // An unparsable value yields null.
    }
    return null
}

fun parseIntOrNull(radix: Int, s: String): Int? {
    // A bad radix throws IllegalArgumentException instead of returning null.
    require(radix in Character.MIN_RADIX..Character.MAX_RADIX) { "Invalid radix: $radix" }
    val length = s.length
    if (length == 0) {
        return null
    }
    var result = 0
    val firstChar = s[0]
    var limit = -Int.MAX_VALUE
    var index: Int
    val isNegative: Boolean
    // Both + and - sort below 0, so this branch handles sign characters. Any other character below
    // 0 returns null.
    if (firstChar < '0') {
        index = 1
        if (length == 1) {
            return null
        }
        if (firstChar != '+') {
            if (firstChar != '-') {
                return null
            }
            limit = Int.MIN_VALUE
            isNegative = true
        } else {
            isNegative = false
        }
    } else {
        isNegative = false
        index = 0
    }
    // (-Int.MAX_VALUE) / 36, replaced by the exact bound for the radix once it is reached.
    var limitBeforeMul = -59652323
    while (index < length) {
        // Character.digit also accepts non-ASCII Unicode digits.
        val digit = Character.digit(s[index].code, radix)
        if (digit < 0) {
            return null
        }
        // The exact bound limit / radix is computed only when the coarse bound is first crossed.
        // Crossing the bound again after it has been made exact means the next multiplication
        // would overflow.
        if (result < limitBeforeMul) {
            if (limitBeforeMul != -59652323) {
                return null
            }
            limitBeforeMul = limit / radix
            if (result < limitBeforeMul) {
                return null
            }
        }
        val shifted = result * radix
        // Checks result * radix - digit < limit without computing the overflowing value. For
        // example, for 2147483648 the last step has shifted = -2147483640 and limit + digit =
        // -2147483639, so the function returns null.
        if (shifted < limit + digit) {
            return null
        }
        result = shifted - digit
        index++
    }
    // The value was built as a negative number. A positive result is negated, which is in range
    // because its limit is -Int.MAX_VALUE.
    if (isNegative) {
        return result
    }
    return -result
}

fun parseLongOrNull(s: String): Long? {
    val length = s.length
    if (length == 0) {
        return null
    }
    var index = 0
    val firstChar = s[0]
    var limit = -Long.MAX_VALUE
    val isNegative: Boolean
    if (firstChar < '0') {
        if (length == 1) {
            return null
        }
        if (firstChar != '+') {
            if (firstChar != '-') {
                return null
            }
            limit = Long.MIN_VALUE
            isNegative = true
        } else {
            isNegative = false
        }
        index = 1
    } else {
        isNegative = false
    }
    var result = 0L
    // (-Long.MAX_VALUE) / 36, replaced by the exact bound for radix 10 once it is reached.
    var limitBeforeMul = -256204778801521550L
    while (index < length) {
        val digit = Character.digit(s[index].code, 10)
        if (digit < 0) {
            return null
        }
        if (result < limitBeforeMul) {
            if (limitBeforeMul != -256204778801521550L) {
                return null
            }
            limitBeforeMul = limit / 10L
            if (result < limitBeforeMul) {
                return null
            }
        }
        val shifted = result * 10L
        val digitValue = digit.toLong()
        // The same overflow test as in parseIntOrNull. For example, 9223372036854775808 returns
        // null, while -9223372036854775808 uses Long.MIN_VALUE as its limit and is accepted.
        if (shifted < limit + digitValue) {
            return null
        }
        result = shifted - digitValue
        index++
    }
    if (isNegative) {
        return result
    }
    return -result
}
