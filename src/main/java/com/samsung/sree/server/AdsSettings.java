/*
 * Settings holder with per-provider error request delays, a placement name, and a charge screen
 * mode, reload time and space list.
 */
package com.samsung.sree.server;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class AdsSettings {
    public long mopubErrorRequestDelay;
    public long applovinErrorRequestDelay;
    public long googleErrorRequestDelay;
    public String mopubInitPlacement;
    public String chargescreenMode;
    public long chargescreenReloadTime;
    public List<String> chargescreenSpace;
}
