/*
 * Response holding one ThanksMessage, which validate() requires to be non-null.
 */
package com.samsung.sree.server

import androidx.annotation.Keep

import java.io.IOException

@Keep
class ThanksMessageResponseBody : BasicResponseBody() {
    var thanksMessage: ThanksMessage? = null

    @Throws(IOException::class)
    override fun validate() {
        super.validate()
        if (thanksMessage == null) {
            // Thrown as RuntimeException, not the declared IOException.
            throw RuntimeException("Empty ThanksMessage")
        }
    }
}
