package com.samsung.sree.server

import java.io.IOException

/** A challenge donation that Stripe refused: the body carries Stripe's error code and message. */
class DonateStripeException(val body: DonateChallengeResponseBody) :
    IOException("DonateStripeException " + body.stripeErrorCode + ": " + body.stripeMessage)
