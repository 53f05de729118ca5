package app.cards

import android.view.View
import app.core4.DebouncedClickListener

internal class DelayedClickListener(
    private val host: DebouncedClickListener,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // mode 0 hands the runner mode 1, any other mode hands it mode 2
        when (mode) {
            // The click runs 250 ms later through the runner, not during this call.
            0 -> v.postDelayed(DelayedClickRunner(host, v, 1), 250L)
            else -> v.postDelayed(DelayedClickRunner(host, v, 2), 250L)
        }
    }
}
