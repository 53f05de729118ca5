/*
 * Serializable value holding everything a donate stats card needs: which rows and avatar to show,
 * income and per-source donation amounts, the currency with its exchange rate, optional history
 * items, and flags for hiding no-ad earnings and showing the subscribe button.
 */
package com.samsung.sree.cards

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import domain.history.HistoryItem
import java.io.Serializable

@Keep
@StabilityInferred(parameters = 0)
data class CardDonateStatsData(
    val showAvatar: Boolean,
    val showRows: List<StatsRow>,
    val income: Long,
    val donations: List<Long>,
    val currency: String,
    val exchangeRate:Double,
    val hideNoAdEarnings: Boolean,
    val history: List<HistoryItem>?,
    val showSubscribeButton: Boolean,
) : Serializable
