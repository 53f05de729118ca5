package app.core3

import android.os.Parcel
import android.os.Parcelable
import serialization.ParcelableItem

/**
 * The error object of a Stripe API answer: its message, type and code, each null when absent.
 * [stripe.errors.StripeException] takes its message when it is given none.
 */
data class ErrorDetails(
    val message: String? = null,
    val type: String? = null,
    val code: String? = null
) : ParcelableItem {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(message)
        dest.writeString(type)
        dest.writeString(code)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ErrorDetails> = object : Parcelable.Creator<ErrorDetails> {
            override fun createFromParcel(source: Parcel): ErrorDetails =
                ErrorDetails(source.readString(), source.readString(), source.readString())

            override fun newArray(size: Int): Array<ErrorDetails?> = arrayOfNulls(size)
        }
    }
}
