/*
 * Renders the "select all" row above the watch face list. On every composition it flattens all
 * packs' watch faces, drops locked ones, and sets a remembered flag to whether the selection size
 * equals that count. Both the row's toggle and the header checkbox pass that flag to ToggleLambda,
 * with kinds 0 and 1. selectAllEnabled gates the header: when false the header is inactive and is
 * drawn unchecked whatever the flag says.
 */
package app.ui4

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.ui.compose2.packManagerHeader
import watch.WatchFacePackModel
import com.samsung.sree.R

class SelectAllItem(private val items: ArrayList<WatchFacePackModel>, private val selectedItems: State<List<*>?>,
                    private val fragment: WatchFaceManagerFragment, private val selectAllEnabled: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Remembered without keys but overwritten on every recomposition from the selection size,
        // so its value follows selectedItems rather than earlier toggles.
        val selectAllValue = remember {
            mutableStateOf(false)
        }
        // Example: packs holding 3 and 2 faces with one locked give 4 unlocked faces, so any
        // 4-entry selection checks the box; only sizes are compared, and with no unlocked faces an
        // empty selection list also counts as checked.
        val watchFaces = items.map { pack -> pack.watchFaces }.flatten().filter { watchFaceModel -> !watchFaceModel.isLocked }
        // Checked only when every unlocked watch face is selected; no selection list means unchecked.
        selectAllValue.value = watchFaces.size == selectedItems.value?.size
        // The whole rounded box is toggleable with the checkbox role, so a tap anywhere in it
        // hands the current flag to ToggleLambda kind 0.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(24.dp))
                .background(MaterialTheme.colorScheme.background)
                .toggleable(value = selectAllValue.value, onValueChange = remember(fragment) { ToggleLambda(fragment, selectAllValue, 0) },
                    role = Role.Checkbox)
                .padding(horizontal = 25.dp, vertical = 20.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // The header shows checked only when select-all is enabled and the flag is set, and
            // its checkbox uses a separate remembered ToggleLambda of kind 1.
            packManagerHeader(
                label = fragment.resources.getString(R.string.select_all),
                checked = selectAllEnabled.value && selectAllValue.value,
                active = selectAllEnabled.value,
                painter = painterResource(R.drawable.ic_shuffle_copy),
                onCheckBoxClicked = remember(fragment) { ToggleLambda(fragment, selectAllValue, 1) },
            )
        }
    }
}
