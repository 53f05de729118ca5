/*
 * Backs the UPI donor details form. It checks name, email, PAN and address, then publishes either
 * per-field errors or a valid state on formErrors, and it can remember the donor locally. After a
 * confirmed payment, recordDonation hands the donation and the donor details to a sync job on the
 * IO dispatcher.
 */
package app.payment5

import android.content.Context
import android.util.Patterns
import androidx.core.content.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsManager
import app.fileshare.UpiDonationSyncJob
import app.model.UpiDonorInfo
import calendar.CalendarItemStyle
import com.samsung.sree.R
import com.samsung.sree.analytics.Event
import db.ArtSettings
import com.samsung.sree.server.WatchFacePackRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.util.regex.Pattern

class UpiDonorInfoViewModel(
    private val serverApi: WatchFacePackRepository,
    private val prefsStore: CalendarItemStyle,
    private val donorStore: ArtSettings,
) : ViewModel() {
    /**
     * Starts at UpiFormIdle, and formErrorsFlow is this same flow object.
     */
    val formErrors = MutableStateFlow<UpiFlowState>(UpiFormIdle)
    val formErrorsFlow = formErrors
    /**
     * Set only when a valid form is submitted with rememberMe; otherwise it keeps its previous
     * value, which is null at first.
     */
    var donorInfo: UpiDonorInfo? = null
        private set

    init {
        // Мы вызываем аналитику один раз при создании ViewModel,
        // чувствительные данные в ней не передаются
        AnalyticsManager.logEvent(Event.UPI_FLOW_STARTED, null)
    }

    fun submitDonorInfo(
        context: Context,
        fullName: String,
        email: String,
        pan: String,
        address: String,
        rememberMe: Boolean,
    ) {
        var nameError: String? = null
        var emailError: String? = null
        var panError: String? = null
        var addressError: String? = null

        // Every field is checked before anything is decided, so all errors are reported in one
        // pass rather than only the first.
        nameError = when {
            fullName.isBlank() -> context.getString(R.string.cant_leave_this_field_empty)
            else -> null
        }
        // The blank check comes first, so an empty email gets the empty-field message rather than
        // the format one.
        emailError = when {
            email.isBlank() -> context.getString(R.string.cant_leave_this_field_empty)
            !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> context.getString(R.string.incorrect_email_address)
            else -> null
        }
        panError = when {
            pan.isBlank() -> context.getString(R.string.cant_leave_this_field_empty)
            // The whole value must be five capital letters, four digits and one capital letter, as
            // in "ABCDE1234F"; lowercase letters fail.
            !Pattern.compile("[A-Z]{5}[0-9]{4}[A-Z]").matcher(pan).matches() -> context.getString(R.string.incorrect_pan)
            else -> null
        }
        addressError = when {
            address.isBlank() -> context.getString(R.string.cant_leave_this_field_empty)
            else -> null
        }

        val hasErrors = listOf(nameError, emailError, panError, addressError).any { it != null }

        if (hasErrors) {
            // The entered values go back with the errors so the form can be refilled as typed.
            formErrors.value = FormSubmissionError(
                fullName,
                email,
                pan,
                address,
                nameError,
                emailError,
                panError,
                addressError,
            )
            return
        }

        formErrors.value = UpiFormValid
        // Written to the private preferences file "upi_donor_info"; core-ktx edit applies the
        // change asynchronously by default.
        if (rememberMe) {
            donorInfo = UpiDonorInfo(fullName, email, pan, address)
            context.getSharedPreferences("upi_donor_info", Context.MODE_PRIVATE).edit {
                putString("name", fullName)
                putString("email", email)
                putString("pan", pan)
                putString("address", address)
            }
        }
    }

    /**
     * Keeps a donation that the UPI app confirmed, with the donor's details when the form took them (amount in
     * rupees); the UPI donations sync sends it to the server.
     */
    fun recordDonation(transactionId: String, payeeAddress: String, goal: Int, amount: Long, currency: String, donor: UpiDonorInfo?) {
        val record = UpiDonationSyncJob(serverApi, transactionId, payeeAddress, goal, amount, currency,
            donor?.name, donor?.address, donor?.email, donor?.pan, null)
        // The job itself is the coroutine body, so viewModelScope cancels it if the view model is
        // cleared first.
        viewModelScope.launch(Dispatchers.IO, block = record as suspend CoroutineScope.() -> Unit)
    }

    companion object {
        /**
         * Splits on "&", then splits each part only at its first "=" and trims both sides. Parts
         * without "=" are dropped, and a repeated key keeps its last value. Example: "a=1& b = x=y
         * &c" gives {a=1, b=x=y}.
         */
        fun parseQuery(query: String?): Map<String, String> {
            if (query.isNullOrBlank()) return emptyMap()
            return query.split("&").mapNotNull { part ->
                val keyValue = part.split("=", limit = 2)
                if (keyValue.size == 2) keyValue[0].trim() to keyValue[1].trim() else null
            }.toMap()
        }
    }
}
