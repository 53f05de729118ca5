/*
 * Writes the donation route arguments into the given map under fixed keys when invoked.
 */
package app.donations.ui

import app.donations.navigation.OrderedEntryMap

class RouteArgsInitializer(
    private val goal: Int,
    private val amount: Long,
    private val currency: String,
    private val donationType: String,
    private val reward: String?,
    private val paymentInfo: String?,
) : (OrderedEntryMap) -> Unit {
    override fun invoke(args: OrderedEntryMap) {
        val entries = args.entries
        entries.put("goal", goal)
        entries.put("amount", amount)
        entries.put("currency", currency)
        entries.put("donation_type", donationType)
        // Reward and payment info are optional; when either is null its key is not written, so the
        // map simply lacks it.
        reward?.let { entries.put("reward", it) }
        paymentInfo?.let { entries.put("payment_info", it) }
    }
}
