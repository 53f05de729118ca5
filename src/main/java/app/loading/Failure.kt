/*
 * Marks a failed load as a LoadState holding the causing Throwable.
 */
package app.loading

data class Failure(val error: Throwable) : LoadState
