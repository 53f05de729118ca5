/*
 * Card model holding a list of stat items, along with a currency, a rate and a time.
 */
package app.stats2

data class Carousel(
    val statItems: java.util.ArrayList<StatItem>, val currency: String,
    val rate: Double,
    val time: Long
) : CardModel()
