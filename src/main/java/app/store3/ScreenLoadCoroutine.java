/*
 * create binds the captured list and fragment into a fresh instance and stores the scope argument
 * in L$0, and invoke runs that instance's body with Unit. The body reads the scope back and
 * schedules its jobs. It returns Unit without waiting, so the jobs run as children of that scope
 * and are cancelled along with it.
 */
package app.store3;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Body started with a CoroutineScope. It hands four jobs for StorefrontFragment to kotlinx.coroutines.BuildersKt.launch, and
 * only the first gets the captured list.
 */
public final class ScreenLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object L$0;
    public final ArrayList $list;
    public final StorefrontFragment this$0;

    public ScreenLoadCoroutine(Continuation continuation, ArrayList arrayList,
                              StorefrontFragment storefrontFragment) {
        super(2, continuation);
        this.$list = arrayList;
        this.this$0 = storefrontFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ScreenLoadCoroutine coroutine = new ScreenLoadCoroutine(continuation, this.$list, this.this$0);
        // L$0 is set only here, so the body needs an instance made by create or invoke in order to
        // see a scope.
        coroutine.L$0 = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        ScreenLoadCoroutine coroutine = (ScreenLoadCoroutine) create(coroutineScope, (Continuation) continuation);
        return coroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // This throws only if obj is a failure result, and invoke always passes Unit.
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        // EmptyCoroutineContext adds nothing, so each job inherits the scope's context, and
        // CoroutineStart.DEFAULT schedules it at once. This job builds a DepartmentTabsLoader from
        // the list and fragment and calls load, which does not suspend.
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> {
                    new DepartmentTabsLoader(this.$list, this.this$0).load();
                    return Unit.INSTANCE;
                });
        // Each of the remaining jobs returns the result of a suspending collect call on a new
        // collector built for the fragment.
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new StoreStateCollector(this.this$0).collectState(continuation));
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new ErrorStateCollector(this.this$0).collectErrors(continuation));
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new StoreDataCollector(this.this$0).collectRefreshEvents(continuation));
        return Unit.INSTANCE;
    }
}
