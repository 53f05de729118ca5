package app.core4

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import app.link.LinkOpener
import com.samsung.sree.R
import utils.createImageSendIntent
import utils.shareContentUri

/** Shares goals, posts and links through the system share sheet, and opens links of the app. */
object ShareUtils {
    /** The share provider's images of goals, facts, posts and art (ShareFileProvider's paths). */
    @JvmField
    val SHARE_BASE_URI: Uri = shareContentUri

    @JvmField
    val shareBaseUri: Uri = SHARE_BASE_URI

    /** The share text of a goal; numbers outside 1..17 fall back to goal 1. */
    @JvmStatic
    fun getGoalShareText(context: Context, goalNo: Int): String {
        val texts = context.resources.getStringArray(R.array.share_text_goal)
        return texts[if (AppUtils.isValidGoalNumber(goalNo)) goalNo - 1 else 0]
    }

    @JvmStatic
    fun goalShareText(context: Context, goalNo: Int): String = getGoalShareText(context, goalNo)

    /** Opens the share sheet with the share provider's image at uri and the text. */
    @JvmStatic
    fun share(context: Context, text: String, uri: Uri) {
        val chooser = Intent.createChooser(createImageSendIntent(uri, text), context.getString(R.string.share))
        if (context !is android.app.Activity) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }

    @JvmStatic
    fun shareGoal(context: Context, goalNo: Int) = share(
        context,
        getGoalShareText(context, goalNo),
        SHARE_BASE_URI.buildUpon().appendPath("goal").appendPath(goalNo.toString()).build()
    )

    @JvmStatic
    fun shareLink(context: Context, text: String) {
        val send = Intent(Intent.ACTION_SEND)
        send.type = "text/plain"
        send.putExtra(Intent.EXTRA_TEXT, text)
        val chooser = Intent.createChooser(send, context.getString(R.string.share))
        if (context !is android.app.Activity) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }

    @JvmStatic
    fun shareUrl(context: Context, url: String) = shareLink(context, url)

    @JvmStatic
    fun openUrl(context: Context, url: String) = LinkOpener.openUrl(context, url)

    @JvmStatic
    fun showMessage(context: Context, resId: Int) = Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()

    @JvmStatic
    fun uri(uri: Uri): Destination = Destination(uri)

    /** A link that opens its screen (or the browser) from the current context when navigated to. */
    class Destination(val uri: Uri) {
        fun navigate() = LinkOpener.openUrl(AppUtils.activeContext, uri.toString())
    }
}
