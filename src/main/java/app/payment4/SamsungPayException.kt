package app.payment4

/** A Samsung Pay step that failed: the SDK's error code and, when it gives one, the reason. */
class SamsungPayException(val code: Int, val reason: Int?) : Exception("Samsung Pay error $code, reason $reason")
