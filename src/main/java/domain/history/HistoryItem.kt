/*
 * Immutable record of one history entry, where only method, issuer and last4 may be null.
 */
package domain.history

import com.samsung.sree.history.domain.model.DonationType

data class HistoryItem(
    val type: DonationType,
    val timestamp: Long,
    val currency: String,
    val amount: Long,
    val goalNo: Int,
    val method: String?,
    val issuer: String?,
    val last4: String?,
    val mmvAmount: Long,
)
