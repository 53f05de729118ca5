/*
 * Describes a remote store collection with sort order, text, image and optional department
 * whitelist.
 */
package com.samsung.sree.store.domain.model.remote

import androidx.annotation.Keep

@Keep
data class RemoteCollection(
    val id: String,
    val order: Int,
    val name: String,
    val description: String,
    val imageUrl: String,
    val departmentsWhitelist: List<String>?
)
