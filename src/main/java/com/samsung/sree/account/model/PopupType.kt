/*
 * Enumerates popup kinds; the only constant shown is MONTHLY_REWARD.
 */
package com.samsung.sree.account.model

import androidx.annotation.Keep

@Keep
enum class PopupType {
    MONTHLY_REWARD
}
