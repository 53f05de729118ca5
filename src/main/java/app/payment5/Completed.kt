package app.payment5

import com.samsung.sree.donations.domain.model.CheckoutInfo

/** The donation is complete. */
data class Completed(val checkoutInfo: CheckoutInfo) : DonationSuccessState
