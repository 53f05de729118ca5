/*
 * Wraps a box-scoped composable call so it can be run again later with a fresh Composer: the
 * constructor stores the scope, action and change mask, and invoke forwards them to
 * SubscribeCardData.BoxStartAction when kind is 0 or to BoxEndAction for any other kind.
 */
package app.lazy.keys;

import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BoxContentAdapter implements Function2 {
    /**
     * Selects the target: 0 calls BoxStartAction, and any other value calls BoxEndAction.
     */
    public final int kind;
    public final BoxScopeInstance scope;
	public final Function0 action;
	public final int flags;

	public BoxContentAdapter ( BoxScopeInstance scope, Function0 handler, int flags, int kind ) {
		this.kind = kind;
		this.scope = scope;
		this.action = handler;
		this.flags = flags;
	}

	@Override
	public final Object invoke ( Object p1, Object p2 ) {
		int kind = this.kind;
		Composer composer = (Composer)p1;
		((Integer)p2).getClass();
		switch ( kind ) {
			case 0: {
				// Bit 0 is forced on, so a stored mask of 6 becomes 7 before it goes through
				// updateChangedFlags.
				int changed1 = RecomposeScopeImplKt.updateChangedFlags( flags | 1 );
				SubscribeCardData.BoxStartAction( scope, action, composer, changed1 );
				return kotlin.Unit.INSTANCE;
			}
			default: {
				int changed1 = RecomposeScopeImplKt.updateChangedFlags( flags | 1 );
				SubscribeCardData.BoxEndAction( scope, action, composer, changed1 );
				return kotlin.Unit.INSTANCE;
			}
		}
	}
}
