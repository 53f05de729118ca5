/*
 * Suspension frame for HistoryRepositoryImpl.refreshHistory, carrying an item list and a
 * repository reference across suspension as well as the resumed result.
 */
package app.sync;

import java.util.List;

public final class RefreshHistoryContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final HistoryRepositoryImpl host;
    public List items;
    public HistoryRepositoryImpl owner;
    public Object result;
    public int resumeState;

    public RefreshHistoryContinuation(HistoryRepositoryImpl historyRepositoryImpl, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.host = historyRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeState |= Integer.MIN_VALUE;
        // Calls refreshHistory again with this frame once resumeState carries the top-bit
        // resumption flag.
        return this.host.refreshHistory(this);
    }
}
