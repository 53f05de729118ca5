package callbacks

import androidx.fragment.app.DialogFragment

/**
 * Watches a stored value for a dialog fragment. Kind 25 (LegalUpdateDialog): once an acceptance
 * date is stored (not 0), the terms were accepted and the dialog closes.
 */
class FragmentCallback(private val fragment: DialogFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (value != null && value != 0L) fragment.dismiss()
    }
}
