package story.items

import android.view.View

/** Opens the url of the first (index 0) or the second action button. */
class ActionClickListener(
    private val listener: StoryCardBinder,
    private val item: ActionButtons,
    private val buttonIndex: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (buttonIndex) {
            // Any index other than 0 opens the second URL; a null URL for the chosen button
            // throws.
            0 -> listener.openUrl(item.buttonUrl1!!)
            else -> listener.openUrl(item.buttonUrl2!!)
        }
    }
}
