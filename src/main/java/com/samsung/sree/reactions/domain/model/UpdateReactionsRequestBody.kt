/*
 * Request body naming one reaction type for one content item, given by id and card type. Unlike
 * the response, the subtype here is a nullable PostType rather than a String, and the class
 * extends BasicRequestBody.
 */
package com.samsung.sree.reactions.domain.model

import androidx.annotation.Keep

import com.samsung.sree.post.domain.model.PostType
import com.samsung.sree.server.BasicRequestBody

@Keep
data class UpdateReactionsRequestBody(
    val contentId: String,
    val contentType: CardType,
    val contentSubType: PostType?,
    val reactionType: ReactionType
) : BasicRequestBody()
