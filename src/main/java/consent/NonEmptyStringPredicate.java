package consent;

import ms.m_2;

import wr.c0_2;

/** Predicate that tests whether a string input is non-empty. */
public final class NonEmptyStringPredicate extends cs.i implements m_2 {
    public Object input;

    @Override
    public final as.d create(Object input, as.d completion) {
        // Each call builds a fresh instance holding its own input, so invocations never share
        // state.
        NonEmptyStringPredicate predicate = new NonEmptyStringPredicate(2, completion);
        predicate.input = input;
        return predicate;
    }

    @Override
    public final Object invoke(Object input, Object completion) {
        return ((NonEmptyStringPredicate) create((String) input, (as.d) completion)).invokeSuspend(c0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        g6.b_2.J(result);
        CharSequence value = (String) input;
        // Both null and "" give false. A string of only spaces, e.g. " ", has length 1 and gives
        // true.
        return !(null == value || value.length() == 0);
    }

    public NonEmptyStringPredicate(int arity, as.d completion) {
        super(arity, completion);
    }
}
