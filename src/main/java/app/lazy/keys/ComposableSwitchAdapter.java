/*
 * Holds the arguments for one of five composables and replays the chosen one when invoked with a
 * Composer. Each constructor sets kind and spreads its parameters across the shared untyped fields
 * text, items, data, options, action, modifier and onValueChange, so a field's type depends on
 * kind; invoke casts each back in the matching branch. Kind 0 targets
 * SectionScreens.SectionContent, 1 FieldSelectors.FieldSelector, 2
 * PaymentOptionLists.PaymentOptionList, 3 PaymentDialogs.PaymentDialog and 4
 * SaveOptionForms.SaveOptionForm.
 */
package app.lazy.keys;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.compose.IconSpec;
import app.elements.ElementConfig;
import app.elements.ElementState;
import app.focus.SaveForFutureUseOption;
import app.focus.SaveOptionForms;
import app.focus.UiStateIdle;
import com.stripe.android.uicore.elements.IdentifierSpec;
import app.form2.SignUpParams;
import app.payment2.PaymentDialogs;
import app.payment2.PaymentOptionLists;
import app.payment2.PaymentParcelable;
import app.sections.SectionStyle;
import app.selection.SelectionModel;
import kotlin.jvm.functions.Function1;

public final class ComposableSwitchAdapter implements Function2 {
    public final int kind;
    /**
     * Holds a String for kinds 0, 1 and 3, a SignUpParams for kind 2 and a UiStateIdle for kind 4.
     */
    public final Object text;
	public final boolean enabled;
	/**
	 * Declared as kotlin.Function so it can hold either a Function1 (kinds 0, 1, 2 and 4) or a
	 * ComposableLambda (kind 3).
	 */
	public final kotlin.Function onValueChange;
	/**
	 * Holds a SectionStyle, SelectionModel, Integer, Function0 or ElementState for kinds 0 to 4 in
	 * that order.
	 */
	public final Object data;
	/**
	 * Holds an IconSpec, Set, PaymentParcelable, ComposableLambda or SaveForFutureUseOption for
	 * kinds 0 to 4 in that order.
	 */
	public final Object options;
	/**
	 * Holds a List for kinds 0 to 2, a String for kind 3 and an ElementConfig for kind 4.
	 */
	public final Object items;
	/**
	 * Holds a PaddingValues, IdentifierSpec, Function0, ComposableLambda or Modifier for kinds 0
	 * to 4 in that order.
	 */
	public final Object action;
	/**
	 * Holds a Function0 for kinds 0, 2 and 3, a Modifier for kind 1 and a Boolean for kind 4.
	 */
	public final Object modifier;
	public final int flags;

	public ComposableSwitchAdapter ( boolean enabled, String text, List items, SectionStyle data, IconSpec options, PaddingValues action, Function1 onValueChange, Function0 modifier, int flags ) {
		kind = 0;
		this.enabled = enabled;
		this.text = text;
		this.items = items;
		this.data = data;
		this.options = options;
		this.action = action;
		this.onValueChange = onValueChange;
		this.modifier = modifier;
		this.flags = flags;
	}

	public ComposableSwitchAdapter ( String text, boolean enabled, Function1 onValueChange, SelectionModel data, Set options, List items, IdentifierSpec action, Modifier modifier, int flags ) {
		kind = 1;
		this.text = text;
		this.enabled = enabled;
		this.onValueChange = onValueChange;
		this.data = data;
		this.options = options;
		this.items = items;
		this.action = action;
		this.modifier = modifier;
		this.flags = flags;
	}

	public ComposableSwitchAdapter ( List items, boolean enabled, SignUpParams text, Integer data, PaymentParcelable options, Function0 modifier, Function0 action, Function1 onValueChange, int flags ) {
		kind = 2;
		this.items = items;
		this.enabled = enabled;
		this.text = text;
		this.data = data;
		this.options = options;
		this.modifier = modifier;
		this.action = action;
		this.onValueChange = onValueChange;
		this.flags = flags;
	}

