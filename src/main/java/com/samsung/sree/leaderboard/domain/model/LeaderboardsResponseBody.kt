/*
 * Response body holding optional leaderboards, checked after the base response checks.
 */
package com.samsung.sree.leaderboard.domain.model

import com.samsung.sree.server.BasicResponseBody
import java.io.IOException

class LeaderboardsResponseBody : BasicResponseBody() {

    var leaderboards: ResponseLeaderboards? = null
    @Throws(IOException::class)
    override fun validate() {
        super.validate()
        // When leaderboards is null this step is skipped, so the body passes on the base checks
        // alone.
        leaderboards?.validate()
    }
}
