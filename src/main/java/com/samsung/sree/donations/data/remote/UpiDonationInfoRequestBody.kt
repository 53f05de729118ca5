/*
 * Builds a UPI donation request whose paymentId is derived at construction by hashing goal,
 * amount, currency, txnid and pa.
 */
package com.samsung.sree.donations.data.remote

import androidx.annotation.Keep
import com.samsung.sree.server.BasicRequestBody
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import okio.ByteString.Companion.encodeUtf8

@Keep
class UpiDonationInfoRequestBody(
    val pa: String,
    val txnid: String,
    val goal: Int,
    val amount: Long,
    val currency: String,
    val fullName: String?,
    val address: String?,
    val email: String?,
    val pan: String?,
    val timestamp: Long
) : BasicRequestBody() {
    /**
     * Computed once in the initializer from constructor vals, so it cannot drift from them.
     */
    val paymentId: String = sha384()

    /** SHA-384 of the payment fields as lowercase hex, zero-padded to 96 characters. */
    private fun sha384(): String {
        try {
            val digest = MessageDigest.getInstance("SHA-384")
            val goalString = String.format(Locale.US, "%d", goal)
            val amountString = String.format(Locale.US, "%d", amount)
            // For example, goal 5, amount 100 and currency INR give "51100" + "3INR3" + txnid +
            // "7" + pa.
            val payInfo =
                goalString + "1" + amountString + "3" + currency + "3" + txnid + "7" + pa
            val resultBytes = digest.digest(payInfo.encodeUtf8().toByteArray())
            // Signum 1 keeps the value positive, and toString drops leading zeros, which the
            // padding and the last-96 substring restore.
            val fullHash = "0".repeat(96) + BigInteger(1, resultBytes).toString(16)
            return fullHash.substring(fullHash.length - 96)
        } catch (x: NoSuchAlgorithmException) {
            throw RuntimeException(x)
        }
    }
}
