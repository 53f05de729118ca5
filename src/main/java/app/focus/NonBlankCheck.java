/*
 * Suspend predicate that tells whether a string holds any non-whitespace character. invoke stores
 * its first argument as text on a fresh instance from create and returns that instance's
 * invokeSuspend result directly, with no suspension.
 */
package app.focus;

public final class NonBlankCheck extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public Object text;

    public NonBlankCheck(int i, kotlin.coroutines.Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Arity 2 is fixed here, whatever arity this instance was built with.
        NonBlankCheck nonBlankCheck = new NonBlankCheck(2, continuation);
        nonBlankCheck.text = obj;
        return nonBlankCheck;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Unlike the effects in this package, the computed Boolean goes back to the caller.
        return ((NonBlankCheck) create(obj, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // A non-String, non-null argument fails here with ClassCastException. For example, "  "
        // gives false and " a" gives true.
        String str = (String) this.text;
        // Null text gives false. The Boolean is returned, unlike the effects, which always return
        // kotlin.Unit.INSTANCE.
        return Boolean.valueOf(str != null && !kotlin.text.StringsKt.isBlank(str));
    }
}
