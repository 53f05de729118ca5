/*
 * Holds one currency's exchange rate together with a timestamp.
 */
package app.art.binding

data class ExchangeRateModel(
    val currency: String,
    val rate: Double,
    val time: Long
)
