/*
 * General text field controller whose only input processing is in formatUserInput. For Number or
 * NumberPassword keyboards it keeps digits only. When keepPrefix is false, it then passes the
 * value through PaymentMethodSection.normalize with an empty second argument. Raw values are
 * returned unchanged, and no visual transformation is applied.
 */
package app.form2

import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.LayoutDirection
import kotlinx.coroutines.flow.MutableStateFlow
import com.stripe.android.core.strings.ResolvableString

/**
 * General text input field controller; numeric keyboards keep digits only.
 */
class DigitsFieldController(
    override val label: ResolvableString,
    override val capitalization: KeyboardCapitalization = KeyboardCapitalization.Words,
    override val keyboardType: KeyboardType = KeyboardType.Text,
    override val trailingIcon: MutableStateFlow<Long?> = MutableStateFlow(null),
    override val isRequired: Boolean = false,
    val keepPrefix: Boolean = true,
) : SubscribeCardData {
    override val hint: String?
        get() = null

    override fun formatDisplayName(displayName: String): String = displayName

    /**
     * Unlike the postal controller, whitespace is kept in raw values.
     */
    override fun transformRawValue(rawValue: String): String = rawValue
    override val isEnabled: Boolean
        get() = true

    override val focused: MutableStateFlow<Boolean> = MutableStateFlow(false)
    override val visualTransformation: VisualTransformation?
        get() = null
    override val isDeleteEnabled: Boolean
        get() = true
    override val layoutDirection: LayoutDirection?
        get() = null

    override fun formatUserInput(userTyped: String): String {
        // Both numeric keyboard types trigger filtering, so "12a3" becomes "123"; with the default
        // Text keyboard, input passes through unchanged.
        val value = if (keyboardType in listOf(KeyboardType.Number, KeyboardType.NumberPassword)) {
            userTyped.filter { it.isDigit() }
        } else {
            userTyped
        }
        // Normalization runs after digit filtering, so it sees only the filtered text; with the
        // default keepPrefix of true, it is skipped.
        return if (!keepPrefix) PaymentMethodSection.normalize(value, "") else value
    }

    override fun createFieldState(input: String): FieldState =
        AmountData(this, input, 1)
}
