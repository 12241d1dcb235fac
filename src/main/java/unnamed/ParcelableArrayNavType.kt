/*
 * Lets navigation arguments carry arrays of one Parcelable class. The constructor rejects classes
 * that are not Parcelable, then resolves the matching array class. That class serves as the type
 * name, as a runtime check in put, and as the basis of equality and hashing. Values move into and
 * out of a Bundle as Parcelable arrays, and parsing from a string is refused.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavType

/**
 * Nav type for arrays of something that implements [Parcelable].
 */
class ParcelableArrayNavType(type: Class<*>) : NavType<Array<@JvmSuppressWildcards Parcelable>>(
    /* isNullableAllowed = */ true
) {
    init {
        if (!Parcelable::class.java.isAssignableFrom(type)) {
            throw IllegalArgumentException("$type does not implement Parcelable.")
        }
    }

    private val arrayClass = try {
        // JVM array class names are [L, then the element class name, then a semicolon, so a class
        // com.x.Place gives [Lcom.x.Place;.
        Class.forName("[L" + type.name + ";")
    } catch (e: ClassNotFoundException) {
        throw RuntimeException(e)
    }

    override fun get(bundle: Bundle, key: String): Array<Parcelable>? {
        return bundle[key] as Array<Parcelable>?
    }

    override val name = arrayClass.name

    override fun parseValue(value: String): Array<Parcelable> =
        throw UnsupportedOperationException("Arrays don't support default values.")

    override fun put(bundle: Bundle, key: String, value: Array<Parcelable>) {
        // Throws ClassCastException before anything is written when the array's runtime type is
        // not the expected array class.
        arrayClass.cast(value)
        bundle.putParcelableArray(key, value)
    }

    override fun equals(other: Any?) = this === other || (
            other != null &&
                    other is ParcelableArrayNavType &&
                    arrayClass == other.arrayClass
            )

    override fun hashCode() = arrayClass.hashCode()
}
