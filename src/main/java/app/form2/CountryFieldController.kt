/*
 * Postal-code field controller that picks one rule object from the country code and derives the
 * keyboard capitalization, the keyboard type, the visual transformation and the input filtering
 * from that rule. The rule is fixed at construction, so every derived property stays consistent
 * with it. formatUserInput filters typed text by rule and then truncates it to the rule's
 * maxLength, while transformRawValue strips whitespace from raw values.
 */
package app.form2

import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.LayoutDirection
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.regex.Pattern
import com.stripe.android.core.strings.ResolvableString

/**
 * Field controller for postal code input, formatted by country.
 */
class CountryFieldController(
    override val label: ResolvableString,
    val country: String,
    override val isRequired: Boolean,
) : SubscribeCardData {

    override val hint: String?
        get() = null
    override val trailingIcon: MutableStateFlow<Long?> = MutableStateFlow(null)

    /**
     * Matching is exact and case-sensitive, so only "US", "CA" and "GB" get dedicated rules; any
     * other string, including "us" or "", falls to AlphanumericRules.
     */
    val countryRule: PatternRule = when (country) {
        "US" -> DigitPattern.DIGITS
        "CA" -> CaPostalRules
        "GB" -> GbPostalRules
        else -> AlphanumericRules
    }

    /**
     * The else branch is reachable only if countryRule holds an object the when above cannot
     * produce; the same holds for keyboardType and formatUserInput.
     */
    override val capitalization: KeyboardCapitalization = when (countryRule) {
        DigitPattern.DIGITS -> KeyboardCapitalization.None
        CaPostalRules, GbPostalRules, AlphanumericRules -> KeyboardCapitalization.Characters
        else -> throw NoWhenBranchMatchedException()
    }

    override val keyboardType: KeyboardType = when (countryRule) {
        DigitPattern.DIGITS -> KeyboardType.NumberPassword
        CaPostalRules, GbPostalRules, AlphanumericRules -> KeyboardType.Text
        else -> throw NoWhenBranchMatchedException()
    }

    val transformation = PostalCodeTransformation(countryRule)

    override fun formatDisplayName(displayName: String): String = displayName

    /**
     * Removes every run of whitespace anywhere in the string, so " K1A 0B1 " becomes "K1A0B1".
     */
    override fun transformRawValue(rawValue: String): String =
        Pattern.compile("\\s+").matcher(rawValue).replaceAll("")

    override fun formatUserInput(userTyped: String): String {
        val uppercased = when (countryRule) {
            // For US, only digits survive, so "12-345 6789" becomes "123456789" before the length
            // cap.
            DigitPattern.DIGITS -> userTyped.filter { it.isDigit() }
            // For CA and GB, spaces and punctuation are dropped and letters uppercased, so "k1a
            // 0b1" becomes "K1A0B1".
            CaPostalRules, GbPostalRules -> userTyped
                .filter { it.isLetterOrDigit() }
                .uppercase()
            // Other countries keep the typed text as is, and only the length cap below applies.
            AlphanumericRules -> userTyped
            else -> throw NoWhenBranchMatchedException()
        }
        val rule = countryRule
        // take returns the whole string when it is shorter than maxLength, so short input is never
        // padded.
        return uppercased.take(rule.maxLength)
    }

    override val focused: MutableStateFlow<Boolean> = MutableStateFlow(false)
    override val visualTransformation: VisualTransformation
        get() = transformation

    override val isEnabled: Boolean
        get() = true

    override val isDeleteEnabled: Boolean
        get() = false
    override val layoutDirection: LayoutDirection?
        get() = null

    override fun createFieldState(input: String): FieldState =
        AmountData(this, input, 0)
}
