/*
 * Runs StoreEntry for the view model on the IO dispatcher, suspending the caller until it
 * finishes.
 */
package app.store4

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LaunchDefaultJob(private val viewModel: ArtViewModelState) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            StoreEntry(viewModel).run()
        }
    }
}
