/*
 * Keeps the suspended state of ServerUtils.executeRequest between resumptions, including a caught
 * GlobalGoalsException in error.
 */
package com.samsung.sree.server;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ErrorContinuation
extends ContinuationImpl {
    public GlobalGoalsException error;
    public int label;
    public Object result;

    public ErrorContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // On resume, the result is stored and the top bit of label is set before executeRequest is
        // re-entered with this frame and null for its other arguments.
        this.result = object;
        int n10 = this.label;
        this.label = n10 |= Integer.MIN_VALUE;
        return ServerUtils.executeRequest(null, null, this);
    }
}
