package unnamed

import android.content.res.TypedArray

import org.xmlpull.v1.XmlPullParser

/**
 * Holds the XML resource parser of a vector asset:
 *
 * (1) This contains the [XmlPullParser]
 * (2) This collects the changing configuration bitmask of the attributes read through it
 */
data class AndroidVectorParser(val xmlParser: XmlPullParser, var config: Int = 0) {

    val pathBuffer = FloatPathBuffer().apply { values = FloatArray(64) }

    fun readFloat(
        a: TypedArray,
        name: String,
        index: Int,
        default: Float
    ): Float {
        // The typed value is read only when the XML names the attribute. The array's changing
        // configurations are merged either way.
        val value = if (xmlParser.hasAttribute(name)) {
            a.getFloat(index, default)
        } else {
            default
        }
        addChangingConfigurations(a.changingConfigurations)
        return value
    }

    fun addChangingConfigurations(configFlags: Int) {
        // Flags are OR-ed in, so bits from earlier reads are never cleared.
        config = configFlags or config
    }
}
