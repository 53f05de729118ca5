/*
 * Marks a successful load as a LoadState holding a non-null token.
 */
package app.loading

data class Success(val token: String) : LoadState
