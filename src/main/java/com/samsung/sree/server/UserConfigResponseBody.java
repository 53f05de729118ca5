/*
 * Response carrying the user's config settings.
 */
package com.samsung.sree.server;

import androidx.annotation.Keep;

import java.io.IOException;

@Keep
public class UserConfigResponseBody extends BasicResponseBody {
    public Config config;

    /**
     * The permission and restriction flags are boxed Booleans so that an absent value stays null
     * instead of becoming false.
     */
    @Keep
    public static class Config {
        public Boolean isLeaderboardPermissionGranted;
        public boolean isPromotion;
        public Boolean restrictProcessingData;
        public long rightToObjectRequestTime;

        public Config() {
        }
    }

    public UserConfigResponseBody() {
    }

    /**
     * Runs the base checks, then throws "Missing config" when either config or its
     * restrictProcessingData is null; isLeaderboardPermissionGranted may stay null.
     */
    @Override
    public void validate() throws IOException {
        super.validate();
        if (this.config == null) {
            throw new IOException("Missing config");
        } else if (this.config.restrictProcessingData == null) {
            throw new IOException("Missing config");
        }
    }
}
