package app.payment5

/** The state of the UPI donor form. */
interface UpiFlowState

/** Nothing submitted yet. */
object UpiFormIdle : UpiFlowState

/** The last submission passed validation. */
object UpiFormValid : UpiFlowState

/** The UPI app answered that the payment is still pending. */
object UpiPaymentPending : UpiFlowState

/** The person left the UPI app without paying. */
object UpiPaymentCancelled : UpiFlowState
