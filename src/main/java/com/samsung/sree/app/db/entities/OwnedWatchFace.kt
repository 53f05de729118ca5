package com.samsung.sree.app.db.entities

import androidx.annotation.Keep

/**
 * Unlike GartaDex, equality here compares every field, including the goalTags and previewImages
 * lists. Keep stops shrinking from renaming or removing the class and its members.
 */
@Keep
data class OwnedWatchFace(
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
    val uriPathDefault: String,
    val uriPathClockTop: String,
    val uriPathClockBottom: String,
    val previewUrl: String?,
    val soundUrl: String?,
    val uriPathSound: String?,
    val headerImageUrl: String?,
    val rewardNumber: Int?,
    val goalTags: List<Int>,
    val previewImages: List<String>,
    val manageAction: String?,
    val manageActionUrl: String?,
    val creator: String?,
    val collection: String?,
    val maxTotalSupply: Int?
)
