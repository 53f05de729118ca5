/*
 * The leaderboards block is optional: after the base checks it is validated only when present, so
 * a reply without it passes.
 */
package com.samsung.sree.server

import java.io.IOException

class LeaderboardsResponseBody : BasicResponseBody() {
    var leaderboards: ResponseLeaderboards? = null

    @Throws(IOException::class)
    override fun validate() {
        super.validate()
        if (leaderboards != null) {
            leaderboards!!.validate()
        }
    }
}
