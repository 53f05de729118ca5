/*
 * Calls onNotAdsEarnings for any source other than "ads_earnings_donation", including null, and
 * does nothing for that one value.
 */
package app.donations.ui

class SkipAdsDonationAction(
    val source: String?,
    val onNotAdsEarnings: () -> Unit,
) {
    operator fun invoke() {
        if (source != "ads_earnings_donation") {
            onNotAdsEarnings()
        }
    }
}
