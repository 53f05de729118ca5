/*
 * Runs the base checks, then requires a challenge and validates it, so that after a successful
 * call the challenge's enumStatus is set.
 */
package com.samsung.sree.server

import androidx.annotation.Keep
import java.io.IOException

@Keep
open class GetChallengeResponseBody : BasicResponseBody() {
    var challenge: ChallengeResponse? = null

    @Throws(IOException::class)
    override fun validate() {
        super.validate()
        if (challenge == null) {
            throw IOException("Missing challenge")
        }
        challenge!!.validate()
    }
}
