/*
 * Suspend lambda taking one input that answers whether it is a non-empty String; a null or
 * zero-length string gives false.
 */
package consent;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

/** Predicate that tests whether a string input is non-empty. */
public final class NonEmptyStringPredicate extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public Object input;

    @Override
    public final kotlin.coroutines.Continuation create(Object input, kotlin.coroutines.Continuation completion) {
        // Arity 2 matches Function2, counting the input plus the completion continuation; each
        // call makes a fresh instance that holds its own input.
        NonEmptyStringPredicate predicate = new NonEmptyStringPredicate(2, completion);
        predicate.input = input;
        return predicate;
    }

    @Override
    public final Object invoke(Object input, Object completion) {
        // A non-String input fails this cast with ClassCastException before any test runs.
        return ((NonEmptyStringPredicate) create((String) input, (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed earlier result is rethrown here instead of being tested.
        kotlin.ResultKt.throwOnFailure(result);
        CharSequence value = (String) input;
        return !(null == value || value.length() == 0);
    }

    public NonEmptyStringPredicate(int arity, kotlin.coroutines.Continuation completion) {
        super(arity, completion);
    }
}
