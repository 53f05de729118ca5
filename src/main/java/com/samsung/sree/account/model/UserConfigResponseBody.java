/*
 * Server reply carrying the user's config; validate runs the base checks, then throws IOException
 * when the config or its restrictProcessingData flag is absent.
 */
package com.samsung.sree.account.model;

import androidx.annotation.Keep;

import com.samsung.sree.server.BasicResponseBody;

import java.io.IOException;

@Keep
public class UserConfigResponseBody extends BasicResponseBody {

    public Config config;

    @Override
    public void validate() throws IOException {
        super.validate();
        if (config == null) {
            throw new IOException("Missing config");
        }
        // The boxed Boolean lets an absent field be told apart from false. Only
        // restrictProcessingData is required; isLeaderboardPermissionGranted may stay null. Both
        // checks throw the same message.
        if (config.restrictProcessingData == null) {
            throw new IOException("Missing config");
        }
    }

    @Keep
    public static class Config {

        public boolean isPromotion;
        public long rightToObjectRequestTime;
        public Boolean restrictProcessingData;
        public Boolean isLeaderboardPermissionGranted;

    }
}
