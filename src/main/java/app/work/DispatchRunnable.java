/*
 * Runs one of several small tasks chosen by kind: launching an intent from a lockscreen or
 * chargescreen activity, opening a URL, refreshing notifications, or advancing an auto-scrolling
 * card container. The notification task loads stored notifications under the NotificationHelper
 * lock. It keeps those not yet shown whose end time is unset or still ahead, shows the ones whose
 * start has passed, and schedules an alarm for the rest. The default task scrolls the container by
 * one page and posts its auto-scroll runnable again.
 */
package app.work;

import app.core4.AppUtils;
import app.link.LinkOpener;
import app.notifications.NotificationsRepository;
import app.notify.NotificationHelper;
import app.settings.AccessibilityServices;
import app.zen.ui.LockscreenBaseActivity;
import models.NotificationModel;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.sree.lockscreen.presentation.ChargescreenActivity;
import com.samsung.sree.lockscreen.presentation.LockscreenActivity;
import com.samsung.sree.widget.ZenContainer;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * One Runnable type for many small tasks. kind picks the task, and receiver and argument are cast
 * to the types that task expects, so a mismatched pair fails with ClassCastException when run. Any
 * kind without its own branch runs the default branch.
 */
public final class DispatchRunnable implements Runnable {
    // Selects which of the small tasks below this runnable performs.
    public final int kind;
    /**
     * Its type depends on kind: an activity for kinds 10 to 12, and a Context for kind 23 and the
     * default.
     */
    public final Object receiver;
    /**
     * Its type depends on kind: an Intent for 10 and 12, a URL string for 11, a
     * NotificationsRepository for 23, and a ZenContainer for the default.
     */
    public final Object argument;

    public DispatchRunnable(int kind, Object receiver, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // direction is used only by the default branch.
        int direction = -1;
        switch (this.kind) {
            case 10:
                int chargescreenMode = ChargescreenActivity.K;
                ChargescreenActivity chargescreenActivity = (ChargescreenActivity) this.receiver;
                chargescreenActivity.launchActivity((Intent) this.argument);
                return;
            case 11:
                int lockscreenMode = LockscreenActivity.H;
                LockscreenActivity lockscreenActivity = (LockscreenActivity) this.receiver;
                lockscreenActivity.getClass();
                LinkOpener.INSTANCE.openUrl(lockscreenActivity, (String) this.argument);
                return;
            case 12:
                ((LockscreenBaseActivity) this.receiver).launchActivity((Intent) this.argument);
                return;
            case 23:
                Context context = (Context) this.receiver;
                NotificationsRepository notificationsRepository = (NotificationsRepository) this.argument;
                // Holding this lock keeps the load, filter, show and schedule steps from
                // interleaving with other code that synchronizes on the same object.
                synchronized (NotificationHelper.INSTANCE) {
                    ArrayList loadedNotifications = notificationsRepository.loadNotifications();
                    long currentTimeMillis = System.currentTimeMillis();
                    ArrayList activeNotifications = new ArrayList();
                    for (Object loaded : loadedNotifications) {
                        NotificationModel notificationModel = (NotificationModel) loaded;
                        if (!notificationModel.getShown()) {
                            long showTimeEnd = notificationModel.getShowTimeEnd();
                            // An end time of zero means no end, so such entries stay active. Any
                            // other end is converted with toLocalTimeMillis before it is compared
                            // with now. For example, an end converted to 1000 with now at 900 is
                            // kept, but with now at 1000 it is dropped.
                            if (showTimeEnd == 0 || AppUtils.toLocalTimeMillis(showTimeEnd) > currentTimeMillis) {
                                activeNotifications.add(loaded);
                            }
                        }
                    }
                    ArrayList dueNotifications = new ArrayList();
                    ArrayList upcomingNotifications = new ArrayList();
                    Iterator iterator = activeNotifications.iterator();
                    while (iterator.hasNext()) {
                        Object next = iterator.next();
                        NotificationModel activeModel = (NotificationModel) next;
                        // A start strictly before now counts as due. A start equal to now is
                        // treated as upcoming and left to the alarm.
                        if (AppUtils.toLocalTimeMillis(activeModel.getShowTimeStart()) < currentTimeMillis) {
                            dueNotifications.add(next);
                        } else {
                            upcomingNotifications.add(next);
                        }
                    }
                    NotificationHelper.showNotifications(context, notificationsRepository, dueNotifications);
                    NotificationHelper.scheduleNextAlarm(context, upcomingNotifications);
                    return;
                }
            default:
                Context context2 = (Context) this.receiver;
                ZenContainer zenContainer = (ZenContainer) this.argument;
                // When the core accessibility service is enabled, the scroll is skipped and the
                // runnable is not posted again.
                if (AccessibilityServices.isCoreServiceEnabled(context2)) {
                    return;
                }
                boolean stableValue = ZenContainer.stable;
                if (zenContainer.visible) {
                    int dimensionPixelSize = zenContainer.getResources().getDimensionPixelSize(com.samsung.sree.R.dimen.zen_card_horizontal_space) * 2;
                    RecyclerView.LayoutManager layoutManager = zenContainer.getLayoutManager();
                    // Layout direction 1 is right-to-left, so direction stays -1 and the scroll
                    // goes left. A missing layout manager counts as left-to-right.
                    if (layoutManager == null || layoutManager.getLayoutDirection() != 1) {
                        direction = 1;
                    }
                    if (zenContainer.columns == 1) {
                        // With one column the step is the container width plus twice the
                        // horizontal card spacing. For example, a width of 1000 and a spacing of
                        // 16 give 1032 pixels, negated in right-to-left.
                        zenContainer.smoothScrollBy((zenContainer.getWidth() + dimensionPixelSize) * direction, 0);
                    } else {
                        // With several columns the step is the first child's width plus the
                        // spacing. If there is no child, nothing scrolls, but the runnable is
                        // still posted again.
                        View viewChildAt = zenContainer.getChildAt(0);
                        if (viewChildAt != null) {
                            zenContainer.smoothScrollBy((viewChildAt.getWidth() + dimensionPixelSize) * direction, 0);
                        }
                    }
                    // Removing before posting leaves exactly one pending auto-scroll callback,
                    // which repeats every 6000 ms.
                    zenContainer.handler.removeCallbacks(zenContainer.autoScrollRunnable);
                    zenContainer.handler.postDelayed(zenContainer.autoScrollRunnable, 6000L);
                    return;
                }
                return;
        }
    }
}
