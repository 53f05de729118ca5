/*
 * Immutable bundle of payee, merchant code, transaction reference and note strings, plus a
 * form-visibility flag.
 */
package app.donations.navigation

data class UpiNavigationData(
    val payeeName: String,
    val payeeAddress: String,
    val merchantCode: String,
    val transactionReference: String,
    val transactionNote: String,
    val showForm: Boolean,
)
