/*
 * create stores the scope in L$0 on a fresh instance bound to the same fragment, and invoke runs
 * that instance's body with Unit. The body only schedules jobs. Each launch returns at once, so
 * invokeSuspend ends with Unit while the jobs keep running in the scope.
 */
package app.store3;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Body started with a CoroutineScope. It passes five jobs for StoreCollectionsFragment to
 * kotlinx.coroutines.BuildersKt.launch in a fixed order.
 */
public final class ScreenStartCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object L$0;
    public final StoreCollectionsFragment this$0;

    public ScreenStartCoroutine(StoreCollectionsFragment storeCollectionsFragment, Continuation continuation) {
        super(2, continuation);
        this.this$0 = storeCollectionsFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // L$0 is set only here, so an instance not made by create leaves the scope null for the
        // body.
        ScreenStartCoroutine coroutine = new ScreenStartCoroutine(this.this$0, continuation);
        coroutine.L$0 = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        ScreenStartCoroutine coroutine = (ScreenStartCoroutine) create(coroutineScope, (Continuation) continuation);
        return coroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // This throws only if obj is a failure result, and invoke always passes Unit.
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        // EmptyCoroutineContext leaves each job on the scope's context, and CoroutineStart.DEFAULT
        // schedules it immediately. Each job object receives the fragment.
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new StoreFlowCollectJob(this.this$0));
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RefreshingObserver(this.this$0));
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new StoreItemsObserver(this.this$0));
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ErrorObserver(this.this$0));
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ToolbarSetupJob(this.this$0));
        return Unit.INSTANCE;
    }
}
