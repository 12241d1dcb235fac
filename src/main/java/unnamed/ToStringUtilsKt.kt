/*
 * Formatting helpers. matchesWrapped accepts a string equal to other, or one whose single outer
 * parenthesis pair, once removed and trimmed, equals other; three joiners indent joined items and
 * add a closing brace.
 */
package unnamed

internal fun String.matchesWrapped(other: String?): Boolean {
    if (this == other) return true
    if (isEmpty()) return false

    var parenDepth = 0
    forEachIndexed { index, ch ->
        if (index == 0 && ch != '(') return false
        when (ch) {
            '(' -> parenDepth++
            ')' -> {
                // Depth returning to zero before the last character means the first parenthesis
                // closes early: "(a)(b)" fails at index 2.
                parenDepth--
                if (parenDepth == 0 && index != length - 1) return false
            }
        }
    }
    if (parenDepth != 0) return false

    return substring(1, length - 1).trim().toString() == other
}

internal fun Collection<*>.joinLinesWithBrace() =
    if (isNotEmpty()) this.joinToString(",\n", "\n", "\n").prependIndent() + "},"
    else " }"


internal fun Collection<*>.joinWithBraceSuffix() =
    this.joinToString(",").prependIndent() + " }".prependIndent()

fun Collection<*>.joinWithBraceComma() =
    this.joinToString(",").prependIndent() + "},".prependIndent()
