/*
 * Builds one flat, immutable watch-face value by merging a server watch-face record with its
 * store-product record, and checks whether a stored owned watch face still matches it. The
 * secondary constructor fills identity, asset and media fields from the watch-face item, and
 * naming, description, reward and collection fields from the store item. isSameAs then compares
 * that merged value against an OwnedWatchFace, field by field.
 */
package com.samsung.sree.app.db

import androidx.annotation.Keep
import com.samsung.sree.app.db.entities.OwnedWatchFace
import com.samsung.sree.app.server.StoreProductResponseBodyItem
import com.samsung.sree.app.server.WatchFaceResponseBodyItem
import posts.PostUtils

@Keep
data class VirtualRemoteWatchFace(
    val id: String,
    val name: String,
    val fullName: String?,
    val description: String?,
    val descriptionOwned: String?,
    val descriptionLong1: String?,
    val descriptionLong2: String?,
    val assetType: String,
    val iconUrl: String,
    val assetUrlDefault: String,
    val assetUrlClockTop: String,
    val assetUrlClockBottom: String,
    val previewUrl: String?,
    val soundUrl: String?,
    val headerImageUrl: String?,
    val rewardNumber: Int?,
    val goalTags: List<Int>,
    val previewImages: List<String>,
    val manageAction: String?,
    val manageActionUrl: String?,
    val creator: String?,
    val collection: String?,
    val maxTotalSupply: Int?
) {

    /**
     * Arguments are positional: fullName takes the store item's name, headerImageUrl takes the
     * store item's imageUrl, and soundUrl takes the watch face's musicUrl. Swapping two same-typed
     * String arguments would still compile but would store values in the wrong fields.
     */
    constructor(watchFaceItem: WatchFaceResponseBodyItem, storeItem: StoreProductResponseBodyItem) : this(
        watchFaceItem.id,
        watchFaceItem.name,
        storeItem.name,
        storeItem.description,
        storeItem.descriptionOwned,
        storeItem.descriptionLong1,
        storeItem.descriptionLong2,
        watchFaceItem.assetType,
        watchFaceItem.iconUrl,
        watchFaceItem.assetUrl.default,
        watchFaceItem.assetUrl.clockTop,
        watchFaceItem.assetUrl.clockBottom,
        watchFaceItem.previewUrl,
        watchFaceItem.musicUrl,
        storeItem.imageUrl,
        storeItem.rewardNumber,
        PostUtils.toList(storeItem.goalTags),
        PostUtils.toList(storeItem.previewImages),
        storeItem.manageAction,
        storeItem.manageActionUrl,
        storeItem.creator,
        storeItem.collection,
        storeItem.maxTotalSupply
    )

    // Compares every field except goalTags and previewImages.
    fun isSameAs(ownedWatchFace: OwnedWatchFace): Boolean {
        // Uses == on each pair, so two null nullable fields count as equal and Int? values compare
        // by value. The check stops at the first mismatch, and a difference only in goal tags or
        // preview images still returns true.
        return id == ownedWatchFace.id &&
                name == ownedWatchFace.name &&
                fullName == ownedWatchFace.fullName &&
                description == ownedWatchFace.description &&
                descriptionOwned == ownedWatchFace.descriptionOwned &&
                descriptionLong1 == ownedWatchFace.descriptionLong1 &&
                descriptionLong2 == ownedWatchFace.descriptionLong2 &&
                assetType == ownedWatchFace.assetType &&
                iconUrl == ownedWatchFace.iconUrl &&
                assetUrlDefault == ownedWatchFace.assetUrlDefault &&
                assetUrlClockTop == ownedWatchFace.assetUrlClockTop &&
                assetUrlClockBottom == ownedWatchFace.assetUrlClockBottom &&
                previewUrl == ownedWatchFace.previewUrl &&
                soundUrl == ownedWatchFace.soundUrl &&
                headerImageUrl == ownedWatchFace.headerImageUrl &&
                rewardNumber == ownedWatchFace.rewardNumber &&
                manageAction == ownedWatchFace.manageAction &&
                manageActionUrl == ownedWatchFace.manageActionUrl &&
                creator == ownedWatchFace.creator &&
                collection == ownedWatchFace.collection &&
                maxTotalSupply == ownedWatchFace.maxTotalSupply
    }
}
