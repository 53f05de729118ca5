package app.store.model

/** An error text to show to the user. */
data class ErrorMessage(val text: String)
