/*
 * Performs one of three cleanup actions on a consumed value, picked by the kind given at
 * construction: nothing, cancelling a carousel's ad work, or cancelling a single ad task.
 */
package androidx.appcompat.animation

import app.ads.carousel.CarouselPresenter
import app.feed.PostItem
import ads.AdTask
import java.util.function.Consumer
import ads.loader.AdLoaderTask

class ConsumerDispatcher(val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        when (kind) {
            // Kind 0 does nothing.
            0 -> Unit

            1 -> {

                // A null item ends the call quietly.
                val item = value as PostItem? ?: return

                val factory = item.factory

                if (factory !is CarouselPresenter) return

                // cancel all loaders
                for (ad in factory.items) {
                    (ad as AdLoaderTask).cancel()
                }

                // cancel and clear the pending tasks
                val loaders = factory.loaders
                for (task in loaders) {
                    (task as AdTask).cancel()
                }
                // The list is cleared only after the loop finishes, so it is not changed while it
                // is being iterated.
                loaders.clear()
            }
            else -> (value as AdTask).cancel()
        }
    }
}
