/*
 * Request body that carries only a payment intent id, built on BasicRequestBody.
 */
package com.samsung.sree.server

import androidx.annotation.Keep

@Keep
class EnsureChallengeRequestBody(val paymentIntentId: String) : BasicRequestBody()
