/*
 * Lists the sync targets, each holding a fixed endpoint string; most are paths ending in a slash
 * and POSTS ends in all, while @Keep stops code shrinking from removing or renaming the values.
 */
package com.samsung.sree.sync

import androidx.annotation.Keep

@Keep
enum class SyncEndpoint(val endpoint: String) {
    REPORT_IMPRESSION("reportImpression/"),
    ARTS("wallpapers/"),
    EARNINGS("currentEarnings/"),
    AD_CONFIG("adConfig/"),
    EXCHANGE_RATE("exchangeRate/"),
    REMOTE_CONFIG("config/"),
    USER_CONFIG("userConfig/"),
    POSTS("posts/all"),
    RESOURCES("resources/"),
    SUBSCRIPTIONS("subscriptions/get/"),
    STATS("stats/"),
    STORIES("stories/"),
    NOTIFICATIONS("notifications/"),
    CAMPAIGN_WALLPAPERS("campaignWallpapers/"),
    WALLPAPER_PACKS("wallpapersPack/"),
    LEADERBOARDS("leaderboards/"),
    HISTORY("getDonationHistory/"),
    UPI_DONATIONS("upiDonationInfo/"),
    AGREE_PP("agreePrivacyPolicy/"),
    WATCH_FACES_PACKS("watchfacesPacks/"),
    STORE_PRODUCTS("store/products/"),
    REACTIONS("getReactions/"),
    USER_POPUPS("userPopups/"),

    /**
     * Unlike the entries above, these two strings start with # instead of forming a slash-ended
     * path.
     */
    DONATIONS("#donations"),
    FETCH_RESOURCES("#fetchResources"),
}
