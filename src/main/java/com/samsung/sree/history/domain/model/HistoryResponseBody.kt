/*
 * Holds a server history response as seven nullable record lists, one per donation source, each
 * null until set.
 */
package com.samsung.sree.history.domain.model

import androidx.annotation.Keep
import com.samsung.sree.server.BasicResponseBody

@Keep
class HistoryResponseBody : BasicResponseBody() {

    var ads: List<Record>? = null
    var direct: List<Record>? = null
    var upi_donations: List<Record>? = null
    var rewards_donations: List<Record>? = null
    var subscription: List<Record>? = null
    var auto_donations: List<Record>? = null
    var samsung_donations: List<Record>? = null

    /**
     * Record holds a timestamp, currency, amount, goal number and amount_mmv, with method, issuer
     * and last4 optional.
     */
    @Keep
    data class Record(
        val timestamp: Long,
        val currency: String,
        val amount: Long,
        val goalNo: Int,
        val method: String?,
        val issuer: String?,
        val last4: String?,
        val amount_mmv: Long,
    )

}
