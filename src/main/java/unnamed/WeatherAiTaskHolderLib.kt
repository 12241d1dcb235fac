/*
 * Bundles several unrelated behaviours into one class, chosen by the kind code each constructor
 * sets, with two untyped slots, primary and secondary, that each method casts to the types it
 * expects. Data reaches the methods only through those slots, so a method called on an instance
 * built by a constructor that filled them differently fails at the cast. Among the methods, only
 * cancel, q, then and toString read kind to pick a branch. The rest depend entirely on what the
 * slots hold. The slots can change after construction: e fills primary lazily, and v replaces
 * secondary while holding a lock on primary.
 */
@file:Suppress("UNCHECKED_CAST")

package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.util.Log
import android.view.View
import android.view.autofill.AutofillId
import android.view.contentcapture.ContentCaptureSession
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.lang.ref.SoftReference
import java.nio.channels.FileChannel
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantLock
import kotlin.jvm.functions.Function2
import kotlin.reflect.KClass
import kotlin.reflect.KType
import org.json.JSONException
import org.json.JSONObject

/*
 * Moved as they stand from WeatherAiTaskHolder.kt (an R8-merged holder), out of the build: its
 * library kinds (Room's connection manager and file lock, OkHttp's callbacks, the emoji spans,
 * the serializer caches, content capture, Crashlytics' report and settings tasks, Compose's
 * choreographer frame callbacks), the library interfaces they implement and the toString case of
 * kind 20. Nothing in the build constructs these kinds, and their types have no file in the tree.
 * WeatherAiTaskHolder keeps kind 13 (the AI day summary and weekly article) and the kinds whose
 * constructors need nothing more.
 */
private class WeatherAiTaskHolderLib : kf5, c66, us1, w56, vc0, sd0, h15 {
    // kind, primary and secondary as WeatherAiTaskHolder declares them
    val kind: Int
    /**
     * This slot is mutable because e creates its value on first use. The secondary slot is mutable
     * because v swaps it.
     */
    var primary: Any?
    var secondary: Any?

    constructor(action: s6) {
        this.kind = 18
        this.primary = action
        // This flag starts at 0, so in cancel only the first caller whose compareAndSet(0, 1)
        // succeeds invokes the s6 action.
        this.secondary = ss(0)
    }

    constructor(ux: ux4) {
        this.kind = 20
        // Leaving primary null makes toString for kind 20 print "[ ] null": the loop is skipped,
        // then "] " and the null primary are appended.
        this.primary = null
        this.secondary = ux
    }

    constructor(lc: lc1, executor: Executor, service: ScheduledExecutorService) {
        // cancel does nothing for kind 10, so this constructor's executor and service are never
        // touched by cancel.
        this.kind = 10
        this.primary = executor
        this.secondary = service
    }

    constructor(zz: zz4) {
        this.kind = 19
        this.secondary = Collections.synchronizedMap(HashMap<Any?, Any?>())
        this.primary = zz
    }

    constructor(manager: n71, driver: kf5) {
        this.kind = 4
        // d reads the manager from secondary and opens each connection through the driver held in
        // primary.
        this.secondary = manager
        this.primary = driver
    }

    constructor(h: h26) {
        this.kind = 24
        this.primary = h
        // This plain object serves only as the lock that f, t and u synchronize on around the h26
        // in primary.
        this.secondary = Any()
    }

    constructor(kind: Int, primary: Function2<*, *, *>) {
        this.kind = kind
        // q treats secondary as a ji0 when kind is 5 and as a ConcurrentHashMap otherwise, so q
        // relies on this pairing of kind and map type.
        when (this.kind) {
            6 -> {
                this.primary = primary
                this.secondary = ConcurrentHashMap<Any, Any>()
            }
            else -> {
                this.primary = primary
                this.secondary = ji0()
            }
        }
    }

    constructor(manager: ua3<*, *>) {
        this.kind = 15
        this.primary = manager
        n94.a
        // c uses this as its per-key counter table.
        this.secondary = l04()
    }

    @Throws(IOException::class)
    override fun a(g: g15, i: Int) {
        // The int array holds the write offset into the byte array in primary. Each call reads i
        // bytes at that offset and advances it by i, and g is closed even if the read throws.
        val iArr = this.secondary as IntArray
        try {
            g.read(this.primary as ByteArray, iArr[0], i)
            iArr[0] += i
        } finally {
            g.close()
        }
    }

