/*
 * Extends the token request body with a config block that carries the FCM token and two flags.
 */
package com.samsung.sree.account.model;

import androidx.annotation.Keep;

import com.samsung.sree.server.TokenRequestBody;

@Keep
public class UserConfigRequestBody extends TokenRequestBody {

    public Config config;

    @Keep
    public static class Config {
        public String fcmToken;
        /**
         * Each flag is wrapped in TimestampedValue, so it is sent together with its own timestamp.
         */
        public TimestampedValue<Boolean> restrictProcessingData;
        public TimestampedValue<Boolean> isLeaderboardPermissionGranted;
    }
}
