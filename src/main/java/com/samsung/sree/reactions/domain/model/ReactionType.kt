/*
 * Lists the six reaction kinds used by both the reaction responses and the update requests.
 */
package com.samsung.sree.reactions.domain.model

import androidx.annotation.Keep

@Keep
enum class ReactionType {
    SUPER, CARING, SAD, SURPRISED, OPEN, SHARE
}
