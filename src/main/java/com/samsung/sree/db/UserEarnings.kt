/*
 * Pairs an income Long with a DonationRecord, as updateEarnings posts them.
 */
package com.samsung.sree.db

data class UserEarnings(
    val income: Long,
    val exchangeRate: DonationRecord
)