    override fun b(): Any? {
        return this.primary as br6?
    }

    override fun c(v: v56) {
        val counts = this.secondary as l04
        counts.b()
        val set: if4 = v.D as q04
        val elements = set.b
        val metadata = set.c
        var index = set.e
        // Walks the set's entries in link order, starting at index e and stopping at the sentinel
        // Int.MAX_VALUE.
        while (index != Int.MAX_VALUE) {
            // The next index comes from bits 31 to 61 of the metadata word. It is read before any
            // removal, so removing the current element keeps the walk's position.
            val next = (metadata[index] shr 31 and 0x7fffffffL).toInt()
            val element = elements[index]
            val key = (this.primary as ua3<Any?, Any?>).b(element)
            val slot = counts.a(key)
            var count = if (slot >= 0) counts.c[slot] else 0
            // Each key, as given by ua3.b, keeps its first seven elements. A key seen ten times
            // ends with seven elements kept and three removed.
            if (count == 7) {
                v.remove(element)
            } else {
                count++
                counts.g(count, key)
            }
            index = next
        }
    }

    override fun cancel() {
        when (kind) {
            10 -> {
            }
            else -> {
                val an: ss = this.secondary as ss
                if (an.compareAndSet(0, 1)) {
                    (this.primary as s6).invoke()
                }
            }
        }
    }

    override fun d(s: String): jf5 {
        val manager: n71 = this.secondary as n71
        var databasePath: String = s
        // ":memory:" is not a file, so it is passed to the driver as is instead of being resolved
        // to a database path.
        if (databasePath != ":memory:") {
            databasePath = (manager.d as x81).a.getDatabasePath(databasePath).absolutePath
        }
        // The file lock is requested only for a real file, and only when neither manager.b nor
        // manager.c is set.
        val lock = pw1(databasePath, !manager.b && !manager.c && databasePath != ":memory:")
        val reentrantLock: ReentrantLock = lock.a
        // The in-process lock is held for the whole open and is released last, after the file
        // lock's channel has been closed.
        reentrantLock.lock()
        val fileLock: ui8? = lock.b
        try {
            try {
                fileLock?.H()
            } catch (e: Throwable) {
                throw IllegalStateException(
                    "Unable to open database '" + databasePath
                            + "'. Was a proper path / name used in Room's database builder?", e
                )
            }
            try {
                // manager.c is true only while f runs on a new connection. A nested call to d
                // during that time reaches this check and throws instead of recursing.
                if (manager.c) {
                    throw IllegalStateException("Recursive database initialization detected. Did you try to use the database instance during initialization? Maybe in one of the callbacks?")
                }
                val connection = (this.primary as kf5).d(databasePath)
                if (!manager.b) {
                    try {
                        manager.c = true
                        manager.f(connection)
                    } finally {
                        manager.c = false
                    }
                } else {
                    n71.e(connection)
                    if ((manager.d as x81).g == pd5.WRITE_AHEAD_LOGGING) {
                        pya.z(connection, "PRAGMA synchronous = NORMAL")
                    } else {
                        pya.z(connection, "PRAGMA synchronous = FULL")
                    }
                    (manager.e as fs1).s(connection)
                }
                return connection
            } finally {
                // Release the file lock by closing its channel
                if (fileLock != null) {
                    // Closing the channel and clearing E runs after the connection is set up, so
                    // the file lock is held only during initialization, even when setup throws.
                    val channel = fileLock.E as FileChannel?
                    if (channel != null) {
                        try {
                            channel.close()
                        } finally {
                            fileLock.E = null
                        }
                    }
                }
            }
        } finally {
            reentrantLock.unlock()
        }
    }

    override fun e(sequence: CharSequence, i: Int, i2: Int, so: so6): Boolean {
        // When bit 4 of so.c is set, no span is added, yet the method still reports true.
        if ((so.c and 4) > 0) {
            return true
        }
        if (this.primary as br6? == null) {
            // A Spannable input is used directly and any other text is copied once. Later spans
            // land on the same object, which b returns and which is null until the first span.
            this.primary = br6(if (sequence is Spannable) sequence else SpannableString(sequence))
        }
        (this.primary as br6).setSpan(to6(so), i, i2, 33)
        return true
    }

