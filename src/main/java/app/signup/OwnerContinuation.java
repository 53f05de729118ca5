/*
 * Resume frame for processSubmission on the owner. It records the resume result, sets label's top
 * bit to mark a resume, and calls processSubmission again with the owner and itself.
 */
package app.signup;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerContinuation extends ContinuationImpl {
    public SignUpViewModel step;

    public Object result;

    public int label;
    public final SignUpViewModel owner;

    public OwnerContinuation(SignUpViewModel owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return SignUpViewModel.processSubmission(this.owner, null, this);
    }
}
