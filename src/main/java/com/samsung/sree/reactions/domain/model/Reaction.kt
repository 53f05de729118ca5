/*
 * Holds one reaction type with a global count and user flag, both changeable in place.
 */
package com.samsung.sree.reactions.domain.model

import androidx.annotation.Keep

@Keep
data class Reaction(
    val type: ReactionType,
    var globalCount: Int,
    var user: Boolean
)
