package utils

import android.content.Intent
import android.net.Uri

/** Root of the images that the share provider (authority com.samsung.sree.share_file) serves. */
val shareContentUri: Uri = Uri.parse("content://com.samsung.sree.share_file/")

/** A send intent for one image of the share provider, with the message as its text when there is one. */
fun createImageSendIntent(imageUri: Uri, message: String?): Intent {
    val intent = Intent(Intent.ACTION_SEND)
    intent.type = "image/png"
    intent.putExtra(Intent.EXTRA_STREAM, imageUri)
    if (message != null) intent.putExtra(Intent.EXTRA_TEXT, message)
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    return intent
}
