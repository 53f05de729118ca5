/*
 * Classifies the device and screen into layout variants, then picks the asset stored under that
 * variant's name. Fold devices use WINNER and WINNER_LAND for the main screen and MOBILE for the
 * cover screen; tablets use TABLET and TABLET_LAND; everything else is MOBILE. The asset lookups
 * share one fallback chain: an exact key, then any non-null entry, then a blank asset, so they
 * never return null.
 */
package com.samsung.sree.db;

import android.content.Context;

import androidx.annotation.NonNull;

import app.art2.AssetInfoModel;
import app.core4.AppUtils;
import logging.AppLogger;
import app.settings.DeviceHelper;

import java.util.Arrays;
import java.util.Map;

public enum DeviceType {
    MOBILE,
    WINNER,
    WINNER_LAND,
    TABLET,
    TABLET_LAND;

    /**
     * Checks tablet before fold, which is the reverse of getForCurrentConfiguration, so a device
     * reporting both can get different answers. Width equal to height counts as landscape.
     */
    public static DeviceType getForScreen(int cropWidth, int cropHeight, int displayId) {
        if (DeviceHelper.isTablet()) {
            boolean land = cropWidth >= cropHeight;
            return land ? TABLET_LAND : TABLET;
        } else if (DeviceHelper.isFoldDevice()) {
            boolean coverScreen = isLongDevice(cropWidth, cropHeight);
            if (coverScreen) {
                return MOBILE;
            }

            boolean land = cropWidth >= cropHeight;
            return land ? WINNER_LAND : WINNER;
        } else {
            return MOBILE;
        }
    }

    /**
     * Returns true when three fifths of the longer side, truncated, is at least the shorter side
     * minus 1. For 2400x1080, 1440 >= 1079 is true, so the screen is long and maps to MOBILE. For
     * 1768x2208, 1324 >= 1767 is false, so the result is WINNER.
     */
    private static boolean isLongDevice(int screenWidth, int screenHeight) {
        int width = Math.max(screenWidth, screenHeight);
        int height = Math.min(screenWidth, screenHeight);
        return ((width * 3) / 5) >= height - 1;
    }

    /**
     * Uses the cover-display and orientation helpers instead of pixel sizes. Fold is checked
     * first, so a fold's cover display is MOBILE even in landscape.
     */
    public static DeviceType getForCurrentConfiguration(Context context) {
        if (DeviceHelper.isFoldDevice()) {
            boolean coverScreen = DeviceHelper.isFoldCoverDisplay(context);
            if (coverScreen) {
                return MOBILE;
            }

            boolean land = AppUtils.isLandscape(context);
            return land ? WINNER_LAND : WINNER;
        } else if (DeviceHelper.isTablet()) {
            boolean land = AppUtils.isLandscape(context);
            return land ? TABLET_LAND : TABLET;
        } else {
            return MOBILE;
        }
    }

    /**
     * True only when getAllForDevice returns exactly one MOBILE entry, which means the device is
     * neither a fold nor a tablet.
     */
    public static boolean isOnlyMobile() {
        return Arrays.equals(new String[]{MOBILE.name()}, getAllForDevice());
    }

    /**
     * A fold lists MOBILE as well because its cover screen resolves to MOBILE. Fold is checked
     * before tablet.
     */
    public static String[] getAllForDevice() {
        boolean foldDevice = DeviceHelper.isFoldDevice();
        if (foldDevice) {
            return new String[]{MOBILE.name(), WINNER.name(), WINNER_LAND.name()};
        }
        boolean tablet = DeviceHelper.isTablet();
        if (tablet) {
            return new String[]{TABLET.name(), TABLET_LAND.name()};
        }
        return new String[]{MOBILE.name()};
    }

    @NonNull
    public static AssetInfo getAssetInfoForCurrentConfiguration(@NonNull Map<String, AssetInfo> assets) {
        final String type = getForCurrentConfiguration(AppUtils.activeContext).name();
        // The null check makes a key mapped to null count as missing.
        if (assets.containsKey(type) && assets.get(type) != null) {
            return assets.get(type);
        } else {
            AppLogger.logError(TAG, "Couldn't find asset for current configuration: " + type + ", asset map: " + assets);
            //Fallback
            for (Map.Entry<String, AssetInfo> assetInfo : assets.entrySet()) {
                if (assetInfo.getValue() == null) {
                    continue;
                }
                AppLogger.logError(TAG, "Using asset for: " + assetInfo);
                return assetInfo.getValue();
            }
        }
        AppLogger.logError(TAG, "Using blank asset");
        // Reached only when the map is empty or holds only nulls; the result has an empty URL and
        // path.
        return new AssetInfo("");
    }

    @NonNull
    public static AssetInfoModel getAssetInfoForCurrentConfiguration(Context context, @NonNull Map<String, AssetInfoModel> assets) {
        final String type = getForCurrentConfiguration(context).name();
        if (assets.containsKey(type) && assets.get(type) != null) {
            return assets.get(type);
        } else {
            AppLogger.logError(TAG, "Couldn't find asset for current configuration: " + type + ", asset map: " + assets);
            //Fallback
            for (Map.Entry<String, AssetInfoModel> assetInfo : assets.entrySet()) {
                if (assetInfo.getValue() == null) {
                    continue;
                }
                AppLogger.logError(TAG, "Using asset for: " + assetInfo);
                return assetInfo.getValue();
            }
        }
        AppLogger.logError(TAG, "Using blank asset");
        return new AssetInfoModel("", "", "");
    }

    @NonNull
    public static AssetInfo getAssetInfoForType(String type, @NonNull Map<String, AssetInfo> assets) {

        if (assets.containsKey(type) && assets.get(type) != null) {
            return assets.get(type);
        } else {
            AppLogger.logError(TAG, "Couldn't find asset for current configuration: " + type + ", asset map: " + assets);
            //Fallback
            for (Map.Entry<String, AssetInfo> assetInfo : assets.entrySet()) {
                if (assetInfo.getValue() == null) {
                    continue;
                }
                AppLogger.logError(TAG, "Using asset for: " + assetInfo);
                return assetInfo.getValue();
            }
        }
        AppLogger.logError(TAG, "Using blank asset");
        return new AssetInfo("");
    }

    @NonNull
    public static AssetInfoModel getAssetInfoModelForType(String type, @NonNull Map<String, AssetInfoModel> assets) {

        if (assets.containsKey(type) && assets.get(type) != null) {
            return assets.get(type);
        } else {
            AppLogger.logError(TAG, "Couldn't find asset for current configuration: " + type + ", asset map: " + assets);
            //Fallback
            for (Map.Entry<String, AssetInfoModel> assetInfo : assets.entrySet()) {
                if (assetInfo.getValue() == null) {
                    continue;
                }
                AppLogger.logError(TAG, "Using asset for: " + assetInfo);
                return assetInfo.getValue();
            }
        }
        AppLogger.logError(TAG, "Using blank asset");
        return new AssetInfoModel("", "", "");
    }

    /**
     * Updates the stored AssetInfo in place. A missing key or a null value leaves the map
     * unchanged and never adds an entry.
     */
    public static void setPathForType(String type, String path, Map<String, AssetInfo> assets) {
        if (assets.containsKey(type)) {
            AssetInfo assetInfo = assets.get(type);
            if (assetInfo != null) {
                assetInfo.assetPath = path;
                assets.put(type, assetInfo);
            }
        }
    }

    private static final String TAG = "Misc";
}
