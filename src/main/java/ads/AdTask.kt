package ads

import ads.loader.AdLoaderTask
import ads.model.AdPlacement
import ads.model.AdPlacementSpec
import ads.model.AdSlot
import java.lang.ref.WeakReference
import java.util.function.Consumer

/**
 * Data for a single ad placement location request.
 */
class AdTask(
    val location: AdPlacementSpec, // location where ad is needed
    val callbackRef: WeakReference<Any>,
    var callback: Consumer<in AdTask>?,
) {
    // once the task completes either result or error is set
    var result: AdSlot? = null
    var error: Exception? = null
    var cancelled = false
    var placement: AdPlacement? = null
    var providerIndex = 0 // the index in placement next provider to try

    /**
     * Cancel this task. Releases the loaded ad and the callback.
     */
    fun cancel() {
        // The flag is set first so later completion paths skip the callback. A loaded ad that no
        // screen has taken is destroyed and the callback dropped, so neither is kept after cancel.
        cancelled = true
        (result as AdLoaderTask?)?.takeUnless { it.used }?.destroy()
        result = null
        callback = null
    }

    /**
     * Failed means an error with no result. A task holding both counts as done, not failed.
     */
    val isFailed: Boolean
        get() = (result != null || error != null) && result == null
    fun isDone(): Boolean = (result != null || error != null) && result != null

    override fun toString(): String {
        // The identity hash makes each instance distinct in logs, e.g. "T1a2b3c <location>".
        return "T" + Integer.toHexString(System.identityHashCode(this)) + " " + location
    }
}
