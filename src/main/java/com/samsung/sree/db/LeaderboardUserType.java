/*
 * Type token that lets fromJsonLeaderboardUser decode a single LeaderboardUser.
 */
package com.samsung.sree.db;

import com.samsung.sree.leaderboard.domain.model.LeaderboardUser;

class LeaderboardUserType extends com.google.gson.reflect.TypeToken<LeaderboardUser> {
    public LeaderboardUserType() {}
}
