/*
 * Holds the state of a suspended SignUpController.checkEmail call. When the call is resumed,
 * result keeps the value it resumed with, and invokeSuspend calls checkEmail again with namedTag
 * and this object, so the call goes on from its saved label.
 */
package app.focus;

public final class EmailFieldCheckContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object result;
    public int label;
    public SignUpController alpha;

    public final SignUpController namedTag;

    public EmailFieldCheckContinuation(SignUpController namedTag, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.namedTag = namedTag;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as resumed from this continuation.
        this.label |= 0x80000000;
        return SignUpController.checkEmail(namedTag, this);
    }
}
