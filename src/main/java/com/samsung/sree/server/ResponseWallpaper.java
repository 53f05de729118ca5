/*
 * Holds one wallpaper record from the server and exposes it through getters. @Keep stops code
 * shrinking from removing or renaming its members. getAssetUrls never returns null. validate
 * throws a RuntimeException named after the failing field when id is empty or goalNo fails
 * AppUtils.isValidGoalNumber.
 */
package com.samsung.sree.server;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core4.AppUtils;

import java.util.Collections;
import java.util.Map;

@Keep
public class ResponseWallpaper {
    private String action;
    private String actionUrl;

    public String getAction() {
        return action;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public int getAdShowChance() {
        return adShowChance;
    }

    /**
     * Returns the anim field.
     */
    public int getAnimation() {
        return anim;
    }

    @NonNull
    public Map<String, String> getAssetUrls() {
        // TEXT, in any letter case, always yields an empty map, whatever assetUrls holds.
        if ("TEXT".equalsIgnoreCase(type)) {
            return Collections.emptyMap();
        }
        // A missing map becomes an empty one, so callers such as AssetCleanupConsumer can call
        // containsKey without a null check.
        return assetUrls == null ? Collections.emptyMap() : assetUrls;
    }

    /**
     * Unlike getAssetUrls, this can return null.
     */
    @Nullable
    public Map<String, String> getAssetsMetadata() {
        return assetsMetadata;
    }

    public String getCopyright() {
        return copyright;
    }

    public String getCopyrightUrl() {
        return copyrightUrl;
    }

    public String getCredits() {
        return credits;
    }

    public String getCreditsUrl() {
        return creditsUrl;
    }

    public String getData() {
        return data;
    }

    public String getFallbackQuote() {
        return fallbackQuote;
    }

    public String getFamily() {
        return family;
    }

    public int getFrequency() {
        return frequency;
    }

    public int getGoalNo() {
        return goalNo;
    }

    public String getHashtag() {
        return hashtag;
    }

    public String getId() {
        return id;
    }

    public long getShowTimeEnd() {
        return showTimeEnd;
    }

    public long getShowTimeStart() {
        return showTimeStart;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleUrl() {
        return titleUrl;
    }

    public String getType() {
        return type;
    }

    private int adShowChance;
    private int anim;
    private Map<String, String> assetsMetadata;

    private String copyright;
    private String copyrightUrl;
    private String credits;
    private String creditsUrl;
    private String data;
    private String fallbackQuote;
    private String family;
    private int frequency;
    private int goalNo;
    private String hashtag;
    private String id;
    private long showTimeEnd;
    private long showTimeStart;
    private String subtitle;
    private String title;
    private String titleUrl;
    private String type;
    private Map<String, String> assetUrls;


    /**
     * Throws unchecked exceptions, which pass through the IOException signature of
     * WallpapersResponseBody.validate.
     */
    public void validate() {
        if (TextUtils.isEmpty(id)) {
            throw new RuntimeException("id");
        }
        if (!AppUtils.isValidGoalNumber(goalNo)) {
            throw new RuntimeException("goalNo");
        }
    }
}
