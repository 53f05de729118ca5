/*
 * Open response base that adds a nullable stripeMessage to BasicResponseBody; it stays null until
 * set.
 */
package com.samsung.sree.server

import androidx.annotation.Keep

@Keep
open class PaymentBasicResponseBody : BasicResponseBody() {
    var stripeMessage: String? = null
}
