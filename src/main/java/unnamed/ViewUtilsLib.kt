package unnamed

import com.beltalia.michael.weather.database.AppDatabase

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.StrictMode
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.widget.RemoteViews
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import com.beltalia.michael.weather.R
import com.beltalia.michael.weather.uiCompose.MainActivity
import java.util.Collections
import java.util.concurrent.Callable
import kotlin.reflect.KClass

/*
 * Library members R8 merged into ViewUtils.kt (Compose text selection handles, StrictMode-safe
 * calls, Firebase Analytics bundle values, the OMID JavaScript bridge, Media3's WAV reader, bounds
 * and list helpers), moved here as they stood. Nothing in the build reaches them; not compiled
 * (excluded-sources.txt).
 */

/**
 * Every caller for the same view gets one shared ViewAttachment. The effect is keyed on both the
 * attachment and the view.
 */
@Composable
fun rememberViewInstance(): ViewAttachment {
    val context: View = ComposeLocals.view.current
    val key = getOrCreateForView(context)
    val effect = remember(key, context) { ViewLambda(9, key, context) }
    RegisterScheduler.disposableEffect(key, effect)
    return key
}

/**
 * The shared map is locked during lookup and insert, so concurrent callers for one view get the
 * same attachment. Nothing here removes entries.
 */
internal fun getOrCreateForView(view: View): ViewAttachment {
    val attachments = ViewAttachment.attachments
    synchronized(attachments) {
        var attachment = attachments[view]
        if (attachment == null) {
            attachment = ViewAttachment(view)
            attachments[view] = attachment
        }
        return attachment
    }
}



/**
 * Bounds always start as zero; only the label comes from the caller.
 */
internal fun createPlaceholder(index: Int, firstScaled: String): PlaceholderState =
    PlaceholderState(IntBounds(0, 0, 0, 0), firstScaled)

@Composable
internal fun obtainViewModel(
    modelClass: KClass<*>,
    key: ModelStoreOwner,
    arguments: CreationArgs
): ScreenModel? {
    val effects = ModelFactories.defaultFactory(key)
    val viewModelStore = key.getViewModelStore()
    val ints = WeatherDataSource(viewModelStore, effects, arguments)
    val name = modelClass.qualifiedName
    if (name != null) {
        // Same key prefix as ViewModelProvider's default, so this store holds one instance per
        // class under that key.
        return ints.getModel(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name))
    }
    // Local and anonymous classes have no qualified name, so they cannot be keyed.
    Assertions.argumentError("Local and anonymous classes can not be ViewModels")
    return null
}

/**
 * Draws one selection handle. The drag state and offset provider are rebuilt only when isStart or
 * manager change.
 */
@Composable
internal fun SelectionHandles(isStart: Boolean, handle: HandleType, manager: SelectionManager) {
    val selectionHandleState: HandleDragObserver = remember(isStart, manager) {
        ActionHandlesState(manager, isStart)
    }
    val dragDropHandler: HandleOffsetProvider = remember(isStart, manager) {
        SelectionHandleDrag(manager, isStart)
    }
    // True when the selection's start lies after its end.
    val handlesCrossed = TextRanges.isReversed(manager.value().selection)
    // The selection packs its start in the high and its end in the low 32 bits.
    val offset = (if (isStart) manager.value().selection shr 32 else manager.value().selection and 0xffffffffL).toInt()

    // Height of the line that holds the handle's offset, 0 when there is no layout.
    var lineHeight = 0f
    val state = manager.state
    if (state != null) {
        val layoutResult = state.layoutResult()
        if (layoutResult != null) {
            val result = layoutResult.value
            if (offset >= 0) {
                val input = result.layoutInput
                val paragraphs = result.paragraphs
                // Empty text has no lines to measure, so the height stays 0.
                if (input.text.content.length != 0) {
                    // Clamp to the last laid-out line and to maxLines - 1. For example, with
                    // maxLines 2 and 5 lines, line 4 becomes 1.
                    val line = Math.min(
                        paragraphs.lineForOffset(offset),
                        Math.min(paragraphs.maxLines - 1, paragraphs.lineCount - 1)
                    )
                    // An offset past the clamped line's end keeps lineHeight at 0.
                    if (offset <= paragraphs.lineEnd(line, false)) {
                        paragraphs.checkLineIndex(line)
                        val infos = paragraphs.infos
                        // Find the paragraph holding the global line, then make the line index
                        // local to that paragraph's layout.
                        val info = infos[ParagraphSearch.findByLineIndex(line, infos)]
                        val paragraph = info.paragraph
                        val localLine = line - info.startLineIndex
                        val layout = paragraph.layout
                        lineHeight = layout.lineBottom(localLine) - layout.lineTop(localLine)
                    }
                }
            }
        }
    }

    // Rebuilt only when the drag observer changes.
    val handler: PointerInputEventHandler = remember(selectionHandleState) {
        SelectionHandleHandler(selectionHandleState, 7)
    }
    HandleViews.selectionHandle(
        dragDropHandler,
        isStart,
        handle,
        handlesCrossed,
        0L,
        lineHeight,
        PointerInputDispatcher.pointerInput(BaseModifier, selectionHandleState, handler)
    )
}

