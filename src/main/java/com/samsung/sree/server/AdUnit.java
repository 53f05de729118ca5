/*
 * Plain holder pairing a provider string with a unit id; it serves as an entry in a placement's
 * cascade list.
 */
package com.samsung.sree.server;

import androidx.annotation.Keep;

@Keep
public class AdUnit {
    public String provider;
    public String unitId;

    public AdUnit() {
    }
}
