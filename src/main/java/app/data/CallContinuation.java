/*
 * Resumes a suspended call on the receiver. On each resume it keeps the incoming result, sets the
 * top bit of label so the re-entered call treats this frame as resumed, and calls the receiver
 * again with itself as continuation. It then passes a suspension marker straight through and boxes
 * any other value.
 */
package app.data;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.jvm.functions.Function0;

import app.coroutines.ResultBox;

public final class CallContinuation extends ContinuationImpl {
    public Object result;

    public int label;
    public final Function0 receiver;

    public CallContinuation(Function0 receiver, ContinuationImpl continuation) {
        super(continuation);
        this.receiver = receiver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        Object value = this.receiver.call(null, this);
        return value == CoroutineSingletons.COROUTINE_SUSPENDED ? value : ResultBox.box(value);
    }
}
