/*
 * Supplies the button label: string-resource text in the on-surface colour, medium-weight body1,
 * centred vertically in its row.
 */
package evdalin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.samsung.sree.R

internal object EvdaLinLabel {
    @Composable
    fun RowScope.Label() {
        Text(
            text = stringResource(R.string.stripe_paymentsheet_tap_to_add),
            modifier = Modifier.align(Alignment.CenterVertically),
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.body1.copy(
                fontWeight = FontWeight.Medium,
            ),
        )
    }
}
