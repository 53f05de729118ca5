/*
 * Immutable value pairing a currency with a rate and a time.
 */
package models

data class ExchangeRateModel(
    val currency: String,
    val rate: Double,
    val time: Long
)
