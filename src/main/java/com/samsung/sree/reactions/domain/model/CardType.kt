/*
 * Lists the two content kinds, post and video, used as contentType for reactions.
 */
package com.samsung.sree.reactions.domain.model

import androidx.annotation.Keep

@Keep
enum class CardType {
    POST, VIDEO
}
