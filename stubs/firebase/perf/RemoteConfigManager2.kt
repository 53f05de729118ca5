/*
 * Stand-in for Firebase Performance's collection settings (the component that the app's code names
 * perf.RemoteConfigManager2), which can't be had: only the members that the app calls. The switch that the app sets
 * (performanceEnabled) is stored in the component's preferences; the manifest's meta-data
 * firebase_performance_collection_deactivated turns collection off for good. Nothing is uploaded.
 */
package perf

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import perf.logging.DebugConfig

class RemoteConfigManager2(context: Context) {
    @JvmField
    val performance = Config(context)

    /** The collection switch set at run time; null until the app sets it. */
    @JvmField
    var performanceEnabled: Boolean? = null

    class Config(private val context: Context) {
        @JvmField
        val cache = Cache(context.getSharedPreferences("com.google.firebase.perf", Context.MODE_PRIVATE))

        /** Whether the manifest turned collection off for good. */
        fun isDisabled(): Boolean = context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.getBoolean("firebase_performance_collection_deactivated", false) == true
    }

    class Cache(private val preferences: SharedPreferences) {
        fun setValue(key: String, value: Boolean) {
            preferences.edit().putBoolean(key, value).apply()
        }
    }

    companion object {
        @JvmField
        val debugConfig = DebugConfig()
    }
}
