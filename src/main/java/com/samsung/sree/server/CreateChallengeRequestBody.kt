package com.samsung.sree.server

import androidx.annotation.Keep

/**
 * fcmToken may be null; the other fields must be supplied.
 */
@Keep
class CreateChallengeRequestBody(
    val fcmToken: String?,
    val currency: String,
    val amount: Long,
    val goal: Int,
    val paymentMethod: String,
    val paymentMethodId: String
) : TokenRequestBody() {

    private var debugDurationInMinutes: Int? = null

    // Has no effect in this build; the duration is never sent.
    fun setDebugDurationInMinutes(debugDurationInMinutes: Int) {
    }
}
