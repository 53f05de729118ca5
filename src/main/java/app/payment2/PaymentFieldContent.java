/*
 * Restartable draw step for one payment field: Compose calls it with a Composer and a changed
 * mask, and it forwards every captured value unchanged to InitStripeState.showField. Because all
 * fields are final, each run redraws with the same arguments captured at construction.
 */
package app.payment2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

import java.util.List;

import kotlin.jvm.functions.Function1;

import app.form2.SignUpParams;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class PaymentFieldContent implements Function2 {
    public final long color;
    public final SignUpParams config;
    public final ComposableLambda content;
    public final boolean enabled;
    public final int flags;
    public final Integer maxLines;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final Function1 onValueChange;
    public final List options;
    public final boolean visible;

    /**
     * Arguments are stored one-to-one and later passed to showField in the same order, with the
     * Composer inserted before the flags.
     */
    public PaymentFieldContent(List options, boolean enabled, SignUpParams config, Integer maxLines, long color, boolean visible, ComposableLambda content, Function0 onClick, Function0 onLongClick, Function1 onValueChange, int flags) {
        this.options = options;
        this.enabled = enabled;
        this.config = config;
        this.maxLines = maxLines;
        this.color = color;
        this.visible = visible;
        this.content = content;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onValueChange = onValueChange;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Number)changed).intValue();
        InitStripeState.showField(this.options, this.enabled, this.config, this.maxLines, this.color, this.visible, this.content, this.onClick, this.onLongClick, this.onValueChange, ((Composer)composer), RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
