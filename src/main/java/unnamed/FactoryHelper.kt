/*
 * Provides the small operations behind several interfaces: typeface choice by weight and family,
 * size and alpha interpolation for a transition, spacing packing, and factories for collections,
 * specs, back stack entries, saved locations and paths. The kind value changes only toString and
 * createCollection. The companion's snapshot helpers work as pairs: snapshotOf either reuses a
 * transparent snapshot that is already current or enters a new nested one, and restoreSnapshot
 * undoes whichever of the two happened. runInSnapshot does both steps itself around one block, and
 * restores observers or the current snapshot in finally blocks, so this also happens when the
 * block throws.
 */
package unnamed

import android.graphics.RectF
import android.graphics.Typeface
import android.location.Address
import android.os.Bundle
import java.io.File
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.abs
import org.joda.time.DateTime
import org.json.JSONObject

class FactoryHelper(@JvmField val kind: Int) :

    SpacingMeasurer,
    SpecParser,
    TypefaceResolver,
    BoundsAdjuster,
    AlphaInterpolator,
    BoundsFactory,
    CollectionFactory
 {

    // The upper half of the result is shifted, so sign-extended bits from toLong fall off. The
    // mask keeps the lower half from being filled with ones. For a scale of 1.0f the raw bits are
    // 0x3F800000, which gives 0x3F8000003F800000.
    override fun measureSpacing(srcSize: Long, dstSize: Long): Long {
        val scale = SharedUtils.computeFillScale(srcSize, dstSize)
        // The same scale is packed for both axes into one Long.
        val scaleBits = scale.toRawBits().toLong()
        return (scaleBits shl 32) or (scaleBits and 0xFFFFFFFFL)
    }

    override fun parseSpec(
        source: ExecutorHelper,
        json: JSONObject
    ): TextSpec {
        // The json argument is not read, so every call returns the fixed default spec with a fresh
        // expiry.
        return defaultSpec(source)
    }

    override fun getTypeface(
        fontWeight: FontWeight,
        fontStyle: Int
    ): Typeface = createTypeface(null, fontWeight, fontStyle)

    // Mutates maskBounds in place, raising its bottom by the absolute height difference times the
    // multiplier. For heights of 100 and 60 and a multiplier of 0.5, the bottom moves up by 20.
    override fun adjustBottom(
        maskBounds: RectF,
        maskMultiplier: Float,
        bounds: Bounds
    ) {
        val heightDiff = abs(bounds.scaledEndHeight - bounds.scaledStartHeight)
        maskBounds.bottom -= (heightDiff * maskMultiplier)
    }

    override fun interpolateAlpha(
        progress: Float,
        fadeStart: Float,
        fadeEnd: Float
    ): AlphaValue {
        // The start alpha is always fully opaque (0xFF). Only the end alpha follows progress,
        // between 0 and 0xFF across fadeStart to fadeEnd.
        val endAlpha = Interpolation.lerpInt(0, 0XFF, fadeStart, fadeEnd, progress)
        return AlphaValue(0xFF, endAlpha, true)
    }

    override fun getFamilyTypeface(
        family: FontFamily,
        fontWeight: FontWeight,
        fontStyle: Int
    ): Typeface {
        // Integer division turns the weight into a bucket. For example, 350 gives 3 and maps to
        // sans-serif-light, and 500 gives 5 and maps to sans-serif-medium. Weights of 1100 or more
        // land in the else branch.
        val localWeightVal = fontWeight.value / 100
        val familyName: String = when (localWeightVal) {
            in 0..1   -> "sans-serif-thin"
            in 2..3   -> "sans-serif-light"
            4         -> "sans-serif"
            5         -> "sans-serif-medium"
            in 6..7   -> "sans-serif"
            in 8..10  -> "sans-serif-black"
            else      -> "sans-serif"
        }

        val styleTypeface: Typeface? = if (familyName.isNotEmpty()) {
            createTypeface(familyName, fontWeight, fontStyle)
        } else {
            null
        }

        // A family that resolves to one of the default typefaces falls back to sans-serif.
        val chosenTypeface: Typeface? = styleTypeface?.let { t ->
            if (t == Typeface.create(Typeface.DEFAULT, TypefaceStyles.androidTypefaceStyle(fontWeight, fontStyle)) ||
                t == createTypeface(null, fontWeight, fontStyle)
            ) null else t
        }

        // Reached when the named family produced the same typeface as the default for this weight
        // and style. Asks for plain sans-serif with the same style instead.
        return chosenTypeface ?: createTypeface("sans-serif", fontWeight, fontStyle)
    }

    override fun createBounds(
        progress: Float,
        fromStart: Float,
        fromEnd: Float,
        startWidth: Float,
        startHeight: Float,
        endWidth: Float,
        endHeight: Float
    ): Bounds {
        // Only the width is interpolated. Each side's height is then scaled by the ratio of that
        // width to the side's own width, so each side keeps its aspect ratio. For example, start
        // 100x50, end 200x200 and an interpolated width of 150 give scales 1.5 and 0.75 and
        // heights 75 and 150. A zero width gives an infinite or NaN scale rather than an
        // exception.
        val interpolatedWidth = Interpolation.lerpFloat(startWidth, endWidth, fromStart, fromEnd, progress, true)

        val startScale = interpolatedWidth / startWidth
        val endScale = interpolatedWidth / endWidth

        return Bounds(
            startScale,
            endScale,
            interpolatedWidth,
            startHeight * startScale,
            interpolatedWidth,
            endHeight * endScale
        )
    }

    override fun isGrowing(bounds: Bounds): Boolean {
        // Compares the scaled heights built by createBounds. With the example heights of 75 and
        // 150 this returns false.
        return bounds.scaledStartHeight > bounds.scaledEndHeight
    }

    override fun toString(): String {
        return when (kind) {
            28 -> {
                "CreationExtras.Key@" + hashCode().toString(16) + "<" + Bundle::class.simpleName + ">"
            }
            else -> {
                super.toString()
            }
        }
    }

    override fun createCollection(): Any {
        return when (kind) {
            // Kind 4 gets an insertion-ordered set. Every other kind gets a concurrent map, which
            // rejects null keys and values. Callers receive Any and must cast.
            4 -> LinkedHashSet<Any>()
            else -> ConcurrentHashMap<Any, Any>()
        }
    }

    companion object {

        @JvmStatic
        fun createEntry(
            context: NavContext?,
            destination: Destination,
            arguments: Bundle?,
            lifecycleState: LifecycleState,
            storeProvider: StoreProvider?
        ): BackStackEntry {
            // Each entry gets a fresh random UUID as its id, so two entries for the same
            // destination and arguments are still distinct.
            val id = UUID.randomUUID().toString()
            return BackStackEntry(context, destination, arguments, lifecycleState, storeProvider, id, null)
        }

        @JvmStatic
        fun createTypeface(familyName: String?, fontWeight: FontWeight, fontStyle: Int): Typeface {
            // Typeface.DEFAULT is returned only for the plain case: style 0, normal weight and no
            // family name. An empty family name counts the same as null.
            if (fontStyle == 0 && fontWeight == FontWeight.Normal && familyName.isNullOrEmpty()) {
                return Typeface.DEFAULT
            }
            val style = TypefaceStyles.androidTypefaceStyle(fontWeight, fontStyle)
            if (!familyName.isNullOrEmpty()) {
                return Typeface.create(familyName, style)
            }
            return Typeface.defaultFromStyle(style)
        }

        @JvmStatic
        fun defaultSpec(source: ExecutorHelper): TextSpec {
            val limits = SpecLimits(8, 3)
            val flags = SpecFlags(true, false, false)
            // The spec expires one hour (3,600,000 ms) after the current wall-clock time. All
            // other values are constants, and source is not read.
            val expiresAt = System.currentTimeMillis() + 3600000L
            return TextSpec(expiresAt, limits, flags, 10.0, 1.2, 60)
        }

        @JvmStatic
        fun fromAddress(
            address: Address,
            name: String?,
            source: String,
            isCurrent: Boolean,
            mask: Int
        ): SavedLocation {
            // Bits of mask mark arguments left at their default values.
            var displayName = if ((mask and 2) != 0) null else name
            // Bit 0x10 of mask turns the location off; with it clear, enabled is true. For
            // example, mask 0x12 drops the name and disables the location.
            val enabled = (mask and 0x10) == 0
            // The title is formatted before the fallback below fills in displayName, so it uses
            // the given name, or null when bit 2 is set.
            val title = SharedUtils.formatAddress(address, displayName)
            if (displayName == null) {
                displayName = SharedUtils.formatAddress(address, null)
                if (address.countryName != null) {
                    displayName = "$displayName, ${address.countryName}"
                }
            }
            val adminArea = address.adminArea
            val countryName = address.countryName
            val countryCode = address.countryCode
            val longitude = address.longitude
            val latitude = address.latitude
            // The two clock reads are separate, so updatedAt can be a millisecond later than
            // createdAt.
            val createdAt = DateTime().millis
            val updatedAt = DateTime().millis
            return SavedLocation(
                0, title, displayName, adminArea, countryName, countryCode, longitude, latitude,
                source, isCurrent, false, null, null, enabled, createdAt, updatedAt
            )
        }

        @JvmStatic
        fun toPath(path: String): FilePath {
            val buffer = DataBuffer()
            // The path string is written into the buffer as UTF-8 and then read back through
            // PathSupport.fromBuffer.
            buffer.writeUtf8(path)
            return PathSupport.fromBuffer(buffer, false)
        }

        @JvmStatic
        fun fileToPath(file: File): FilePath {
            return toPath(file.toString())
        }

        @JvmStatic
        fun currentSnapshot(): Snapshot? = Snapshots.threadSnapshot.get()

        @JvmStatic
        fun snapshotOf(previous: Snapshot?): Snapshot {
            // A transparent snapshot is reused only when its id equals SnapshotIds.current(). Its
            // read observer is cleared, and no new snapshot is entered. restoreSnapshot recognizes
            // this case because it receives the same object twice.
            return if (previous is TransparentMutableSnapshot && previous.id == SnapshotIds.current()) {
                previous.readObserver = null
                previous
            } else if (previous is TransparentReadonlySnapshot && previous.id == SnapshotIds.current()) {
                previous.readObserver = null
                previous
            } else {
                // Any other snapshot, including null, gets a new nested snapshot with no read
                // observer. It is entered here and must later be left and disposed through
                // restoreSnapshot.
                val nestedSnapshot = Snapshots.createNestedSnapshot(previous, null, false)
                nestedSnapshot.enter()
                nestedSnapshot
            }
        }

        @JvmStatic
        fun runInSnapshot(
            readObserver: ReadObserver,
            block: () -> Any?
        ): Any? {
            val currentSnapshot = Snapshots.threadSnapshot.get()

            // Fast path: the current transparent mutable snapshot is used in place. The new read
            // observer is merged with the existing one for the duration of the block, and the
            // finally block puts both observers back even if the block throws.
            if (currentSnapshot is TransparentMutableSnapshot &&
                currentSnapshot.id == SnapshotIds.current()
            ) {
                val previousReadObserver = currentSnapshot.readObserver
                val previousWriteObserver = currentSnapshot.writeObserver

                try {
                    currentSnapshot.readObserver = Snapshots.mergeReadObserver(
                        readObserver,
                        previousReadObserver,
                        true
                    )
                    currentSnapshot.writeObserver = previousWriteObserver
                    return block()
                } finally {
                    currentSnapshot.readObserver = previousReadObserver
                    currentSnapshot.writeObserver = previousWriteObserver
                }
            }

            // Otherwise a nested snapshot is taken from a non-global current snapshot. With no
            // current snapshot, or a global one, a new transparent mutable snapshot wraps the
            // global one.
            val nestedSnapshot = if (currentSnapshot != null && currentSnapshot !is GlobalSnapshot) {
                currentSnapshot.takeNestedSnapshot(readObserver)
            } else {
                TransparentMutableSnapshot(currentSnapshot as? GlobalSnapshot, readObserver, null, true, false)
            }

            var result: Any? = null

            try {
                val previousSnapshot = nestedSnapshot.enter()
                try {
                    result = block()
                } finally {
                    // The inner finally restores the previous current snapshot before the outer
                    // finally disposes the nested one. This keeps the thread from pointing at a
                    // disposed snapshot. Disposal also runs if enter or the block throws.
                    Snapshot.restoreCurrent(previousSnapshot)
                }
            } finally {
                nestedSnapshot.dispose()
            }

            return result
        }

        @JvmStatic
        fun restoreSnapshot(
            snapshotToRestore: Snapshot?,
            snapshotToDispose: Snapshot,
            readObserver: ((Any) -> Unit)?
        ) {
            // The same object on both sides means snapshotOf reused a transparent snapshot, so
            // only its read observer is reset. An identical pair that is not transparent is
            // reported through ErrorHelper.failWith.
            if (snapshotToRestore === snapshotToDispose) {
                when (snapshotToRestore) {
                    is TransparentMutableSnapshot -> {
                        snapshotToRestore.readObserver = readObserver
                    }
                    is TransparentReadonlySnapshot -> {
                        snapshotToRestore.readObserver = readObserver
                    }
                    else -> {
                        ErrorHelper.failWith(snapshotToRestore, "Non-transparent snapshot was reused: ")
                    }
                }
            } else {
                // The current snapshot is restored before the nested one is disposed.
                Snapshot.restoreCurrent(snapshotToRestore)
                snapshotToDispose.dispose()
            }
        }
    }
}
