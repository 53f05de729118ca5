/*
 * Coroutine body that starts the sync registered under "AGREE_PP" in SyncManager.entries, passing
 * false for the background-process flag and dropping the returned Job. When no entry is registered
 * it does nothing; either way it completes with Unit.
 */
package app.sync4;

public final class AgreePrivacyJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public AgreePrivacyJob(int i, kotlin.coroutines.Continuation contd) {
        super(i, contd);
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(p0);
        Entry entry = (Entry) SyncManager.entries.get("AGREE_PP");
        if (entry != null) {
            entry.syncable.startSync(false);
            return kotlin.Unit.INSTANCE;
        }
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation contd) {
        // Each call builds a fresh instance with arity 2; the scope argument is not kept.
        return new AgreePrivacyJob(2, contd);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        AgreePrivacyJob agreePrivacyJob = (AgreePrivacyJob) create((kotlinx.coroutines.CoroutineScope) p0, (kotlin.coroutines.Continuation) p1);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        agreePrivacyJob.invokeSuspend(unit);
        return unit;
    }
}
