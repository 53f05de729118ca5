/*
 * Three statistics row kinds, kept intact by the Keep annotation.
 */
package com.samsung.sree.cards

import androidx.annotation.Keep

@Keep
enum class StatsRow {
    BASE_DONATIONS, EXTENDED_DONATIONS, SUBSCRIPTIONS
}
