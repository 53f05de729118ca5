package app.donations.ui

import android.os.Build
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.app.ActivityOptionsCompat
import com.samsung.sree.R
import app.settings.RemoteConfig
import debug.DebugFlag
import kp.u0_2
import app.core4.LocaleCurrencySettings
import app.format.ValueMapper
import app.payment5.InitStripe
import app.payment4.PaypalCurrencyChecker
import ro.i4_2
import ro.m4_2
import ro.p3
import ro.t3_2
import ro.z3_2
import app.theme.ColorPalette

class LaunchPaymentSheetCoroutine(
    private val secretState: MutableState<String?>,
    private val paymentParams: InitStripe,
    private val launcherHost: z3_2,
    private val currency: String,
    private val donationType: String
) {
    suspend fun invokeSuspend() {
        // The secret is stored in state before anything else, so it is set even if launching fails
        // below.
        secretState.value = paymentParams.clientSecret
        val clientSecret = paymentParams.clientSecret
        val isDirect = donationType == "direct_donation"
        // The debug flag bypasses the remote country whitelist for "external_samsung_pay".
        val isSpayEnabled = if (DebugFlag.DEBUG_ENABLE_SAMSUNG_PAY.getBoolean()) {
            true
        } else {
            val country = LocaleCurrencySettings.getUserCountry()
            RemoteConfig.SPAY_WHITELISTED_COUNTRIES.getList(ValueMapper(22)).contains(country)
        }
        // "external_paypal" requires both a supported currency and a "direct_donation" type.
        val isPaypalEnabled = PaypalCurrencyChecker.isPaypalCurrency(currency) && isDirect

        val externalPaymentMethods = buildList {
            if (isSpayEnabled) add("external_samsung_pay")
            if (isPaypalEnabled) add("external_paypal")
        }

        // Fixes the display order. "card" and "google_pay" are always present. Optional methods
        // sit first and last.
        val byMethodsOrder = buildList {
            if (isSpayEnabled) add("external_samsung_pay")
            add("card")
            add("google_pay")
            if (isPaypalEnabled) add("external_paypal")
        }

        val country = LocaleCurrencySettings.getUserCountry()
        // country!! throws NullPointerException when no user country is known, even though the
        // whitelist check above tolerated null.
        val googlePayConfig = ro.m2_2(ro.l2_2.Production, country!!, null, null, null, ro.j2_2.Pay, emptyList())

        val background: Color? = ColorPalette.Swatch01
        val primaryButtonColors = ro.h3_2(
            background?.toArgb(),
            Color.White.toArgb(),
            Color.Unspecified.toArgb(),
            nq.r.a.toArgb(),
            Color.White.toArgb()
        )
        val typographyStyle = ro.j3_2(2, R.font.samsung_one_700)
        val shapeStyle = ro.i3_2(6, 25.0f)
        val primaryButton = ro.g3_2(primaryButtonColors, ro.h3_2.h, shapeStyle, typographyStyle)
        val shapes = ro.k3_2(25.0f, 1.0f, 25.0f)

        val appearance = ro.m1_2(
            ro.c2_2.m,
            ro.c2_2.n,
            shapes,
            t3_2.e_3,
            primaryButton,
            ro.l1_2.f,
            ro.p2_2.f,
            p3.c,
            ro.p2_2.g,
            ro.o2_2.default_,
            0.0f
        )

        // With no external methods enabled, qk.a_2.e is passed instead of an empty list.
        val externalMethods = if (externalPaymentMethods.isNotEmpty()) {
            externalPaymentMethods
        } else {
            qk.a_2.e
        }

        val paymentConfig = ro.d2_2(
            "Acme Giving", null, googlePayConfig, qk.a_2.a, null, true, false, appearance, null,
            qk.a_2.b, qk.a_2.d, true, byMethodsOrder, externalMethods, qk.a_2.f, qk.a_2.g, qk.a_2.h,
            qk.a_2.i, qk.a_2.c, qk.a_2.j, null, null, emptySet(), false, null
        )

        val initializationMode = u0_2(clientSecret)
        val launcher = launcherHost.a
        val activity = launcher.b
        var statusBarColor: Int? = null
        // The status bar colour is only forwarded up to API 34.
        if (Build.VERSION.SDK_INT <= 34) {
            val window = activity.window
            // With no window, statusBarColor stays null.
            if (window != null) {
                statusBarColor = window.statusBarColor
            }
        }
        val args = i4_2(initializationMode, paymentConfig, launcher.f, statusBarColor, true)
        val options = ActivityOptionsCompat.makeCustomAnimation(
            launcher.d.applicationContext,
            R.anim.stripe_transition_fade_in,
            R.anim.stripe_transition_fade_out
        )
        // A launch refused for lifecycle reasons is reported through launcher.e with the current
        // state, instead of propagating to the caller.
        try {
            launcher.a.launch(args, options)
        } catch (e: IllegalStateException) {
            val message = "The host activity is not in a valid state (" + launcher.c.lifecycle.currentState + ")."
            launcher.e.a(m4_2(IllegalStateException(message, e)))
        }
    }
}
