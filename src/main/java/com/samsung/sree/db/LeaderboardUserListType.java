/*
 * Captures List<LeaderboardUser> at runtime so fromJsonLeaderboardUsers can decode typed lists.
 */
package com.samsung.sree.db;

import com.samsung.sree.leaderboard.domain.model.LeaderboardUser;

import java.util.List;

class LeaderboardUserListType extends com.google.gson.reflect.TypeToken<List<LeaderboardUser>> {
    public LeaderboardUserListType() {}
}
