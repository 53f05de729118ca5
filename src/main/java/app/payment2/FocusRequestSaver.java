/*
 * Coroutine body that hands a focus task to the main thread: when run it posts a RunnableTask
 * built from the stored FocusRequester and returns Unit without waiting for that task.
 */
package app.payment2;

import android.os.Handler;
import android.os.Looper;

import androidx.compose.ui.focus.FocusRequester;

import app.dispatch3.RunnableTask;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class FocusRequestSaver extends SuspendLambda implements Function2 {
    public final FocusRequester requester;

    public FocusRequestSaver(FocusRequester focusRequester, Continuation continuation) {
        super(2, continuation);
        this.requester = focusRequester;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The scope value is dropped, since the body needs only the requester.
        return new FocusRequestSaver(this.requester, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((FocusRequestSaver)this.create(((CoroutineScope)scope), ((Continuation)continuation))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Handler.post queues the task for a later turn of the main looper, so it runs after the
        // current message finishes even when this coroutine is already on the main thread.
        new Handler(Looper.getMainLooper()).post(new RunnableTask(this.requester, 2));
        return Unit.INSTANCE;
    }
}
