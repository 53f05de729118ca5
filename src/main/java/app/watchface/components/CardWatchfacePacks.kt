/*
 * Renders one watch face pack as a rounded card: a header with the pack title, a checkbox and a
 * forward icon, above a horizontally scrolling row of the pack's watch faces. Header checkbox
 * changes and header taps go straight to the caller's callbacks, and a tap on a face calls
 * onWatchfaceClicked with that face.
 */
package app.watchface.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.compose2.packManagerHeader
import com.samsung.sree.R
import watch.WatchFacePackModel
import watch.WatchFaceModel

@Composable
fun CardWatchfacePacks(
    modifier: Modifier = Modifier,
    watchFacesPack: WatchFacePackModel,
    selectedIds: List<String>,
    checkboxEnabled: Boolean,
    onWatchfaceClicked: (WatchFaceModel) -> Unit,
    onCheckedChange: (Boolean) -> Unit,
    onClickGoToPackDetails: () -> Unit
) {

    // Every watch face of the pack is either selected or locked
    val isAllSelected = watchFacesPack.watchFaces.all { (selectedIds.contains(it.id) || it.isLocked) }

    Column(
        modifier
            .background(
                color = MaterialTheme.colorScheme.background, shape = RoundedCornerShape(24.dp)
            )
            .padding(vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // The header shows checked only when checking is enabled and every face is selected or
        // locked. For faces a (selected) and b (locked) it is checked, and a pack with no faces
        // also counts as all selected, because all() returns true on an empty list.
        packManagerHeader(
            label = watchFacesPack.title,
            modifier = Modifier.padding(start = 25.dp, end = 29.dp),
            checked = checkboxEnabled && isAllSelected,
            active = checkboxEnabled,
            placeholder = painterResource(id = R.drawable.ic_forward),
            onCheckBoxClicked = onCheckedChange,
            onClick = onClickGoToPackDetails
        )

        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The 23dp spacers are row items rather than padding, so the inset scrolls away
            // together with the faces.
            item(content = LeadingSpacerItemLambda.instance)
            items(
                count = watchFacesPack.watchFaces.size,
                itemContent = PackItemsContent(
                    items = watchFacesPack.watchFaces,
                    selectedIds = selectedIds,
                    checkEnabled = checkboxEnabled,
                    onPackClicked = onWatchfaceClicked
                ).content
            )
            item(content = TrailingSpacerItemLambda.instance)
        }
    }
}
