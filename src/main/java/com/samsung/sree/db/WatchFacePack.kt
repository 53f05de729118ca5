/*
 * Value record grouping watch faces under a pack id, title and optional store url.
 */
package com.samsung.sree.db

data class WatchFacePack(
    val packId: String,
    val title: String,
    val storeUrl: String?,
    val watchfaces: List<WatchFace>,
)
