package app.payment5

/**
 * A successfully processed transaction, carrying its transaction ID.
 */
data class TransactionSuccess(val transactionId: String) : DonationError, UpiFlowState
