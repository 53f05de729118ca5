/*
 * Resume frame for validateForm on the owner. Besides result and label it carries state, form and
 * valid slots, and each resume marks label's top bit and calls validateForm again with itself.
 */
package app.signup;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import gm.FormData;

public final class ValidateFormContinuation extends ContinuationImpl {
    public SignUpViewModel state;

    public Object result;

    public FormData form;

    public boolean valid;

    public int label;
    public final SignUpViewModel owner;

    public ValidateFormContinuation(SignUpViewModel owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return SignUpViewModel.validateForm(this.owner, this);
    }
}
