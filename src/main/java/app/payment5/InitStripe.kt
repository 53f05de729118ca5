package app.payment5

// EVENT: Carries the data needed to initialize Stripe.
data class InitStripe(
    val clientSecret: String,
    val donationId: Int?,
    val customerId: String?,
    val subscriptionId: String?
) : DonationEvent
