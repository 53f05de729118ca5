/*
 * Collects the wallpaper category flow into a ValueCollector bound to the ArtViewModelState,
 * suspending for as long as the flow runs.
 */
package app.store4

import app.flow2.ValueCollector

class ObserveStoreJob(private val viewModel: ArtViewModelState) {
    suspend fun run() {
        viewModel.wallpaperRepository.categoryFlow().collect(ValueCollector(viewModel, 15))
    }
}
