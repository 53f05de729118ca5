/*
 * Collects the wallpaper category flow into a ValueCollector bound to the PackViewModel,
 * suspending for as long as the flow runs.
 */
package app.store4

import app.flow2.ValueCollector
import packs.PackViewModel

class ObserveItemsJob(private val owner: PackViewModel) {
    suspend fun run() {
        owner.wallpaperRepository.categoryFlow().collect(ValueCollector(owner, 16))
    }
}
