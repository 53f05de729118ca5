/*
 * Bundles a goal number, its price text and a premium flag.
 */
package app.cards

internal data class PriceGoalData(
    val goalNo: Int,
    val price: String,
    val isPremium: Boolean
)
