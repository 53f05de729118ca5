/*
 * Unlock kinds; toString lowercases with Locale.US, so WATCH_ADS prints watch_ads.
 */
package com.samsung.sree.db

import androidx.annotation.Keep
import java.util.Locale

@Keep
enum class UnlockType {
    FREEBIE, WATCH_ADS, DIRECT_DONATION, SUBSCRIPTION;

    override fun toString() = name.lowercase(Locale.US)

}
