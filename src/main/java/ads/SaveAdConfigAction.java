/*
 * Replaces the stored "adConfig" with a successful response that lists no ads. Readers of that
 * cache entry then see code 200, the message "success" and an empty ad list. The body runs without
 * suspending and writes through the owner's lazily created JsonFileCache.
 */
package ads;

import com.samsung.sree.db.JsonFileCache;
import com.samsung.sree.server.AdsConfigResponseBody;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SaveAdConfigAction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final AdsRepositoryImpl owner;

    public SaveAdConfigAction(AdsRepositoryImpl adsRepositoryImpl, Continuation continuation2) {
        super(2, continuation2);
        this.owner = adsRepositoryImpl;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        // Ignores the scope argument and binds a fresh instance to the given completion, keeping
        // the same owner.
        return (Continuation) new SaveAdConfigAction(this.owner, completion);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation2) {
        // Runs the body at once and returns Unit, since nothing in it suspends.
        SaveAdConfigAction adConfigAction = (SaveAdConfigAction) (Object) create(coroutineScope, continuation2);
        Unit unit = Unit.INSTANCE;
        adConfigAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, so the cache is not touched.
        ResultKt.throwOnFailure(obj);
        AdsConfigResponseBody adsConfigResponseBody = new AdsConfigResponseBody();
        // EmptyList.INSTANCE is Kotlin's shared empty list, so the saved config has zero ads
        // rather than a null list.
        adsConfigResponseBody.ads = EmptyList.INSTANCE;
        adsConfigResponseBody.setCode(200);
        adsConfigResponseBody.setMessage("success");
        ((JsonFileCache) this.owner.lazy.getValue()).save(adsConfigResponseBody, "adConfig");
        // The save on the preceding line overwrites whatever was under "adConfig", including an
        // earlier backup restore.
        return Unit.INSTANCE;
    }
}
