/*
 * Pairs an income value with the ExchangeRateModel that accompanies it.
 */
package app.art.binding

data class UserEarningsModel(
    val income: Long,
    val exchangeRate: ExchangeRateModel
)
