/*
 * Names a card by cardId with its order; params default to CustomCardParams().
 */
package com.samsung.sree.topic_landing.domain.model

import androidx.annotation.Keep

@Keep
data class RemoteCard(
    val cardId: String,
    val order: Int,
    val params: CustomCardParams = CustomCardParams()
)
