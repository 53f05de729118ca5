/*
 * Resumption state for SyncEventCollector.handleSyncEvent: worker is the collector to re-enter,
 * and invokeSuspend records the resume value before calling handleSyncEvent again with a null
 * first argument and this continuation.
 */
package app.leaderboard;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.Continuation;

public final class WorkerSuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
	public SyncEventCollector delegate;
	public Object result;
	public int labelBits;
	public final SyncEventCollector worker;

	public WorkerSuspendContinuation(SyncEventCollector worker, Continuation completion) {
		super(completion);
		this.worker = worker;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// Flag the continuation as resumed before re-entering the suspend function.
		this.labelBits |= Integer.MIN_VALUE;
		return this.worker.handleSyncEvent(null, this);
	}
}
