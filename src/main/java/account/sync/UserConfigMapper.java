/*
 * Converts between local preferences and the user config request and response bodies.
 * buildUserConfigRequest reads the account token and several preference keys into a request.
 * applyUserConfigResponse writes the server's values back and moves the follow-up work onto the
 * disk thread.
 */
package account.sync;

import app.core4.AppContainer;

import app.di.PrefKey;

import com.applovin.impl.sdk.AppRunnables;

import com.samsung.sree.account.model.TimestampedValue;
import com.samsung.sree.account.model.UserConfigRequestBody;
import com.samsung.sree.account.model.UserConfigResponseBody;

public abstract class UserConfigMapper {
    public static UserConfigRequestBody buildUserConfigRequest() {
        UserConfigRequestBody userConfigRequestBody = new UserConfigRequestBody();
        userConfigRequestBody.saToken = SamsungAccountManager.getInstance().token;
        userConfigRequestBody.config = new UserConfigRequestBody.Config();
        userConfigRequestBody.config.fcmToken = PrefKey.FIREBASE_TOKEN.getString();
        TimestampedValue<Boolean> restrictProcessingData = new TimestampedValue<>();
        // The request carries the inverse of the personalized-ads setting. If showing ads is true,
        // restrict is sent as false.
        restrictProcessingData.value = !PrefKey.SHOW_PERSONALIZED_ADS.getBoolean();
        restrictProcessingData.timestamp = PrefKey.SHOW_PERSONALIZE_ADS_UPDATE_TIME.getLong();
        userConfigRequestBody.config.restrictProcessingData = restrictProcessingData;
        TimestampedValue<Boolean> leaderboardPermission = new TimestampedValue<>();
        leaderboardPermission.value = PrefKey.LEADERBOARD_PERMISSION_GRANTED.getBoolean();
        leaderboardPermission.timestamp = PrefKey.LEADERBOARD_PERMISSION_UPDATE_TIME.getLong();
        userConfigRequestBody.config.isLeaderboardPermissionGranted = leaderboardPermission;
        return userConfigRequestBody;
    }

    public static void applyUserConfigResponse(UserConfigResponseBody userConfigResponseBody) {
        long j = userConfigResponseBody.config.rightToObjectRequestTime;
        // Only a strictly newer server time is applied, so an equal or older response does not
        // reset consent a second time.
        if (j > PrefKey.RIGHT_TO_OBJECT_TIME.getLong()) {
            ((com.google.android.gms.common.api.internal.LooperExecutor) AppContainer.getInstance().diskThread).execute(new RightToObjectTimeUpdater(j));
        }
        boolean z = userConfigResponseBody.config.isPromotion;
        PrefKey prefKey = PrefKey.IS_PROMOTION_COOKIE;
        // The flag is written, and the follow-up scheduled, only when the server value differs
        // from the stored one.
        if (prefKey.getBoolean() != z) {
            prefKey.setBoolean(z);
            ((com.google.android.gms.common.api.internal.LooperExecutor) AppContainer.getInstance().diskThread).execute(new AppRunnables(4));
        }
        // Leaderboard permission is overwritten on every response, with no timestamp comparison.
        PrefKey.LEADERBOARD_PERMISSION_GRANTED.setBoolean(userConfigResponseBody.config.isLeaderboardPermissionGranted);
    }
}
