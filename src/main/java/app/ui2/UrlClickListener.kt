/*
 * Opens data as a URL through the fragment's navigation when clicked. Both type branches call
 * openUrl with the same string, and a detached fragment makes context!! throw.
 */
package app.ui2

import android.view.View

class UrlClickListener(fragment: RewardDialogFragment, data: String, type: Int) :
    View.OnClickListener {

    val data: String
    val fragment: RewardDialogFragment
    val type: Int

    init {
        this.fragment = fragment
        this.data = data
        this.type = type
    }

    override fun onClick(view: View) {
        when (type) {
            0 -> fragment.navigation.openUrl(fragment.context!!, data)
            else -> {
                val url = data
                fragment.navigation.openUrl(fragment.context!!, url)
            }
        }
    }
}
