/*
 * Lists the parameter keys that analytics events can carry, grouped into general, performance,
 * HTTP request and download parameters; @Keep stops code shrinking from removing or renaming the
 * constants.
 */
package com.samsung.sree.analytics;

import androidx.annotation.Keep;

@Keep
public enum EventParam {
    ID,
    GOAL_NUMBER_STRING,
    WALLPAPER_ID,
    URL,
    CARD_ID,
    EVENT_ID,
    IS_SWIPE_MODE,
    SCROLL,
    INFO,
    PAGE_ID,
    SCREEN_NO,
    SELECTED,
    REWARD_ID,
    METHOD,
    /**
     * These three names are lowercase, unlike the rest.
     */
    type,
    entryPoint,
    newType,
    PLACEMENT_ID,
    MONEY_VALUE_STRING,
    AGE_STRING,
    ACTION,
    LANGUAGE,
    TIME_CODE,

    UI_AB_GROUP,

    POINTS,

    //Perf events params
    CACHE_USAGE,
    NETWORK_USAGE,

    LOCKSCREEN_ENABLED,
    TIME_IN_APP,
    WALLPAPER_MANAGER,
    APP_REENTER,
    FILTER_ID,

    // HTTP request perf params
    PATH,
    HOST,
    REQUEST_TYPE,
    HTTP_STATUS_CODE,
    TIME_TO_RESPOND_MS,
    // Download perf params
    TIME_TO_DOWNLOAD_MS,
    ASSET_TYPE,
    SIZE_BYTES,
    ERROR_TYPE
}
