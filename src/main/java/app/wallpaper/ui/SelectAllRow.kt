/*
 * Draws a select-all row in a lazy list: a rounded, padded box that toggles like a checkbox and
 * holds a header with its own checkbox. Its checked state follows model.areAllPacksSelected,
 * re-read on every recomposition. The row toggle and the header checkbox each get a
 * SelectAllClickHandler built from the same inputs, differing only in the last argument: 0 for the
 * row and 1 for the checkbox.
 */
package app.wallpaper.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.compose2.thenIf
import packs.PackViewModel
import app.ui.compose2.packManagerHeader
import com.samsung.sree.R

@Composable
fun LazyItemScope.SelectAllRow(
    model: PackViewModel,
    allSelected: State<Boolean?>,
    backgroundColor: Color,
    onSelectAll: () -> Unit,
) {
    // The remembered state is the checked value shown by the toggle and the header, and it is
    // handed to both handlers; the next line overwrites it with the model's answer on each
    // recomposition.
    val selectAll =
        remember { mutableStateOf(model.areAllPacksSelected()) }
    selectAll.value = model.areAllPacksSelected()
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .thenIf(allSelected.value == false) {
                drawWithContent {
                    drawContent()
                    drawRect(backgroundColor)
                }
            }
            .toggleable(
                value = selectAll.value,
                role = Role.Checkbox,
                onValueChange =
                    SelectAllClickHandler(allSelected, model, onSelectAll, selectAll, 0),
            )
            .semantics(true) {}
            .clip(RoundedCornerShape(24.dp))
            .background(MaterialTheme.colorScheme.background)
            .padding(horizontal = 25.dp, vertical = 20.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // A null allSelected counts as inactive for the header.
        packManagerHeader(
            label = stringResource(R.string.select_all),
            checked = selectAll.value,
            active = allSelected.value ?: false,
            painter = painterResource(R.drawable.ic_shuffle_copy),
            onCheckBoxClicked = SelectAllClickHandler(allSelected, model, onSelectAll, selectAll, 1),
        )
    }
}
