/*
 * Holds one challenge as parsed from a server reply, checks it, and turns it into the database
 * Challenge entity. Call validate before toChallenge: validate rejects a missing id, currency or
 * status and a goal that AppUtils.isValidGoal refuses. It is also the only place that sets
 * enumStatus, which toChallenge reads.
 */
package com.samsung.sree.server

import androidx.annotation.Keep
import com.google.gson.JsonObject
import com.samsung.sree.db.Challenge
import app.core4.AppUtils
import java.io.IOException
import java.util.Locale

@Keep
class ChallengeResponse {
    var donations: List<JsonObject>? = null
    var currency: String? = null
    var status: String? = null
    /**
     * Reading it before validate has run throws, because this lateinit property is not yet set.
     */
    lateinit var enumStatus: Challenge.Status
    var goal: Int = 0
    var amount: Long = 0
    var startTimestamp: Long = 0
    var endTimestamp: Long = 0
    var challengeId: String? = null
    var clientSecret: String? = null
    var paymentStatus: String? = null
    var donatedAmount: Long = 0
    var donorsCount: Long = 0
    var owner: User? = null

    /**
     * The owner fields become null when owner is null, and the donations list is kept as its
     * toString text, so a null list is stored as "null".
     */
    fun toChallenge() = Challenge(
        challengeId = challengeId!!,
        ownerId = owner?.id,
        firstName = owner?.firstName,
        fullName = owner?.fullName,
        imageUrl = owner?.imageUrl,
        startTimestamp = startTimestamp,
        endTimestamp = endTimestamp,
        goalNo = goal,
        currency = currency!!,
        amount = amount,
        status = enumStatus,
        donatedAmount = donatedAmount,
        donorsCount = donorsCount,
        clientSecret = clientSecret,
        paymentStatus = paymentStatus,
        donations = donations.toString()
    )

    @Throws(IOException::class)
    fun validate() {
        if (challengeId.isNullOrEmpty())
            throw IOException("Missing challengeId")
        if (currency.isNullOrEmpty())
            throw IOException("Missing currency")
        if (!AppUtils.isValidGoal(goal))
            throw IOException("Wrong goalNo")
        if (status.isNullOrEmpty())
            throw IOException("Missing status")
        try {
            // Upper-casing with Locale.US lets a lower-case name match its enum constant on any
            // device locale. An unknown name makes valueOf throw, which is rethrown as
            // IOException.
            enumStatus = Challenge.Status.valueOf(status!!.uppercase(Locale.US))
        } catch (ex: Exception) {
            throw IOException(ex.message)
        }
    }
}
