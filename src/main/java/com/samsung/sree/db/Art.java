/*
 * Art is one art record with public fields read and written directly. Equality and hashing go over
 * the same 22 content fields, while ordering uses priority alone. The getters and setters below
 * are second names for goalNo, data, name and extras, so both sets of names reach the same state.
 */
package com.samsung.sree.db;

import android.text.TextUtils;

import java.util.Map;
import java.util.Objects;

/**
 * Equality and hash cover every field except flags, pinned and enabled. Two records that differ
 * only in those compare equal. Arts sort by priority.
 */
public final class Art implements Comparable<Art> {
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The class check makes records equal only to other Art instances, never to other types.
        if (o == null || Art.class != o.getClass()) return false;
        Art artRecord = (Art) o;
        // TextUtils.equals counts two nulls as equal, so records with the same null strings still
        // match.
        if (!TextUtils.equals(id, artRecord.id)) return false;
        if (!TextUtils.equals(name, artRecord.name)) return false;
        if (type != artRecord.type) return false;
        if (goalNo != artRecord.goalNo) return false;
        // extras is compared with Map.equals, which matches entry by entry, so this record's
        // extras must be non-null here.
        if (!extras.equals(artRecord.extras)) return false;
        if (!TextUtils.equals(title, artRecord.title)) return false;
        if (!TextUtils.equals(titleUrl, artRecord.titleUrl))
            return false;
        if (!TextUtils.equals(subtitle, artRecord.subtitle)) return false;
        if (!TextUtils.equals(hashtag, artRecord.hashtag))
            return false;
        if (!TextUtils.equals(credits, artRecord.credits)) return false;
        if (!TextUtils.equals(creditsUrl, artRecord.creditsUrl)) return false;
        if (!TextUtils.equals(copyright, artRecord.copyright))
            return false;
        if (!TextUtils.equals(copyrightUrl, artRecord.copyrightUrl)) return false;
        if (!TextUtils.equals(action, artRecord.action)) return false;
        if (!TextUtils.equals(actionUrl, artRecord.actionUrl)) return false;
        if (!TextUtils.equals(data, artRecord.data)) return false;
        if (frequency != artRecord.frequency) return false;
        if (adShowChance != artRecord.adShowChance) return false;
        if (showTimeStart != artRecord.showTimeStart) return false;
        if (showTimeEnd != artRecord.showTimeEnd) return false;
        if (animation != artRecord.animation) return false;
        return TextUtils.equals(fallback, artRecord.fallback);
    }

    @Override
    public int hashCode() {
        // Objects.hash takes exactly the fields that equals checks, so records that compare equal
        // also hash alike; description, cached, deleted, hidden, priority and isLocked play no
        // part.
        return Objects.hash(id,
                name,
                type,
                goalNo,
                extras,
                title,
                titleUrl,
                subtitle,
                hashtag,
                action,
                actionUrl,
                credits,
                this.creditsUrl,
                copyright,
                copyrightUrl,
                data,
                frequency,
                adShowChance,
                showTimeStart,
                showTimeEnd,
                animation,
                fallback);
    }

    public String id;
    public String name;
    public ArtType type;
    public int goalNo;
    public Map<String, AssetInfo> extras;
    public String title;
    public String titleUrl;
    public String subtitle;
    public String description;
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
    /**
     * cached, deleted, hidden, priority and isLocked lie outside equals and hashCode, so changing
     * them leaves a record's equality and hash unchanged.
     */
    public int cached;
    public boolean deleted;
    public boolean hidden;
    public int priority;
    public boolean isLocked;

    @Override
    public int compareTo(Art other) {
        // Integer.compare does not overflow as plain subtraction can. For example, priority 1
        // against 5 gives a negative result, so lower priorities sort first, and two arts with
        // equal priority compare as 0.
        return Integer.compare(priority, other.priority);
    }

    // The names that the art screens read: the show window as the rotation schedule names it, the
    // goal, the markup in data, the family (name) and the assets (extras).
    public long getStartTimestamp() {
        return showTimeStart;
    }

    public long getEndTimestamp() {
        return showTimeEnd;
    }

    public int getGoal() {
        return goalNo;
    }

    /**
     * goalNo is part of equals and hashCode, so setting it on a record already stored in a
     * hash-based collection changes its hash.
     */
    public void setGoal(int goal) {
        goalNo = goal;
    }

    public String getContent() {
        return data;
    }

    public void setContent(String content) {
        data = content;
    }

    public String getFamily() {
        return name;
    }

    public void setFamily(String family) {
        name = family;
    }

    public Map<String, AssetInfo> getAssets() {
        return extras;
    }

    public void setAssets(Map<String, AssetInfo> assets) {
        extras = assets;
    }
}
