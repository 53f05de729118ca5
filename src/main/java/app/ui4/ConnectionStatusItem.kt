/*
 * Renders one lazy-list item as a column of up to three status labels: the watch connection line,
 * an optional message line, and a help link. It reads connectionState and messageState during
 * composition, so a change to either State recomposes the item. The fragment supplies string
 * resources and is the key for the remembered click handlers. The message line appears only when
 * messageState carries both a text and an icon, and its third flag decides both the underline and
 * whether the DispatchLambda modifier is applied.
 */
package app.ui4

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.form2.DispatchLambda
import app.compose2.thenIf
import app.watchface.components.WatchfaceStatusLabel
import watch.PackStatus
import com.samsung.sree.R

/**
 * messageState holds a text, a drawable resource id and an underline flag, and a null text or icon
 * hides the message row.
 */
class ConnectionStatusItem(private val connectionState: State<PackStatus?>,
                           private val fragment: WatchFaceManagerFragment,
                           private val messageState: MutableState<Triple<String?, Int?, Boolean>>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 25.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp), horizontalAlignment = Alignment.Start
        ) {
            // Handles three cases: a null status shows the no-watch-faces-paired string, a
            // connected status names the node with the connected icon, and a disconnected one
            // names it with the disconnected icon; a null status also gets the disconnected icon
            // because of the `== true` check, and each `!!` read comes only after the null test in
            // the same expression.
            WatchfaceStatusLabel(
                modifier = Modifier.semantics(mergeDescendants = true) { testTag = "connection_status_label" },
                painter = if (connectionState.value?.connected == true) painterResource(R.drawable.ic_connected) else painterResource(R.drawable.ic_disconnected),
                text = if (connectionState.value == null) fragment.resources.getString(R.string.no_watchfaces_paired) else if (connectionState.value!!.connected) fragment.resources.getString(
                    R.string.connected_to, connectionState.value!!.node.displayName
                ) else fragment.resources.getString(
                    R.string.disconnected_with, connectionState.value!!.node.displayName
                )
            )
            val (text, icon, underline) = messageState.value
            if (text != null && icon != null) {
                // Kept across recompositions and rebuilt only when a different fragment is passed;
                // its result is cast to Modifier and chained only when underline is true, so a
                // plain message is not given it.
                val openMessage = remember(fragment) { DispatchLambda(fragment, 24) }
                WatchfaceStatusLabel(
                    modifier = Modifier
                        .thenIf(underline) { openMessage(this) as Modifier }
                        .semantics(mergeDescendants = true) { testTag = "msg_tv" },
                    painter = painterResource(icon),
                    text = text,
                    decoration = if (underline) TextDecoration.Underline else null,
                )
            }
            // Tapping the help row runs WatchFaceActions kind 0, which starts the tutorial
            // activity when the fragment has a context.
            WatchfaceStatusLabel(
                modifier = Modifier
                    .clickable(onClick = remember(fragment) { WatchFaceActions(fragment, 0) })
                    .semantics(mergeDescendants = true) { testTag = "help_label" },
                painter = painterResource(R.drawable.ic_question_mark_blue_bg),
                text = "${fragment.resources.getString(R.string.how_to_use)} >>",
            )
        }
    }
}
