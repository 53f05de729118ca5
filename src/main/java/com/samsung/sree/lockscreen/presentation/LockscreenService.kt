/*
 * Foreground service behind the lockscreen feature: it posts a donations notification, publishes
 * system managers into CommonHelpers and listens for power connections. onCreate resolves
 * repositories through the Hilt component before it registers receivers. onStartCommand promotes
 * the service to the foreground and schedules refreshRunnable on the app looper executor.
 * updateNotification builds text from the donations, amount and currency LiveData and replaces the
 * foreground notification under the same id. onDestroy undoes the scheduled work, receivers,
 * manager references and observers.
 */
package com.samsung.sree.lockscreen.presentation

import android.app.KeyguardManager
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ServiceInfo
import android.graphics.drawable.Icon
import android.os.Build
import android.os.IBinder
import android.os.PowerManager
import android.telephony.TelephonyManager
import androidx.lifecycle.LiveData
import models.NotificationChannels
import com.google.android.gms.common.api.internal.LooperExecutor
import com.google.android.gms.internal.ads.AppReceivers
import com.samsung.sree.R
import com.samsung.sree.server.EmptyCheckPredicate
import com.samsung.sree.ui.MainActivity
import dagger.hilt.internal.GeneratedComponentManager
import app.core4.AppContainer
import app.core4.AppUtils
import app.core4.CurrencyFormats
import app.settings2.EarningsRepository
import app.settings2.UriIntentHelper
import app.di.ServiceComponent
import app.art.binding2.UiMarker
import app.hilt.ServiceComponentProvider
import app.ui2.DispatchingObserver
import app.art.binding.ExchangeRateModel
import app.art.binding.PrefRepository
import app.ads.CommonHelpers
import app.dispatch3.RunnableTask

class LockscreenService : Service(), GeneratedComponentManager<Any> {
    private var prefRepository: PrefRepository? = null
    internal var donationsRepository: EarningsRepository? = null
    private var notificationHelper: UriIntentHelper? = null
    private var chargeReceiver: AppReceivers? = null
    internal var amountLiveData: LiveData<Long?>? = null
    internal var donationsLiveData: LiveData<List<*>?>? = null
    internal var currencyLiveData: LiveData<ExchangeRateModel?>? = null
    internal var chargeScreenEnabledLiveData: LiveData<Boolean?>? = null
    internal var lockscreenEnabledLiveData: LiveData<Boolean?>? = null
    /**
     * onDestroy removes this one instance from each non-null LiveData field.
     */
    internal var observer: DispatchingObserver? = null
    private var injected = false
    private val lock = Any()

    /**
     * Volatile so the double-checked creation in generatedComponent hands one provider to all
     * threads.
     */
    @Volatile
    private var componentProvider: ServiceComponentProvider? = null
    private val refreshRunnable = RunnableTask(this, 1)

