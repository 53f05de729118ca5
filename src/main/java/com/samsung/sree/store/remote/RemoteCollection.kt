/*
 * Immutable record of a remote collection: order, text, image, a required action, an optional
 * second action and a nullable department list.
 */
package com.samsung.sree.store.remote

import androidx.annotation.Keep

@Keep
data class RemoteCollection(
    val id: String,
    val order: Int,
    val name: String,
    val description: String,
    val imageUrl: String,
    val action: String,
    val actionUrl: String,
    val action2: String?,
    val action2Url: String?,
    val departmentsWhitelist: List<String>?
)
