/*
 * Stores the arguments of four different composables in one Function2 and picks the target by
 * kind, which each constructor fixes. Kind 0 calls SubscribeCardData.BoxLabel, 1 calls
 * ToggleActions.ToggleAction, 2 calls CountryFields.CountryField and 3 calls BoxToggles.BoxToggle.
 * The fields text and scope are untyped slots whose contents depend on the constructor used, and
 * invoke casts them back in the matching branch.
 */
package app.lazy.keys;

import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.form2.CountryController;
import app.form2.CountryFields;
import app.widgets.BoxToggles;

public final class ComposableDispatcher implements Function2 {
    public final int kind;
    /**
     * Holds a String for kinds 0 and 1, a Modifier for kind 2 and a Function0 for kind 3.
     */
    public final Object text;
	/**
	 * Holds a BoxScopeInstance for kinds 0 and 3, a Function0 for kind 1 and a CountryController
	 * for kind 2.
	 */
	public final Object scope;
	public final boolean enabled;
	/**
	 * Passed as the second boolean to every target; the kind 0 and 3 branches treat it as selected
	 * and kind 2 as visible.
	 */
	public final boolean checked;
	public final int flags;

	public ComposableDispatcher ( BoxScopeInstance scope, String text, boolean enabled, boolean checked, int flags ) {
		kind = 0;
		this.scope = scope;
		this.text = text;
		this.enabled = enabled;
		this.checked = checked;
		this.flags = flags;
	}

	public ComposableDispatcher ( boolean enabled, boolean checked, Function0 scope, String text, int flags ) {
		kind = 1;
		this.enabled = enabled;
		this.checked = checked;
		this.scope = scope;
		this.text = text;
		this.flags = flags;
	}

	public ComposableDispatcher ( CountryController scope, boolean enabled, Modifier text, boolean checked, int flags ) {
		kind = 2;
		this.scope = scope;
		this.enabled = enabled;
		this.text = text;
		this.checked = checked;
		this.flags = flags;
	}

	public ComposableDispatcher ( BoxScopeInstance scope, boolean enabled, boolean checked, Function0 text, int flags ) {
		kind = 3;
		this.scope = scope;
		this.enabled = enabled;
		this.checked = checked;
		this.text = text;
		this.flags = flags;
	}

	@Override
	public final Object invoke ( Object p1, Object p2 ) {
		switch ( kind ) {
			case 0: {
				Composer composer = (Composer)p1;
				((Integer)p2).getClass();
				int changed1 = RecomposeScopeImplKt.updateChangedFlags( flags | 1 );
				boolean enabled = this.enabled;
				boolean selected = this.checked;
				SubscribeCardData.BoxLabel( (BoxScopeInstance)scope, (String)text, enabled, selected, composer, changed1 );
				return kotlin.Unit.INSTANCE;
			}
			case 1: {
				Composer composer = (Composer)p1;
				((Integer)p2).getClass();
				int changed1 = RecomposeScopeImplKt.updateChangedFlags( flags | 1 );
				Function0 handler = (Function0)scope;
				String text3 = (String)text;
				ToggleActions.ToggleAction( enabled, checked, handler, text3, composer, changed1 );
				return kotlin.Unit.INSTANCE;
			}
			case 2: {
				Composer composer = (Composer)p1;
				((Integer)p2).getClass();
				int changed1 = RecomposeScopeImplKt.updateChangedFlags( flags | 1 );
				Modifier modifier = (Modifier)text;
				boolean visible = checked;
				CountryFields.CountryField( (CountryController)scope, enabled, modifier, visible, composer, changed1 );
				return kotlin.Unit.INSTANCE;
			}
			// Reached only through the fourth constructor, since no other constructor sets kind
			// above 2.
			default: {
				Composer composer = (Composer)p1;
				((Integer)p2).getClass();
				int changed1 = RecomposeScopeImplKt.updateChangedFlags( flags | 1 );
				boolean selected = checked;
				Function0 callback2 = (Function0)text;
				BoxToggles.BoxToggle( (BoxScopeInstance)scope, enabled, selected, callback2, composer, changed1 );
				return kotlin.Unit.INSTANCE;
			}
		}
	}
}
