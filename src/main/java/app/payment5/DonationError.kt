package app.payment5

/** The outcome of a processed transaction. */
interface DonationError
