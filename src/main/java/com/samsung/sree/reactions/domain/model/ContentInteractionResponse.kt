/*
 * Pairs one content item, given by id, kind and an optional subtype that defaults to null, with
 * its reaction results.
 */
package com.samsung.sree.reactions.domain.model

import androidx.annotation.Keep

@Keep
data class ContentInteractionResponse(
    val contentId: String,
    val contentType: CardType,
    val contentSubtype: String? = null,
    val reactions: List<ReactionResponse>
)
