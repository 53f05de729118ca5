/*
 * Maps each WorkOutcome ordinal to a switch case number: RETRY gets 1, and every other outcome
 * stays 0.
 */
package app.leaderboard;

import sync.WorkOutcome;

public abstract class RetryResultSwitchMap {
	public static final int[] $SwitchMap$sync$WorkOutcome;

	static {
		int[] map = new int[WorkOutcome.values().length];
		// If RETRY is missing at run time, its slot is left unset and class setup still completes.
		try {
			map[WorkOutcome.RETRY.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		$SwitchMap$sync$WorkOutcome = map;
	}
}
