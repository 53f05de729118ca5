/*
 * Response holding a challenge list that validate() requires and checks entry by entry.
 */
package com.samsung.sree.server

import androidx.annotation.Keep

import java.io.IOException

@Keep
class UpdateChallengesResponseBody : BasicResponseBody() {
    var challenges: List<ChallengeResponse>? = null

    @Throws(IOException::class)
    override fun validate() {
        super.validate()
        // A null list throws IOException, but an empty list passes.
        val challenges = this.challenges ?: throw IOException("Missing challenge")
        for (challenge in challenges) {
            challenge.validate()
        }
    }

}
