/*
 * Wraps a Material 3 outlined text field as a controlled input: the caller holds the text and
 * receives each edit through onTextChange, while the chosen keyboard type and IME action go to the
 * keyboard.
 */
package app.ui.compose2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

@Composable
fun EditTextField(
	text: String,
	onTextChange: (String) -> Unit,
	label: String,
	modifier: Modifier = Modifier,
	imeAction: ImeAction = ImeAction.Next,
	keyboardType: KeyboardType = KeyboardType.Text,
) {
	// Copies the defaults, so only keyboard type and IME action differ from them.
	val keyboardOptions = KeyboardOptions.Default.copy(
		keyboardType	= keyboardType,
		imeAction		= imeAction
	)

	OutlinedTextField(
		value			= text,
		onValueChange	= onTextChange,
		label			= {Text(text = label)},
		keyboardOptions	= keyboardOptions,
		modifier		= modifier
			.fillMaxWidth()
			.padding(bottom = 16.dp)
	)
}
