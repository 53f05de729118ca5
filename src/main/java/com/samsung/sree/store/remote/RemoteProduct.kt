/*
 * Describes one store product: its texts, images, unlock and manage actions, supply and sold-out
 * state, goal tags, prices, the departments listing it and, in the nullable fields from collection
 * onward, optional collection, creator, device and reward data.
 */
package com.samsung.sree.store.remote

import androidx.annotation.Keep

@Keep
data class RemoteProduct(
    val id: String,
    val name: String,
    val description: String,
    val departments: List<RemoteProductListing>,
    val descriptionOwned: String,
    val descriptionSoldOut: String,
    val descriptionLong1: String,
    val descriptionLong2: String,
    val imageUrl: String,
    val previewImages: List<String>,
    val unlockAction: String,
    val unlockActionUrl: String,
    val manageAction: String,
    val manageActionUrl: String,
    val maxTotalSupply: Int,
    val supply: Int,
    val soldOut: Boolean,
    val goalTags: List<Int>,
    val minimalPrice: Int,
    val pricePoints: List<Int>,
    val currency: String,
    val purchased: Boolean,
    val collection: String?,
    val collectionId: String?,
    val creator: String?,
    val supportedDevices: String?,
    val rewards: List<RemoteRewards>?,
    val rewardNumber: Int?,
)
