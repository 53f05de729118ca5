package packs

import app.store4.LoadItemsJob
import kotlinx.coroutines.CoroutineScope

/** Loads the sold-out product ids when the wallpaper manager opens. */
class InitialLoadCoroutine(val viewModel: PackViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = LoadItemsJob(viewModel).run()
}
