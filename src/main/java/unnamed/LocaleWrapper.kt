/*
 * Wraps a Locale whose equality, hash and string form all use its language tag.
 */
package unnamed

import java.util.Locale

class LocaleWrapper(val locale: Locale) {
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is LocaleWrapper) return false
        if (this === other) return true
        // Distinct Locale objects with equal tags compare equal.
        return this.locale.toLanguageTag() == other.locale.toLanguageTag()
    }

    override fun hashCode(): Int {
        return this.locale.toLanguageTag().hashCode()
    }

    override fun toString(): kotlin.String {
        return this.locale.toLanguageTag()
    }
}
