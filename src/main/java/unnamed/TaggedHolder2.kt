/*
 * Wraps one payload whose meaning is fixed by kind, and serves many callback and helper roles by
 * casting payload to the type each role needs. Each secondary constructor sets a kind/payload
 * pair: a Pollutant for the air-quality helpers, a Base64-decoded Parcel for the read methods, a
 * CountDownLatch for the task callbacks, a continuation for the HTTP callbacks, and so on. Calling
 * a method on a holder built for another role fails at the cast. The companion keeps one shared
 * instance built from a Context and formats pressure readings through a UnitFormatter payload.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.os.Parcel
import android.util.Base64
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.Window
import androidx.annotation.CheckResult
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.google.android.material.behavior.SwipeDismissBehavior
import com.beltalia.michael.weather.R
import com.beltalia.michael.weather.database.LoggingDatabase
import java.lang.ref.WeakReference
import java.lang.reflect.Proxy
import java.text.DecimalFormat
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.ClassReference

/**
 * Holder whose [payload] is interpreted according to [kind].
 */
@Suppress("UNUSED")
class TaggedHolder2 private constructor(
    @JvmField
    val kind: Int,

    @JvmField
    var payload: Any?
) : au3,
    nd0,
    gc4,
    xb4,
    ob4,
    c66,
    uc0,
    x3,
    ej6,
    kk {

    /**
     * Returns the entries as an untyped list; the payload must be a WorkManagerLogDao, as set by the context
     * constructor with mode 29.
     */
    fun getEntries(): List<Any?> {
        // Runs BlockingRunner.perform against the DAO's database; the returned value is cast
        // unchecked to a list.
        @Suppress("UNCHECKED_CAST")
        return BlockingRunner.perform((payload as WorkManagerLogDao).database, true, false, GenerationConfigBuilder(19)) as List<Any?>
    }

    /**
     * Payload must be the Array<c42> built by the jk constructor, so index must lie in 0 until
     * l.b().
     */
    override fun get(index: Int): u32 {
        return (payload as Array<c42>)[index]
    }

    /**
     * Returns the color resource id if [colorStateList] is true, otherwise the resolved color.
     */
    fun getAqiColor(d: Double, context: Context, colorStateList: Boolean): Int {
        // Five lower bounds for bands 2 to 6, chosen by Pollutant ordinal. Example: ordinal 1 with
        // d = 65 passes 60 but not 120, giving aqi_color_3.
        val (level2, level3, level4, level5, level6) = when ((this.payload as Pollutant).ordinal) {
            0 -> intArrayOf(400, 800, 1200, 1600, 2000)
            1 -> intArrayOf(30, 60, 120, 200, 300)
            2 -> intArrayOf(40, 90, 120, 230, 340)
            3 -> intArrayOf(10, 20, 25, 50, 75)
            4 -> intArrayOf(20, 40, 50, 100, 150)
            5 -> intArrayOf(40, 80, 100, 130, 240)
            6 -> intArrayOf(100, 200, 350, 500, 750)
            7 -> intArrayOf(10, 20, 30, 40, 50)
            else -> {
                // Unknown ordinal: 0 is returned after f.b(), before any color is chosen.
                f.b() ;return 0
            }
        }
        // Checked from the highest band down, so a value exactly on a bound goes to the higher
        // band (d = 60 gives aqi_color_3). Anything below level2, including negatives, gives
        // aqi_color_1.
        @ColorRes val color: Int = when {
            d >= level6 -> R.color.aqi_color_6
            d >= level5 -> R.color.aqi_color_5
            d >= level4 -> R.color.aqi_color_4
            d >= level3 -> R.color.aqi_color_3
            d >= level2 -> R.color.aqi_color_2
            else -> R.color.aqi_color_1
        }
        // With colorStateList true the caller gets the resource id and must resolve it itself.
        return if (colorStateList) color else context.getColor(color)
    }

    @StringRes
    fun getPollutantLabelRes(short: Boolean): Int {
        return if (short) {
            // Same ordinal order as getAqiColor and isAboveThreshold; all three must change
            // together if Pollutant is reordered.
            when ((this.payload as Pollutant).ordinal) {
                0 -> R.string.pollution_comp_co_short
                1 -> R.string.pollution_comp_no_short
                2 -> R.string.pollution_comp_no2_short
                3 -> R.string.pollution_comp_pm_25_short
                4 -> R.string.pollution_comp_pm_10_short
                5 -> R.string.pollution_comp_o3_short
                6 -> R.string.pollution_comp_so2_short
                7 -> R.string.pollution_comp_nh3_short
                else -> {
                    f.b() ;0
                }
            }
        } else {
            when ((this.payload as Pollutant).ordinal) {
                0 -> R.string.pollution_comp_co
                1 -> R.string.pollution_comp_no
                2 -> R.string.pollution_comp_no2
                3 -> R.string.pollution_comp_pm_25
                4 -> R.string.pollution_comp_pm_10
                5 -> R.string.pollution_comp_o3
                6 -> R.string.pollution_comp_so2
                7 -> R.string.pollution_comp_nh3
                else -> {
                    f.b() ;0
                }
            }
        }
    }

    fun getLabel(context: Context, short: Boolean): String {
        // Throws Resources.NotFoundException if the id is 0 from the unknown-ordinal branch.
        return context.getString(getPollutantLabelRes(short))
    }

    /**
     * Each threshold equals the band-3 bound in getAqiColor for the same ordinal, so this is true
     * exactly when that reading would be colored aqi_color_3 or higher. A null component counts as
     * 0.0 and is never above.
     */
    fun isAboveThreshold(pollution: AirPollution) : Boolean {
        return when ((this.payload as Pollutant).ordinal) {
            0 -> (pollution.carbonMonoxide ?: 0.0) >= 800.0
            1 -> (pollution.nitrogenMonoxide ?: 0.0) >= 60.0
            2 -> (pollution.nitrogenDioxide ?: 0.0) >= 90.0
            3 -> (pollution.fineParticlesMatter ?: 0.0) >= 20.0
            4 -> (pollution.coarseParticulateMatter ?: 0.0) >= 40.0
            5 -> (pollution.ozone ?: 0.0) >= 80.0
            6 -> (pollution.sulphurDioxide ?: 0.0) >= 200.0
            7 -> (pollution.ammonia ?: 0.0) >= 20.0
            else -> {
                f.b() ;false
            }
        }
    }

    /**
     * Public route to any kind/payload pair; note the argument order is swapped relative to the
     * primary constructor.
     */
    constructor(payload: Any?, kinds: Int) : this(kinds, payload)

    constructor(helper: CompositeHelper) : this(20, helper.delegate as vh8)

    /**
     * pa7.r(value) runs before the value is stored.
     */
    constructor(value: gt2) : this(5, run { pa7.r(value); value })

    /**
     * The hs built here is the executor that deliverResponse posts to.
     */
    constructor(handler: Handler) : this(12, hs(handler, 1))

    /**
     * Copies source.C, so later changes to that map are not seen here.
     */
    constructor(source: dj4) : this(18, LinkedHashMap<Any?, Any?>(source.C))

    constructor(pollutant: Pollutant) : this(2, pollutant)

    /**
     * Base64 flag 0 is DEFAULT; malformed input makes decode throw IllegalArgumentException.
     */
    constructor(encoded: String) : this(
        10, Parcel.obtain().also { parcel ->
            val bytes = Base64.decode(encoded, 0)
            parcel.unmarshall(bytes, 0, bytes.size)
            // Rewinding to 0 lets readPackedLong and readColor start at the first unmarshalled
            // value.
            parcel.setDataPosition(0)
        }
    )

    companion object {
        // Shared instance, read and written only under the class lock in getInstance.
        @SuppressLint("StaticFieldLeak")
        @JvmField
        var instance : TaggedHolder2? = null

        // Used in place of the reflected factory when the lookup throws.
        @JvmField
        val fallbackFactory = cf2(1)

        @JvmStatic
        @CheckResult
        fun getInstance(context: Context): TaggedHolder2 {
            // Class lock makes concurrent first calls build a single holder. The holder uses mode
            // 0, so its payload is the cached be7 that clearVendorScopedGpid needs.
            synchronized(TaggedHolder2::class.java) {
                var holder = instance
                if (holder == null) {
                    holder = TaggedHolder2(context, 0)
                    instance = holder
                }
                return holder
            }
        }

        @JvmStatic
        fun formatPressure(holder: TaggedHolder2, d: Double?): String? {
            val formatter = holder.payload as UnitFormatter
            var suffix = ""
            // Null input returns an empty string before preferences are read.
            if (d == null) {
                return ""
            }
            // A stored name that matches no MeasureUnit constant makes valueOf throw
            // IllegalArgumentException.
            val unit = MeasureUnit.valueOf(formatter.preferences.getString(WeatherParameter.AIR_PRESSURE))
            var value: Double = d
            // bar and inHg need a conversion factor
            when (unit.ordinal) {
                // Example: 1013.25 with ordinal 9 becomes 1.01325 and prints as 1.013 bar; with
                // ordinal 11 it becomes about 29.92 inHg.
                9 -> value *= 0.001
                11 -> value *= 0.029529983071445
            }
            val formatted: String = when (unit.ordinal) {
                // These two units get fixed fraction digits, while the rest use the formatter's
                // shared numberFormat.
                9 -> DecimalFormat().apply { minimumFractionDigits = 3 ; maximumFractionDigits = 3 }.format(value)
                11 -> DecimalFormat().apply { minimumFractionDigits = 2 ; maximumFractionDigits = 2 }.format(value)
                else -> formatter.numberFormat.format(value)
            }
            // Suffixes are keyed by MeasureUnit ordinal, so reordering that enum changes the
            // output. Ordinal 15 adds no suffix.
            when (unit.ordinal) {
                0, 1 -> suffix = "\u00B0"
                2 -> suffix = " km/h"
                3 -> suffix = " mph"
                4 -> suffix = " m/s"
                5 -> suffix = " Bft"
                6 -> suffix = " mm"
                7 -> suffix = " in"
                8 -> suffix = " hPa"
                9 -> suffix = " bar"
                10 -> suffix = " mBar"
                11 -> suffix = " inHg"
                12 -> suffix = " km"
                13 -> suffix = " mi"
                14 -> suffix = "%"
                15 -> {}
                else -> {
                    // An ordinal above 15 returns null instead of a string.
                    f.b()
                    return null
                }
            }
            return o31.m(formatted, suffix)
        }
    }

    /**
     * Mode 29 stores the logs DAO used by getEntries. Any other mode stores the shared be7 and
     * also calls CompositeHelper.getInstance(context) for its side effects. Kind is the mode
     * itself.
     */
    constructor(context: Context, mode: Int) : this(
        mode, when (mode) {
            29 -> {
                // The logs database is built once and cached in LoggingDatabase.INSTANCE; later
                // calls reuse it.
                val database = LoggingDatabase.getInstance(context)
                database.getWorkManagerLogDao()
            }
            else -> {
                // be7 is created on first use and kept in be7.F, without the class lock used
                // elsewhere.
                var instance = be7.F
                if (instance == null) {
                    instance = be7(context, 22)
                    be7.F = instance
                }
                CompositeHelper.getInstance(context)
                instance
            }
        }
    )

    /**
     * Kind 7 gives the latch released by onSuccess, p and onCanceled, and kind 13 the store used
     * by unregisterFrameMetrics. Every other value builds an ln3 holding two factories.
     */
    constructor(rotation: Int) : this (
        rotation, when (rotation) {
            7 -> CountDownLatch(1)
            13 -> SavedStateStore(3)
            else -> {
                mz4.c
                // Any exception from the reflective lookup, such as the class being absent, falls
                // back to fallbackFactory.
                val factory: ku3? = try {
                    Class.forName("androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory").getDeclaredMethod("getInstance").invoke(null) as ku3?
                } catch (ignored: Exception){
                    fallbackFactory
                }
                // cf2.b is placed before the reflected or fallback factory.
                val factories = arrayOf<ku3?>(cf2.b, factory)
                val composite = ln3()
                composite.a = factories
                g03.a
                composite
            }
        }
    )

    /**
     * Each resolveAttribute call overwrites the same TypedValue, so only the last successful
     * lookup's resourceId is used for the theme.
     */
    fun applySplashTheme() {
        val activity = payload as vm
        val typedValue = TypedValue()
        val themes = activity.theme
        themes.resolveAttribute(R.attr.windowSplashScreenBackground, typedValue,true)
        if (themes.resolveAttribute(R.attr.windowSplashScreenAnimatedIcon, typedValue, true)) {
            WeatherUiUtils.getDrawable(activity,typedValue.resourceId)
        }
        themes.resolveAttribute(R.attr.splashScreenIconSize, typedValue, true)
        // The post-splash theme is applied only when the attribute resolves to a nonzero resource
        // id.
        val splashScreenThemeId = if (themes.resolveAttribute(R.attr.postSplashScreenTheme, typedValue, true))typedValue.resourceId else 0
        if (splashScreenThemeId != 0)activity.setTheme(splashScreenThemeId)

    }

    /**
     * Element i is built from ne, attr and l.a(i), with l.b() elements in total.
     */
    constructor(l: jk, ne: Float, attr: Float) : this(
        26,
        Array(l.b()){ c42(ne, attr, l.a(it)) }
    )
    /**
     * value is not stored, so payload is null.
     */
    constructor(mode: Int, value: Boolean) : this(mode, null)

    fun unregisterFrameMetrics(activity: Activity) {
        val finalNodeMonitor: SavedStateStore = (payload as SavedStateStore)
        @Suppress("UNCHECKED_CAST")
        val references = finalNodeMonitor.activities as ArrayList<Any?>
        val size = references.size
        var i = 0
        // The loop bound is the size read before the loop; breaking right after the removal keeps
        // i within the shrunk list. Only the first reference whose referent is this exact activity
        // is removed.
        while (i < size) {
            val reference = references[i] as WeakReference<*>
            i++
            if (reference.get() === activity) {
                references.remove(reference)
                break
            }
        }
        // The listener is removed from the window even when no matching reference was found.
        activity.window.removeOnFrameMetricsAvailableListener(finalNodeMonitor.listener as ad2)
    }
    /**
     * Builds a java.util.function.Consumer proxy through the payload ClassLoader, with hv0
     * handling its calls, and registers it by reflection. The returned iv0 keeps the remove
     * method, target and same proxy so the listener can be removed later. A missing method throws
     * NoSuchMethodException.
     */
    fun addWindowLayoutListener(activity: Any, consumer: ClassReference, executor: Activity, callback: hy1): iv0 {
        val loader: ClassLoader = payload as ClassLoader
        val dc = hv0(consumer, callback)
        val cl = loader.loadClass("java.util.function.Consumer")
        val proxyInstance = Proxy.newProxyInstance(loader, arrayOf(cl), dc)
        val method = activity::class.java.getMethod("addWindowLayoutInfoListener", Activity::class.java, loader.loadClass("java.util.function.Consumer"))
        method.invoke(activity, executor, proxyInstance)
        val rMethod = activity::class.java.getMethod("removeWindowLayoutInfoListener", loader.loadClass("java.util.function.Consumer"))
        return iv0(rMethod, activity, proxyInstance)
    }
    constructor(loader: ClassLoader) : this(8, loader)

    override fun then(result: Any?): ha6 {
        // Payload must be the WeatherAiTaskHolder whose secondary field is the a01 controller.
        val appSettings = result as cr5?
        val settingsController = payload as WeatherAiTaskHolder
        // A null result only logs a warning and returns the same cla.p(null) as the normal path.
        if (appSettings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null as Throwable?)
            return cla.p(null)
        }
        val controller = settingsController.secondary as a01
        a01.r
        controller.g()
        controller.m.m(null, controller.e.D as p11)
        controller.q.d(null)
        return cla.p(null)
    }

    /**
     * Any transport failure resumes the continuation with that throwable.
     */
    override fun o(call: oc0, t: Throwable){
        (payload as qd0).resumeWith(Result.failure(t))
    }

    override fun d(
        call: oc0, response: tb5
    ) {
        val cont = payload as qd0
        // When response.a.h() is false, the continuation fails with an0 built from the response,
        // and the body is not read.
        if (!response.a.h()) {
            cont.resumeWith(Result.failure(an0(response)))
            return
        }
        val body = response.b
        if (body != null) {
            cont.resumeWith(Result.success(body))
        } else {
            val request = call.m()
            // The p13 tag is read from the request; !! throws if it is absent, before the
            // null-body error can be reported.
            val meta = p13::class.java.cast(request.f.get(p13::class.java))!!
            val invocation = meta.a
            val method = invocation.declaringClass
            val nullBodyException = KotlinNullPointerException(
                "Response from " +
                        method.getName() +
                        '.' +
                        invocation.name +
                        " was null but response body type was declared as non-null"
            )
            cont.resumeWith(Result.failure(nullBodyException ))
        }
    }

    /**
     * The request is marked delivered and tagged before uw1 is posted, so both happen on the
     * calling thread. Payload must be the hs from the Handler constructor.
     */
    fun deliverResponse(request: ma5<*>, response: ub5<*>, runnable: tw8?) {
        request.markDelivered()
        request.addMarker("post-response")
        (payload as hs).execute(uw1(request, response, runnable,0))
    }

    /**
     * Shares the class lock with getInstance, so the two key removals do not interleave with
     * creating the shared instance.
     */
    fun clearVendorScopedGpid() {
        synchronized(TaggedHolder2::class.java) {
            (payload as be7).p("vendor_scoped_gpid_v2_id")
            (payload as be7).p("vendor_scoped_gpid_v2_creation_time")
        }
    }

    /**
     * The low 6 bits of the read long are n. When n is under 16 the value is returned as is;
     * otherwise those bits are replaced by n + 1. Example: v = 20 gives 21, and v = 63 gives 64.
     */
    fun readPackedLong(): Long {
        hl0.h
        val v = (payload as Parcel).readLong()
        val mask = (1L shl 6) - 1L
        val n = v and mask
        return if (n < 16) {
            v
        } else {
            val exp = n + 1
            (v and (mask.inv())) or exp
        }
    }

    fun readColor(): Long {
        val input = payload as Parcel

        // Byte 1 or 2 selects a nonzero space, and any other byte selects 0.
        val space: Long = when (input.readByte().toInt()) {
            1 -> 4294967296L
            2 -> 8589934592L
            else -> 0L
        }
        // When cg6.a(space, 0L) holds, ag6.c is returned and no float is read, so the parcel is
        // left just after the byte.
        return if (cg6.a(
                space, 0L
            )) ag6.c else TextSizeUnit.pack(input.readFloat(), space)
    }

    /**
     * closeAll is ignored; the menu is always passed to nn.s.
     */
    override fun b(menu: jt3, closeAll: Boolean) {
        (payload as nn).s(menu)
    }

    override fun v(menu: jt3): Boolean {
        val window: Window = (payload as nn).N
        // Nothing is sent when the window has no callback, but true is returned anyway.
        window.callback?.onMenuOpened(108, menu)
        return true
    }

    override fun l(typeface: Typeface) {
       val onDone = payload as qk0
        // l(false) runs only when t accepts the typeface.
        if (onDone.t(typeface)) {
            onDone.l(false)
        }
    }

    override fun c(child: View): Boolean {
        val behavior = payload as SwipeDismissBehavior<out View>
        if (behavior.w(child)) {
            val isRtl = child.layoutDirection == View.LAYOUT_DIRECTION_RTL
            val i: Int = behavior.e
            // The child moves left by its width when e is 0 in RTL or 1 in LTR, and right
            // otherwise. Example: e = 0 in LTR gives +width.
            val offset = if (i == 0 && isRtl || i == 1 && !isRtl) -child.width else child.width
            py6.a
            child.offsetLeftAndRight(offset)
            child.alpha = 0.0f
            // The client is notified only after the child is moved and hidden, and is skipped when
            // b is null.
            val client = behavior.b
            client?.p(
                child
            )
            return true
        }else return false

    }

    override fun onSuccess(nn: Any?) {
        // Kind 7 holders carry the latch; every other kind must carry a one-argument function,
        // which receives the success value.
        when (kind) {
            7 -> {
                (payload as CountDownLatch).countDown()
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                (payload as (Any?) -> Any?).invoke(nn)
            }
        }
    }

    /**
     * Failure and cancellation release the same single-count latch as success, so a waiter is
     * woken by any outcome.
     */
    override fun p(exception: Exception) {
        (payload as CountDownLatch).countDown()
    }

    override fun onCanceled() {
        (payload as CountDownLatch).countDown()
    }

}