    fun f(ia: ia7?): Boolean {
        synchronized(this.secondary!!) {
            return (this.primary as h26).a.containsKey(ia)
        }
    }

    /**
     * Two values count as equal when ua3.b maps them to equal keys. Because == is used, two null
     * keys also match.
     */
    override fun h(any: Any?, other: Any?): Boolean {
        val ua: ua3<Any?, Any?> = this.primary as ua3<Any?, Any?>
        return ua.b(any) == ua.b(other)
    }

    override fun l(pc: pc0, sb: sb5) {
        val decodedValuesCount = this.primary as uc0
        val call = this.secondary as ma4
        val response: tb5
        try {
            response = call.c(sb)
        } catch (e: Throwable) {
            dd.d0(e)
            try {
                decodedValuesCount.o(call, e)
            } catch (e1: Throwable) {
                dd.d0(e1)
                e1.printStackTrace()
            }
            return
        }
        try {
            decodedValuesCount.d(call, response)
        } catch (e: Throwable) {
            dd.d0(e)
            e.printStackTrace()
        }
    }

    override fun m(): Boolean {
        return (this.primary as kf5).m()
    }

    override fun n(pc: pc0, e: IOException) {
        try {
            (this.primary as uc0).o(this.secondary as ma4, e)
        } catch (e1: Throwable) {
            dd.d0(e1)
            e1.printStackTrace()
        }
    }

    fun q(kc: KClass<*>, list: ArrayList<KType>): Result<k53?> {
        when (kind) {
            5 -> {
                val reference = (this.secondary as ji0).get(kc.java) as c14
                var cache: Any? = reference.a.get()
                if (cache == null) {
                    // The value is read again under the lock so that two threads that both saw
                    // null create only one cache. Because the cache sits behind a SoftReference, a
                    // cleared reference makes the next call build a fresh one.
                    synchronized(reference) {
                        cache = reference.a.get()
                        if (cache == null) {
                            cache = fj4()
                            reference.a = SoftReference(cache)
                        }
                    }
                }
                val parametrizedCache = cache as fj4
                // Results are keyed by the list of argument types. Because they are stored as
                // Result, a failing call is cached as well as a successful one.
                val arrayList = list.map { l53(it) }
                val results = parametrizedCache.a
                var result: Result<k53?>? = results.get(arrayList)
                if (result == null) {
                    val result3: Result<k53?> = runCatching {
                        (this.primary as Function2<KClass<*>, List<KType>, k53?>).invoke(kc, list)
                    }
                    // If another thread stored a result first, its value wins and this one is
                    // dropped, so every caller sees the same Result even if the function ran
                    // twice.
                    result = results.putIfAbsent(arrayList, result3) ?: result3
                }
                return result
            }
            else -> {
                val map = this.secondary as ConcurrentHashMap<Class<*>, fj4>
                val javaClass: Class<*> = kc.java
                var cache: fj4? = map.get(javaClass)
                if (cache == null) {
                    val created = fj4()
                    // putIfAbsent ensures that all threads share the first cache stored for a
                    // class.
                    cache = map.putIfAbsent(javaClass, created) ?: created
                }
                val list2 = list.map { l53(it) }
                val results = cache.a
                var result12: Result<k53?>? = results.get(list2)
                if (result12 == null) {
                    val result32: Result<k53?> = runCatching {
                        (this.primary as Function2<KClass<*>, List<KType>, k53?>).invoke(kc, list)
                    }
                    result12 = results.putIfAbsent(list2, result32) ?: result32
                }
                return result12
            }
        }
    }

    fun s(i: Long): AutofillId? {
        // ContentCaptureSession exists only from API 29, so older devices get null.
        if (Build.VERSION.SDK_INT >= 29) {
            return fl.j(this.primary as ContentCaptureSession?, (this.secondary as View).autofillId, i)
        }
        return null
    }

    fun t(ia: ia7): g26 {
        synchronized(this.secondary!!) {
            return (this.primary as h26).a(ia)
        }
    }

    fun u(ia: ia7?): g26 {
        synchronized(this.secondary!!) {
            return (this.primary as h26).c(ia)
        }
    }

    fun v(qb: qb9) {
        // Swapping secondary under primary's lock keeps the change ordered with other code that
        // locks the same object.
        synchronized(this.primary!!) {
            this.secondary = qb
        }
    }

