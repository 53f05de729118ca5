/*
 * Builds, on a background thread, the list of notifications to show on the lock screen, filtered
 * by the current lock screen visibility level. loadInBackground reads active notifications from
 * the listener service held by NotificationAccessUtil, and when that service is missing it tries
 * to get it enabled or rebound. onStartLoading registers a LoaderHolder in
 * NotificationAccessUtil.listeners and onReset removes it. deliverResult caches the last list so
 * that a restart can hand it back at once.
 */
package app.zen.ui

import android.app.Notification
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.os.SystemClock
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import androidx.loader.content.AsyncTaskLoader
import app.art.binding.LockScreenVisibilityPolicy
import app.art.binding.VisibilityLevel
import com.samsung.sree.lockscreen.presentation.base.NLService

class NotificationLoader(
    context: Context,
    source: LockScreenVisibilityPolicy
) : AsyncTaskLoader<List<NotificationInfo>>(context) {
    private val source: LockScreenVisibilityPolicy
    private var listener: LoaderHolder? = null
    private var items: List<NotificationInfo>? = null

    override fun loadInBackground(): List<NotificationInfo> {
        val level = source.getLockScreenVisibility(context)
        // When everything is hidden, no notification is read and an empty list is returned.
        if (level === VisibilityLevel.ALL_HIDDEN) {
            return ArrayList()
        }
        val ctx = context
        // The service reference is read once. The enable and rebind steps below do not update it,
        // so this pass builds from the value read here.
        var ls = NotificationAccessUtil.listenerService
        if (ls == null && NotificationAccessUtil.isListenerEnabled(ctx)) {
            val comp = ComponentName(ctx, NLService::class.java)
            val pmComp = ctx!!.packageManager
            val state = pmComp.getComponentEnabledSetting(comp)
            // A disabled component is simply re-enabled. An already enabled one is toggled off and
            // on and a rebind is requested, at most once per 60000 ms of elapsedRealtime.
            if (state != PackageManager.COMPONENT_ENABLED_STATE_ENABLED && state != PackageManager.COMPONENT_ENABLED_STATE_DEFAULT) {
                NotificationAccessUtil.setListenerEnabled(ctx, true)
            } else {
                val now = SystemClock.elapsedRealtime()
                if (NotificationAccessUtil.lastEventTime + 60000L < now) {
                    NotificationAccessUtil.lastEventTime = now
                    NotificationAccessUtil.setListenerEnabled(ctx, false)
                    NotificationAccessUtil.setListenerEnabled(ctx, true)
                    NotificationListenerService.requestRebind(
                        ComponentName(
                            ctx,
                            NLService::class.java
                        )
                    )
                }
            }
        }
        val trayCompat = ArrayList<StatusBarNotification>()
        if (ls != null) {
            // Any exception while reading active notifications is swallowed, leaving the list
            // empty.
            try {
                val arr = ls.activeNotifications
                if (arr != null) {
                    trayCompat.addAll(arr.asList())
                }
            } catch (ignored: Exception) {
            }
        }
        val ret: ArrayList<NotificationInfo> = ArrayList<NotificationInfo>()
        // Collects the group keys of all summary notifications; children of those groups are
        // dropped below so that only the summary is shown. A group with summary S and children A
        // and B yields just S, while a group with no summary keeps every member.
        val gids = HashSet<String?>()
        for (sbn in trayCompat) {
            if ((sbn.notification.flags and Notification.FLAG_GROUP_SUMMARY) == Notification.FLAG_GROUP_SUMMARY) {
                gids.add(sbn.groupKey)
            }
        }
        for (sbn in trayCompat) {
            if (gids.contains(sbn.groupKey) && (sbn.notification.flags and Notification.FLAG_GROUP_SUMMARY) != Notification.FLAG_GROUP_SUMMARY) {
                continue
            }

            // Skip the system VPN-connected notification so it is not shown on the lockscreen.
            if ("android" == sbn.packageName) {
                val resourceId: Int = context.resources.getIdentifier("android:drawable/vpn_connected", null, null)
                // getIdentifier returns 0 when the resource is not found, and the check on
                // resourceId keeps an id of 0 from matching in that case.
                if (sbn.id == resourceId && resourceId != 0) continue
            }

            // Do not display notifications which are marked as secret if level hides secrets
            if (sbn.notification.visibility == Notification.VISIBILITY_SECRET && level.isSecretHidden) continue
            ret.add(NotificationInfo(context, sbn, level))
        }
        return ret
    }

    override fun onReset() {
        super.onReset()
        NotificationAccessUtil.listeners.remove(listener)
        listener = null
        items = null
    }

    override fun onStartLoading() {
        super.onStartLoading()
        // The holder is created only when none is held, so repeated starts before a reset do not
        // register duplicates.
        if (listener == null) {
            val holder = LoaderHolder(this)
            listener = holder
            if (!NotificationAccessUtil.listeners.contains(holder)) {
                NotificationAccessUtil.listeners.add(holder)
            }
        }
        // A cached list is delivered at once. A fresh load still runs when the content has changed
        // or nothing is cached.
        if (items != null) {
            deliverResult(items)
        }
        if (takeContentChanged() || items == null) {
            forceLoad()
        }
    }

    override fun deliverResult(items: List<NotificationInfo>?) {
        // Results arriving after a reset are dropped. While the loader is stopped, results are
        // cached but not forwarded.
        if (isReset) return
        this.items = items
        if (isStarted) {
            super.deliverResult(this.items)
        }
    }

    init {
        this.source = source
    }
}
