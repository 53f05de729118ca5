/*
 * Restart lambda that reruns PaymentForms.paymentFormContent with the arguments captured when it
 * was built, together with the Composer received as invoke's first argument. The constructor takes
 * its nineteen values in the order the composable expects, and invoke passes them back in that
 * same order. Its second argument is ignored. Only the two changed-flag words are recomputed on
 * each call, and everything else is passed through unchanged.
 */
package app.focus;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;

import app.form2.ItemSource;
import app.form2.LinkAccount;
import app.form2.SignUpParams;
import app.signup.InputStep;

public final class PaymentFormContent implements kotlin.jvm.functions.Function2 {
    public final ItemSource action;
    public final boolean checked;
    /**
     * The first changed-flags word for the composable, not a boolean, adjusted in invoke before
     * use.
     */
    public final int enabled;
    public final kotlin.jvm.functions.Function0 displayPrice;
    public final FocusRequester doTransaction;
    public final FocusRequester collapseAnimation;
    public final FocusRequester collapseValue;
    public final InputStep input;
    public final LinkAccount key_lookup_timestamp;
    public final SignUpParams key_hash;
    public final SignUpParams label;
    public final String _required_socket_;
    public final boolean loading;
    public final boolean onAction;
    public final boolean rememberedElevation;
    public final Modifier modifier;
    public final boolean showHorizontalDivider;
    /**
     * Passed unchanged as the last int argument after the two adjusted flag words.
     */
    public final int title;
    /**
     * The second changed-flags word, passed through updateChangedFlags without the extra bit.
     */
    public final int width;
    public PaymentFormContent(ItemSource action, SignUpParams label, LinkAccount key_lookup_timestamp, SignUpParams key_hash, InputStep input, boolean loading, boolean onAction, boolean showHorizontalDivider, boolean checked, String _required_socket_, boolean rememberedElevation, kotlin.jvm.functions.Function0 displayPrice, Modifier modifier, FocusRequester doTransaction, FocusRequester collapseAnimation, FocusRequester collapseValue, int enabled, int width, int title) {
        super();
        this.action = action;
        this.label = label;
        this.key_lookup_timestamp = key_lookup_timestamp;
        this.key_hash = key_hash;
        this.input = input;
        this.loading = loading;
        this.onAction = onAction;
        this.showHorizontalDivider = showHorizontalDivider;
        this.checked = checked;
        this._required_socket_ = _required_socket_;
        this.rememberedElevation = rememberedElevation;
        this.displayPrice = displayPrice;
        this.modifier = modifier;
        this.doTransaction = doTransaction;
        this.collapseAnimation = collapseAnimation;
        this.collapseValue = collapseValue;
        this.enabled = enabled;
        this.width = width;
        this.title = title;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        // OR-ing 1 sets the lowest bit before updateChangedFlags runs. For example, enabled 6
        // becomes 7, and an odd value stays as it is.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(enabled | 1);
        int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(width);
        // The argument order must match the composable's parameter list exactly, since the
        // captured fields are passed by position.
        PaymentForms.paymentFormContent(action, label, key_lookup_timestamp, key_hash, input, loading, onAction, showHorizontalDivider, checked, _required_socket_, rememberedElevation, displayPrice, modifier, doTransaction, collapseAnimation, collapseValue, composer, updateChangedFlags,
                updateChangedFlags1, title);
        return kotlin.Unit.INSTANCE;
    }
}
