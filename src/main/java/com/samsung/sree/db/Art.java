package com.samsung.sree.db;

import java.util.Map;

/**
 * A row of the `art` table (SreeDatabaseOpenDelegate); the fields carry its column names. The
 * show window is stored in showTimeStart and showTimeEnd; the rotation schedule reads it as
 * startTimestamp and endTimestamp. Some callers name goalNo "goal" and the markup in data
 * "content".
 */
public class Art {
    public String id;
    public String family;
    public ArtType type;
    public int goalNo;
    public Map<String, AssetInfo> assets;
    public String title;
    public String titleUrl;
    public String subtitle;
    public String hashtag;
    public String credits;
    public String creditsUrl;
    public String copyright;
    public String copyrightUrl;
    public String action;
    public String actionUrl;
    public String data;
    public int frequency;
    public int adShowChance;
    public long showTimeStart;
    public long showTimeEnd;
    public int animation;
    public String fallback;
    public int cached;
    public boolean deleted;
    public boolean hidden;

    public long getStartTimestamp() {
        return showTimeStart;
    }

    public long getEndTimestamp() {
        return showTimeEnd;
    }

    public int getGoal() {
        return goalNo;
    }

    public void setGoal(int goal) {
        goalNo = goal;
    }

    public String getContent() {
        return data;
    }

    public void setContent(String content) {
        data = content;
    }
}
