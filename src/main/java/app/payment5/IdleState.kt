package app.payment5

/** A donation of ad earnings is being sent. */
object IdleState : PaymentResult
