/*
 * Holds one challenge record: owner names and image, a start and end timestamp, a goal number, an
 * amount in a currency, a status, donation totals and payment fields.
 */
package com.samsung.sree.db

import androidx.annotation.Keep

data class Challenge(
    val challengeId: String,
    val ownerId: String?,
    val firstName: String?,
    val fullName: String?,
    val imageUrl: String?,
    val startTimestamp: Long,
    val endTimestamp: Long,
    val goalNo: Int,
    val currency: String,
    val amount: Long,
    val status: Status,
    val donatedAmount: Long,
    val donorsCount: Long,
    val clientSecret: String?,
    val paymentStatus: String?,
    val donations: String?
) {

    @Keep
    enum class Status {
        ACTIVE,
        CANCELED,
        COMPLETED,
        DONE,
        FAILED,
        PENDING
    }

    /**
     * Returns this same instance; no copy is made.
     */
    fun asChallenge(): Challenge {
        return this
    }
}
