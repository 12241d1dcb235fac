/*
 * Stand-in for the Mobile Ads SDK start (MobileAds.initialize and its request configuration):
 * ad services are not rebuilt here. Initializing binds an in-process manager, marks the SDK
 * initialized and tells its listeners; no ad is requested, loaded or shown.
 */
package unnamed

import android.content.Context
import android.util.Log
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

/** The request configuration: the test devices. */
class AdRequestSettings(val testDeviceIds: List<String>)

class MobileAdsSettingManager {
    val stateLock = Any()
    val managerLock = Any()
    var initializing = false
    var initialized = false
    lateinit var remoteManager: RemoteAdsManager
    var requestConfiguration: AdRequestSettings? = null

    fun bindManager(context: Context) {
        remoteManager = RemoteAdsManager()
    }

    fun initializeOnCallingThread(context: Context) {
        remoteManager.initialize()
    }

    companion object {
        private val instance = MobileAdsSettingManager()

        @JvmStatic
        fun getInstance() = instance
    }
}

class RemoteAdsManager {
    val initListeners = ArrayList<InitCallback>()
    var creator: AdapterCreator? = null

    fun addInitListener(listener: InitCallback) {
        initListeners.add(listener)
    }

    fun setAdapterCreator(creator: AdapterCreator) {
        this.creator = creator
    }

    fun initialize() {
        initListeners.forEach { it.onInitialized() }
    }
}

/** Marks the manager initialized once the SDK reports it. */
class InitCallback(val manager: MobileAdsSettingManager, val kind: Int) {
    fun onInitialized() {
        synchronized(manager.stateLock) {
            manager.initializing = false
            manager.initialized = true
        }
    }
}

class AdapterCreator

object AdsLog {
    @JvmStatic
    fun error(message: String, e: Throwable) = Log.e("Ads", message, e)

    @JvmStatic
    fun info(message: String) = Log.i("Ads", message)
}

/** The SDK's flags, loaded by initialize. */
object AdsFlags {
    const val initFlag = "init_on_bg_thread"

    @JvmStatic
    fun initialize(context: Context) {
        AdsConfig.instance.flags[initFlag] = false
    }
}

object AdsInitFlags {
    val backgroundInit = AtomicBoolean(false)
    val executorInit = AtomicBoolean(false)
}

class AdsConfig {
    val flags = HashMap<String, Boolean>()

    companion object {
        val instance = AdsConfig()
    }
}

object AdsExecutors {
    val background = Executor { it.run() }
    val pool = Executor { it.run() }
}

/** Initializes the SDK on the thread that runs it (tag 13: background thread, 17: pool). */
class TaggedTask(val tag: Int, val manager: MobileAdsSettingManager, val context: Context) : Runnable {
    override fun run() = manager.initializeOnCallingThread(context)
}

class TaggedRunnable(val tag: Int, val manager: MobileAdsSettingManager, val context: Context) : Runnable {
    override fun run() = manager.initializeOnCallingThread(context)
}
