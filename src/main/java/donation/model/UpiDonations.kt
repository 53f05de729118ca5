/*
 * Holds one UPI donation: transaction id, payee, goal, amount and optional donor details.
 */
package donation.model

data class UpiDonations(
    val txnid: String,
    val payeeAddress: String,
    val goal: Int,
    val amount: Long,
    val currency: String,
    val fullName: String?,
    val address: String?,
    val email: String?,
    val pan: String?,
    val timestamp: Long
)
