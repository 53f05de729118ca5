/*
 * Replays ThemedViews.Themed with a stored theme and font size. invoke takes the Composer from its
 * first argument and passes the stored mask with bit 0 set, followed by the stored index as a
 * trailing argument.
 */
package app.lazy.keys;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

public final class FloatComposable implements Function2 {
    public final ThemeSpec theme;
	public final float fontSize;
	public final int flags;
	public final int index;

	public FloatComposable ( ThemeSpec theme, float fontSize, int flags, int index ) {
		this.theme = theme;
		this.fontSize = fontSize;
		this.flags = flags;
		this.index = index;
	}

	@Override
	public final Object invoke ( Object p1, Object p2 ) {
		Composer composer = (Composer)p1;
		((Integer)p2).getClass();
		int changed1 = RecomposeScopeImplKt.updateChangedFlags( flags | 1 );
		float f = fontSize;
		int i = index;
		ThemedViews.Themed( theme, f, composer, changed1, i );
		return kotlin.Unit.INSTANCE;
	}
}
