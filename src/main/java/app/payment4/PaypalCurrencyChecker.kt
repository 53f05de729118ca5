package app.payment4

import app.di.PrefKey
import app.settings.RemoteConfig

/** Whether PayPal is offered for a currency: the remote list of PayPal currencies, or any currency with the debug switch. */
object PaypalCurrencyChecker {
    @JvmStatic
    fun isPaypalCurrency(currency: String): Boolean =
        PrefKey.DEBUG_ENABLE_PAYPAL.getBoolean() ||
            RemoteConfig.PAYPAL_CURRENCIES.getList<String> { it.trim() }.any { it.equals(currency, ignoreCase = true) }
}
