package util

import android.content.Context
import android.content.Intent
import android.net.Uri
import external.wear.remote.phone.intent.PhoneActivityStarter

/** Opens a web page or deep link of a watch screen on the paired phone, where there is a browser and the phone app. */
class ActionUrlOpener {
    companion object {
        fun open(context: Context, url: String) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE)
            PhoneActivityStarter.startOnPhone(context, intent, null)
        }
    }
}
