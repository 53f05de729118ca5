/*
 * Continuation state for FetchProfileWorker.fetchProfile. It keeps the worker, the value it was
 * last resumed with and the state flags, and on resume it passes itself back to fetchProfile so
 * the suspended call can continue.
 */
package account.sync;

import com.samsung.sree.account.FetchProfileWorker;

import java.io.IOException;

public final class FetchProfileContinuation2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final FetchProfileWorker worker;
    public Object result;
    public int stateFlags;

    public FetchProfileContinuation2(FetchProfileWorker fetchProfileWorker, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.worker = fetchProfileWorker;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) throws IOException {
        // Stored so fetchProfile can read the value it was resumed with.
        this.result = obj;
        // Sign bit tells fetchProfile that it is being resumed.
        this.stateFlags |= Integer.MIN_VALUE;
        return FetchProfileWorker.fetchProfile(this.worker, this);
    }
}
