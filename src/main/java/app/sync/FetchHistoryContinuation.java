/*
 * Suspension frame for HistoryRepositoryImpl.fetchHistory. On resumption it records the result,
 * sets the top bit of resumeState and calls fetchHistory again with 0 as the first argument.
 */
package app.sync;

public final class FetchHistoryContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;
    public int resumeState;

    public FetchHistoryContinuation(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeState |= Integer.MIN_VALUE;
        return HistoryRepositoryImpl.fetchHistory(0, this);
    }
}
