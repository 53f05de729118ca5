/*
 * Ads configuration response. It holds a list of placement configs, each with a cascade of ad
 * units, plus two sets of settings and screens named basic and enhanced. It also carries a string
 * map named amazon, a group, store settings and a generatedAt string. No validate override exists
 * here, so nothing checks that any of these fields are present.
 */
package com.samsung.sree.server;

import androidx.annotation.Keep;

import java.util.List;
import java.util.Map;

@Keep
public class AdsConfigResponseBody extends BasicResponseBody {
    public List<PlacementConfig> ads;
    public Map<String, String> amazon;
    public ConfigSet basic;
    public ConfigSet enhanced;
    public String group;
    public StoreConfig storeConfig;
    public String generatedAt;

    public AdsConfigResponseBody() {
    }

    /**
     * Tuning values: adWallEntryFrom floats for each entry point, chargescreen timing, mode and
     * space, and error request delays. The two Long fields are boxed, so they can be null, unlike
     * the primitive fields, which default to 0.
     */
    @Keep
    public static class AdsSettings {
        public float adWallEntryFromCard;
        public float adWallEntryFromPost;
        public boolean appOpenAdsEnabled;
        public float adWallEntryFromCounter;
        public float adWallEntryFromPayFlow;
        public float adWallEntryFromWallpaper;
        public long chargescreenReloadTime;
        public String chargescreenMode;
        public List<String> chargescreenSpace;
        public long googleErrorRequestDelay;
        public long applovinErrorRequestDelay;
        public Long tlpShowOpenAppIntervalSeconds;
        public Long numberOfCachedNativeAds;

        public AdsSettings() {
        }
    }

    /**
     * Groups one settings object with its per-screen placement configs.
     */
    @Keep
    public static class ConfigSet {
        public AdsSettings settings;
        public List<AdScreenConfig> screens;

        public ConfigSet() {
        }
    }

    /**
     * Lists screen names with their placements; first and each placement's gap are ints that
     * default to 0.
     */
    @Keep
    public static class AdScreenConfig {
        public List<String> screen;
        public List<AdScreenPlacement> placements;
        public int first;

        public AdScreenConfig() {
        }
    }

    @Keep
    public static class AdScreenPlacement {
        public String placement;
        public int gap;

        public AdScreenPlacement() {
        }
    }

    /**
     * Ties a type and a placement to a list of AdUnit entries kept in list order.
     */
    @Keep
    public static class PlacementConfig {
        public String type;
        public String  placement;
        public List<AdUnit> cascade;

        public PlacementConfig() {
        }
    }

    @Keep
    public static class StoreConfig {
        public int numberOfRewardedVideosRequiredToUnlockAGift;

        public StoreConfig() {
        }
    }
}
