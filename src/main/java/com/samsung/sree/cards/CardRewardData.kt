/*
 * Carries the thanks message, reward count, maximum total supply and gift-icon flag for a reward
 * card. Java serialization succeeds only if ThanksMessage is serializable too.
 */
package com.samsung.sree.cards

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.samsung.sree.rewards.domain.model.ThanksMessage
import java.io.Serializable

@Keep
@StabilityInferred(parameters = 1)
data class CardRewardData(
    val thanksMessage: ThanksMessage,
    val rewardNumber: Int,
    val maxTotalSupply: Int,
    val showGiftIcon: Boolean
) : Serializable
