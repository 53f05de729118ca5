/*
 * Holds the state of a suspended SignUpController.lookupEmail call. On resumption, result keeps
 * the resumed value, and invokeSuspend re-enters lookupEmail with namedTag, null as the second
 * argument and this object, so the call goes on from its saved label.
 */
package app.focus;

public final class EmailFieldContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object result;
    public int label;
    public SignUpController alpha;
    public String beta;

    public final SignUpController namedTag;

    public EmailFieldContinuation(SignUpController namedTag, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.namedTag = namedTag;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as resumed from this continuation.
        this.label |= 0x80000000;
        return SignUpController.lookupEmail(namedTag, null, this);
    }
}
