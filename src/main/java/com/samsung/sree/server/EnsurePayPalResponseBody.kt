/*
 * Response body that adds a thanks message to the basic response fields.
 */
package com.samsung.sree.server

import androidx.annotation.Keep

@Keep
class EnsurePayPalResponseBody : BasicResponseBody() {
    lateinit var thanksMessage: ThanksMessage
}
