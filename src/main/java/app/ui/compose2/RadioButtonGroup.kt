package app.ui.compose2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

/** One radio button a row; the option equal to selectedOption is the selected one. */
@Composable
fun RadioButtonGroup(options: List<String>, selectedOption: String, onOptionSelect: (String) -> Unit) {
    Column {
        for (option in options) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                RadioButton(selected = option == selectedOption, onClick = { onOptionSelect(option) })
                Text(text = option)
            }
        }
    }
}
