/*
 * Logs a PLAYER_FULL_VIDEO_SEEN analytics event that carries the captured video's id. It runs as a
 * coroutine body that finishes without suspending, so each launch logs the event once.
 */
package impact.video;

import android.os.Bundle;

import analytics.AnalyticsManager;
import app.video.VideoItem;

import com.samsung.sree.analytics.Event;
import com.samsung.sree.analytics.EventParam;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class PlayerFullVideoSeenEvent extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VideoItem videoInfo;

    public PlayerFullVideoSeenEvent(VideoItem videoItem, Continuation continuation) {
        super(2, continuation);
        this.videoInfo = videoItem;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // Each launch gets a new instance holding the same VideoItem, bound to the caller's
        // continuation.
        return new PlayerFullVideoSeenEvent(this.videoInfo, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // The casts require a CoroutineScope and a Continuation, so other argument types throw
        // ClassCastException before anything is logged.
        PlayerFullVideoSeenEvent playerFullVideoSeenEvent = (PlayerFullVideoSeenEvent) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        playerFullVideoSeenEvent.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure result before any logging, so a failed resume logs nothing.
        ResultKt.throwOnFailure(obj);
        // The event is a fixed constant, so the id is the only value that changes between calls.
        Event event = Event.PLAYER_FULL_VIDEO_SEEN;
        AnalyticsManager analyticsManager = AnalyticsManager.INSTANCE;
        Bundle bundle = new Bundle();
        // The bundle key is the enum constant's name, EventParam.ID.name(), and the value is the
        // int id of the captured VideoItem. A null videoInfo would throw here.
        bundle.putInt(EventParam.ID.name(), this.videoInfo.getId());
        if (event != null) {
            // logEvent is static and gets the event and the one-entry bundle.
            AnalyticsManager.logEvent(event, bundle);
        }
        return Unit.INSTANCE;
    }
}
