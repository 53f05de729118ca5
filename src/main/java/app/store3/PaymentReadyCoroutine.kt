package app.store3

import com.stripe.android.paymentsheet.ExternalPaymentMethodResult.Companion.canceled as SpayNotReadyEvent
import com.stripe.android.paymentsheet.ExternalPaymentMethodResult.Companion.failed as StoreErrorEvent
import com.stripe.android.paymentsheet.ExternalPaymentMethodResultHandler.onExternalPaymentMethodResult
import app.payment4.SamsungPayException
import app.payment5.DonationConfig
import locator.ServiceLocator
import app.store.model.StoreProduct
import app.store.model.StoreProductData
import app.store.model.UnlockActions
import com.samsung.sree.R

/**
 * Handles a failure while preparing Samsung Pay: reports it through the config's message
 * setter, signals a not-ready state for codes -7 and -6, and always shows the store error message.
 */
fun PaymentReadyCoroutine(
    donationConfig: DonationConfig,
    throwable: Throwable
) {

    // Payment exceptions carry a numeric code, so the message records that code instead of the
    // message and cause.
    if (throwable is SamsungPayException) {
        donationConfig.messageSetter("SPAY_READY_FAILED, code: " + throwable.code)
        // Only codes -7 and -6 raise the not-ready event; every other code only reports the
        // message and the generic error.
        if (throwable.code == -7 || throwable.code == -6) {
            onExternalPaymentMethodResult(donationConfig.context, SpayNotReadyEvent())
        }
    } else {
        donationConfig.messageSetter("SPAY_READY_FAILED, " + throwable.message + ", " + throwable.cause)
    }
    // This runs on both branches, so every failure shows the store error message.
    val fm = donationConfig.context
    onExternalPaymentMethodResult(
        fm, StoreErrorEvent(fm.getString(R.string.store_error_message))
    )
}

/** Builds the product data; both values must already be present. */
fun requireProductData(product: StoreProduct?, products: List<*>?): StoreProductData =
    StoreProductData(product!!, products!! as List<UnlockActions>)

/** Builds the product data, or returns null while either value is still missing. */
fun productDataOrNull(product: StoreProduct?, products: List<*>?): StoreProductData? =
    if (product != null && products != null) StoreProductData(product, products as List<UnlockActions>) else null
