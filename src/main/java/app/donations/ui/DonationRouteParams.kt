/*
 * Writes the goal and the amount into the given map. A donor_email entry is added only when the
 * donor has an email.
 */
package app.donations.ui

import app.donations.navigation.OrderedEntryMap
import app.model.UpiDonorInfo

private class DonationRouteParams(
    private val goal: Int,
    private val amount: Long,
    private val donor: UpiDonorInfo
) : Function1<OrderedEntryMap, Unit> {
    override fun invoke(params: OrderedEntryMap) {
        params.entries["goal"] = goal
        params.entries["amount"] = amount
        donor.email?.let { params.entries["donor_email"] = it }
    }
}
