/*
 * Coroutine body that reports an AnalyticsParams event through its owner, using a settings value
 * captured when the coroutine was built. It derives a parameter map from the owner and that value
 * with f.g and merges in the event's own extra parameters. The owner's d_3 then builds the result
 * from the event and the merged map, and the result goes to the owner's b.
 */
package app.paymentsheet;

import java.util.Map;

public final class ParamsPublisher extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final f owner;
    public final AnalyticsParams params;
    public final en.f0_2 settings;

    public ParamsPublisher(f fVar, AnalyticsParams analyticsParams, en.f0_2 settings, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.owner = fVar;
        this.params = analyticsParams;
        this.settings = settings;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ParamsPublisher(this.owner, this.params, this.settings, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ParamsPublisher) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        f fVar = this.owner;
        gl.c cVar = fVar.b;
        Map g = f.g(fVar, this.settings);
        AnalyticsParams analyticsParams = this.params;
        // MapsKt.plus returns a new map in which keys from getAdditionalParams replace equal keys
        // from the base map, so an event can override a common parameter.
        Map plus = kotlin.collections.MapsKt.plus(g, analyticsParams.getAdditionalParams());
        gl.b_2 a10 = fVar.d_3.a(analyticsParams, plus);
        ((gl.u_2) cVar).a(a10);
        return kotlin.Unit.INSTANCE;
    }
}
