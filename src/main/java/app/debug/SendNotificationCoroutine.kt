/*
 * Validates the debug notification form held in Compose state, copies it into a NotificationData
 * and launches the send on the activity's lifecycleScope. run itself is synchronous; the network
 * call happens in SendFcmNotificationCoroutine inside the launched coroutine, which is cancelled
 * when the activity's lifecycle ends.
 */
package app.debug

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.lifecycleScope
import com.samsung.sree.settings.settings_debug.DebugNotificationActivity
import app.core4.AppUtils
import kotlinx.coroutines.launch

class SendNotificationCoroutine(
    val topics: SnapshotStateList<String>,
    val activity: DebugNotificationActivity, val context: Context,
    val title: MutableState<String>,
    val type: MutableState<String>,
    val popupMessage: MutableState<String>,
    val url: MutableState<String>,
    val urlLabel: MutableState<String>,
    val priority: MutableIntState,
    val silent: MutableState<Boolean>,
    val channel: MutableState<String>,
    val body: MutableState<String>,
    val deepLink: MutableState<String>,
    val imageUrl: MutableState<String>,
    val actionLabel: MutableState<String>,
    val actionUrl: MutableState<String>,
    val timeout: MutableIntState,
    val persistent: MutableState<Boolean>,
    val tag: MutableState<String>,
) {
    fun run() {
        // The first topic and the title are required, and so is the popup message when type is
        // "popup"; if any is missing, a toast is shown and nothing is sent.
        if (topics.first().isEmpty() || title.value.isEmpty() ||
            (type.value == "popup" && popupMessage.value.isEmpty())
        ) {
            Toast.makeText(context, "Required field is empty", Toast.LENGTH_SHORT).show()
            return
        }
        // Values are read from the states now, so later edits don't alter a launched request.
        // Empty strings become null, priority is kept only if AppUtils.isValidGoalNumber accepts
        // it, timeout only if above 0 (0 gives null), and persistent is sent as "true" or "false".
        val data = NotificationData(
            type.value,
            title.value,
            url.value.ifEmpty { null },
            urlLabel.value.ifEmpty { null },
            if (AppUtils.isValidGoalNumber(priority.intValue)) priority.intValue else null,
            silent.value,
            channel.value.ifEmpty { null },
            body.value.ifEmpty { null },
            deepLink.value.ifEmpty { null },
            imageUrl.value.ifEmpty { null },
            actionLabel.value.ifEmpty { null },
            actionUrl.value.ifEmpty { null },
            if (timeout.intValue > 0) timeout.intValue else null,
            persistent.value.toString(),
            popupMessage.value.ifEmpty { null },
            tag.value.ifEmpty { null },
        )
        // Blank topics are dropped, e.g. ["news", "", "promo"] becomes ["news", "promo"].
        val nonEmptyTopics = ArrayList(topics.mapNotNull { it.ifEmpty { null } })
        activity.lifecycleScope.launch {
            SendFcmNotificationCoroutine(
                activity,
                nonEmptyTopics,
                data,
            ).run()
        }
    }
}
