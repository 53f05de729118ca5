/*
 * Restores the stored ad config from its backup. It reads the "adConfigBackup" file and saves that
 * content under "adConfig" through the owner's lazily created JsonFileCache. The work runs to
 * completion without suspending.
 */
package ads;

import com.samsung.sree.db.JsonFileCache;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class RestoreAdConfigAction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final AdsRepositoryImpl owner;

    public RestoreAdConfigAction(AdsRepositoryImpl adsRepositoryImpl, Continuation continuation2) {
        super(2, continuation2);
        this.owner = adsRepositoryImpl;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        // The scope argument is unused. Only the owner is carried into the fresh instance.
        return (Continuation) new RestoreAdConfigAction(this.owner, completion);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation2) {
        // The body has no suspension point, so invoke runs it directly and always returns Unit.
        RestoreAdConfigAction adConfigAction = (RestoreAdConfigAction) (Object) create(coroutineScope, continuation2);
        Unit unit = Unit.INSTANCE;
        adConfigAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The first getValue on the owner's lazy creates the cache. Later calls reuse the same
        // instance.
        JsonFileCache jsonFileCache = (JsonFileCache) this.owner.lazy.getValue();
        // getClass() throws NullPointerException if the lazy yields null.
        jsonFileCache.getClass();
        // Reading is static while saving is on the instance, so the backup content is read in full
        // before "adConfig" is overwritten.
        jsonFileCache.save(JsonFileCache.readFile("adConfigBackup"), "adConfig");
        return Unit.INSTANCE;
    }
}
