/*
 * Holds screen header data from the server. validate throws a RuntimeException when assetUrls is
 * null or id is empty; AssetCleanupConsumer reads assetUrls directly.
 */
package com.samsung.sree.server;

import android.text.TextUtils;

import androidx.annotation.Keep;

import java.util.Map;

@Keep
public class ScreensHeadersResponse {
    public Map<String, String> assetUrls;
    public int goalNo;
    public String screens;
    public String id;
    public String headerMaker;
    public String headerMakerUrl;
    public String line1;
    public String line2;
    public String line3;
    public String header;
    public String artId;

    public void validate() {
        if (assetUrls == null)
            throw new RuntimeException("Missing assetUrls");
        if (TextUtils.isEmpty(id))
            throw new RuntimeException("id");
    }
}
