/*
 * Stand-in for the Samsung Pay SDK's custom payment sheet (see stubs/samsungpay/SamsungPay.kt): the controls that
 * app/fileshare/InAppPayLauncher puts on it, kept by id.
 */
package com.samsung.android.sdk.samsungpay.v2.payment.sheet

import com.samsung.android.sdk.samsungpay.v2.payment.CustomSheetPaymentInfo

/**
 * Controls are kept in insertion order and keyed by controlId, so adding or updating a control
 * with an id already present replaces the earlier control.
 */
enum class SheetItemType { BILLING_ADDRESS, SHIPPING_ADDRESS }

open class SheetControl(val controlId: String)

class CustomSheet {
    val controls = LinkedHashMap<String, SheetControl>()

    fun addControl(control: SheetControl) { controls[control.controlId] = control }
    fun updateControl(control: SheetControl) { controls[control.controlId] = control }
    fun getSheetControl(controlId: String): SheetControl? = controls[controlId]
}

class AmountBoxControl(controlId: String, val currencyCode: String?) : SheetControl(controlId) {
    class Item(val id: String, val title: String?, val price: Double, val extraPrice: String?)

    val items = ArrayList<Item>()
    var amountTotal = 0.0
        private set

    fun addItem(id: String, title: String?, price: Double, extraPrice: String?) { items.add(Item(id, title, price, extraPrice)) }
    fun setAmountTotal(price: Double, format: String?) { amountTotal = price }
}

class AddressControl(controlId: String, val sheetItemType: SheetItemType) : SheetControl(controlId) {
    fun interface SheetUpdatedListener {
        fun onResult(updatedControlId: String, sheet: CustomSheet)
    }

    var address: CustomSheetPaymentInfo.Address? = null
    private var sheetUpdatedListener: SheetUpdatedListener? = null

    fun setSheetUpdatedListener(listener: SheetUpdatedListener?) { sheetUpdatedListener = listener }
}
