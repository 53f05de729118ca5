package app.payment5

/** The donation is awaiting verification. */
data class Verification(
    val donationType: com.facebook.shimmer.DonationTypeBase) : DonationSuccessState
