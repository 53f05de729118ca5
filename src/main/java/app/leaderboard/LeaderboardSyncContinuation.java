/*
 * Holds resumption state for LeaderboardSyncWorkManager.doWork. On resume, invokeSuspend saves the
 * delivered value in result, sets the sign bit of labelBits with an OR that keeps the other bits,
 * and re-enters doWork with this object.
 */
package app.leaderboard;

import com.samsung.sree.leaderboard.domain.LeaderboardSyncWorkManager;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.Continuation;

public final class LeaderboardSyncContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
	public Object result;
	public int labelBits;
	public final LeaderboardSyncWorkManager manager;

	public LeaderboardSyncContinuation(LeaderboardSyncWorkManager manager, Continuation completion) {
		super(completion);
		this.manager = manager;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		this.labelBits |= Integer.MIN_VALUE;
		return this.manager.doWork(this);
	}
}
