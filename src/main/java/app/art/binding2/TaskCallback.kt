/*
 * Receives each finished AdTask for ChargescreenAdLoader and decides whether the loader stops,
 * waits for other tasks or moves on to the next placement.
 */
package app.art.binding2

import ads.AdTask
import java.util.function.Consumer

// Mode 0 handles placements requested together, mode 1 tries placements one after another.
class TaskCallback(private val loader: ChargescreenAdLoader, private val mode: Int) : Consumer<AdTask?> {
    override fun accept(task: AdTask?) {
        when (mode) {
            // One success delivers the ad. Failures are counted, and onDone runs only once the
            // count reaches the number of placements, for example at the third failure of 3.
            0 -> {
                if (task!!.isDone()) {
                    val ad = task.result!!

                    loader.loading = false
                    loader.source.accept(ad)
                } else if (task.isFailed) {
                    loader.completedCount++
                    if (loader.completedCount >= loader.items.size) {
                        loader.loading = false
                        loader.onDone.run()
                    }
                }
                // Each finished task is cancelled and removed from the loader's pending list,
                // whatever its outcome.
                task.cancel()
                loader.tasks.remove(task)
            }

            else -> {
                if (task!!.isDone()) {
                    val ad = task.result!!

                    loader.loading = false
                    loader.source.accept(ad)
                } else if (task.isFailed) {
                    loader.loading = false
                    // Failure moves on to the next placement; loadAds(false) keeps the raised
                    // index and calls onDone once it passes the last placement.
                    loader.index++
                    loader.loadAds(false)
                }
                task.cancel()
                loader.tasks.remove(task)
            }
        }
    }
}
