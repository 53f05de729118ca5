package impact.video

import android.content.Context
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.hideFromAccessibility
import app.core3.ChallengeWebView
import app.card.CardDetailsState
import app.content.ListMapper
import app.content.ZipFlow
import app.entry.ValueWrapper
import app.flow.DerivedStateFlow
import app.flow.constantFlow
import app.flow.formatInput
import app.form2.FieldIcon
import com.stripe.android.uicore.elements.IdentifierSpec as FieldIdentifier
import app.form2.FieldValue
import app.form2.FormField
import app.form2.ItemSource
import app.form2.normalizeExpiry
import app.strings.resourceResolvable
import app.strings.textResolvable
import com.samsung.sree.R

/**
 * The card-form (card brand, expiry, CVC), text-sanitizer builder and IBAN lambdas that R8 merged into
 * impact.video.SwitchFunction1 as variants 4 to 10 and 12 to 20, moved here unchanged (variant 20 is the
 * else branch); nothing in the app builds them and no served package has these names, so this file stays
 * out of the build (README).
 */
class SwitchFunction1Internals(@JvmField val variant: Int) : (Any?) -> Any? {
    override fun invoke(obj: Any?): Any? {
        return when (variant) {
            4 -> {
                val builder = obj as xv.h
                builder.c = true
                builder.b = false
                Unit
            }
            5 -> {
                val builder = obj as xv.h
                builder.c = true
                builder.b = false
                Unit
            }
            6 -> {
                val fields = obj as List<*>
                val flows = fields.map { (it as FormField).controller().valueFlow() }
                // With no fields there is nothing to combine, so a fixed flow stands in
                val flow = if (flows.isEmpty()) {
                    constantFlow(emptyList<ItemSource?>().filterNotNull().firstOrNull())
                } else {
                    ZipFlow(flows.toList().toTypedArray(), 0)
                }
                DerivedStateFlow(flow, ListMapper(flows, 0))
            }
            7 -> {
                val brand = obj as CardDetailsState
                val fieldIdentifier = FieldIdentifier.CardBrand
                Pair(fieldIdentifier, ValueWrapper(brand.code, true))
            }
            8 -> {
                val brand = obj as CardDetailsState
                val fieldIdentifier = FieldIdentifier.PreferredCardBrand
                var code: String? = brand.code
                // An unknown brand reports a null code, so no brand counts as selected.
                if (brand == CardDetailsState.Unknown) {
                    code = null
                }
                Pair(fieldIdentifier, ValueWrapper(code, true))
            }
            9 -> {
                val card = obj as ValueWrapper
                val fieldIdentifier = FieldIdentifier.CardExpMonth
                // -1 is kept when the value is null or not four digits. Padding leaves it as "-1",
                // since it is already two characters long.
                var month = -1
                val value = card.value
                if (value != null) {
                    val digits = normalizeExpiry(value)
                    // The first two of four digits hold the month
                    if (digits.length == 4) {
                        // Throws if the first two characters are not a number.
                        month = requireNotNull(digits.take(2).toIntOrNull())
                    }
                }
                // For example, digits "0527" give month 5, which is padded to "05".
                Pair(fieldIdentifier, ValueWrapper.withValue(month.toString().padStart(2, '0'), card))
            }
            10 -> {
                val card = obj as ValueWrapper
                val fieldIdentifier = FieldIdentifier.CardExpYear
                var year = -1
                val value = card.value
                if (value != null) {
                    val digits = normalizeExpiry(value)
                    // The last two of four digits hold the year within the century
                    if (digits.length == 4) {
                        // For example, "0527" gives 27 + 2000 = 2027. A null or malformed value
                        // leaves "-1".
                        year = requireNotNull(digits.takeLast(2).toIntOrNull()) + 2000
                    }
                }
                Pair(fieldIdentifier, ValueWrapper.withValue(year.toString(), card))
            }
            // American Express cards get their own CVC hint. Every other brand shares the standard
            // one.
            12 -> resourceResolvable(
                if ((obj as CardDetailsState) == CardDetailsState.AmericanExpress) R.string.stripe_cvc_amex_hint else R.string.stripe_cvc_number_hint,
                arrayOf(),
                emptyList()
            )
            13 -> textResolvable(formatInput(obj as String))
            14 -> (obj as FieldValue).resolve()
            15 -> FieldIcon((obj as CardDetailsState).cvcIcon, false, null, 10)
            16 -> textResolvable(formatInput(obj as String))
            17 -> (obj as FieldValue).resolve()
            18 -> {
                val builder = obj as xv.h
                builder.c = true
                Unit
            }
            // Turns a matched letter into its number, 'A' becoming 10
            19 -> ((obj as MatchResult).value.first().code - 55).toString()
            else -> {
                val builder = obj as xv.h
                builder.c = true
                builder.h = "#class"
                builder.g = true
                Unit
            }
        }
    }
}
