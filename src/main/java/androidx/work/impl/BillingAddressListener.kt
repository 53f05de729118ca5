package androidx.work.impl

import android.content.Context
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.AddressControl
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.CustomSheet

/**
 * The billing-address listener of the Samsung Pay sheet (app/fileshare/InAppPayLauncher). The address is read
 * from the sheet when the payment succeeds (CustomSheetListener.onSuccess), so an update needs nothing here.
 */
class BillingAddressListener(val context: Context) : AddressControl.SheetUpdatedListener {
    override fun onResult(updatedControlId: String, sheet: CustomSheet) {}
}
