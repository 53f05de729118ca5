/*
 * Holds one store product as received remotely: display texts for the normal, owned and sold-out
 * states, images, supply counts, ownership, goal tags, reward data and optional unlock actions.
 */
package com.samsung.sree.store.domain.model.remote

import androidx.annotation.Keep

@Keep
data class RemoteProduct(
    val id: String,
    val order: Int,
    val name: String,
    val description: String,
    val descriptionOwned : String,
    val descriptionSoldOut : String,
    val descriptionLong1 : String,
    val descriptionLong2 : String,
    val imageUrl: String,
    val previewImages: List<String>,
    val unlockActions: List<RemoteUnlockActions>?,
    val maxTotalSupply: Int,
    val numberOfLockedItems: Int,
    val owned: Boolean,
    val goalTags: List<Int>,
    val collectionId: String?,
    val creator: String?,
    val supportedDevices: String?,
    val rewardId: String,
    val rewardType: String?,
    val rewardNumber: Int?
)
