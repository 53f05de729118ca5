/*
 * Groups an untyped item list with a currency, a rate and a time value.
 */
package app.stats2

data class ZenCarouselData(
    val zenDataItems: ArrayList<*>,
    val currency: String,
    val rate: Double,
    val time: Long
)
