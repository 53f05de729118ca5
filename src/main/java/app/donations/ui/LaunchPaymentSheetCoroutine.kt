/*
 * Presents a Stripe PaymentSheet for a payment intent. It first stores the client secret in shared
 * state, then decides whether Samsung Pay and PayPal are offered. Those two choices drive both the
 * external-method list and the display order. A styled appearance and configuration are then built
 * before the sheet is shown.
 */
package app.donations.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.app.ActivityOptionsCompat
import com.samsung.sree.R
import app.settings.RemoteConfig
import app.di.PrefKey as DebugFlag
import app.core4.LocaleCurrencySettings
import app.format.ValueMapper
import app.payment5.InitStripe
import app.payment4.PaypalCurrencyChecker
import app.theme.ColorPalette
import com.stripe.android.paymentsheet.PaymentSheet

class LaunchPaymentSheetCoroutine(
    private val secretState: MutableState<String?>,
    private val paymentParams: InitStripe,
    private val launcherHost: PaymentSheet,
    private val currency: String,
    private val donationType: String
) {
    suspend fun invokeSuspend() {
        // The secret is published to the state before the sheet is shown, so readers of the state
        // see it while payment is in progress.
        secretState.value = paymentParams.clientSecret
        val clientSecret = paymentParams.clientSecret
        val isDirect = donationType == "direct_donation"
        // The debug flag forces Samsung Pay on; otherwise it is enabled only when the user's
        // country is in the remote whitelist.
        val isSpayEnabled = if (DebugFlag.DEBUG_ENABLE_SAMSUNG_PAY.getBoolean()) {
            true
        } else {
            val country = LocaleCurrencySettings.getUserCountry()
            RemoteConfig.SPAY_WHITELISTED_COUNTRIES.getList(ValueMapper(22)).contains(country)
        }
        // PayPal is offered only for direct donations paid in a currency that the checker accepts.
        val isPaypalEnabled = PaypalCurrencyChecker.isPaypalCurrency(currency) && isDirect

        // This list must match the conditions in the order list below, so each external method
        // that appears in the order is also registered.
        val externalPaymentMethods = buildList {
            if (isSpayEnabled) add("external_samsung_pay")
            if (isPaypalEnabled) add("external_paypal")
        }

        // Samsung Pay comes first when enabled, then card and Google Pay, and PayPal comes last;
        // for example, with both enabled the order has four entries.
        val byMethodsOrder = buildList {
            if (isSpayEnabled) add("external_samsung_pay")
            add("card")
            add("google_pay")
            if (isPaypalEnabled) add("external_paypal")
        }

        val country = LocaleCurrencySettings.getUserCountry()
        // Google Pay is configured only when a user country is known; the whitelist check above
        // also tolerates null.
        val googlePayConfig = country?.let {
            PaymentSheet.GooglePayConfiguration(
                PaymentSheet.GooglePayConfiguration.Environment.Production, it, null, null, null,
                PaymentSheet.GooglePayConfiguration.ButtonType.Pay
            )
        }

        val background: Color? = ColorPalette.Swatch01
        // A null swatch leaves the button background unset, while the text and success-text
        // colours are white.
        val primaryButtonColors = PaymentSheet.PrimaryButtonColors(
            background?.toArgb(),
            Color.White.toArgb(),
            Color.Unspecified.toArgb(),
            PaymentSheet.PrimaryButtonColors.defaultLight.successBackgroundColor,
            Color.White.toArgb()
        )
        val typographyStyle = PaymentSheet.PrimaryButtonTypography(fontResId = R.font.samsung_one_700)
        val shapeStyle = PaymentSheet.PrimaryButtonShape(cornerRadiusDp = 25.0f)
        val primaryButton = PaymentSheet.PrimaryButton(
            primaryButtonColors, PaymentSheet.PrimaryButtonColors.defaultDark, shapeStyle, typographyStyle
        )
        val shapes = PaymentSheet.Shapes(25.0f, 1.0f)

        val appearance = PaymentSheet.Appearance(
            PaymentSheet.Colors.defaultLight,
            PaymentSheet.Colors.defaultDark,
            shapes,
            PaymentSheet.Typography.default,
            primaryButton
        )

        // Delayed methods are allowed, and methods that need a shipping address are excluded.
        val paymentConfig = PaymentSheet.Configuration.Builder("Acme Giving")
            .googlePay(googlePayConfig)
            .allowsDelayedPaymentMethods(true)
            .allowsPaymentMethodsRequiringShippingAddress(false)
            .appearance(appearance)
            .paymentMethodOrder(byMethodsOrder)
            .externalPaymentMethods(externalPaymentMethods)
            .build()

        // PaymentSheet forwards the status bar colour, plays its fade transition and reports a
        // launch refused for lifecycle reasons as a failed result.
        launcherHost.presentWithPaymentIntent(clientSecret, paymentConfig)
    }
}
