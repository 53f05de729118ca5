/*
 * Defers one of three composable calls that each take many arguments, so the call can be handed on
 * as a Function2 and run later with a Composer. Each constructor fixes selector and spreads its
 * arguments across shared fields, whose names fit only the player-controls case. invoke switches
 * on selector, unboxes the Integer second argument without using it, sets the low bit of
 * changedBits and converts it, then casts the Object fields back and calls the target.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.media3.exoplayer.ExoPlayer;

import kotlin.jvm.functions.Function1;

import ads.nativead.PlayerControls;
import app.focus.FocusGroup;
import app.form2.ActionFunction;
import app.form2.ActionState;
import com.stripe.android.uicore.elements.IdentifierSpec;
import app.form2.FormContext;
import app.form2.LinkAccount;
import app.form2.SectionController;
import app.form2.SignUpParams;
import app.signup.InputStep;

import app.state.ContentState;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class TripleSlotComposable implements Function2 {
    // Chooses which composable invoke() renders.
    public final int selector;
    /**
     * The Object fields take different types per selector. For example, modifier holds a Modifier
     * for selector 1, a SectionController for 2 and a ContentState for 0.
     */
    public final Object modifier;
    public final Object player;
    public final Object label;
    public final Object subtitle;
    public final boolean enabled;
    public final boolean checked;
    public final boolean focused;
    public final Object onFirst;
    public final Object onSecond;
    public final Object onThird;
    public final int changedBits;

    /**
     * Selector 1 stores its arguments positionally, so each field holds what its name says.
     */
    public TripleSlotComposable(Modifier modifier, ExoPlayer exoPlayer, String label, String subtitle, boolean enabled, boolean checked, boolean focused, Function1 onFirst, Function1 onSecond, Function1 onThird, int changed) {
        this.selector = 1;
        this.modifier = modifier;
        this.player = exoPlayer;
        this.label = label;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.checked = checked;
        this.focused = focused;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onThird = onThird;
        this.changedBits = changed;
    }

    /**
     * Selector 2 puts linkAccount in subtitle and otherSignUpParams in label. The default branch
     * reads them back from those same fields, so Group still receives them in this constructor's
     * order.
     */
    public TripleSlotComposable(SectionController sectionController, SignUpParams signUpParams, LinkAccount linkAccount, SignUpParams otherSignUpParams, boolean enabled, InputStep inputStep, boolean checked, boolean focused, String caption, Modifier modifier, int changed) {
        this.selector = 2;
        this.modifier = sectionController;
        this.player = signUpParams;
        this.subtitle = linkAccount;
        this.label = otherSignUpParams;
        this.enabled = enabled;
        this.onFirst = inputStep;
        this.checked = checked;
        this.focused = focused;
        this.onSecond = caption;
        this.onThird = modifier;
        this.changedBits = changed;
    }

    /**
     * Selector 0 reuses the fields for form state: the two ActionState values go to player and
     * label, and the last three references go to onFirst, onSecond and onThird.
     */
    public TripleSlotComposable(boolean enabled, ContentState playerState, boolean checked, boolean focused, ActionState animatable, ActionState title, LinkAccount linkAccount, ActionFunction actionFunction, IdentifierSpec fieldIdentifier, FormContext formContext, int changed) {
        this.selector = 0;
        this.enabled = enabled;
        this.modifier = playerState;
        this.checked = checked;
        this.focused = focused;
        this.player = animatable;
        this.label = title;
        this.subtitle = linkAccount;
        this.onFirst = actionFunction;
        this.onSecond = fieldIdentifier;
        this.onThird = formContext;
        this.changedBits = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (this.selector) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                // Setting the lowest bit forces the re-run composable to execute rather than skip;
                // for example, changedBits 8 becomes 9 before conversion. All three branches do
                // this.
                int flags = this.changedBits | 1;
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags);
                IdentifierSpec fieldIdentifier = (IdentifierSpec) this.onSecond;
                FormContext formContext = (FormContext) this.onThird;
                BaseSubscribeFragment.FormBody(this.enabled, (ContentState) this.modifier, this.checked, this.focused, (ActionState) this.player, (ActionState) this.label, (LinkAccount) this.subtitle, (ActionFunction) this.onFirst, fieldIdentifier, formContext, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                int flags2 = this.changedBits | 1;
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(flags2);
                ExoPlayer exoPlayer = (ExoPlayer) this.player;
                Function1 onSecondCallback = (Function1) this.onSecond;
                Function1 onThirdCallback = (Function1) this.onThird;
                // The three Function1 callbacks reach ControlsOverlay in the same order they were
                // given to the constructor.
                PlayerControls.ControlsOverlay((Modifier) this.modifier, exoPlayer, (String) this.label, (String) this.subtitle, this.enabled, this.checked, this.focused, (Function1) this.onFirst, onSecondCallback, onThirdCallback, composer2, iUpdateChangedFlags2);
                return Unit.INSTANCE;
            // Through the constructors shown, only selector 2 reaches this branch, since the
            // others fix 0 and 1.
            default:
                Composer composer3 = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                int flags3 = this.changedBits | 1;
                int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(flags3);
                String caption = (String) this.onSecond;
                Modifier modifier = (Modifier) this.onThird;
                // checked and focused follow the InputStep here, matching their position in the
                // selector-2 constructor.
                FocusGroup.Group((SectionController) this.modifier, (SignUpParams) this.player, (LinkAccount) this.subtitle, (SignUpParams) this.label, this.enabled, (InputStep) this.onFirst, this.checked, this.focused, caption, modifier, composer3, iUpdateChangedFlags3);
                return Unit.INSTANCE;
        }
    }
}
