/*
 * Coroutine body that reacts once to a finished cancel-subscription request. A success result and
 * an error result each show a short toast and cancel the holder's scope, and an error is also
 * logged under the holder's tag. The Function2 entry point builds a fresh instance bound to the
 * supplied continuation and runs its body at once. The captured result, context and holder carry
 * over unchanged into that new instance.
 */
package app.cards;

import android.content.Context;
import android.widget.Toast;

import com.samsung.sree.R;
import com.samsung.sree.server.BaseMarker;
import com.samsung.sree.server.ErrorResult;
import com.samsung.sree.server.SuccessResult;

import app.log.AppLog;

/**
 * Turns a cancel-subscription result into a toast, and on error also a log entry. Both paths pass
 * the holder's scope to kotlinx.coroutines.CoroutineScopeKt.cancel.
 */
public final class CancelSubscriptionContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {

    /**
     * Outcome of the request; a value that is neither SuccessResult nor ErrorResult matches
     * neither branch and is returned without a toast or scope cancellation.
     */
    public final BaseMarker result;
    public final Context context;
    public final BannerAdHolder holder;

    public CancelSubscriptionContinuation(BaseMarker baseMarker, Context context, BannerAdHolder bannerAdHolder, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.result = baseMarker;
        this.context = context;
        this.holder = bannerAdHolder;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Copies the captured values into a new instance so that each invocation runs with its own
        // continuation; the obj argument is ignored.
        return new CancelSubscriptionContinuation(this.result, this.context, this.holder, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((CancelSubscriptionContinuation) create((kotlinx.coroutines.CoroutineScope) coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the resumed value carries a failure, before any toast or log is produced.
        kotlin.ResultKt.throwOnFailure(obj);
        BaseMarker cancelSubscriptionResponse = this.result;
        boolean cancelledSuccessfully = cancelSubscriptionResponse instanceof SuccessResult;
        Context appContext = this.context;
        BannerAdHolder bannerAdErrorOverlayHandler = this.holder;
        if (cancelledSuccessfully) {
            kotlin.Unit response = (kotlin.Unit) ((SuccessResult) cancelSubscriptionResponse).data;
            Toast.makeText(appContext, R.string.your_subscription_was_cancelled, Toast.LENGTH_SHORT).show();
            kotlinx.coroutines.CoroutineScopeKt.cancel(bannerAdErrorOverlayHandler.scope, null);
        }
        boolean error =  cancelSubscriptionResponse instanceof ErrorResult;
        if (error) {
            Exception exception = ((ErrorResult) cancelSubscriptionResponse).exception;
            // StringBuilder.append on an object writes its toString, or "null" when the exception
            // is null, so the log line is always built.
            StringBuilder sb = new StringBuilder("Cancelling of subscription failed: ");
            sb.append(exception);
            AppLog.logError(bannerAdErrorOverlayHandler.tag, sb.toString());
            Toast.makeText(appContext, R.string.network_error_occured, Toast.LENGTH_SHORT).show();
            kotlinx.coroutines.CoroutineScopeKt.cancel(bannerAdErrorOverlayHandler.scope, null);
        }
        // Returns the original result object rather than Unit, whichever branch ran.
        return cancelSubscriptionResponse;
    }

}
