/*
 * Holds one post's fields and lets callers check them with validate, which throws a
 * RuntimeException whose message names the first failing check.
 */
package com.samsung.sree.post.domain.model

import android.text.TextUtils

import androidx.annotation.Keep

@Keep
class ResponsePost(
    val id: String,
    val order: Int,
    val order2: Int,
    val batch: String,
    val screens: List<String>,
    val type: String,
    val title: String,
    val message: String,
    val action: String,
    val actionUrl: String,
    val action2: String,
    val actionUrl2: String,
    val assetUrl: String,
    val header: String,
    val headerColor: Long,
    val goalNo: Int,
    val goalTags: List<Int>,
    val showGoalTags: Boolean,
) {
    /**
     * Checks post validity; throws naming the first invalid field.
     */
    fun validate() {
        // The checks run in this order, so a post with an empty id and no screens reports only
        // "id".
        if (TextUtils.isEmpty(id)) {
            throw RuntimeException("id")
        } else if (screens.isEmpty()) {
            throw RuntimeException("screens")
        } else if (TextUtils.isEmpty(type)) {
            throw RuntimeException("type")
        } else if (goalNo < 0 || goalNo >= 18) {
            throw RuntimeException("goalNo")
        }
    }
}
