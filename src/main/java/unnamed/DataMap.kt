/*
 * Wraps a string-keyed map of arbitrary values and gives it value equality in which object arrays
 * compare by content. Both constructors copy the entries into a new HashMap, so later key changes
 * in the source do not show up here. equals and hashCode treat arrays consistently with each
 * other.
 */
package unnamed

import java.util.Arrays
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Objects

class DataMap {
    @JvmField
    val values: HashMap<String, Any?>

    constructor(map: LinkedHashMap<String, Any?>) {
        values = HashMap(map)
    }

    constructor(copy: DataMap) {
        values = HashMap(copy.values)
    }

    fun getString(key: String): String? {
        // Returns null both for a missing key and for a value that is not a String.
        return values[key] as? String
    }

    fun hasStringValue(key: String): Boolean {
        val value = values[key]
        // A null value or absent key gives false, and because String is final this check amounts
        // to an is-String test.
        return value != null && String::class.java.isAssignableFrom(value.javaClass)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || DataMap::class.java != other.javaClass) {
            return false
        }
        val otherMap = (other as DataMap).values

        val localMap = values
        val keySet = localMap.keys
        if (keySet != otherMap.keys) {
            return false
        }

        // Compare values for each key.
        for (key in keySet) {
            val value1 = localMap[key]
            val value2 = otherMap[key]

            // Check if both values are arrays, if not just check equality.
            val valuesEqual = if (value1 != null && value2 != null) {
                // == on arrays compares references, so arrays are passed to
                // WeatherUiUtils2.deepArrayEquals instead.
                if (value1 is Array<*> && value2 is Array<*>) {
                    WeatherUiUtils2.deepArrayEquals(
                        value1 as Array<Any>,
                        value2 as Array<Any>
                    )
                } else value1 == value2
            } else value1 == value2
            if (!valuesEqual) {
                return false
            }
        }
        return true
    }

    override fun hashCode(): Int {
        var rc = 0
        for (entry in values.entries) {
            // Handle array values correctly.
            val value = entry.value
            // For arrays this rebuilds the entry hash (key hash xor value hash) with deepHashCode,
            // so arrays with equal content hash alike. Summing keeps the result independent of
            // iteration order.
            val rcItem: Int = if (value is Array<*>) {
                Objects.hashCode(entry.key) xor Arrays.deepHashCode(value)
            } else {
                entry.hashCode()
            }
            rc += rcItem
        }
        return rc * 31
    }

    override fun toString(): String {
        val items = StringBuilder("Data {")
        items.append(values.entries.joinToString { entry ->
            "${entry.key} : ${entry.value}"
        })
        items.append("}")
        return items.toString()
    }

    companion object {
        /**
         * The shared empty instance is passed to FlowSender.register once, when the companion
         * initializes.
         */
        @JvmField
        val EMPTY: DataMap = DataMap(LinkedHashMap<String, Any?>()).also { FlowSender.register(it) }
    }
}
