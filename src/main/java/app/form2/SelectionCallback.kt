/*
 * Handles a pack selection toggle with an id and a selected flag, routing it to the view model or
 * to a fallback callback and logging an analytics event either way; kind does not change the
 * behaviour.
 */
package app.form2

import analytics.AnalyticsManager
import android.os.Bundle
import androidx.compose.runtime.State
import packs.PackViewModel
import com.samsung.sree.analytics.Event
import com.samsung.sree.analytics.EventParam

/**
 * Changes a pack selection and logs it.
 */
class SelectionCallback(
    private val kind: Int,
    private val state: Any?,
    private val source: Any?,
    private val callback: Any?,
) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val p1 = p1 as String?
        when (kind) {
            else -> {
                val p1 = p1 as String
                val p2 = p2 as Boolean

                // Only a state value equal to true takes the view-model branch; false, null or
                // anything else runs the no-argument callback.
                val isLoading = (state as State<*>).value == true
                if (isLoading) (source as PackViewModel).setPackSelected(p1, p2)
                else (callback as () -> Unit)()

                val event = Event.PACK_SELECTION_CHANGED
                val params = Bundle().apply {
                    putString(EventParam.ID.name, p1)
                    putBoolean(EventParam.SELECTED.name, p2)
                }
                event?.let { AnalyticsManager.logEvent(it, params) }
            }
        }
        return Unit
    }
}
