/*
 * Coroutine body that captures the account manager's current said, token and auth server URL into
 * a ProfileRequestParams and returns it as the coroutine result. It reads the singleton once and
 * does not suspend.
 */
package account.sync;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

public final class ProfileSnapshotCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public ProfileSnapshotCoroutine(int i, kotlin.coroutines.Continuation continuation) {
        super(i, continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // create always passes arity 2, whatever value this instance was built with.
        return new ProfileSnapshotCoroutine(2, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ProfileSnapshotCoroutine) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        SamsungAccountManager sAInstance = SamsungAccountManager.getInstance();
        // The params hold the field values as read at this moment, and later changes to the
        // manager do not alter them.
        return new ProfileRequestParams(sAInstance.said, sAInstance.token, sAInstance.authServerUrl);
    }
}
