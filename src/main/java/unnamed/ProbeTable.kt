/*
 * Open-addressing map from keys to int values: metadata packs one control byte per slot, eight to
 * a long, beside parallel keys and values arrays. findIndex tests eight control bytes per step
 * with word arithmetic, while equals, hashCode and toString walk the control words to visit only
 * full slots. Subclasses must set the lateinit arrays, mask and size before any call.
 */
package unnamed

/**
 * Mask combined with shifted control words to test eight slots at once, shared by lookup and the
 * iteration methods.
 */
private const val isEmptyControl = -9187201950435737472L

abstract class ProbeTable {
    lateinit var metadata: LongArray

    lateinit var keys: Array<Any?>

    lateinit var values: IntArray

    var mask = 0

    var size = 0

    fun findIndex(key: Any?): Int {
        // The low seven bits of the mixed hash form the tag compared against each slot's control
        // byte, and the remaining bits choose the first slot probed.
        val hash1 = key.hashCode() * -862048943
        val rotatedHash = hash1 xor (hash1 shl 16)
        val hash2 = rotatedHash and 0x7F
        val probeMask = mask
        var index = rotatedHash ushr 7
        var probeOffset = 0

        while (true) {
            val entryIndex = index and probeMask
            val metadata = metadata
            // Slot entryIndex's control byte is byte entryIndex mod 8 of word entryIndex / 8; for
            // example, entryIndex 13 gives word 1 and bitOffset 40.
            val word = entryIndex shr 3
            val bitOffset = (entryIndex and 7) shl 3

            var metadataWord = (metadata[word] ushr bitOffset)
            // Pulls the following bytes from the next word so the window covers eight consecutive
            // slots, e.g. bytes 5..7 of word 1 plus bytes 0..4 of word 2. The sign mask zeroes
            // this part when bitOffset is 0, since a shift by 64 acts as a shift by 0 on the JVM.
            metadataWord = metadataWord or ((metadata[word + 1] shl (64 - bitOffset)) and (-bitOffset.toLong() shr 63))

            // Broadcasting the tag and xoring turns every byte with a matching tag into zero; the
            // next line flags such bytes, possibly with false hits, so each candidate is confirmed
            // by comparing keys.
            var matchMask = (hash2 * 0x0101010101010101L) xor metadataWord
            // Find slots that match the hash2 using SWAR
            matchMask = (matchMask - 0x0101010101010101L) and matchMask.inv() and 0x8080808080808080uL.toLong()

            while (matchMask != 0L) {
                val bitIndex = matchMask.countTrailingZeroBits() shr 3
                val slotIndex = (entryIndex + bitIndex) and probeMask
                if (keys[slotIndex] == key) {
                    return slotIndex
                }
                matchMask = matchMask and (matchMask - 1)
            }

            // If we see an empty slot, the key isn't present
            if (metadataWord and (metadataWord.inv() shl 6) and isEmptyControl != 0L) {
                return -1
            }

            // Each miss moves eight slots further than the previous step, so windows start 8, 24,
            // 48 and so on past the first one.
            probeOffset += 8
            index = entryIndex + probeOffset
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ProbeTable || other.size != size) return false

        val keys = keys
        val values = values
        val metadata = metadata
        // The final metadata word is never visited; with a single word lastIndex is -1 and nothing
        // is compared.
        val lastIndex = metadata.size - 2
        if (lastIndex >= 0) {
            var i = 0
            while (true) {
                var slot = metadata[i]
                if (slot.inv() shl 7 and slot and isEmptyControl != isEmptyControl) {
                    val l = i - lastIndex
                    // bitCount is 8 for words before lastIndex and 7 at lastIndex: there l is 0,
                    // its inverse is -1 and the shifted sign bit is 1, and that 7 also ends the
                    // walk below.
                    val bitCount = 8 - ((l.inv() ushr 31) and 1)
                    for (j in 0 until bitCount) {
                        // A control byte below 128 marks a full slot; shifting slot right by 8
                        // brings the next slot's byte down.
                        if ((slot and 0xFFL) < 128L) {
                            val index = (i shl 3) + j
                            val key = keys[index]
                            val value = values[index]
                            // Equal sizes plus every entry found in other with the same value make
                            // the tables equal whatever their slot layouts.
                            val index2 = other.findIndex(key)
                            if (index2 < 0 || value != other.values[index2]) {
                                return false
                            }
                        }
                        slot = slot shr 8
                    }

                    if (bitCount != 8) {
                        return true
                    }
                }

                if (i == lastIndex) {
                    return true
                }
                i++
            }
        }
        return true
    }

    override fun hashCode(): Int {
        var hash = 0
        val keys = keys
        val values = values
        val metadata = metadata
        val lastIndex = metadata.size - 2
        if (lastIndex >= 0) {
            var i = 0
            while (true) {
                var slot = metadata[i]
                if (slot.inv() shl 7 and slot and isEmptyControl != isEmptyControl) {
                    val l = i - lastIndex
                    val bitCount = 8 - ((l.inv() ushr 31) and 1)
                    for (j in 0 until bitCount) {
                        if ((slot and 0xFFL) < 128L) {
                            val index = (i shl 3) + j
                            val key = keys[index]
                            val value = values[index]
                            // Summing per-entry terms keeps the hash independent of slot order,
                            // consistent with equals.
                            hash += key.hashCode() xor value.hashCode()
                        }
                        slot = slot shr 8
                    }

                    if (bitCount != 8) {
                        return hash
                    }
                }

                if (i == lastIndex) {
                    return hash
                }
                i++
            }
        }
        return hash
    }

    override fun toString(): String {
        if (size == 0) {
            return "{}"
        }
        val sb = StringBuilder().append('{')
        val keys = keys
        val values = values
        val metadata = metadata
        val lastIndex = metadata.size - 2
        var count = 0
        if (lastIndex >= 0) {
            var i = 0
            while (true) {
                var slot = metadata[i]
                if (slot.inv() shl 7 and slot and isEmptyControl != isEmptyControl) {
                    val l = i - lastIndex
                    val bitCount = 8 - ((l.inv() ushr 31) and 1)
                    for (j in 0 until bitCount) {
                        if ((slot and 0xFFL) < 128L) {
                            val index = (i shl 3) + j
                            val key = keys[index]
                            val value = values[index]
                            val keyString = if (key === this) "(this)" else key.toString()
                            sb.append(keyString)
                                .append('=')
                                .append(value)

                            count++
                            if (count < size) {
                                sb.append(", ")
                            }
                        }
                        slot = slot shr 8
                    }

                    if (bitCount != 8) {
                        break
                    }
                }

                if (i == lastIndex) {
                    break
                }
                i++
            }
        }
        sb.append('}')
        return sb.toString()
    }
}
