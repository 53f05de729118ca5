package app.payment4

/** A failed Samsung Pay step: its error code (the SDK's, or the app's own below -10), and the SDK's reason where one is given. */
class SamsungPayException(val code: Int, val reason: Int?) : Exception("Samsung Pay error $code, reason $reason")
