/*
 * Groups named placements, two config sets, store settings and string metadata for ads.
 */
package ads.model

data class AdConfig(
    val placements: Map<String, AdPlacement>,
    val basicConfig: AdConfigSet,
    val enhancedConfig: AdConfigSet,
    val amazon: Map<String, Any>,
    val abGroup: String,
    val generatedAt: String,
    val storeConfig: AdsStoreConfig
)
