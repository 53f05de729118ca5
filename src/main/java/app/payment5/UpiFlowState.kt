package app.payment5

/** The state of the UPI donor form. */
interface UpiFlowState

/** Nothing submitted yet. */
object UpiFormIdle : UpiFlowState

/** The last submission passed validation. */
object UpiFormValid : UpiFlowState
