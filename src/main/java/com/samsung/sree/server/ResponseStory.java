/*
 * Story content with a title, a body, two action label and URL pairs, a footer, up to four image
 * URLs and a showAds flag.
 */
package com.samsung.sree.server;

import android.text.TextUtils;

import androidx.annotation.Keep;

@Keep
public class ResponseStory {
    public String id;
    public String title;
    public String body;
    public String action;
    public String actionUrl;
    public String action2;
    public String actionUrl2;
    public String footer;
    public String imageUrl1;
    public String imageUrl2;
    public String imageUrl3;
    public String imageUrl4;
    public boolean showAds;

    public ResponseStory() {
    }

    /**
     * Only id and body are required, and each is rejected when null or zero-length. id is checked
     * first, so an entry missing both fails with "Empty id"; no other field is checked.
     */
    public void validate() {
        if (TextUtils.isEmpty(this.id)) {
            throw new RuntimeException("Empty id");
        } else if (TextUtils.isEmpty(this.body)) {
            throw new RuntimeException("Empty body");
        }
    }
}
