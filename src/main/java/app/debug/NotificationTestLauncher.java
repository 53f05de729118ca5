/*
 * No-argument Kotlin function that launches a new SendNotificationCoroutine in the stored scope
 * each time it is invoked. The Compose state holders, the notification list, the activity and the
 * context are captured at construction and passed through unchanged. This lets the coroutine work
 * on the same state objects the caller holds. invoke returns right after the launch, not when
 * sending finishes, and each further call starts another independent coroutine.
 */
package app.debug;

import android.content.Context;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.samsung.sree.settings.settings_debug.DebugNotificationActivity;

public final class NotificationTestLauncher implements kotlin.jvm.functions.Function0 {
    public final kotlinx.coroutines.CoroutineScope coroutineScope;
    public final MutableState titleState;
    public final MutableState headlineState;
    public final MutableState messageState;
    public final MutableState colorState;
    public final MutableState iconState;
    public final MutableIntState startDelayState;
    public final MutableState imageState;
    public final MutableState actionState;
    public final MutableState startTimeState;
    public final MutableState endTimeState;
    public final MutableState sendingState;
    public final MutableState errorState;
    public final MutableState progressState;
    public final MutableIntState selectedIndexState;
    public final MutableState visibleState;
    public final MutableState resultState;
    public final SnapshotStateList notifications;
    public final DebugNotificationActivity activity;
    public final Context context;

    /**
     * The parameter names differ from the fields they fill. sendErrorState goes to errorState,
     * selectedIndex to selectedIndexState, sendingProgress to visibleState and result2 to
     * resultState, so check each mapping before adding or reordering a parameter.
     */
    public NotificationTestLauncher(kotlinx.coroutines.CoroutineScope coroutineScope, SnapshotStateList notifQueue, DebugNotificationActivity debugNotificationActivity, Context c, MutableState titleState, MutableState headlineState, MutableState messageState, MutableState colorState, MutableState iconState, MutableIntState startDelayState, MutableState imageState, MutableState actionState, MutableState startTimeState, MutableState endTimeState, MutableState sendingState, MutableState sendErrorState, MutableState progressState, MutableIntState selectedIndex, MutableState sendingProgress, MutableState result2) {
        this.coroutineScope = coroutineScope;
        notifications = notifQueue;
        activity = debugNotificationActivity;
        context = c;
        this.titleState = titleState;
        this.headlineState = headlineState;
        this.messageState = messageState;
        this.colorState = colorState;
        this.iconState = iconState;
        this.startDelayState = startDelayState;
        this.imageState = imageState;
        this.actionState = actionState;
        this.startTimeState = startTimeState;
        this.endTimeState = endTimeState;
        this.sendingState = sendingState;
        this.errorState = sendErrorState;
        this.progressState = progressState;
        this.selectedIndexState = selectedIndex;
        this.visibleState = sendingProgress;
        this.resultState = result2;
    }

    @Override
    public final Object invoke() {
        // A fresh coroutine object is created on every call, so separate launches never share one
        // body. Its arguments follow the field order, not this constructor's order.
        SendNotificationCoroutine coroutine = new SendNotificationCoroutine(
                notifications, activity, context,
                titleState, headlineState, messageState, colorState, iconState, 
                startDelayState, imageState, actionState, startTimeState, endTimeState, 
                sendingState, errorState, progressState, 
                selectedIndexState, visibleState, 
                resultState, null);
        // EmptyCoroutineContext adds nothing, so the scope's own context decides the dispatcher.
        // CoroutineStart.DEFAULT schedules the coroutine immediately rather than waiting for an
        // explicit start.
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, coroutine);
        // Unit is the required return value for a Function0 that produces nothing.
        return kotlin.Unit.INSTANCE;
    }
}
