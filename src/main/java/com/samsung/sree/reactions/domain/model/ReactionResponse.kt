/*
 * Has the same fields as Reaction and is carried inside ContentInteractionResponse; its count and
 * flag are mutable.
 */
package com.samsung.sree.reactions.domain.model

import androidx.annotation.Keep

@Keep
data class ReactionResponse(
    val type: ReactionType,
    var globalCount: Int,
    var user: Boolean
)
