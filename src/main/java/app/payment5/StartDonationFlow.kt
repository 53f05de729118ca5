package app.payment5

// EVENT: Starts the donation flow.
data class StartDonationFlow(
    val lockId: Long?
) : DonationEvent
