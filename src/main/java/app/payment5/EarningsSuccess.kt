/*
 * Earnings state for the donate screen: the formatted amount and whether there is anything to
 * donate.
 */
package app.payment5

data class EarningsSuccess(
    val formattedEarnings: String,
    val hasAvailableEarnings: Boolean) : DonationUiState()
