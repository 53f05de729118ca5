/*
 * Campaign wallpaper entry with id, goals, screens and wallpaperIds strings plus two int order
 * values, all read through getters. validate requires the four strings to be non-empty, checked in
 * that order. It throws a RuntimeException whose message is the first failing field's name; the
 * order values are not checked.
 */
package com.samsung.sree.server;

import android.text.TextUtils;

import androidx.annotation.Keep;

@Keep
public class ResponseCampaignWallpaper {
    private String id;
    private String goals;
    private String screens;
    private String wallpaperIds;
    private int order;
    private int order2;

    public ResponseCampaignWallpaper() {
    }

    public String getId() {
        return this.id;
    }

    public String getGoals() {
        return this.goals;
    }

    public String getScreens() {
        return this.screens;
    }

    public String getWallpaperIds() {
        return this.wallpaperIds;
    }

    public int getOrder() {
        return this.order;
    }

    public int getOrder2() {
        return this.order2;
    }

    /**
     * A null value and a zero-length one fail alike; for example, a set id with a null goals
     * throws "goals".
     */
    public void validate() {
        if (TextUtils.isEmpty((this.id))) {
            throw new RuntimeException("id");
        } else if (TextUtils.isEmpty((this.goals))) {
            throw new RuntimeException("goals");
        } else if (TextUtils.isEmpty(this.screens)) {
            throw new RuntimeException("screens");
        } else if (TextUtils.isEmpty((this.wallpaperIds))) {
            throw new RuntimeException("wallpaperIds");
        }
    }
}
