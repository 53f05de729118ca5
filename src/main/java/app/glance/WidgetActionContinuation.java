/*
 * Continuation frame for BaseNextArtAction.runAction that carries the action, plus the Glance id,
 * context, cycle direction, action state and resumed result that survive a suspension.
 */
package app.glance;

import android.content.Context;

import androidx.glance.GlanceId;

import app.widget.CycleDirection;

import com.samsung.sree.appwidget.presentation.BaseNextArtAction;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.Continuation;

public final class WidgetActionContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final BaseNextArtAction action;
    public CycleDirection stateHolder;
    public GlanceId glanceId;
    public Context context;
    public BaseNextArtAction actionState;
    public Object result;
    public int suspendFlags;

    public WidgetActionContinuation(BaseNextArtAction action2, Continuation continuation) {
        super(continuation);
        this.action = action2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on suspendFlags marks this as a resumption, so runAction can reuse this
        // frame; its other arguments are null, so any state it needs after resuming must come from
        // these fields.
        this.suspendFlags |= Integer.MIN_VALUE;
        return BaseNextArtAction.runAction(this.action, null, null, null, this);
    }
}
