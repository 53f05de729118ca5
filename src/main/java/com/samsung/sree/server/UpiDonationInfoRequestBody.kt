package com.samsung.sree.server

import androidx.annotation.Keep

import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale

import okio.ByteString.Companion.encodeUtf8

@Keep
class UpiDonationInfoRequestBody(
    val pa: String, // UPI payment address
    val txnid: String, // transaction id of the donation
    val goal: Int, // id of the donation goal
    val amount: Long, // amount donated
    val currency: String,  // currency this amount was donated in
    val fullName: String?, // optional full name of the donor
    val address: String?,  // optional address of the donor
    val email: String?, // optional email of the donor
    val pan: String?, // optional PAN of the donor
    val timestamp: Long, // timestamp when this donation was done
) : BasicRequestBody() {
    /**
     * Computed once at construction from goal, amount, currency, txnid and pa; name, address,
     * email, PAN and timestamp never affect it.
     */
    val paymentId: String = sha384() // SHA-384 of the fields that identify the payment

    private fun sha384(): String {
        return try {
            val digest = MessageDigest.getInstance("SHA-384")
            // Locale.US keeps the digits ASCII; fixed separator characters sit between fields.
            val clearTextString =
                String.format(Locale.US, "%d", goal) + "1" + String.format(
                    Locale.US,
                    "%d",
                    amount
                ) + "3" + currency + "3" + txnid + "7" + pa
            val clearText = clearTextString.encodeUtf8().toByteArray()
            val array = digest.digest(clearText)
            val result = StringBuilder()
            val hex = BigInteger(1, array).toString(16)
            // BigInteger drops leading zeros, so pad to 96 hex digits (48-byte digest); a 94-digit
            // result gets two zeros.
            for (i in hex.length until 96) {
                result.append("0")
            }
            result.append(hex)
            result.toString()
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        }
    }
}
