/*
 * Immutable record of one post, holding goal tags with a flag for showing them, display text, a
 * header colour, two action and URL pairs, a deep link and two order values.
 */
package com.samsung.sree.app.server

import androidx.annotation.Keep

@Keep
data class PostsResponseBodyItem(
    val id: String,
    val goalNo: Int,
    val goalTags: List<Int>,
    val showGoalTags: Boolean,
    val title: String,
    val header: String,
    val headerColor: Long,
    val message: String,
    val assetUrl: String,
    val action: String,
    val actionUrl: String,
    val action2: String,
    val actionUrl2: String,
    val deepLinkUrl: String,
    val screens: String,
    val batch: String,
    val type: String,
    val order: Int,
    val order2: Int
)
