/*
 * Pairs an asset's URL with its path as one immutable value.
 */
package app.base

data class AssetInfoModel(val assetUrl: String, val assetPath: String)
