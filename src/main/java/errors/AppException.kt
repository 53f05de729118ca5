package errors

/** An error of the app's own, with a code that tells its kind (9: no ad could be had). */
class AppException(message: String, val code: Int) : Exception(message)
