package util

import android.os.SystemClock
import android.view.View

/** Passes a click on to [listener] unless the last one came less than [MIN_INTERVAL_MS] before it, so a double tap acts once. */
class SafeClickListener(private val listener: View.OnClickListener) : View.OnClickListener {
    private var lastClickTime = -MIN_INTERVAL_MS

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < MIN_INTERVAL_MS) return
        lastClickTime = now
        listener.onClick(v)
    }

    companion object {
        const val MIN_INTERVAL_MS = 1000L
    }
}