/**
 * True only when both coordinates fall inside the visible bounds, edges included. No state or no
 * layout gives false.
 */
internal fun isPositionInBounds(manager: SelectionManager, isStart: Boolean): Boolean {
    val state = manager.state
    if (state != null) {
        val layoutCoordinates = state.layoutCoordinates()
        if (layoutCoordinates != null) {
            val boundingBox = BoundsUtils.visibleBounds(layoutCoordinates)
            // The position packs the x and y float bits into one long.
            val position = manager.handlePosition(isStart)
            // x sits in the high 32 bits and y in the low, each as raw float bits. y is decoded
            // only when x passes.
            val x = Float.fromBits((position shr 32).toInt())
            if (boundingBox.left <= x && x <= boundingBox.right) {
                val y = Float.fromBits((position and 0xffffffffL).toInt())
                if (boundingBox.top <= y && y <= boundingBox.bottom) {
                    return true
                }
            }
        }
    }
    return false
}

/**
 * Helper for [Callable] which permits disk reads and writes. Returns null if the call fails.
 */
fun <T> runSafeCallable(context: Context, callable: Callable<T?>): T? {
    // A null result from the callable cannot be told apart from a failure. Any Throwable is
    // logged, reported and turned into null.
    try {
        val oldPolicy = StrictMode.getThreadPolicy()
        try {
            // Builder(oldPolicy) keeps every other check and lifts only disk reads and writes. The
            // finally restores the old policy even when call throws.
            StrictMode.setThreadPolicy(
                StrictMode.ThreadPolicy.Builder(oldPolicy).permitDiskReads().permitDiskWrites().build()
            )
            return callable.call()
        } finally {
            StrictMode.setThreadPolicy(oldPolicy)
        }
    } catch (e: Throwable) {
        Logcat.logError("Unexpected exception.", e)
        SettingsConfig.forContext(context).reportError("StrictModeUtil.runWithLaxStrictMode", e)
        return null
    }
}

/**
 * Only Double and Long keep their type. Int, Float and everything else are stored as toString text
 * under the same key.
 */
fun setValue(bundle: Bundle, value: Any) {
    when (value) {
        is Double -> bundle.putDouble("value", value)
        is Long -> bundle.putLong("value", value)
        else -> bundle.putString("value", value.toString())
    }
}

/**
 * Narrows the value to an int, checking that it fits.
 */
fun PropertyFilter(value: Long): Int {
    // Example: 2147483648 narrows to -2147483648, which no longer equals the input, so the check
    // fails.
    val i = value.toInt()
    Checks.requireArgument(value, "Out of range: %s", i.toLong() == value)
    return i
}

@Suppress("UNCHECKED_CAST")
internal fun <T> getTypedValue(bundle: Bundle, key: String, type: Class<T>, defaultValue: T?): T? {
    // An absent key and a stored null both give the default.
    val value = bundle.get(key)
        ?: return defaultValue
    // Subclasses pass this check. A mismatch is reported with both class names.
    if (type.isAssignableFrom(value.javaClass)) {
        return value as T
    }
    Assertions.stateError(
        "Invalid conditional user property field type. '"
                + key
                + "' expected ["
                + type.canonicalName
                + "] but was ["
                + value.javaClass.canonicalName
                + "]"
    )
    return null
}

/**
 * Calls [methodName] on the page's omidBridge object with the given arguments.
 */
fun callOmidBridge(display: WebView?, methodName: String, vararg args: Any?) {
    if (display == null) {
        return
    }
    val javascript = StringBuilder(128)
    // Builds, for example, if(window.omidBridge!==undefined){omidBridge.m("a",1)}, so pages
    // without the bridge do nothing.
    javascript.append("if(window.omidBridge!==undefined){omidBridge.")
    javascript.append(methodName)
    javascript.append("(")
    for (arg in args) {
        if (arg == null) {
            javascript.append("null")
        } else if (arg is String && !arg.toString().startsWith("{")) {
            // Do not quote a stringified JSON object
            javascript.append('"')
            // Backslashes are escaped first, so the ones added for quotes and line breaks are not
            // doubled.
            javascript.append(
                arg.toString()
                    .replace("\\", "\\\\")
                    .replace("\"", "\\\"")
                    .replace("\n", "\\n")
                    .replace("\r", "\\r")
            )
            javascript.append('"')
        } else {
            javascript.append(arg)
        }
        javascript.append(",")
    }
    if (args.isNotEmpty()) {
        javascript.setLength(javascript.length - 1)
    }
    javascript.append(")}")
    val javascriptString = javascript.toString()
    val handler = display.handler
    // Posts only when called off the view's looper. With no handler, the script runs on the
    // calling thread.
    if (handler != null && Looper.myLooper() != handler.looper) {
        // Run on the view's own thread.
        handler.post {
            evaluateJavascriptSafely(
                display,
                javascriptString
            )
        }
        return
    }
    evaluateJavascriptSafely(display, javascriptString)
}

