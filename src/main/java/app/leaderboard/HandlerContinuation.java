package app.leaderboard;

import continuationimpl.Continuation2;

/**
 * Resumption state for LeaderboardSyncScheduler.schedule. Each resume stores the result and calls
 * schedule again with this continuation.
 */
public final class HandlerContinuation extends Continuation2 {
	public LeaderboardSyncScheduler owner;
	public Object result;
	public int labelBits;
	public final LeaderboardSyncScheduler handler;

	public HandlerContinuation(LeaderboardSyncScheduler handler, Continuation2 completion) {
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
