package app.payment5

/**
 * msg is nullable, so a failure can arrive without text.
 */
data class TransactionFailed(val msg: String?) : UpiFlowState
