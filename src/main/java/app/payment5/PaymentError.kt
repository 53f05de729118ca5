package app.payment5

/** The server gave no donation id. */
object PaymentError : PaymentResult
