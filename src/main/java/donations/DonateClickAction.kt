package donations

import android.content.Context
import app.core4.UriUtils

/**
 * A click action with its context; kind picks what it opens. Kind 5 (the donate button of an ad slot that has no ad)
 * opens the donation screen through its deep link.
 */
class DonateClickAction(private val context: Context, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            5 -> context.startActivity(UriUtils.buildViewIntent(UriUtils.buildGlobalGoalsUri("donate")))
        }
    }
}
