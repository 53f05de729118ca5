package app.notify

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import app.core4.AppUtils
import app.core4.LocaleCurrencySettings
import app.di.PrefKey
import app.dispatch2.ValueMapper
import app.notifications.NotificationsRepository
import com.samsung.sree.notification.presentation.NotificationAlarmReceiver

/**
 * One class serves several roles, and kind, fixed by the constructor, decides which. The meaning
 * of primary, secondary and tertiary differs per kind. Kind 0 watches the earnings and the
 * charge-screen setting for the milestone and opt-in notifications.
 */
class TypedPayload {

    // Selects which of the merged roles this instance plays.
    @JvmField
    val kind: Int
    /**
     * The three slots are untyped so every role can share them. The comment on each constructor
     * says what that kind stores in them.
     */
    @JvmField
    var primary: Any? = null
    @JvmField
    var secondary: Any? = null
    @JvmField
    var tertiary: Any? = null

    constructor(kind: Int, primary: Any?, secondary: Any?, tertiary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
    }

    /**
     * Leaves all three slots null. Any method that casts a slot to a non-null type will fail until
     * the slot is set.
     */
    constructor(kind: Int, dummy: Boolean) {
        this.kind = kind
    }

    /**
     * Kind 0. LiveData.observeForever must be called on the main thread. These observers are never
     * removed here, which is why getInstance keeps a single instance. One observer serves both
     * earnings sources.
     */
    constructor(context: Context, repository: NotificationsRepository) {
        kind = 0
        val earnings = repository.currEarningDao.observeCurrentEarning() as LiveData<Any?>
        primary = earnings
        val currencyCode = LocaleCurrencySettings.getInstance().currencyCode
        val currencyEarnings = repository.exchangeRateDao.getExchangeRateLiveData(currencyCode) as LiveData<Any?>
        val mappedEarnings = currencyEarnings.map<Any?, Any?>(ValueMapper(26))
        secondary = mappedEarnings
        val chargescreenEnabled = AppUtils.getChargescreenEnabledLiveData()
        tertiary = chargescreenEnabled
        val earningsObserver = NotificationObserver(this, context, 0) as Observer<Any?>
        val enabledObserver = NotificationObserver(this, context, 1) as Observer<Boolean?>
        earnings.observeForever(earningsObserver)
        mappedEarnings.observeForever(earningsObserver)
        chargescreenEnabled.observeForever(enabledObserver)
    }

    companion object {
        /**
         * Set only by getInstance, while it holds the class lock.
         */
        @JvmField
        var sharedInstance: TypedPayload? = null

        @JvmField
        var lastInstance: TypedPayload? = null

        /**
         * The context and repository from the first caller are kept for good. Later arguments are
         * ignored.
         */
        @JvmStatic
        fun getInstance(context: Context, repository: NotificationsRepository): TypedPayload {
            synchronized(TypedPayload::class.java) {
                if (sharedInstance == null) {
                    sharedInstance = TypedPayload(context, repository)
                }
                return sharedInstance!!
            }
        }

        /**
         * The alarm time comes from the stored preference, so rescheduleChargescreenNotification must run
         * first. The fixed action and request code 0 give the same PendingIntent each time, so
         * AlarmManager replaces the earlier alarm instead of adding one.
         */
        @JvmStatic
        fun scheduleNotificationAlarm(context: Context) {
            val intent = Intent(context, NotificationAlarmReceiver::class.java)
            intent.action = "com.samsung.sree.main.headsupnotificationchannel.alarm action"
            val broadcast = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            (context.getSystemService("alarm") as AlarmManager)
                .set(1, PrefKey.CHARGESCREEN_OPT_IN_NOTIFICATION_FUTURE_TIME.getLong(), broadcast)
        }

        // Sets the next opt-in reminder 15 days out once the first run is over 30 days old, else 10 days out.
        @JvmStatic
        fun rescheduleChargescreenNotification() {
            PrefKey.CHARGESCREEN_OPT_IN_NOTIFICATION_FUTURE_TIME.setLong(
                System.currentTimeMillis() +
                    if (System.currentTimeMillis() - PrefKey.FIRST_RUN_EXPERIENCE_TIME.getLong() > 2592000000L) {
                        1296000000L
                    } else {
                        864000000L
                    }
            )
        }
    }
}
