package common

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Parts shared by the donation bottom sheets. */
object SheetComponents {
    /** The top of a sheet's content: room below the sheet's drag handle and close button. */
    @Composable
    fun SheetHeader() {
        Spacer(Modifier.height(10.dp))
    }
}
