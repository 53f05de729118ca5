/*
 * Per-tab screen configs, charge-screen placements and settings, all defaulting to empty.
 */
package ads.model

data class AdConfigSet(
    val screensConfig: Map<FeedTab, AdScreenConfig> = mapOf(),
    val chargescreenPlacements: List<AdPlacement> = listOf(),
    val settings: AdSettings = AdSettings(),
)
