/*
 * Holds a NotificationDao for other code to use and adds no behavior.
 */
package app.notifications

import com.samsung.sree.db.NotificationDao

class FcmRecordRepository(val dao: NotificationDao)
