/*
 * Decides whether the code runs in the app's main process by comparing the current process name
 * with the application's process name. On Android P and later the name comes from
 * ProcessNameCompat. Earlier versions call ActivityThread.currentProcessName through reflection,
 * and when that throws or returns a non-String they look up the running app process whose pid
 * matches this one.
 */
package unnamed

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Process
import android.util.Log

/**
 * Utility for checking main process.
 */
object ProcessUtils {

    val logTag: String = Logger.createTag("ProcessUtils")

    fun isMainProcess(context: Context, binding: PickerBinding): Boolean {
        var processName: String? = null

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            processName = ProcessNameCompat.currentProcessName()
        } else {
            var fetchedProcessName: Boolean
            var processName2: String? = null
            fetchedProcessName = true

            try {
                val clazz = Class.forName(
                    "android.app.ActivityThread",
                    false,
                    WorkScheduler::class.java.classLoader
                )
                val method = clazz.getDeclaredMethod("currentProcessName")
                method.isAccessible = true
                // The target is static, so it is invoked with a null receiver.
                val obj: Any = method.invoke(null)

                if (obj is String) {
                    processName2 = obj
                } else {
                    fetchedProcessName = false
                }
            } catch (th: Throwable) {
                processName2 = null
                fetchedProcessName = false

                // Logs only when the logger level is at or below 3, the debug level of
                // android.util.Log.
                if (Logger.current().level <= 3) {
                    Log.d(logTag, "Unable to check ActivityThread for processName", th)
                }
            }

            if (!fetchedProcessName) {
                val pid = Process.myPid()
                val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val processes = am.runningAppProcesses
                // A null process list or no matching pid leaves the name null, which does not
                // equal a set application process name, so the result is false.
                val process = processes?.firstOrNull { it.pid == pid }
                processName2 = process?.processName
            }

            processName = processName2
        }

        return processName == context.getApplicationInfo().processName
    }
}
