package app.ads

import android.app.Application
import android.app.KeyguardManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.BatteryManager
import android.os.PowerManager
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import app.core4.AppUtils
import app.stats.StatsRepository
import app.storage.PreferencesRepository
import app.storage.SyncEventBus
import com.samsung.sree.db.SreeDatabase
import com.samsung.sree.lockscreen.presentation.ChargescreenActivity
import com.samsung.sree.lockscreen.presentation.LockscreenActivity
import com.samsung.sree.server.ServerClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import java.util.LinkedList
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.runInterruptible

/**
 * Base of the serial descriptor kinds (descriptor.KindBase and the others, each built with an id),
 * and the helpers that the debug dialogs, the lock screen and the feature provider share.
 */
abstract class CommonHelpers(@JvmField val id: Int) {

    companion object {
        /** A stats repository on its own IO scope, as the stats cards build theirs. */
        fun buildRepository() = PreferencesRepository(AppUtils.get()).let { preferences ->
            StatsRepository(SreeDatabase.getInstance(), ServerClient.api, preferences, SyncEventBus(preferences), CoroutineScope(SupervisorJob() + Dispatchers.IO))
        }

        // System services held while the lock screen service runs.
        @JvmField var keyguardManager: KeyguardManager? = null
        @JvmField var powerManager: PowerManager? = null
        @JvmField var telephonyManager: TelephonyManager? = null

        // Screen state, kept by the screen receiver while it is registered.
        @JvmField var receiverEnabled = false
        @JvmField var isScreenInteractive = true
        @JvmField var wakeTime = 0L
        @JvmField var lastSeenTime = 0L

        // The lock screen activity class last started, and the instance that registered as the
        // active session.
        @JvmField var lastClass: Class<*>? = null
        @JvmField var activeSession: Any? = null

        private val screenReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val now = SystemClock.elapsedRealtime()
                if (intent.action == Intent.ACTION_SCREEN_ON) {
                    isScreenInteractive = true
                    wakeTime = now
                } else if (intent.action == Intent.ACTION_SCREEN_OFF) {
                    isScreenInteractive = false
                    lastSeenTime = now
                    startScreen(context, context.getSystemService(BatteryManager::class.java)?.isCharging == true)
                }
            }
        }

        /**
         * Starts the charge screen while charging when it is active, else the lock screen when its overlay is active,
         * and keeps its class in lastClass, which the screen checks as it opens.
         */
        @JvmStatic
        fun startScreen(context: Context, charging: Boolean) {
            val screen = when {
                charging && AppUtils.isChargescreenActive() -> ChargescreenActivity::class.java
                AppUtils.isLockscreenOverlayActive() -> LockscreenActivity::class.java
                else -> return
            }
            lastClass = screen
            context.startActivity(Intent(context, screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }

        /** Registers the screen on/off receiver while receiverEnabled is set, else unregisters it. */
        @JvmStatic
        fun updateScreenReceiver(context: Context) {
            val app = context.applicationContext
            if (receiverEnabled) {
                isScreenInteractive = powerManager?.isInteractive ?: true
                val filter = IntentFilter(Intent.ACTION_SCREEN_ON)
                filter.addAction(Intent.ACTION_SCREEN_OFF)
                app.registerReceiver(screenReceiver, filter)
            } else {
                try {
                    app.unregisterReceiver(screenReceiver)
                } catch (e: IllegalArgumentException) {
                    // was not registered
                }
            }
        }

        @JvmStatic
        fun getApplication(context: Context): Application = context.applicationContext as Application

        @JvmStatic
        fun isConnected(): Boolean {
            val cm = AppUtils.appContext.getSystemService(ConnectivityManager::class.java) ?: return false
            val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
            return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }

        /** Runs block, giving up with null once timeoutMillis have passed. */
        @JvmStatic
        suspend fun awaitWithTimeout(key: Any?, timeoutMillis: Long, block: Function0<*>?): Any? =
            withTimeoutOrNull(timeoutMillis) { runInterruptible(Dispatchers.IO) { block?.invoke() } }

        /** Adds an empty radio group to container (a view group) and returns it. */
        @JvmStatic
        fun addRadioGroup(container: View): RadioGroup {
            val group = RadioGroup(container.context)
            (container as ViewGroup).addView(group)
            return group
        }

        /** Adds one radio button a label, in order. */
        @JvmStatic
        fun addRadioButtons(labels: Array<String>, group: RadioGroup) {
            for (label in labels) {
                val button = RadioButton(group.context)
                button.text = label
                button.id = View.generateViewId()
                group.addView(button)
            }
        }

        /** The number on the checked button of group, or defaultValue when none is checked. */
        @JvmStatic
        fun getCheckedValue(group: RadioGroup, defaultValue: Int): Int {
            val button = group.findViewById<RadioButton>(group.checkedRadioButtonId) ?: return defaultValue
            return button.text.toString().toIntOrNull() ?: defaultValue
        }

        /** Adds one check box a label to layout and returns them in order. */
        @JvmStatic
        fun addCheckBoxes(labels: Array<out String?>, layout: LinearLayout): LinkedList<CheckBox> {
            val boxes = LinkedList<CheckBox>()
            for (label in labels) {
                val box = CheckBox(layout.context)
                box.text = label
                layout.addView(box)
                boxes.add(box)
            }
            return boxes
        }

        /**
         * The first box ("ALL") checks or clears all the others; clearing another box clears the
         * first one.
         */
        @JvmStatic
        fun bindCheckBoxGroup(boxes: List<CheckBox>) {
            if (boxes.isEmpty()) return
            val all = boxes[0]
            all.setOnClickListener {
                for (box in boxes) box.isChecked = all.isChecked
            }
            for (box in boxes.drop(1)) {
                box.setOnCheckedChangeListener { _, checked -> if (!checked) all.isChecked = false }
            }
        }

        /** The texts of the checked boxes, in order. */
        @JvmStatic
        fun getCheckedTexts(boxes: List<*>): List<String> =
            boxes.filterIsInstance<CompoundButton>().filter { it.isChecked }.map { it.text.toString() }
    }
}
