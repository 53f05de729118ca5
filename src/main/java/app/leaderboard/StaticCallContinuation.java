/*
 * Resumption state for LeaderboardRepository.fetchWithRetry: on resume it stores the value, sets
 * the sign bit of labelBits and re-enters fetchWithRetry with null, 0 and itself.
 */
package app.leaderboard;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.Continuation;

public final class StaticCallContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
	public LeaderboardRepository owner;
	public int length;
	public int position;
	public Object result;
	public int labelBits;

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		this.labelBits |= Integer.MIN_VALUE;
		return LeaderboardRepository.fetchWithRetry(null, 0, this);
	}

	public StaticCallContinuation(Continuation completion) {
		super(completion);
	}
}
