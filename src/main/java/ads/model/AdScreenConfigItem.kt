/*
 * Pairs one placement with an integer gap value.
 */
package ads.model

data class AdScreenConfigItem(
    val placement: AdPlacement, val gap: Int
)
