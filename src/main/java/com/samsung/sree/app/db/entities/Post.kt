/*
 * Holds one post's content, links, header styling and ordering values as an immutable record with
 * no behaviour of its own.
 */
package com.samsung.sree.app.db.entities

import androidx.annotation.Keep

@Keep
data class Post(
    val id: String,
    val goalNum: Int,
    val goalTags: List<Int>,
    val showGoalTags: Boolean,
    val title: String,
    val message: String,
    val assetUrl: String,
    val action: String,
    val actionUrl: String,
    val action2: String,
    val actionUrl2: String,
    val deepLinkUrl: String,
    val header: String,
    val headerColor: Int,
    val screens: String,
    val batch: String,
    val type: String,
    val order: Int,
    val order2: Int,
)
