package app.sync4;

import continuation.Continuation2;
import coroutine.SuspendContinuation;

/**
 * Saved frame for validateResponse.
 */
public final class FlagSyncContinuation extends SuspendContinuation {
    public RequestRetrier repository;
    public boolean flag;
    public Object result;
    public int label;
    public final RequestRetrier owner;

    public FlagSyncContinuation(RequestRetrier requestRetrier, Continuation2 continuation) {
        super(continuation);
        this.owner = requestRetrier;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume. Its state lives in this frame, so a placeholder flag is
        // passed below.
        this.label |= Integer.MIN_VALUE;
        return this.owner.validateResponse(false, this);
    }
}
