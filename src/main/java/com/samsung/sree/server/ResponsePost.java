/*
 * Data object for one post with getters; getGoalTags and getHeaderColor derive their results, and
 * validate checks the required fields.
 */
package com.samsung.sree.server;

import android.text.TextUtils;

import androidx.annotation.Keep;

@Keep
public class ResponsePost {
    private String action;
    private String action2;
    private String actionUrl;
    private String actionUrl2;
    private String assetUrl;
    private String batch;
    private int goalNo;
    private int[] goalTags;
    private String header;
    private long headerColor;
    private String id;
    private String message;
    private int order;
    private int order2;
    private String screens;
    /**
     * Set to true in the field, and it stays true if no value is ever assigned.
     */
    private boolean showGoalTags = true;
    private String title;
    private String type;

    public ResponsePost() {
    }

    public String getAction() {
        return action;
    }

    public String getAction2() {
        return action2;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public String getActionUrl2() {
        return actionUrl2;
    }

    public String getAssetUrl() {
        return assetUrl;
    }

    public String getBatch() {
        return batch;
    }

    /**
     * Explicit goalTags take priority and are returned as the stored array itself. Otherwise a
     * non-zero goalNo becomes a one-element array, for example goalNo 5 gives [5], and goalNo 0
     * gives an empty array.
     */
    public int[] getGoalTags() {
        if (this.goalTags != null) {
            return goalTags;
        }
        return goalNo != 0 ? new int[]{goalNo} : new int[0];
    }

    public String getHeader() {
        return header;
    }

    /**
     * Narrowing keeps the low 32 bits, so a stored 0xFF336699L, which is above the int range,
     * becomes the negative int with the same bits.
     */
    public int getHeaderColor() {
        return (int) headerColor;
    }

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public int getOrder() {
        return order;
    }

    public int getOrder2() {
        return order2;
    }

    public String getScreens() {
        return screens;
    }

    public boolean getShowGoalTags() {
        return showGoalTags;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    /**
     * id, screens and type must be non-empty, and goalNo must be 0 to 17. A goalNo of 0 is
     * accepted, and getGoalTags then returns no tags.
     */
    public void validate() {
        if (TextUtils.isEmpty(this.id)) {
            throw new RuntimeException("id");
        } else if (TextUtils.isEmpty(this.screens)) {
            throw new RuntimeException("screens");
        } else if (TextUtils.isEmpty(this.type)) {
            throw new RuntimeException("type");
        } else if (this.goalNo < 0 || this.goalNo > 17) {
            throw new RuntimeException("goalNo");
        }
    }
}
