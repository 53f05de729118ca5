/*
 * Ad placement description: a placement name, a group and a cascade of ad units.
 */
package com.samsung.sree.server;

import android.text.TextUtils;

import androidx.annotation.Keep;

import java.io.IOException;
import java.util.List;

@Keep
public class PlacementConfig {
    public String placement;
    public String group;
    public List<AdUnit> cascade;

    /**
     * Throws IOException when placement is null or empty, or when cascade is null. An empty
     * cascade list and a null group both pass.
     */
    public void validate() throws IOException {
        if(TextUtils.isEmpty(placement) || cascade == null) {
            throw new IOException("Invalid placement");
        }
    }
}
