// Stand-in for the widget template library's logger (not served): writes to android.util.Log.
package androidx.glance.oneui.common

import android.util.Log

object GlanceLog {
    fun d(tag: String, msg: String) { Log.d(tag, msg) }
    fun i(tag: String, msg: String) { Log.i(tag, msg) }
    fun w(tag: String, msg: String) { Log.w(tag, msg) }
}
