/*
 * Marks where a notification came from and builds the broadcast PendingIntent that tells
 * OnDismissBroadcastReceiver it was swiped away, carrying the source's enum name in the "source"
 * extra.
 */
package app.notify

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.core4.BundleUtils
import com.samsung.sree.notification.presentation.OnDismissBroadcastReceiver
import models.NotificationActionId

enum class NotificationSource {
    FCM, EVENT;

    companion object {
        private const val EXTRA_SOURCE = "source"
        private const val SGG_DISMISS_ACTION = "sgg_dismiss"
    }

    fun createDeleteIntent(context: Context): PendingIntent {
        val intent = Intent(context, OnDismissBroadcastReceiver::class.java)
        intent.setAction(SGG_DISMISS_ACTION)
        intent.putExtra(EXTRA_SOURCE, name)
        // Request code is picked at random within the dismissal id range.
        val next =
            NotificationActionId.DISMISSAL_EVENTS_START.id + BundleUtils.getThreadRandom().nextInt(
                (NotificationActionId.DISMISSAL_EVENTS_END.id
                        - NotificationActionId.DISMISSAL_EVENTS_START.id)
            )
        // nextInt(bound) returns 0 up to bound minus one, so the code falls in [START, END). For
        // example, with a start of 100 and an end of 200 it is 100 to 199. END must exceed START,
        // or nextInt throws.
        return PendingIntent.getBroadcast(
            context,
            next,
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )
    }
}
