/*
 * Value record for one asset: ids, url, asset and screen types, and a priority.
 */
package com.samsung.sree.db

data class AssetToFetch(
    val assetId: String,
    val fetchId: String,
    val url: String,
    val assetType: String,
    val screenType: String,
    val priority: Int
) {
}