	/**
	 * Kind 3 stores three ComposableLambda values in options, action and onValueChange, which
	 * PaymentDialog receives in that order after the two Function0 callbacks.
	 */
	public ComposableSwitchAdapter ( boolean enabled, String text, String items, Function0 modifier, Function0 data, ComposableLambda options, ComposableLambda action, ComposableLambda onValueChange, int flags ) {
		kind = 3;
		this.enabled = enabled;
		this.text = text;
		this.items = items;
		this.modifier = modifier;
		this.data = data;
		this.options = options;
		this.action = action;
		this.onValueChange = onValueChange;
		this.flags = flags;
	}

	public ComposableSwitchAdapter ( UiStateIdle text, ElementConfig items, ElementState data, SaveForFutureUseOption options, boolean enabled, Function1 onValueChange, Modifier action, Boolean modifier, int flags ) {
		kind = 4;
		this.text = text;
		this.items = items;
		this.data = data;
		this.options = options;
		this.enabled = enabled;
		this.onValueChange = onValueChange;
		this.action = action;
		this.modifier = modifier;
		this.flags = flags;
	}

	@Override
	public final Object invoke ( Object p1, Object p2 ) {
		switch ( kind ) {
			case 0: {
				Composer composer = (Composer)p1;
				((Integer)p2).intValue();
				// This branch reads the second argument with intValue rather than getClass; it
				// still throws on null or a non-Integer and likewise discards the result.
				int changed1 = RecomposeScopeImplKt.updateChangedFlags( flags | 1 );
				SectionScreens.SectionContent( enabled, (String)text, (List)items, (SectionStyle)data, (IconSpec)options, (PaddingValues)action, (Function1)onValueChange, (Function0)modifier, composer, changed1 );
				return kotlin.Unit.INSTANCE;
			}
			case 1: {
				Composer composer = (Composer)p1;
				((Integer)p2).getClass();
				int changed1 = RecomposeScopeImplKt.updateChangedFlags( flags | 1 );
				IdentifierSpec actionp = (IdentifierSpec)action;
				Modifier modifier = (Modifier)this.modifier;
				FieldSelectors.FieldSelector( (String)text, enabled, (Function1)onValueChange, (SelectionModel)data, (Set)options, (List)items, actionp, modifier, composer, changed1 );
				return kotlin.Unit.INSTANCE;
			}
			case 2: {
				Composer composer = (Composer)p1;
				((Integer)p2).getClass();
				int changed1 = RecomposeScopeImplKt.updateChangedFlags( flags | 1 );
				Function0 actionp = (Function0)action;
				Function1 value2 = (Function1)onValueChange;
				PaymentOptionLists.PaymentOptionList( (List)items, enabled, (SignUpParams)text, (Integer)data, (PaymentParcelable)options, (Function0)modifier, actionp, value2, composer, changed1 );
				return kotlin.Unit.INSTANCE;
			}
			case 3: {
				Composer composer = (Composer)p1;
				((Integer)p2).getClass();
				int changed1 = RecomposeScopeImplKt.updateChangedFlags( flags | 1 );
				ComposableLambda actionp = (ComposableLambda)action;
				ComposableLambda value2 = (ComposableLambda)onValueChange;
				PaymentDialogs.PaymentDialog( enabled, (String)text, (String)items, (Function0)modifier, (Function0)data, (ComposableLambda)options, actionp, value2, composer, changed1 );
				return kotlin.Unit.INSTANCE;
			}
			// Handles kind 4, the only value above 3 that any constructor sets.
			default: {
				Composer composer = (Composer)p1;
				((Integer)p2).getClass();
				int changed1 = RecomposeScopeImplKt.updateChangedFlags( flags | 1 );
				Modifier actionp = (Modifier)action;
				Boolean value2 = (Boolean)modifier;
				SaveOptionForms.SaveOptionForm( (UiStateIdle)text, (ElementConfig)items, (ElementState)data, (SaveForFutureUseOption)options, enabled, (Function1)onValueChange, actionp, value2, composer, changed1 );
				return kotlin.Unit.INSTANCE;
			}
		}
	}
}
