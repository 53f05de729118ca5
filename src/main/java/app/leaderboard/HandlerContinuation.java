/*
 * Resumption state for LeaderboardSyncScheduler.schedule: when the coroutine resumes, it records
 * the resume value, sets the sign bit of labelBits and calls schedule again with itself.
 */
package app.leaderboard;

import kotlin.coroutines.Continuation;

public final class HandlerContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
	public LeaderboardSyncScheduler owner;
	public Object result;
	public int labelBits;
	public final LeaderboardSyncScheduler handler;

	public HandlerContinuation(LeaderboardSyncScheduler handler, Continuation completion) {
		super(completion);
		this.handler = handler;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		this.labelBits |= Integer.MIN_VALUE;
		return this.handler.schedule(this);
	}
}
