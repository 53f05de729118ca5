/*
 * Enumerates donation kinds; @Keep stops shrinkers from renaming or removing them.
 */
package com.samsung.sree.history.domain.model

import androidx.annotation.Keep

@Keep
enum class DonationType {
    ADS,
    DIRECT,
    REWARDS_POINTS,
    SUBSCRIPTION,
    AUTO,
    SAMSUNG_MATCHING,
    CHALLENGE
}