    override fun generatedComponent(): Any {
        if (componentProvider == null) {
            synchronized(lock) {
                if (componentProvider == null) {
                    componentProvider = ServiceComponentProvider(this)
                }
            }
        }
        // Once the provider exists, each call delegates to that same instance.
        return componentProvider!!.generatedComponent()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Resolves prefRepository, donationsRepository and notificationHelper once, guarded by
     * injected; it also makes the super.onCreate call, which onCreate relies on because it does
     * not call it directly.
     */
    private fun ensureInjected() {
        if (!injected) {
            injected = true
            val appComponent = (generatedComponent() as UiMarker as ServiceComponent).appComponent
            prefRepository = appComponent.prefRepositoryProvider.get() as PrefRepository
            donationsRepository = appComponent.earningsRepositoryProvider.get() as EarningsRepository
            notificationHelper = appComponent.uriIntentHelperProvider.get() as UriIntentHelper
        }
        super.onCreate()
    }

    override fun onCreate() {
        ensureInjected()
        observer = DispatchingObserver(this, 12)
        // The managers go into shared static fields in CommonHelpers and are cleared in onDestroy,
        // so they are set only while this service exists.
        CommonHelpers.keyguardManager = getSystemService(KEYGUARD_SERVICE) as KeyguardManager
        CommonHelpers.powerManager = getSystemService(POWER_SERVICE) as PowerManager
        CommonHelpers.telephonyManager = getSystemService(TELEPHONY_SERVICE) as TelephonyManager
        // The flag keeps updateScreenReceiver from being called again when the receiver is already
        // marked enabled.
        if (!CommonHelpers.receiverEnabled) {
            CommonHelpers.receiverEnabled = true
            CommonHelpers.updateScreenReceiver(this)
        }
        // prefRepository is non-null here only because ensureInjected ran first.
        chargeReceiver = AppReceivers(prefRepository!!)
        registerReceiver(
            chargeReceiver,
            IntentFilter(Intent.ACTION_POWER_CONNECTED)
        )
    }

    /**
     * The pending refresh is cancelled first so that it cannot fire during or after teardown.
     */
    override fun onDestroy() {
        (AppContainer.getInstance().executor as LooperExecutor).cancel(refreshRunnable)
        // Clears the flag and calls updateScreenReceiver, the reverse of the step in onCreate.
        if (CommonHelpers.receiverEnabled) {
            CommonHelpers.receiverEnabled = false
            CommonHelpers.updateScreenReceiver(this)
        }
        CommonHelpers.keyguardManager = null
        CommonHelpers.powerManager = null
        CommonHelpers.telephonyManager = null
        // The null checks let teardown proceed when a LiveData field was never assigned.
        if (amountLiveData != null) amountLiveData!!.removeObserver(observer!!)
        if (donationsLiveData != null) donationsLiveData!!.removeObserver(observer!!)
        if (currencyLiveData != null) currencyLiveData!!.removeObserver(observer!!)
        if (lockscreenEnabledLiveData != null) lockscreenEnabledLiveData!!.removeObserver(observer!!)
        if (chargeScreenEnabledLiveData != null) chargeScreenEnabledLiveData!!.removeObserver(
            observer!!
        )
        // Unregisters only when a receiver object exists, matching the registration in onCreate.
        if (chargeReceiver != null) unregisterReceiver(chargeReceiver)
    }

    @Suppress("NewApi")
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // From API 34 a foreground service type must be passed, and special use is declared here.
        // Both branches post under NOTIFICATION_ID, which later notify calls reuse to replace this
        // notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            startForeground(
                NOTIFICATION_ID,
                createForegroundNotification(),
                ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE
            )
        } else {
            startForeground(
                NOTIFICATION_ID,
                createForegroundNotification()
            )
        }
        (AppContainer.getInstance().executor as LooperExecutor).executeDelayed(UPDATE_INTERVAL.toLong(), refreshRunnable)
        // The refresh above is posted on every start command, UPDATE_INTERVAL milliseconds later;
        // START_STICKY asks the system to recreate the service if its process is killed.
        return START_STICKY
    }

    fun updateNotification() {
        // Returns until both settings have values; the !! on the fields assumes they were
        // assigned.
        if (chargeScreenEnabledLiveData!!.value == null || lockscreenEnabledLiveData!!.value == null) return

        val chargeScreenEnabled = chargeScreenEnabledLiveData!!.value!!
        if (chargeScreenEnabled) {
            val donations = donationsLiveData!!.value
            val amount = amountLiveData!!.value
            val exchangeRate = currencyLiveData!!.value
            // Any missing input leaves the current notification unchanged.
            if (donations == null || amount == null || exchangeRate == null) return
            // Counts the donation entries that pass the predicate; the count picks the plural form
            // and also fills the message.
            val donationsStr = donations.stream().filter(EmptyCheckPredicate(4)).count()
            val localized = CurrencyFormats.toAmount(amount, exchangeRate.rate)
            val message: String
            // Amounts under 0.01 after conversion, for example 0.004, show a fixed title string
            // instead of a formatted amount.
            if (localized < 0.01) {
                message = getString(R.string.fre_title_1)
            } else {
                val amountString = CurrencyFormats.formatMoney(localized, exchangeRate.currency, false)
                // The formatted amount is passed as the first format argument and the count as the
                // second.
                message = getResources().getQuantityString(R.plurals.gg_notification_msg2, donationsStr.toInt(), amountString, donationsStr)
            }
            createUnreadNotification(message)
        } else {
            // With the charge screen off, the inactive notification is posted only if the
            // lockscreen is enabled.
            showInactiveNotification()
        }
    }

    private fun createUnreadNotification(message: String?) {
        val title = getString(R.string.gg_notification_msg)
        val ppMaybe = notificationHelper!!.createViewIntent(
            MainActivity.buildMainUri("donate", true, false)
        )
        // Request code 2 with FLAG_UPDATE_CURRENT updates a matching existing PendingIntent in
        // place, and FLAG_IMMUTABLE stops senders from filling in its intent.
        val pi = PendingIntent.getActivity(this, 2, ppMaybe, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        // VISIBILITY_SECRET keeps it off the secure lock screen, and setOnlyAlertOnce suppresses
        // repeat alerts when the same id is updated.
        val notification = Notification.Builder(this.getApplicationContext(), "com.samsung.sree.channels.donations")
            .setContentTitle(title)
            .setContentText(message)
            .setStyle(Notification.BigTextStyle().bigText(message))
            .setSmallIcon(R.drawable.gg_logo_white)
            .setLargeIcon(Icon.createWithResource(this, R.drawable.ic_gg_wheel))
            .setContentIntent(pi)
            .setOnlyAlertOnce(true)
            .setVisibility(Notification.VISIBILITY_SECRET)
            .build()
        // Uses the same id as the foreground notification, so this replaces it rather than adding
        // a second one.
        getSystemService<NotificationManager>(NotificationManager::class.java).notify(
            NOTIFICATION_ID,
            notification
        )
    }

    @Suppress("DEPRECATION")
    private fun showInactiveNotification() {
        // When the lockscreen is off as well, nothing is posted and the previous notification
        // stays.
        if (AppUtils.isLockscreenEnabled()) {
            val title = getString(R.string.gg_notification_msg_inactive)
            val ppMaybe = notificationHelper!!.createViewIntent(
                MainActivity.MAIN_URI
            )
            val pi =
                PendingIntent.getActivity(this, 2, ppMaybe, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            val notification = Notification.Builder(this.getApplicationContext(), "com.samsung.sree.channels.donations")
                .setContentTitle(title)
                .setSmallIcon(R.drawable.gg_logo_white)
                .setContentIntent(pi)
                .setOnlyAlertOnce(true)
                .setVisibility(Notification.VISIBILITY_SECRET)
                .build()
            getSystemService<NotificationManager>(NotificationManager::class.java).notify(
                NOTIFICATION_ID,
                notification
            )
        }
    }

    @Suppress("DEPRECATION")
    private fun createForegroundNotification(): Notification? {
        // The channel is created before building, since on Android 8 and later a notification for
        // a missing channel is not shown.
        NotificationChannels.createChannel(this, "com.samsung.sree.channels.donations")
        // The title comes from isChargescreenActive at build time; after that, text changes come
        // only from updateNotification.
        val notification = Notification.Builder(this.getApplicationContext(), "com.samsung.sree.channels.donations")
            .setContentTitle(getText(if (AppUtils.isChargescreenActive()) R.string.gg_notification_msg else R.string.gg_notification_msg_inactive))
            .setSmallIcon(R.drawable.gg_logo_white)
            .setLargeIcon(Icon.createWithResource(this, R.drawable.ic_gg_wheel))
            .setContentIntent(PendingIntent.getActivity(this, 2, Intent(getApplicationContext(), MainActivity::class.java), PendingIntent.FLAG_IMMUTABLE))
            .setOnlyAlertOnce(true)
            .setVisibility(Notification.VISIBILITY_SECRET)
            .build()
        return notification
    }

    companion object {
        const val NOTIFICATION_ID: Int = 1
        /**
         * In milliseconds, passed to executeDelayed for the refresh post.
         */
        private const val UPDATE_INTERVAL = 2000
    }
}