    @Throws(InterruptedException::class, ExecutionException::class, JSONException::class)
    override fun then(o: Any?): ha6? {
        when (this.kind) {
            8 -> {
                val bool = o as Boolean
                val controller = this.secondary as a01
                var task: axa? = null
                // When the flag is false, the cached report files in each directory are deleted
                // and an already finished task from cla.p(null) is returned. When it is true, the
                // work continues through m on the task held in primary.
                if (!bool) {
                    if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                        Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null)
                    }
                    val g = controller.g
                    val filter = a01.r
                    for (file in p02.l((g.E as File).listFiles(filter)) as List<File>) {
                        file.delete()
                    }
                    val store = (controller.m.D as n11).b
                    n11.b(p02.l((store.G as File).listFiles()))
                    n11.b(p02.l((store.H as File).listFiles()))
                    n11.b(p02.l((store.I as File).listFiles()))
                    controller.q.d(null)
                    task = cla.p(null)
                } else {
                    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                        Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null)
                    }
                    val booleanValue = bool
                    val arbiter = controller.b
                    if (booleanValue) {
                        (arbiter.h as ka6).d(null)
                        task = (this.primary as ha6).m(controller.e.D as p11, xr9(this, 9))
                    } else {
                        f.p("An invalid data collection token was used.")
                    }
                }
                return task
            }
            else -> {
                val settingsController = this.secondary as dn7
                // get() blocks this thread until the executor task finishes, which is why then can
                // throw InterruptedException or ExecutionException.
                val settingsJson = ((((this.primary as yl9).F as p11).D) as ExecutorService)
                    .submit(ir0(this, 5)).get() as JSONObject?
                if (settingsJson != null) {
                    val settings: cr5 = (settingsController.E as de5).G(settingsJson)
                    val settingsCache = settingsController.F as tr9
                    val expiresAt = settings.c

                    if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                        Log.v("FirebaseCrashlytics", "Writing settings to cache file...", null)
                    }
                    var fileWriter: FileWriter? = null
                    try {
                        // expires_at is added before writing, so the cached copy carries its
                        // expiry. A failed write is only logged, and the writer is still closed by
                        // om0.A.
                        settingsJson.put("expires_at", expiresAt)
                        fileWriter = FileWriter(settingsCache.C as File)
                        fileWriter.write(settingsJson.toString())
                        fileWriter.flush()
                    } catch (e: Exception) {
                        Log.e("FirebaseCrashlytics", "Failed to cache settings", e)
                    } finally {
                        om0.A(fileWriter, "Failed to close settings writer.")
                    }
                    dn7.h("Loaded settings: ", settingsJson)
                    val str: String = (settingsController.D as ur5).f
                    // After the settings are loaded, the current instance identifier is saved to
                    // shared preferences. The new settings are then published through both atomic
                    // references.
                    val edit: SharedPreferences.Editor = (settingsController.C as Context)
                        .getSharedPreferences("com.google.firebase.crashlytics", 0).edit()
                    edit.putString("existing_instance_identifier", str)
                    edit.apply()
                    (settingsController.I as AtomicReference<Any?>).set(settings)
                    ((settingsController.J as AtomicReference<*>).get() as ka6).d(settings)
                }
                // A null settings object skips all caching, but a finished task is still returned.
                return cla.p(null)
            }
        }
    }

    companion object {
        @JvmField
        val DEFAULT_MAP_FACTORY: ResetAction = ResetAction(5)

        @JvmField
        val DEFAULT_LIST_FACTORY: ListFactory = ListFactory(7)
    }
    override fun toString(): String {
        when (this.kind) {
            20 -> {
                var str0 = "[ "
                val k06Var: k06? = this.primary as k06?
                if (k06Var != null) {
                    var i = 0
                    while (true) {
                        // This loop appends the first nine entries of J, each followed by a space,
                        // between "[ " and "] ", and then appends primary itself.
                        if (i >= 9) {
                            break
                        }
                        val sb = StringBuilder(str0)
                        sb.append(k06Var.J[i])
                        sb.append(" ")
                        str0 = sb.toString()
                        i += 1
                    }
                }
                val sb2 = StringBuilder(str0)
                sb2.append("] ")
                sb2.append(this.primary as k06?)
                return sb2.toString()
            }
            else -> return super.toString()
        }
    }
}
