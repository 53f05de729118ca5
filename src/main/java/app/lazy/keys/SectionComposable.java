/*
 * Replays SectionScreens.Section with twelve stored arguments and two change masks when invoked
 * with a Composer; the value of the second argument is never used.
 */
package app.lazy.keys;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.compose.IconSpec;
import app.sections.SectionStyle;
import app.state.SectionState;
import kotlin.jvm.functions.Function1;

public final class SectionComposable implements Function2 {
    public final boolean enabled;
	public final List items;
	public final String title;
	public final SectionState state;
	public final List rows;
	public final Function1 onSelect;
	public final SectionStyle style;
	public final IconSpec icon;
	public final Function1 onDismiss;
	public final Modifier modifier;
	public final Function1 onAction;
	public final Function0 action;
	
	/**
	 * First change mask; invoke sets its bit 0 before updateChangedFlags, so 8 becomes 9.
	 */
	public final int flags;
	/**
	 * Second change mask; unlike flags, it goes through updateChangedFlags without having bit 0
	 * set, so only the first mask carries that bit.
	 */
	public final int flags1;
	/**
	 * Passed last, after both masks, to SectionScreens.Section.
	 */
	public final int index;

	public SectionComposable( boolean enabled, List items, String title, SectionState state, List rows, Function1 onSelect, SectionStyle style, IconSpec icon, Function1 onDismiss, Modifier modifier, Function1 onAction, Function0 action, int flags, int flags1, int index ) {
		this.enabled = enabled;
		this.items = items;
		this.title = title;
		this.state = state;
		this.rows = rows;
		this.onSelect = onSelect;
		this.style = style;
		this.icon = icon;
		this.onDismiss = onDismiss;
		this.modifier = modifier;
		this.onAction = onAction;
		this.action = action;
		this.flags = flags;
		this.flags1 = flags1;
		this.index = index;
	}

	@Override
	public final Object invoke ( Object p1, Object p2 ) {
		// Only the Composer is used; the Integer is cast and checked, but its value is dropped.
		Composer composer = (Composer)p1;
		((Integer)p2).getClass();
		int changed1 = RecomposeScopeImplKt.updateChangedFlags( flags | 1 );
		int changed2 = RecomposeScopeImplKt.updateChangedFlags( flags1 );
		Function0 callback2 = action;
		int i = index;
		SectionScreens.Section( enabled, items, title, state, rows, onSelect, style, icon, onDismiss, modifier, onAction, callback2, composer, changed1, changed2, i );
		return kotlin.Unit.INSTANCE;
	}
}
