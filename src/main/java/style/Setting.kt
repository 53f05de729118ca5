package style

import androidx.annotation.StringRes

/** One page of the gifts face's settings: a colour of its style, or the gift it shows. */
abstract class Setting(val id: String, @StringRes val title: Int) {
    /** One choice of a setting. */
    open class Option(val id: String, val title: String)
}
