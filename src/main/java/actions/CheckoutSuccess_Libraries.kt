package actions

// Lambdas of libraries and SDKs (kotlinx.serialization's JSON descriptors, builder and element toString, Compose 1.8's
// hideFromAccessibility, value wrappers of the payment forms) that R8 merged into CheckoutSuccess as its kinds 12 to
// 15, 19 to 22, 28 and up, with the helpers they call. The served libraries run their own and the app never builds a
// CheckoutSuccess of these kinds, so these lines stay out of the build (README); CheckoutSuccess.kt keeps the app's
// kinds (the store queries and the rest).

import ads.ContainerWork
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.testTag
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.locals.ElementDescriptorBuilder
import app.store.model.StoreCollection
import app.store.model.StoreProduct
import app.store.model.UnlockActions
import app.theme.ColorPalette
import banners.isBannerAd
import com.samsung.sree.db.DbConverters
import com.samsung.sree.db.DonationRecord
import descriptor.DescriptorBuilder
import json.BuilderAction
import json.JsonBuilder
import json.JsonValue
import logging.LogFacade
import models.ExchangeRateModel
import quoting.appendQuoted
import requests.toRequestBody
import values.ValueWrapper
import wrappers.wrap

    /**
     * The wrapped value is returned only when present is true. Otherwise the result is null,
     * whatever value holds.
     */
fun CheckoutSuccess.nameOrNull(a: Any?): Any? = (a as ValueWrapper).let { if (it.present) it.value else null }

fun CheckoutSuccess.labelOrNull(a: Any?): Any? = (a as ValueWrapper).let { if (it.present) it.value else null }

fun CheckoutSuccess.valueOrNull(a: Any?): Any? = (a as ValueWrapper).let { if (it.present) it.value else null }

fun CheckoutSuccess.getList(a: Any?): Any? = (a as LogFacade).entries

    /**
     * The node stays in the layout but is dropped from what accessibility services expose.
     */
fun CheckoutSuccess.hideSemantics(a: Any?): Any? { (a as SemanticsPropertyReceiver).hideFromAccessibility(); return Unit }

fun CheckoutSuccess.configureDescriptorA(a: Any?): Any? { val b = a as DescriptorBuilder; return Unit }

fun CheckoutSuccess.configureDescriptorB(a: Any?): Any? { val b = a as DescriptorBuilder; return Unit }

    /**
     * Only lenient parsing is switched on; every other builder setting keeps its default.
     */
fun CheckoutSuccess.enableJsonOption(a: Any?): Any? { val b = a as JsonBuilder; b.isLenient = true; return Unit }

    /**
     * Five elements are added in a fixed order, each with its own builder argument. Changing the
     * call order changes the order in which the elements are registered.
     */
fun CheckoutSuccess.buildJsonDescriptor(a: Any?): Any? { val b = a as DescriptorBuilder; b.element("JsonPrimitive", BuilderAction(ElementDescriptorBuilder(13))); b.element("JsonNull", BuilderAction(ElementDescriptorBuilder(14))); b.element("JsonLiteral", BuilderAction(ElementDescriptorBuilder(15))); b.element("JsonObject", BuilderAction(ElementDescriptorBuilder(16))); b.element("JsonArray", BuilderAction(ElementDescriptorBuilder(17))); return Unit }

fun CheckoutSuccess.sdkKinds(a: Any?): Any? {
        return when (arity) {
            12 -> nameOrNull(a)
            13 -> labelOrNull(a)
            14 -> valueOrNull(a)
            15 -> getList(a)
            19 -> hideSemantics(a)
            20 -> configureDescriptorA(a)
            21 -> configureDescriptorB(a)
            22 -> enableJsonOption(a)
            28 -> buildJsonDescriptor(a)
            29 -> {
                // Keys must be String and values JsonValue, or the casts throw. The result is the
                // key quoted by appendQuoted, a colon, then the value's toString with no quoting
                // added. For an entry a to 1, that is the quoted a, then :1.
                val entry = a as Map.Entry<*, *>
                val key: String = (entry.key as String)
                val value: JsonValue = (entry.value as JsonValue)
                buildString { appendQuoted(key, this); append(":"); append(value) }
            }
            else -> null
        }
}
