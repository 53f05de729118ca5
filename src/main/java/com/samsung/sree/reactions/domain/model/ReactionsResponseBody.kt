/*
 * Extends BasicResponseBody with a list of per-content reaction results.
 */
package com.samsung.sree.reactions.domain.model

import androidx.annotation.Keep

import com.samsung.sree.server.BasicResponseBody

@Keep
data class ReactionsResponseBody(
    val contentInteraction: List<ContentInteractionResponse>
) : BasicResponseBody()
