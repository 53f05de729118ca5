/*
 * Reads notification rows from the feed DAO and turns each one into a NotificationModel for the
 * UI. The other two DAOs are only held here.
 */
package app.notifications

import com.samsung.sree.db.CurrentEarningDao
import com.samsung.sree.db.ExchangeRateDao
import com.samsung.sree.db.FeedDao
import com.samsung.sree.db.Notification2
import models.NotificationModel

class NotificationsRepository(
    val notificationsDao: FeedDao,
    val currEarningDao: CurrentEarningDao,
    val exchangeRateDao: ExchangeRateDao
) {

    fun loadNotifications(): ArrayList<NotificationModel> {
        // Converts every row from allNotifications, keeping their order, so an empty table gives
        // an empty list.
        return notificationsDao.allNotifications.map { n -> n.toNotificationItem() } as ArrayList<NotificationModel>
    }

    /**
     * Convenient function used to generate NotificationModel from a
     * given notification DB record.
     */
    companion object {
        /**
         * JvmStatic lets Java callers use this as a static method. The fields are passed by
         * position, so if NotificationModel's constructor parameters are reordered, values of the
         * same type would go to the wrong fields with no error.
         */
        @JvmStatic
        fun Notification2.toNotificationItem() = NotificationModel(
            notificationId,
            title,
            headline,
            msg,
            color,
            iconUrl,
            iconPath,
            imageUrl,
            imagePath,
            actionUrl,
            showTimeStart,
            showTimeEnd,
            shown,
            cached,
            deleted
        )
    }
}
