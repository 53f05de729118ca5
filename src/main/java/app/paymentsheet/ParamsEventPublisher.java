/*
 * Coroutine body that reports one analytics event through its owner. Each run reads the owner's i
 * through get(), passes that value with the owner to f.g to get a parameter map, lets the owner's
 * d_3 combine the event with that map, and hands the result to the owner's b. Unlike
 * ParamsPublisher, it reads the value when it runs rather than capturing it, and it adds no
 * event-specific parameters.
 */
package app.paymentsheet;

import java.util.Map;

public final class ParamsEventPublisher extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final gl.a_2 eventSource;
    public final f owner;

    public ParamsEventPublisher(f fVar, gl.a_2 eventSource, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.owner = fVar;
        this.eventSource = eventSource;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ParamsEventPublisher(this.owner, this.eventSource, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ParamsEventPublisher) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        f fVar = this.owner;
        gl.c cVar = fVar.b;
        kn.c cVar2 = fVar.d_3;
        Map g = f.g(fVar, (en.f0_2) fVar.i.get());
        gl.a_2 eventSource = this.eventSource;
        gl.b_2 a10 = cVar2.a(eventSource, g);
        ((gl.u_2) cVar).a(a10);
        return kotlin.Unit.INSTANCE;
    }
}
