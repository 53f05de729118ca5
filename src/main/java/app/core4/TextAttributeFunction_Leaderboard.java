/*
 * Left out of the build (README): the leaderboard kind of app.core4.TextAttributeFunction (marks the signed-in user in the leaderboard lists). No caller in the tree builds that kind, and the account class and repository member it calls (account.UserAccount, LeaderboardRepository.updateUser) are not in the tree.
 */
package app.core4;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.style.AlignmentSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.TypefaceSpan;
import android.util.Log;
import com.google.android.gms.internal.ads.ArtTextFormat;
import com.samsung.sree.leaderboard.domain.model.LeaderboardUser;
import account.UserAccount;
import app.leaderboard.LeaderboardRepository;
import standings.LeaderboardData;
import java.util.function.BiFunction;

/**
 * Passes each entry of a LeaderboardData that belongs to the signed-in user, together with the
 * account, to LeaderboardRepository.updateUser, and hands the same data object back.
 */
final class TextAttributeFunction_Leaderboard {
    int kind;
    Object value;
    Object result = null;

    /**
     * obj must be a LeaderboardData and obj1 a UserAccount, and either may be null. A null data is
     * returned as null without touching the repository.
     */
    Object apply(Object obj, Object obj1) {
        switch (this.kind) {
            default: {
                LeaderboardData data = (LeaderboardData) obj;
                UserAccount userAccount = (UserAccount) obj1;
                if (data != null) {
                    LeaderboardUser featuredUser = data.featuredUser;
                    if (featuredUser != null) {
                        LeaderboardRepository.updateUser(featuredUser, userAccount);
                    }
                    LeaderboardUser activeTopUser = null;
                    // Only the first topUsers entry whose isActiveUser is true is passed on; a
                    // second active entry in the same list is left as it is.
                    for (Object user : (Iterable) data.topUsers) {
                        if (((LeaderboardUser) user).isActiveUser()) {
                            activeTopUser = (LeaderboardUser) user;
                            break;
                        }
                    }
                    if (activeTopUser != null) {
                        LeaderboardRepository.updateUser(activeTopUser, userAccount);
                    }
                    // result is cleared first, so that when otherUsers has no active entry, a user
                    // found by an earlier call is not passed to updateUser again.
                    result = null;
                    for (Object user : data.otherUsers) {
                        if (((LeaderboardUser) user).isActiveUser()) {
                            result = user;
                            break;
                        }
                    }
                    LeaderboardUser activeOtherUser = (LeaderboardUser) result;
                    if (activeOtherUser != null) {
                        LeaderboardRepository.updateUser(activeOtherUser, userAccount);
                    }
                    return data;
                }
                return data;
            }
        }
    }
}
