/*
 * Card model holding one stat item, along with a currency, a rate and a time.
 */
package app.stats2

data class Single(
    @JvmField val statItem: StatItem,
    val currency: String, val rate: Double, val time: Long
) : CardModel()