/**
 * Returns the larger of the two values, capped at 2^30 - 1.
 */
internal fun boundedMax(
    a: Int,
    b: Int
): Int {
    // Example: (3, 2000000000) gives 1073741823, and (3, 7) gives 7.
    return Math.min(Math.max(a, b), 1073741823)
}

/**
 * Checks whether it is possible to read a WAV stream.
 *
 * @param input The input to read the stream from.
 * @return Whether it is possible to read a WAV stream.
 */
internal fun isWavFile(input: ByteInput): Boolean {
    // Eight bytes hold one chunk header: a 4-byte id, then a 4-byte size.
    val scratch = ScratchBuffer(8)
    val chunkId = WavChunkHeader.peek(input, scratch).id
    // "RIFF" or "RF64"
    if (chunkId != 1380533830 && chunkId != 1380333108) {
        return false
    }
    // The four bytes after the header land at the scratch start. The reset makes readInt read
    // them.
    input.peekFully(scratch.data, 0, 4)
    scratch.setPosition(0)
    val formType: Int = scratch.readInt()
    // "WAVE"
    if (formType != 1463899717) {
        AppComponents.logWarning("WavHeaderReader", "Unsupported form type: $formType")
        return false
    }
    return true
}

/**
 * Reads a big-endian int from the first four bytes of the array.
 */
internal fun lastIndexOf(bytes: ByteArray?): Int {
    // A null array throws here. Byte 0 needs no mask, since shl 24 drops its sign bits. Example:
    // {1,2,3,4} gives 16909060. Extra bytes are ignored.
    val length = bytes!!.size
    if (length >= 4) {
        return bytes[0].toInt() shl 24 or (
                bytes[1].toInt() and 0xFF shl 16) or (
                bytes[2].toInt() and 0xFF shl 8) or (
                bytes[3].toInt() and 0xFF)
    }
    Assertions.argumentError(StringFormats.lenient("array too small: %s < %s", length, 4))
    return 0
}

/**
 * Finds the first WAV chunk with identifier equal to [targetId], skipping the chunks before it.
 */
@Throws(MediaParseException::class)
internal fun findWavChunk(targetId: Int, input: ByteInput, scratch: ScratchBuffer): WavChunkHeader {
    var chunk: WavChunkHeader = WavChunkHeader.peek(input, scratch)
    while (chunk.id != targetId) {
        StringBuilderUtil.logValue("Ignoring unknown WAV chunk: ", chunk.id, "WavHeaderReader")
        // The skip covers the 8-byte header, the payload and one pad byte for odd sizes. Size 5
        // skips 14.
        var bytesToSkip: Long = 8L + chunk.size
        if (chunk.size % 2 != 0L) {
            // WAV chunk sizes are aligned to 16-bit (2 bytes).
            bytesToSkip++
        }
        // skipFully takes an int, so larger skips are rejected as malformed.
        if (bytesToSkip > Integer.MAX_VALUE.toLong()) {
            throw MediaParseException.malformed("Chunk is too large (~2GB+) to skip; id: " + chunk.id)
        }
        input.skipFully(bytesToSkip.toInt())
        chunk = WavChunkHeader.peek(input, scratch)
    }
    return chunk
}

/**
 * Narrows a long to an int, saturating at the int bounds.
 */
internal fun clampToInt(l: Long): Int {
    // Example: 3000000000 gives 2147483647.
    return if (l > Integer.MAX_VALUE) {
        Integer.MAX_VALUE
    } else if (l < Integer.MIN_VALUE) {
        Integer.MIN_VALUE
    } else {
        l.toInt()
    }
}

/** Wraps the values in a list without copying them. */
fun childJob(vararg values: Int): List<Int> =
    when (values.size) {
        // No values give the shared immutable empty list.
        0 -> Collections.emptyList()
        else -> IntArrayList(0, values.size, values)
    }

fun toIntArray(collection: NumberCollection): IntArray {
    val boxedArray = collection.toArray(ArrayConstants.EMPTY_OBJECTS)
    val length = boxedArray.size
    val array = IntArray(length)
    for (index in 0 until length) {
        // A null element throws. Doubles are cut toward zero, and longs keep their low 32 bits.
        array[index] = (boxedArray[index]!! as Number).toInt()
    }
    return array
}

/**
 * Evaluates the JavaScript string in the WebView and falls back to loadUrl if
 * evaluateJavascript throws an [IllegalStateException].
 *
 * @param view WebView on which the JavaScript string will be evaluated.
 * @param javascript String JavaScript to be evaluated in the WebView.
 */
fun evaluateJavascriptSafely(view: WebView?, javascript: String?) {
    // A null view or a null or empty script does nothing.
    if (view == null || TextUtils.isEmpty(javascript)) {
        return
    }
    try {
        // No result callback is needed.
        view.evaluateJavascript(javascript!!, null)
    } catch (e: IllegalStateException) {
        // Call into loadUrl as a fall back.
        view.loadUrl("javascript: $javascript")
    }
}
