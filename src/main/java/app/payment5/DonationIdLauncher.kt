/*
 * Runs the donation id loader on the IO dispatcher and ignores the scope passed to invoke; the
 * call returns only after loading has finished.
 */
package app.payment5

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DonationIdLauncher(private val viewModel: DonationViewModel, private val amount: Int) : suspend (CoroutineScope) -> Unit {
    /** Launched in the view model's scope (ContextAction). */
    override suspend fun invoke(scope: CoroutineScope) = launch()

    suspend fun launch() {
        withContext(Dispatchers.IO) {
            DonationIdLoader(viewModel, amount).load()
        }
    }
}
