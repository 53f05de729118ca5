@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.cardscan

// Stripe's own default-value lambdas (the card recognizer, its events and content, Link's appearance configs and
// R8-named defaults of its forms) that R8 merged into InitialValueFactory as its kinds 0 to 2, 8, 11, 13, 15, 16, 25
// to 27 and 29 up. The served Stripe SDK runs its own and the app never builds an InitialValueFactory of these kinds,
// so these lines stay out of the build (README); InitialValueFactory.kt keeps the app's kinds.

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import analytics.AnalyticsManager
import analytics.AnalyticsProperty
import kotlin.Function0
import app.content.ContentFactory
import app.di.PrefKey
import app.graph.ObjectGraph
import app.lazy.keys.ColorsConfig
import app.lazy.keys.DimensionsConfig
import app.lazy.keys.TypographyConfig
import com.samsung.sree.analytics.Event
import com.samsung.sree.db.JsonFileCache
import com.stripe.android.ui.core.elements.EmptyFormSpec
import com.stripe.android.ui.core.elements.OTPSpec
import app.util.b_2
import app.content.b5_2
import app.content.c4_2
import app.content.r6_2
import app.content.u0_2
import app.content.w2_2
import java.util.UUID
import kotlinx.serialization.internal.ObjectSerializer

fun InitialValueFactory.stripeKinds(): Any {
        when (index) {
            0 -> return EmptyEvent
            1 -> return PaymentCardRecognizer()
            2 -> return ContentFactory.create()
            8 -> return u0_2.a()
            11 -> return w2_2.a()
            13 -> return c4_2.a()
            15 -> return b5_2.a()
            16 -> return r6_2.a()
            25 -> return ColorsConfig(
                Color.Unspecified,
                Color.Unspecified,
                Color.Unspecified,
                Color.Unspecified,
                Color.Unspecified,
            )
            26 -> return DimensionsConfig(Dp.Unspecified, Dp.Unspecified, Dp.Unspecified)
            27 -> return TypographyConfig(null, TextUnit.Unspecified)
            29 -> return ObjectGraph.emptyVerifier
        }
        return Unit
}
