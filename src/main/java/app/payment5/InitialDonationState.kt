package app.payment5

/** No donation started yet. */
object InitialDonationState : PaymentResult
