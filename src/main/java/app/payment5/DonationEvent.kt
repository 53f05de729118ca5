package app.payment5

/** An event of the donation flow, sent from the view model to the payment screen. */
interface DonationEvent
