/*
 * Collects details of this app's running processes and writes log lines under one fixed tag.
 * getProcessInfo asks the ActivityManager for running processes, keeps those with the app's uid
 * and turns each into a record built through GroupHolder. getCurrentProcess searches that list for
 * its own pid and, when the pid is absent, builds a record itself with createProcessInfo. Log
 * calls at INFO or above always pass the level check; lower levels pass only when the platform
 * reports the tag as loggable.
 */
package crashlytics

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import android.util.Log
import z9.FunctionWithArg
import z9.GroupHolder
import z9.KeyedLong

class ProcessInspector  {

    fun logd(
        msg: String?
    ) {
        if (isLoggable(
                Log.DEBUG
            )
        ) {
            Log.d(TAG, msg, null)
        }
    }

    fun logv(
        msg: String?
    ) {
        if (isLoggable(
                Log.VERBOSE
            )
        ) {
            Log.v(TAG, msg, null)
        }
    }

    fun logw(
        msg: String?,
        throwable: Exception?
    ) {
        if (isLoggable(
                Log.WARN
            )
        ) {
            Log.w(TAG, msg, throwable)
        }
    }

    fun isLoggable(level: Int): Boolean {
        // Example: WARN (5) is at least INFO (4), so logw always logs, while DEBUG (3) and VERBOSE
        // (2) depend on Log.isLoggable for the tag.
        return level >= Log.INFO || Log.isLoggable(TAG, level)
    }

    /**
     * Returns the one ProcessDetails object for the current process.
     */
    fun getCurrentProcess(context: Context): FunctionWithArg {
        val pid = Process.myPid()
        // The cast assumes every element is a KeyedLong, the type createProcessInfo declares for
        // builder.build(); the first element with a matching pid wins.
        var result: FunctionWithArg? = getProcessInfo(context).firstOrNull { processDetails: FunctionWithArg -> (processDetails as KeyedLong).pid == pid }
        if (result == null) {
            // The current process is not among the app's running processes
            val processName = if (Build.VERSION.SDK_INT > 33) {
                Process.myProcessName()
            } else {
                Application.getProcessName() ?: ""
            }
            // Fallback record: flags 12 has bit 4 set (12 and 4 = 4), so importance becomes 0, and
            // defaultProcess is false.
            result = createProcessInfo(this, processName, pid, 0, 12)
        }
        return result
    }

    companion object {
        private const val TAG = "FirebaseCrashlytics"

        @JvmField
        val primary = ProcessInspector()

        @JvmField
        val secondary = ProcessInspector()

        /**
         * Builds process details; bit 4 of [flags] makes the importance default to 0.
         */
        @JvmStatic
        fun createProcessInfo(
            inspector: ProcessInspector,
            processName: String,
            pid: Int,
            importance: Int,
            flags: Int
        ): KeyedLong {
            // Only bit 4 of flags is read; its other bits have no effect.
            val processImportance = if ((flags and 4) != 0) 0 else importance
            val builder = GroupHolder()
            builder.processName = processName
            builder.pid = pid
            val setBits = (builder.setBits.toInt() or 1).toByte()
            builder.importance = processImportance
            builder.defaultProcess = false
            // The stored setBits ORs 1, 2 and 4 onto the value the builder held before importance
            // was assigned.
            builder.setBits = ((setBits.toInt() or 2) or 4).toByte()
            return builder.build()
        }

        /**
         * Details of the running processes that share this app's uid.
         */
        @JvmStatic
        fun getProcessInfo(context: Context): ArrayList<FunctionWithArg> {
                val applicationInfo = context.applicationInfo
                val appUid = applicationInfo.uid
                val appProcessName = applicationInfo.processName
                val processes =
                    context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
                val processInfoList =
                    processes?.runningAppProcesses
                        ?: emptyList()
                return ArrayList<FunctionWithArg>(
                    processInfoList.filterNotNull().filter { processInfo: ActivityManager.RunningAppProcessInfo -> processInfo.uid == appUid }
                        .map { processInfo: ActivityManager.RunningAppProcessInfo ->
                            val builder = GroupHolder()
                            val processName = processInfo.processName
                                ?: throw NullPointerException("Null processName")
                            builder.processName = processName
                            builder.pid = processInfo.pid
                            val setBits = (builder.setBits.toInt() or 1).toByte()
                            builder.importance = processInfo.importance
                            builder.setBits = (setBits.toInt() or 2).toByte()
                            // True only for the process whose name equals the application's
                            // declared process name.
                            builder.defaultProcess = processName == appProcessName
                            builder.setBits = (builder.setBits.toInt() or 4).toByte()
                            builder.build()
                        }
                )
            }
    }
}
