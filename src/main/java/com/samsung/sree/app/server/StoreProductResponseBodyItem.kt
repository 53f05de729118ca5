/*
 * Holds one store product's descriptive texts, images, supply counts, purchase flags, price points
 * and action links as a plain data class with generated equality and copy. Only rewardNumber may
 * be null; every list and other field is non-null.
 */
package com.samsung.sree.app.server

import androidx.annotation.Keep

@Keep
data class StoreProductResponseBodyItem(
    val id: String,
    val name: String,
    val description: String,
    val departments : List<StoreProductDepartmentResponseBodyItem>,
    val descriptionOwned: String,
    val descriptionLong1: String,
    val descriptionLong2: String,
    val descriptionSoldOut: String,
    val imageUrl: String,
    val rewardNumber: Int?,
    val goalTags:List<Int>,
    val previewImages:List<String>,
    val manageAction: String,
    val manageActionUrl: String,
    val unlockAction:String,
    val unlockActionUrl:String,
    val supportedDevices: String,
    val creator: String,
    val collection: String,
    val maxTotalSupply: Int,
    val supply:Int,
    val soldOut:Boolean,
    val containsWatchface:Boolean,
    val purchased:Boolean,
    val minimalPrice:Int,
    val pricePoints:List<Int>,
    val currency:String
)
