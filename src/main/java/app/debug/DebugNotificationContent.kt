/*
 * A debug form lets the user compose a test notification or popup and send it to one or more
 * target UIDs. Each input field reads and writes its own state holder, and these holders are kept
 * by `remember` inside `invoke`, so they last across recompositions but not past the composition
 * itself. Pressing Send reads every holder once. It then calls `activity.sendNotification` in a
 * coroutine on the composition's scope. The class implements the composable function type, so an
 * instance can be passed anywhere a composable content lambda is expected.
 */
package app.debug

import android.content.Context
import app.core4.AppUtils
import app.ui.compose2.BlueButton
import app.ui.compose2.EditTextField
import app.ui.compose2.RadioButtonGroup
import app.ui.compose2.SwitchRow
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.samsung.sree.R
import com.samsung.sree.settings.settings_debug.DebugNotificationActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds the activity only so that the Send button can call its `sendNotification`. All form state
 * lives inside `invoke` rather than in fields, so each new composition starts again from the
 * defaults.
 */
class DebugNotificationContent(private val activity: DebugNotificationActivity) : @Composable () -> Unit {

    @Composable
    override fun invoke() {

        // Starts with one empty entry, so one UID field shows at first. The list only grows,
        // through the add row below, and nothing removes entries. Empty entries are passed to
        // `sendNotification` as they are.
        val uids = remember { mutableStateListOf("") }
        // Backs the "Use my UID" switch. Editing any UID field, not only the first, turns it back
        // off.
        val checkboxState0 = remember { mutableStateOf(false) }

        // The default must equal one of the `RadioButtonGroup` option strings, or no option shows
        // as selected. The chosen string is sent as it is.
        val selectedType = remember { mutableStateOf("popup") }
        val title = remember { mutableStateOf("") }
        val body = remember { mutableStateOf("") }
        val message = remember { mutableStateOf("") }
        val channelId = remember { mutableStateOf("") }
        val link = remember { mutableStateOf("") }
        // For `goal` and for `ttl`, 0 means "not set". The field shows an empty string for 0, so
        // typing "0" leaves the field blank.
        val goal = remember { mutableIntStateOf(0) }
        val showWelcome = remember { mutableStateOf(false) }
        val welcomeTitle = remember { mutableStateOf("") }
        val welcomeBody = remember { mutableStateOf("") }
        val action = remember { mutableStateOf("") }
        val actionUrl = remember { mutableStateOf("") }
        val action2 = remember { mutableStateOf("") }
        val action2Url = remember { mutableStateOf("") }
        val ttl = remember { mutableIntStateOf(0) }
        // This switch starts on, while `showWelcome` starts off.
        val isDismissible = remember { mutableStateOf(true) }

        // Read during composition and captured by the Send lambda, which passes it on to the
        // activity.
        val context: Context = LocalContext.current
        // The scope is tied to this composition. A send still running when the screen leaves
        // composition is cancelled.
        val coroutineScope: CoroutineScope = rememberCoroutineScope()

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
                .padding(22.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // `index` is captured per field, so each edit writes back into its own slot of the
            // snapshot list. That write triggers recomposition with the new text.
            uids.forEachIndexed { index, uid ->
                EditTextField(
                    text = uid,
                    onTextChange = { newText ->
                        uids[index] = newText
                        checkboxState0.value = false
                    },
                    label = "Target UID",
                )
                // The switch appears only under the first field, because turning it on replaces
                // only entry 0.
                if (index == 0) {
                    SwitchRow(
                        label = "Use my UID",
                        checked = checkboxState0.value,
                        onCheckedChange = { value ->
                            checkboxState0.value = value
                        },
                    )
                }
            }

            // Tapping the row appends another empty UID field
            Row(
                modifier = Modifier
                    .clickable { uids.add("") }
                    .fillMaxWidth()
                    .padding(top = 6.dp, end = 6.dp),
                horizontalArrangement = Arrangement.End,
            ) {
                // Together with the icon, this makes the whole right-aligned row the tap target
                // for adding a field.
                Text(
                    text = "Add next UID",
                    color = MaterialTheme.colorScheme.onBackground,
                )
                // Adds a fixed gap so the label does not touch the icon.
                Spacer(modifier = Modifier.width(6.dp))
                // `contentDescription` is null because the text beside it already labels the row.
                Icon(
                    painter = painterResource(R.drawable.ic_add),
                    contentDescription = null,
                    tint = colorResource(R.color.card_title_text),
                )
            }

            // The option strings double as the values sent. Renaming a label changes the `type`
            // argument.
            RadioButtonGroup(
                options = listOf("popup", "notification"),
                selectedOption = selectedType.value,
                onOptionSelect = { value -> selectedType.value = value },
            )

            // Title, body, message, channel and link are plain strings. Each is sent even when
            // empty, and the labels' "optional" and "required" hints are not checked here.
            EditTextField(
                text = title.value,
                onTextChange = { newText -> title.value = newText },
                label = "Title",
            )

            EditTextField(
                text = body.value,
                onTextChange = { newText -> body.value = newText },
                label = "Body (optional)",
            )

            EditTextField(
                text = message.value,
                onTextChange = { newText -> message.value = newText },
                label = "Message (required for popup)",
            )

            EditTextField(
                text = channelId.value,
                onTextChange = { newText -> channelId.value = newText },
                label = "Channel ID (optional)",
            )

            EditTextField(
                text = link.value,
                onTextChange = { newText -> link.value = newText },
                label = "Link (optional)",
            )

            // Parses with `toIntOrNull`, so any text that is not an Int becomes 0 and the field
            // then shows empty. For example, "12a" becomes 0, and a number too large for Int also
            // becomes 0. "-5" parses and shows "-5".
            EditTextField(
                text = if (goal.intValue != 0) goal.intValue.toString() else "",
                onTextChange = { newText ->
                    goal.intValue = newText.toIntOrNull() ?: 0
                },
                label = "Goal (optional)",
                keyboardType = KeyboardType.Number,
            )

            // Controls whether the welcome fields below are composed at all.
            SwitchRow(
                label = "showWelcome",
                checked = showWelcome.value,
                onCheckedChange = { value -> showWelcome.value = value },
            )

            // Hiding these fields does not clear them. Their last values are kept and still sent
            // even when `showWelcome` is off.
            if (showWelcome.value) {
                EditTextField(
                    text = welcomeTitle.value,
                    onTextChange = { newText -> welcomeTitle.value = newText },
                    label = "Welcome title (optional)",
                )
                EditTextField(
                    text = welcomeBody.value,
                    onTextChange = { newText -> welcomeBody.value = newText },
                    label = "Welcome body (optional)",
                )
            }

            // The two action and URL pairs are sent as four separate strings, with no check that
            // an action has a URL.
            EditTextField(
                text = action.value,
                onTextChange = { newText -> action.value = newText },
                label = "Action (optional)",
            )

            EditTextField(
                text = actionUrl.value,
                onTextChange = { newText -> actionUrl.value = newText },
                label = "Action URL (optional)",
            )

            EditTextField(
                text = action2.value,
                onTextChange = { newText -> action2.value = newText },
                label = "Action 2 (optional)",
            )

            EditTextField(
                text = action2Url.value,
                onTextChange = { newText -> action2Url.value = newText },
                label = "Action 2 URL (optional)",
            )

            // Uses the same parse rule as `goal`: text that does not parse, or an explicit "0",
            // leaves `ttl` at 0 and the field blank.
            EditTextField(
                text = if (ttl.intValue != 0) ttl.intValue.toString() else "",
                onTextChange = { newText ->
                    ttl.intValue = newText.toIntOrNull() ?: 0
                },
                label = "ttl (optional)",
                keyboardType = KeyboardType.Number,
            )

            // Toggles the `isDismissible` value, which is sent second to last, just before
            // `channelId`.
            SwitchRow(
                label = "isDismissible",
                checked = isDismissible.value,
                onCheckedChange = { value -> isDismissible.value = value },
            )

            // Fixed space between the last switch and the Send button.
            Spacer(modifier = Modifier.height(20.dp))

            // The system bar insets padding keeps the button clear of the navigation bar when the
            // column scrolls to its end. With "Use my UID" on, a new list is built: `AppUtils.uid`
            // (or "" when it is null), followed by every entry after the first. For example,
            // ["a","b"] becomes [myUid,"b"]. With the switch off, the live state list itself is
            // passed.
            BlueButton(
                text = "Send",
                v = 0f,
                modifier = Modifier
                    .fillMaxWidth()
                    .windowInsetsPadding(WindowInsets.systemBars),
                onClick = {
                    coroutineScope.launch {
                        // Arguments are positional and do not follow the on-screen order: title
                        // comes before type, message before body, and `channelId` is last. Keep
                        // this order in step with the `sendNotification` signature, because
                        // swapped String arguments still compile. "Use my UID" puts this device's
                        // UID in place of the first field.
                        activity.sendNotification(
                            context,
                            if (checkboxState0.value) mutableStateListOf(AppUtils.uid.orEmpty(), *uids.drop(1).toTypedArray()) else uids,
                            title.value,
                            selectedType.value,
                            message.value,
                            body.value,
                            link.value,
                            goal.intValue,
                            showWelcome.value,
                            welcomeTitle.value,
                            welcomeBody.value,
                            action.value,
                            actionUrl.value,
                            action2.value,
                            action2Url.value,
                            ttl.intValue,
                            isDismissible.value,
                            channelId.value,
                        )
                    }
                },
            )
        }
    }
}
