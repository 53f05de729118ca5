/*
 * Token-carrying request that sends a Config object.
 */
package com.samsung.sree.server;

import androidx.annotation.Keep;

@Keep
public class UserConfigRequestBody extends TokenRequestBody {
    Config config;

    public UserConfigRequestBody() {
    }

    /**
     * Holds fcmToken and two boolean settings, each wrapped in a TimestampedValue so its timestamp
     * travels with it.
     */
    @Keep
    public static class Config {
        public String fcmToken;
        public TimestampedValue<Boolean> isLeaderboardPermissionGranted;
        public TimestampedValue<Boolean> restrictProcessingData;

        public Config() {
        }
    }
}
