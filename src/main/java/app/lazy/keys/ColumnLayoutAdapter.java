/*
 * Captures every argument of ColumnLayouts.PaddedColumn so the column can be composed again later.
 * invoke takes the Composer from its first argument and ignores the value of the second. It then
 * calls PaddedColumn with the stored fields in constructor order plus the recomputed change mask.
 */
package app.lazy.keys;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ColumnLayoutAdapter implements Function2 {
    public final boolean enabled;
	public final boolean readOnly;
	public final boolean isError;
	public final Function0 onClick;
	public final PaddingValues padding;
	public final Arrangement.Vertical verticalArrangement;
	public final Modifier modifier;
	public final ComposableLambda content;
	/**
	 * Change mask supplied by the caller; it reaches PaddedColumn only after bit 0 is set and
	 * updateChangedFlags has run on it.
	 */
	public final int flags;

	public ColumnLayoutAdapter( boolean enabled, boolean readOnly, boolean isError, Function0 onClick, PaddingValues padding, Arrangement.Vertical verticalArrangement, Modifier modifier, ComposableLambda content, int flags ) {
		this.enabled = enabled;
		this.readOnly = readOnly;
		this.isError = isError;
		this.onClick = onClick;
		this.padding = padding;
		this.verticalArrangement = verticalArrangement;
		this.modifier = modifier;
		this.content = content;
		this.flags = flags;
	}

	@Override
	public final Object invoke ( Object p1, Object p2 ) {
		Composer composer = (Composer)p1;
		((Integer)p2).getClass();
		// OR-ing with 1 sets the lowest bit, so a stored mask of 4 becomes 5 before
		// updateChangedFlags gets it.
		int changed1 = RecomposeScopeImplKt.updateChangedFlags( flags | 1 );
		Modifier modifier = this.modifier;
		ComposableLambda content = this.content;
		ColumnLayouts.PaddedColumn( enabled, readOnly, isError, onClick, padding, verticalArrangement, modifier, content, composer, changed1 );
		return kotlin.Unit.INSTANCE;
	}
}
