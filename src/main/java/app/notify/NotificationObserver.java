/*
 * Reacts to LiveData changes in one of two modes picked by kind. Mode 0 turns a charge amount and
 * an exchange rate into milestone notifications. Any other kind schedules or cancels the
 * charge-screen opt-in reminder according to a Boolean. Both modes read their inputs from the
 * shared TypedPayload holder and ignore the value passed to onChanged. Both keep their progress in
 * PrefKey preferences, so that progress survives across calls.
 */
package app.notify;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Icon;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.core4.AppUtils;
import app.core4.CurrencyFormats;
import app.core4.UriUtils;
import app.di.PrefKey;

import com.samsung.sree.R;
import com.samsung.sree.notification.presentation.NotificationAlarmReceiver;
import com.samsung.sree.ui.MainActivity;

import app.art.binding.ExchangeRateModel;
import models.NotificationActionId;
import models.NotificationChannels;
import models.NotificationType;

public final class NotificationObserver implements Observer {
    /**
     * Chooses the branch in onChanged: 0 runs the milestone logic, and any other value runs the
     * opt-in reminder logic.
     */
    public final int kind;
    public final TypedPayload holder;
    public final Context context;

    public NotificationObserver(TypedPayload holder, Context context, int i) {
        this.kind = i;
        this.holder = holder;
        this.context = context;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0:
                TypedPayload chargesViewModel = this.holder;
                // Both sources must have emitted before anything runs, so whichever of amount and
                // rate arrives second triggers the first evaluation.
                if (((LiveData) chargesViewModel.primary).getValue() != null && ((LiveData) chargesViewModel.secondary).getValue() != null) {
                    Long value2 = (Long) ((LiveData) chargesViewModel.primary).getValue();
                    long amount = value2.longValue();
                    ExchangeRateModel rate = (ExchangeRateModel) ((LiveData) chargesViewModel.secondary).getValue();
                    double amountInUsd = CurrencyFormats.toAmount(amount, rate.getRate());
                    Context context = this.context;
                    int[] digitPositions = CurrencyFormats.digitPositions;
                    double localRate = rate.getRate();
                    // scale becomes a power of ten taken from the integer part of the rate. For
                    // rate 1300 the loop steps 1300, 130, 13, 1 and gives 1000. For rate 100 it
                    // runs once and gives 10. Any rate up to 10 leaves it at 1.
                    int scale = 1;
                    for (int temp = (int) localRate; temp > 10; temp /= 10) {
                        scale *= 10;
                    }
                    // Milestones scaled to the local rate, kept strictly increasing.
                    long[] milestoneAmounts = new long[digitPositions.length];
                    long lastMilestone = 0;
                    for (int i = 0; i < digitPositions.length; i++) {
                        // Each entry is multiplied by the rate and rounded to a multiple of scale,
                        // with a floor of one scale unit. For example, an entry of 5 at rate 1300
                        // gives round(6.5) = 7, so 7000. If rounding makes a step collide with the
                        // previous one, it becomes previous + 1.
                        long candidate = Math.round((digitPositions[i] * localRate) / scale);
                        long newMilestone = Math.max(1, candidate) * scale;
                        if (newMilestone <= lastMilestone) {
                            newMilestone = lastMilestone + 1;
                        }
                        lastMilestone = newMilestone;
                        milestoneAmounts[i] = lastMilestone;
                    }
                    PrefKey pref = PrefKey.LAST_EARNINGS_MILESTONE_NOTIFICATION_SHOWN;
                    int lastShown = pref.getInt();
                    PrefKey pref2 = PrefKey.LAST_EARNINGS_MILESTONE_AMOUNT_USD;
                    // The first run records the current amount as the baseline, so a first
                    // evaluation never counts as a drop.
                    if (!pref2.wasEverSet()) {
                        pref2.setLong(amount);
                    }
                    long lastShownAmount = pref2.getLong();
                    // A valid stored index together with an amount below the one recorded when
                    // that index was stored is treated as a reset. The shown notification is
                    // removed and both preferences are cleared, so milestones can be announced
                    // again as the amount grows.
                    if (lastShown >= 0 && lastShown < milestoneAmounts.length && amount < lastShownAmount) {
                        NotificationManager getNullableSystemService = (NotificationManager) context.getSystemService("notification");
                        if (getNullableSystemService != null) {
                            getNullableSystemService.cancel(NotificationType.MILESTONE.getId());
                        }
                        pref.setInt(-1);
                        pref2.setLong(0);
                        break;
                    }
                    // Scanning from the largest milestone down means that only the highest
                    // milestone the converted amount has reached is considered. That entry either
                    // notifies or ends the method, so lower milestones are never announced
                    // separately. If no milestone is reached, nothing is posted.
                    for (int index = milestoneAmounts.length - 1; index >= 0; index--) {
                        long milestone2 = milestoneAmounts[index];
                        if (amountInUsd < milestone2) continue;
                        // Posts only when this index is above the last one shown, so each level is
                        // announced at most once between resets.
                        if (lastShown < index) {
                            pref.setInt(index);
                            pref2.setLong(amount);
                            Object[] variable = new Object[1];
                            long amountToDisplay = milestone2;
                            String channel = "com.samsung.sree.channels.reminders";
                            Notification.Builder notificationBuilder = new Notification.Builder(context, channel);
                            NotificationManager getNullableSystemService2 = (NotificationManager) context.getSystemService("notification");
                            // The channel is created before posting because Android 8 and later do
                            // not show a notification posted to a channel that does not exist.
                            NotificationChannels.createChannel(context, channel);
                            Intent flagIntent = UriUtils.buildViewIntent(MainActivity.buildMainUri("updates", true, false));
                            Intent flagIntent2 = UriUtils.buildViewIntent(MainActivity.buildMainUri("donate", true, false));

                            // Separate request codes keep the More and Donate PendingIntents
                            // distinct. FLAG_UPDATE_CURRENT refreshes the extras of a matching
                            // existing intent, and FLAG_IMMUTABLE prevents senders from changing
                            // it.
                            int requestId = NotificationActionId.MILESTONE_MORE.getId();
                            PendingIntent pendingIntent = PendingIntent.getActivity(context, requestId, flagIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                            PendingIntent pendingIntent2 = PendingIntent.getActivity(context,
                                    NotificationActionId.MILESTONE_DONATE.getId(), flagIntent2, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                            Notification.Action action = new Notification.Action.Builder(null, AppUtils.coloredText(context, R.string.more), pendingIntent).build();
                            Notification.Action action2 = new Notification.Action.Builder(null, AppUtils.coloredText(context, R.string.donate), pendingIntent2).build();
                            variable[0] = CurrencyFormats.formatWholeUnits(amountToDisplay, rate.getCurrency(), false);
                            // Tapping the body of the notification opens the same donate screen as
                            // the Donate action.
                            notificationBuilder.setContentTitle(context.getString(R.string.milestone_notification_title_value, variable)).setContentText(context.getString(R.string.milestone_notification_message)).setStyle(new Notification.BigTextStyle().bigText(context.getString(R.string.milestone_notification_message))).setSmallIcon(R.drawable.gg_logo_white).setLargeIcon(Icon.createWithResource(context, R.drawable.ic_gg_wheel)).addAction(action).addAction(action2).setWhen(System.currentTimeMillis()).setShowWhen(true).setContentIntent(pendingIntent2);
                            getNullableSystemService2.notify(NotificationType.MILESTONE.getId(), notificationBuilder.build());
                            return;
                        }
                        else {
                            return;
                        }
                    }
                    return;
                }
                return;
            default:
                TypedPayload chargesViewModel2 = this.holder;
                if (((LiveData) chargesViewModel2.tertiary).getValue() == null) {
                    return;
                }
                boolean isAdded = ((Boolean) ((LiveData) chargesViewModel2.tertiary).getValue()).booleanValue();
                Context context = this.context;
                // When the value is false, the reminder is scheduled only once. The preference
                // flag keeps repeated false values from scheduling it again.
                if (!isAdded) {
                    PrefKey item = PrefKey.CHARGESCREEN_OPT_IN_NOTIFICATION_SCHEDULED;
                    if (!item.getBoolean()) {
                        TypedPayload.rescheduleChargescreenNotification();
                        TypedPayload.scheduleNotificationAlarm(context);
                        item.setBoolean(true);
                    }
                    break;
                }
                NotificationManager nullableSystemService3 = (NotificationManager) context.getSystemService("notification");
                if (nullableSystemService3 != null) {
                    nullableSystemService3.cancel(NotificationType.CHARGE_SCREEN_OPT_IN.getId());
                }
                // The broadcast intent is rebuilt with the alarm receiver and request code 0 so
                // that it matches an alarm set with an equal intent. AlarmManager.cancel removes
                // any alarm whose intent matches it.
                Intent userUpdatesIntent = new Intent(context, NotificationAlarmReceiver.class);
                PendingIntent userUpdatesPendingIntent = PendingIntent.getBroadcast(context, 0, userUpdatesIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                userUpdatesPendingIntent.cancel();
                AlarmManager getSystemService = (AlarmManager) context.getSystemService("alarm");
                getSystemService.cancel(userUpdatesPendingIntent);
                // Clearing both preferences lets a later false value schedule the reminder afresh.
                PrefKey.CHARGESCREEN_OPT_IN_NOTIFICATION_SCHEDULED.setBoolean(false);
                PrefKey.CHARGESCREEN_OPT_IN_NOTIFICATION_FUTURE_TIME.setLong(0);
                return;
        }
    }
}
