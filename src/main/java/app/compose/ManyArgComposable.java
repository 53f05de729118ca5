/*
 * Captures the full argument list of BaseSubscribeFragment.ContentForm so the call can be replayed
 * later as a Function2 that receives a Composer. Construction only stores the eighteen values.
 * invoke unboxes its Integer argument without using it, prepares two flag words from changedBits
 * and changedBits2, and passes every stored field back in constructor order. The call happens only
 * when invoke runs.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.content.PaymentDetails;
import app.content.PaymentState;

import app.form2.ActionFunction;
import app.form2.ActionState;
import com.stripe.android.uicore.elements.IdentifierSpec;
import app.form2.FormContext;
import app.form2.LinkAccount;

import app.state.ContentState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

final public class ManyArgComposable implements Function2 {
    public final ComposableSlots config;
    public final ContentState state;
    public final boolean enabled;
    public final boolean active;
    public final boolean visible;
    public final ActionState firstItem;
    public final ActionState secondItem;
    public final LinkAccount theme;
    public final ActionFunction callbacks;
    public final IdentifierSpec items;
    public final FormContext provider;
    public final PaymentDetails style;
    public final PaymentState spec;
    public final Modifier modifier;
    public final boolean selected;
    public final Function0 onSelect;
    /**
     * First flag word; invoke sets its low bit before conversion.
     */
    public final int changedBits;
    /**
     * Second flag word; it is converted as given, with no bit added.
     */
    public final int changedBits2;

    /**
     * Arguments are stored in constructor order under field names that do not follow their types.
     * theme holds the LinkAccount, callbacks the ActionFunction, items the IdentifierSpec and
     * spec the PaymentState. Edit by position.
     */
    public ManyArgComposable(ComposableSlots config, ContentState state, boolean enabled, boolean active, boolean visible, ActionState firstItem, ActionState secondItem, LinkAccount linkAccount, ActionFunction actionFunction, IdentifierSpec fieldIdentifier, FormContext formContext, PaymentDetails paymentDetails, PaymentState paymentState, Modifier modifier, boolean selected, Function0 actionCallback2, int changed, int changed2) {
        this.config = config;
        this.state = state;
        this.enabled = enabled;
        this.active = active;
        this.visible = visible;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.theme = linkAccount;
        this.callbacks = actionFunction;
        this.items = fieldIdentifier;
        this.provider = formContext;
        this.style = paymentDetails;
        this.spec = paymentState;
        this.modifier = modifier;
        this.selected = selected;
        this.onSelect = actionCallback2;
        this.changedBits = changed;
        this.changedBits2 = changed2;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).intValue();
        // Setting the lowest bit forces the re-run composable to execute rather than skip; for
        // example, changedBits 0 becomes 1 before conversion.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        // Converted the same way but without the low bit, so the force marker is carried by the
        // first word only.
        int extraFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits2);
        // The argument order must mirror ContentForm's parameters exactly, because several
        // neighbours share a type (five booleans, two ActionState values) and a swap would still
        // compile. config is the same field as this.config.
        BaseSubscribeFragment.ContentForm(config, this.state, this.enabled, this.active, this.visible, this.firstItem, this.secondItem, this.theme, this.callbacks, this.items, this.provider, this.style, this.spec, this.modifier, this.selected, this.onSelect, composer, changedFlags, extraFlags);
        return Unit.INSTANCE;
    }
}
