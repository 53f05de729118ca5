package watcher

import android.text.Editable
import android.text.TextWatcher
import android.view.View

/**
 * Lays the stats card out again when one of its figures changes (kind 5, the only one built), as CardStatsDonate's
 * own watcher does.
 */
class StatsTextWatcher(val view: View, val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        view.requestLayout()
    }
}
