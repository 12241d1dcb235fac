/*
 * Holds a media type as a type/subtype pair with name=value parameters and writes it back as
 * header text. matches reads its argument as a pattern that may use "*" wildcards. getParameter
 * and withCharset read and extend the parameter list. toString writes fullType and then each
 * parameter, quoting a value when needsQuotes asks for it. Type and subtype compare without regard
 * to case.
 */
package unnamed

import java.util.Locale

/**
 * A media type with optional parameters.
 */
class MediaType(
    val fullType: String,
    val parameters: List<HeaderParameter>,
) {
    /**
     * Only the secondary constructors set these, so they must be assigned before matches, equals,
     * hashCode or withCharset read them.
     */
    lateinit var type: String
    lateinit var subtype: String

    constructor(type: String, subtype: String, fullType: String, parameters: List<HeaderParameter>) :
        this(fullType, parameters) {
        this.type = type
        this.subtype = subtype
    }

    constructor(type: String, subtype: String, parameters: List<HeaderParameter>) :
        this("$type/$subtype", parameters) {
        this.type = type
        this.subtype = subtype
    }

    fun matches(pattern: MediaType): Boolean {
        val patternSubtype = pattern.subtype
        val patternType = pattern.type
        if (patternType != "*" && !patternType.equals(type, true)) {
            return false
        }
        if (patternSubtype != "*" && !patternSubtype.equals(subtype, true)) {
            return false
        }
        for ((name, value) in pattern.parameters) {
            // A parameter named "*" is satisfied by any parameter of ours with an equal value, or
            // by anything when its value is also "*".
            val matched = if (name == "*") {
                value == "*" || parameters.any { it.value.equals(value, true) }
            } else {
                val parameterValue = getParameter(name)
                // A "*" value only needs the named parameter to exist; otherwise the first value
                // must match ignoring case, and a missing parameter never does.
                if (value != "*") {
                    parameterValue.equals(value, true)
                } else parameterValue != null
            }
            if (!matched) {
                return false
            }
        }
        return true
    }

    /** Returns the first entry of parameter [name], or null if that parameter doesn't exist. */
    fun getParameter(name: String): String? {
        return parameters.firstOrNull { it.name.equals(name, true) }?.value
    }

    /**
     * Returns a copy of this header that has a `charset=[charset]` parameter. No-op and return the
     * original [MediaType] if it already has that parameter.
     */
    fun withCharset(charset: String): MediaType {
        // Only a charset with this same value short-circuits; a charset with another value stays,
        // and the new one is appended after it.
        if (parameters.any { it.name.equals("charset", true) && it.value.equals(charset, true) }) {
            return this
        }
        return MediaType(type, subtype, fullType, parameters + HeaderParameter("charset", charset))
    }

    /**
     * Parameters are compared by list equality, so their order counts; fullType is not compared.
     */
    override fun equals(other: Any?): Boolean {
        if (other is MediaType) {
            return (
                type.equals(other.type, true) &&
                    subtype.equals(other.subtype, true) &&
                    parameters == other.parameters
                )
        }
        return false
    }

    override fun hashCode(): Int {
        // Lowercasing with Locale.ROOT keeps the hash in line with equals, which ignores case.
        var result = type.lowercase(Locale.ROOT).hashCode()
        result += 31 * result + subtype.lowercase(Locale.ROOT).hashCode()
        result += 31 * parameters.hashCode()
        return result
    }

    override fun toString(): String {
        if (parameters.isEmpty()) {
            return fullType
        }
        // text/plain with charset=utf-8 gives 10 + (3 + 7 + 5) = 25, the exact output length;
        // quoting only makes the builder grow.
        val bufSize = fullType.length + parameters.sumBy {
            3 + it.name.length + it.value.length // 2 for "; ", 1 for "="
        }
        val builder = StringBuilder(bufSize)
        builder.append(fullType)
        for ((name, value) in parameters) {
            builder.append("; ").append(name).append("=")
            appendValue(builder, value)
        }
        return builder.toString()
    }

    private fun appendValue(builder: StringBuilder, value: String) {
        // An empty value is written as "" so something still follows the equals sign.
        if (value.isEmpty() || needsQuotes(value)) {
            val quoted = StringBuilder()
            quoted.append("\"")
            for (ch in value) {
                when (ch) {
                    '\\' -> quoted.append("\\\\")
                    '"' -> quoted.append("\\\"")
                    '\n' -> quoted.append("\\n")
                    '\t' -> quoted.append("\\t")
                    '\r' -> quoted.append("\\r")
                    else -> quoted.append(ch)
                }
            }
            quoted.append("\"")
            builder.append(quoted.toString())
        } else {
            builder.append(value)
        }
    }

    private fun needsQuotes(value: String): Boolean {
        // Each quote after the first is checked by counting the backslashes before it: in "a\"b"
        // with its outer quotes, the quote at index 3 follows one backslash and is skipped, and
        // the next is the last character, so no quoting is added. An even count means an unescaped
        // inner quote, and hasTspecials decides.
        if (value.length >= 2 && value[0] == '"' && value[value.length - 1] == '"') {
            // Already quoted: only the closing quote may be unescaped
            var index = 1
            do {
                index = value.indexOf('"', index)
                if (index == value.length - 1) {
                    return false
                }
                var backslashCount = 0
                var position = index - 1
                while (value[position] == '\\') {
                    backslashCount++
                    position--
                }

                if (backslashCount % 2 == 0) {
                    return hasTspecials(value)
                }
                index++
            } while (index < value.length)
            return false
        } else {
            return hasTspecials(value)
        }
    }

    private fun hasTspecials(value: String): Boolean {
        return value.any { TokenChars.TSPECIALS.contains(it) }
    }

    companion object {
        /**
         * Matches every media type, since both parts are wildcards and there are no parameters.
         */
        val ANY = MediaType("*", "*", emptyList())
    }
}
