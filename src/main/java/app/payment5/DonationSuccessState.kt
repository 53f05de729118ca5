package app.payment5

/** A state of a donation that the payment provider accepted. */
interface DonationSuccessState : PaymentState
