/*
 * Data object with getters only; validate checks the values that must be present.
 */
package com.samsung.sree.server;

import android.text.TextUtils;

import androidx.annotation.Keep;

@Keep
public class ResponseInspirational {
    private String action;
    private String actionUrl;
    private String imageUrl;
    private String credits;
    private int goalNo;
    private String id;

    public ResponseInspirational() {
    }

    public String getAction() {
        return action;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public String getCredits() {
        return credits;
    }

    public int getGoalNo() {
        return goalNo;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Checks run in a fixed order and throw a RuntimeException named after the first failing
     * field: empty id, then goalNo outside 1 to 17, then empty imageUrl. Example: goalNo 0 with an
     * empty imageUrl fails as "goalNo". Unlike ResponsePost, a goalNo of 0 is rejected here.
     */
    public void validate() {
        if (TextUtils.isEmpty(this.id)) {
            throw new RuntimeException("id");
        } else if (1 > this.goalNo || this.goalNo > 17) {
            throw new RuntimeException("goalNo");
        } else if (TextUtils.isEmpty(this.imageUrl)) {
            throw new RuntimeException("imageUrl");
        }
    }
}
