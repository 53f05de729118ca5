/*
 * Pairs an ad id string with its provider.
 */
package ads.model

data class AdSource(
    val adId: String, val provider: AdProvider
)
