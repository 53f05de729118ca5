/*
 * Each emitted payment-method state that has a token triggers a price fetch through the manager,
 * followed by a new last-sync stamp.
 */
package app.sync.work

import com.samsung.sree.db.PaymentMethodSectionState
import com.samsung.sree.donations.domain.sync.PricesSyncWorkManager
import kotlinx.coroutines.flow.FlowCollector

class PricesSyncCollector(
    private val manager: PricesSyncWorkManager
) : FlowCollector<PaymentMethodSectionState?> {
    override suspend fun emit(value: PaymentMethodSectionState?) {
        syncPrices(value)
    }

    suspend fun syncPrices(state: PaymentMethodSectionState?) {
        if (state == null) return
        // A null state or token returns before the fetch, so no stamp is saved and the next due
        // run tries again.
        val token = state.details.token ?: return
        manager.donationRepository.fetchPrices(token)
        manager.syncManager.saveLastSync(manager.lastSyncKey)
    }
}
