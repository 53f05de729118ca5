/*
 * Describes one store product as a data class whose generated equals, hashCode and copy take in
 * every field.
 */
package app.store.model

/**
 * Order, reward fields, creator, supportedDevices and both collection fields may be null.
 * Collection is the only var, and because it takes part in equals and hashCode, changing it while
 * the product is a hash set element or map key breaks lookups.
 */
data class StoreProduct(
    val id: String,
    val name: String,
    val order: Int?,
    val description: String,
    val descriptionOwned: String,
    val descriptionSoldOut: String,
    val descriptionLong1: String,
    val descriptionLong2: String,
    val manageActionUrl: String,
    val imageUrl: String,
    val previewImages: List<String>,
    val maxTotalSupply: Int,
    val numberOfLockedItems: Int,
    val soldOut: Boolean,
    val goalTags: List<Int>,
    val rewardId: String?,
    val rewardType: WallpaperFilter?,
    val owned: Boolean,
    var collection: String?,
    val collectionId: String?,
    val creator: String?,
    val supportedDevices: String?,
    val rewardNumber: Int?
)
