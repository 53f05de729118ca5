/*
 * Suspending action that runs the donation payment setup on the IO dispatcher. It passes the view
 * model, the three values and the flow's lock id.
 */
package app.donations.ui

import app.payment5.DonationCheckoutViewModel
import app.payment5.StartDonationFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveItemAction(
    private val data: DonationCheckoutViewModel,
    private val data1: Long,
    private val data2: String,
    private val data3: Int,
    private val data4: StartDonationFlow,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The id is read before switching to the IO dispatcher.
        val lockId = data4.lockId
        // The caller resumes only after this block completes.
        withContext(Dispatchers.IO) { app.payment5.SetDonationPaymentCoroutine(data, data1, data2, data3, lockId).invoke() }
    }
}
