/*
 * Holds one immutable snapshot of a form's primary-button label and flags, lock-icon visibility,
 * and optional error and mandate text.
 */
package app.form

import app.contract.DescribedParcelable
import app.lazy.keys.ProcessingState

internal data class State(
    val primaryButtonLabel: DescribedParcelable,
    val isEnabled: Boolean,
    val processingState: ProcessingState,
    val isProcessing: Boolean,
    val shouldDisplayLockIcon: Boolean,
    val error: DescribedParcelable?,
    val mandateText: DescribedParcelable?
)
