/*
 * Gives one object three unrelated jobs, picked by the constructor, and all three share the fields
 * value, source and position. In the first job it adds up the numeric results of a suspend lambda
 * through accumulate. In the second it writes a rectangle for each chart entry into a float buffer
 * through fillQuads. In the third it keeps one cached horizontal offset from a text layout through
 * getCachedOffset. Each method casts source to the type its own constructor stored, so a method
 * must only be called on an instance built by the matching constructor.
 */
package unnamed

class BoundsCache {
    var value: Float = 0.0f
    /**
     * Holds the lambda, the layout reference or the FloatArray, depending on which constructor
     * ran; the casts in the methods throw ClassCastException on any other type.
     */
    val source: Any?
    var position: Int

    constructor(
        position: Int,
        source: FloatSuspendLambda
    ) {
        this.position = position
        this.source = source
    }

    constructor(
        context: TextLayoutRef
    ) {
        this.source = context
        // Sets -1 so the cache starts empty: keys built in getCachedOffset are offset * 4 plus 0
        // to 3, which is never -1 for a non-negative offset.
        this.position = -1
    }

    constructor(
        length: Int,
        initialization: Boolean
    ) {
        this.position = 0
        // Makes a buffer of length floats, and value becomes the bar width; the Boolean parameter
        // is never read.
        this.source = FloatArray(length)
        this.value = 1.0f
    }

    suspend fun accumulate(
        amount: Float,
    ): Any? {
        val result = (this.source as FloatSuspendLambda).invoke(amount)
        // Requires the lambda to return a Number, and adds its float value to the running total in
        // value.
        value += (result as Number).toFloat()
        return Unit
    }

    // Writes left, top, right and bottom of each entry's bar into the float buffer.
    fun fillQuads(
        dataSet: FloatArrayCollection
    ): Unit {
        val entryCount = (dataSet.entries.size) * 1.0F
        // Bars are centred on x, so with value 1.0 an entry at x 3 spans from 2.5 to 3.5.
        val halfWidth = (value) / 2.0F
        for (i in (0..<entryCount.toInt())) {
            val entry = dataSet.entryForIndex(i) as FloatItem?
            if (entry != null) {
                val x = entry.x
                var bottom: Float = entry.y
                val left = x - halfWidth
                val right = x + halfWidth
                // Makes every bar span from zero to y: y 3 gives top 3 and bottom 0, while y -2
                // gives top 0 and bottom -2.
                var top = if (bottom >= 0.0f) bottom else 0.0f
                if (!(bottom <= 0.0f)) {
                    bottom = 0.0F
                }
                if (top > 0.0f) {
                    top *= 1.0f
                } else {
                    bottom *= 1.0f
                }
                // Each non-null entry takes four floats starting at position; null entries are
                // skipped without taking any space, so the buffer needs four times the count of
                // non-null entries.
                val buffer = source as FloatArray
                buffer[position++] = left
                buffer[position++] = top
                buffer[position++] = right
                buffer[position++] = bottom
            }
        }

        // Resets position so the next call overwrites the buffer from index 0 and does not append
        // after the last call's data.
        this.position = 0
    }

    fun getCachedOffset(
        offset: Int,
        upstream: Boolean,
        cache: Boolean,
        primary: Boolean,
    ): Float {
        val layoutRef = this.source as TextLayoutRef
        var kind = 1
        val atLineBoundary: Boolean
        // The line-boundary check is only made for upstream lookups; downstream offsets always
        // count as not at a boundary.
        if (upstream) {
            val line = WeatherComposeUtils.getLineForOffset(layoutRef.layout, offset, upstream)
            val lineStart = layoutRef.layout.getLineStart(line)
            val lineEnd = layoutRef.lineEnd(line)
            atLineBoundary = offset == lineStart || offset == lineEnd
        } else {
            atLineBoundary = false
        }
        // Builds one key for each offset and lookup kind: kind 0 is primary at a boundary, 1 is
        // primary elsewhere, 2 is secondary at a boundary and 3 is secondary elsewhere, so offset
        // 5 as secondary away from a boundary gives key 23.
        val base = offset * 4
        if (primary) {
            if (atLineBoundary) {
                kind = 0
            }
        } else {
            kind = if (atLineBoundary) 2 else 3
        }
        val key = base + kind
        if (this.position == key) {
            return this.value
        } else {
            val result = if (primary) {
                layoutRef.primaryHorizontal(offset, upstream)
            } else {
                layoutRef.secondaryHorizontal(offset, upstream)
            }
            // Only one entry is kept; when cache is false the result is returned and the older
            // entry stays in place.
            if (cache) {
                position = key
                value = result
            }
            return result
        }
    }
}
