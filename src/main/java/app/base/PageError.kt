package app.base

/**
 * Wraps a possibly null error message as an internal BaseResult subtype.
 */
internal data class PageError(val message: String?) : BaseResult()
