package com.samsung.sree.server

import java.io.IOException

/** A challenge payment that Stripe refused: the body carries Stripe's error code and message. */
class ChallengeStripeException(val body: ChallengeResponseBody) :
    IOException("ChallengeStripeException " + body.stripeErrorCode + ": " + body.stripeMessage)
