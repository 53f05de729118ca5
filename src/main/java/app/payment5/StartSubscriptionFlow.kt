/*
 * A donation event that asks for a subscription flow, with an optional lockId.
 */
package app.payment5

data class StartSubscriptionFlow(val lockId: Long?) : DonationEvent
