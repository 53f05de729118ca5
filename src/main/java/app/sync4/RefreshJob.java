/*
 * Coroutine body that calls ServerUtils.syncResources once and ends with Unit. It catches nothing,
 * so any exception from the resource sync reaches the caller.
 */
package app.sync4;

import com.samsung.sree.server.ServerUtils;

public final class RefreshJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public RefreshJob(int i, kotlin.coroutines.Continuation contd) {
        super(i, contd);
    }

    @Override
    public final Object invokeSuspend(Object res) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(res);
        ServerUtils.syncResources();
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation contd) {
        return new RefreshJob(2, contd);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Builds a new instance and runs the body straight away on the calling thread with Unit as
        // input, so the resource sync is finished when invoke returns Unit.
        RefreshJob refreshJob = (RefreshJob) create((kotlinx.coroutines.CoroutineScope) p0, (kotlin.coroutines.Continuation) p1);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        refreshJob.invokeSuspend(unit);
        return unit;
    }
}
