/*
 * One listener class serves several debug settings buttons and picks its behavior from the action
 * code given at construction: editing the entry grace period, choosing endpoints to sync,
 * resetting sync, confirming a settings update, or fetching resources. The dialog paths change the
 * shared ServerOptionsState or call SyncManager only from button callbacks, so nothing happens
 * until the user confirms.
 */
package app.debug

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import app.ads.CommonHelpers.Companion.addCheckBoxes
import app.ads.CommonHelpers.Companion.bindCheckBoxGroup
import app.ads.CommonHelpers.Companion.getCheckedTexts
import com.samsung.sree.R
import com.samsung.sree.settings.settings_debug.SettingsDebugActivity
import com.samsung.sree.sync.SyncEndpoint
import app.cards.support.AlertDialogUtils.applyOnShowStyle
import app.cards.support.AlertDialogUtils.createBuilder
import app.sync4.SyncManager
import java.util.Objects

class SettingsDebugClickListener(val model: ServerOptionsState, val activity: SettingsDebugActivity, val action: Int) :
    View.OnClickListener {
    /**
     * "Set" stores the parsed whole number; text that doesn't parse, such as empty input, stores
     * 0, the same value as "Reset to default".
     */
    private fun applyDebugEntryGracePeriod() {
        val context: Context = activity
        val builder: AlertDialog.Builder = createBuilder(context)
        builder.setTitle(R.string.debug_entry_grace_period)

        val input = EditText(context)
        builder.setView(input)
        // Back or an outside tap can't dismiss the dialog, so it closes only through its three
        // buttons.
        builder.setCancelable(false)
        builder.setNeutralButton("Reset to default") { _, _ ->
            model.entryGracePeriodInMinutes.longValue = 0
        }
        builder.setNegativeButton("Cancel") { _, _ -> activity.hideKeyboard(input) }
        builder.setPositiveButton("Set") { _, _ ->
            val valueStr = input.text.toString()
            val value = valueStr.toLongOrNull() ?: 0L
            model.entryGracePeriodInMinutes.longValue = value
        }
        val d = builder.show()
        // The field is focused and the keyboard is kept visible so the user can type at once;
        // requireNonNull throws if the shown dialog has no window.
        input.requestFocus()
        Objects.requireNonNull(d.window).setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    /**
     * Lists every SyncManager entry key as a checkbox, sorted, behind an extra "ALL" box; of the
     * shared layout's other lists, only their titles are hidden.
     */
    private fun chooseServerActions() {
        val context: Context = activity
        val builder: AlertDialog.Builder = createBuilder(context)
        val view = LayoutInflater
            .from(context)
            .inflate(R.layout.dialog_settings_debug_lists, null)

        val list1 = view.findViewById<LinearLayout>(R.id.list_1)
        view.findViewById<TextView>(R.id.list_1_title).text = context.getText(R.string.debug_choose_endpoints)
        val endpoints = SyncManager.entries.keys
        // Natural order, then "ALL" in front, e.g. keys B and A give ALL, A, B.
        val sorted = endpoints.sortedBy { it }.toMutableList()
        // "ALL" must stay at index 0, because the OK handler reads box 0.
        sorted.add(0, "ALL")
        val checkboxGroup = addCheckBoxes(sorted.toTypedArray(), list1)
        bindCheckBoxGroup(checkboxGroup)

        view.findViewById<View>(R.id.list_2_title).visibility = View.GONE
        view.findViewById<View>(R.id.list_3_title).visibility = View.GONE
        view.findViewById<View>(R.id.list_4_title).visibility = View.GONE
        builder.setView(view).setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.ok) { _, _ ->
                if (checkboxGroup[0].isChecked) {
                    SyncManager.entries.forEach {
                        SyncManager.syncById(it.key)
                    }
                } else {
                    getCheckedTexts(checkboxGroup).forEach {
                        SyncManager.syncById(it)
                    }
                }
            }
        builder.show()
    }

    override fun onClick(v: View?) {
        when (action) {
            0 -> applyDebugEntryGracePeriod()
            1 -> chooseServerActions()
            2 -> {
                SyncManager.reset(false)
                // The toast only announces the refresh and doesn't wait for it.
                Toast.makeText(activity, "Refreshing...", Toast.LENGTH_SHORT).show()
            }

            3 -> {
                // doUpdate runs only from the OK button; Cancel has a null listener and just
                // closes the dialog.
                val runnable = Runnable { model.doUpdate() }
                val context: Context = activity
                val builder: AlertDialog.Builder = createBuilder(context)
                builder.setTitle(R.string.settings_update)
                builder.setMessage(R.string.settings_are_you_sure_fetch_update)
                builder.setPositiveButton(R.string.ok) { _, _ -> runnable.run() }
                builder.setNegativeButton(R.string.cancel, null)
                // Built with create rather than show so that applyOnShowStyle is applied to the
                // dialog before show is called.
                val dialog: AlertDialog = builder.create()
                applyOnShowStyle(context, dialog, Color.WHITE)
                dialog.show()
            }

            else -> {
                // Any action code other than 0 to 3 starts an immediate resource fetch.
                SyncManager.syncNow(SyncEndpoint.FETCH_RESOURCES)
                Toast.makeText(activity, "Fetching...", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
