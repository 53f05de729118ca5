package packs

import app.store4.ObserveItemsJob
import kotlinx.coroutines.CoroutineScope

/** Keeps the view model's categories and packs in step with the stored categories. */
class InitialSyncCoroutine(val viewModel: PackViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = ObserveItemsJob(viewModel).run()
}
