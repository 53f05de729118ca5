/*
 * Groups a donor's name, email, PAN and address as plain strings.
 */
package app.model

data class UpiDonorInfo(
    val name: String,
    val email: String,
    val pan: String,
    val address: String
)
