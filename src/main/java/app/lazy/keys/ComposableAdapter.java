/*
 * Packs the arguments of one of three composables behind a single Function2 so each can be
 * replayed with a new Composer. The untyped fields value, options and content hold different types
 * depending on kind, and invoke casts them back before the call. Kind 0 goes to
 * SubscribeCardData.StatusContent, kind 1 to PaddedContentLayout.PaddedContent, and any other kind
 * to SignUpForm.StepField.
 */
package app.lazy.keys;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.form2.SignUpParams;
import app.signup.InputStep;
import app.signup.SignUpForm;
import app.ui3.PaddedContentLayout;

public final class ComposableAdapter implements Function2 {
    /**
     * Chooses the branch in invoke; the first constructor fixes it at 0 and the second takes it
     * from the caller, so passing 0 there makes invoke cast value to String and options to
     * ProcessingState.
     */
    public final int kind;
    public final Object value;
    public final Object options;
	public final boolean enabled;
	public final boolean selected;
	public final Object content;
	public final int flags;

	public ComposableAdapter ( String value, ProcessingState options, boolean enabled, boolean selected, Function0 content, int flags ) {
		kind = 0;
		this.value = value;
		this.options = options;
		this.enabled = enabled;
		this.selected = selected;
		this.content = content;
		this.flags = flags;
	}

	/**
	 * Argument types are not checked against kind here; objects that do not fit the chosen branch
	 * only surface as a ClassCastException when invoke runs.
	 */
	public ComposableAdapter( boolean enabled, boolean selected, Object value, Object options, Object content, int flags, int kind ) {
		this.kind = kind;
		this.enabled = enabled;
		this.selected = selected;
		this.value = value;
		this.options = options;
		this.content = content;
		this.flags = flags;
	}

	@Override
	public final Object invoke ( Object p1, Object p2 ) {
		switch ( kind ) {
			case 0: {
				Composer composer = (Composer)p1;
				((Integer)p2).intValue();
				int changed1 = RecomposeScopeImplKt.updateChangedFlags( flags | 1 );
				SubscribeCardData.StatusContent( (String)value, (ProcessingState)options, enabled, selected, (Function0)content, composer, changed1 );
				return kotlin.Unit.INSTANCE;
			}
			case 1: {
				Composer composer = (Composer)p1;
				((Integer)p2).getClass();
				int changed1 = RecomposeScopeImplKt.updateChangedFlags( flags | 1 );
				Modifier modifier = (Modifier)options;
				ComposableLambda content = (ComposableLambda)this.content;
				PaddedContentLayout.PaddedContent( enabled, selected, (PaddingValues)value, modifier, content, composer, changed1 );
				return kotlin.Unit.INSTANCE;
			}
			// Taken for kind 2 and any higher value; here content holds a FocusRequester rather
			// than a function.
			default: {
				Composer composer = (Composer)p1;
				((Integer)p2).getClass();
				int changed1 = RecomposeScopeImplKt.updateChangedFlags( flags | 1 );
				SignUpParams params = (SignUpParams)value;
				InputStep step = (InputStep)options;
				FocusRequester requester = (FocusRequester)content;
				SignUpForm.StepField( enabled, selected, params, step, requester, composer, changed1 );
				return kotlin.Unit.INSTANCE;
			}
		}
	}
}
