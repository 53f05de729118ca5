package app.payment5

import android.app.Application
import android.content.Context
import app.fileshare.AuthServiceConfig
import app.fileshare.SpayError
import app.pay.PaymentProvider
import app.state.PaymentStateHolder
import kotlinx.coroutines.CoroutineScope

/**
 * Holds everything one payment needs, including the callbacks that receive the order id and user
 * messages.
 */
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
    val paymentState: PaymentStateHolder,
    val messageSetter: (String) -> Unit,
) : PaymentProvider {
    /**
     * simpleName is nullable, hence the String? type.
     */
    val logTag: String? = DonationConfig::class.simpleName
}
