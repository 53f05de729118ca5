/*
 * Pairs a collection error with an optional message to show instead.
 */
package evdalin

import app.contract.DescribedParcelable

internal data class FailedCollection(
    val error: Throwable,
    val displayMessage: DescribedParcelable?,
)
