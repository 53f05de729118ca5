/*
 * Bundles what a payment provider needs for one checkout: app and context, currency and amount,
 * the two payment use cases, a shared payment state flow, a scope for background work, and
 * callbacks that take an order id, a message or a chosen payment method.
 */
package app.payment5

import android.app.Application
import android.content.Context
import app.fileshare.AuthServiceConfig
import app.fileshare.SpayError
import app.pay.PaymentProvider
import com.stripe.android.model.PaymentMethod
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

class DonationConfig(
    val application: Application,
    val context: Context,
    val currency: String,
    val amount: Long,
    val requestCode: Int,
    val samsungPayUseCase: AuthServiceConfig,
    val paypalUseCase: SpayError,
    val orderIdSetter: (String) -> Unit,
    val applicationScope: CoroutineScope,
    val paymentState: MutableStateFlow<PaymentState>,
    val messageSetter: (String) -> Unit,
    val samsungPayLauncher: (PaymentMethod) -> Unit,
) : PaymentProvider {
    val logTag: String? = DonationConfig::class.simpleName
}
