/*
 * Restart lambda that reruns SignUpForms.signUpFormWithFocus with the fourteen values captured at
 * construction and the Composer from invoke's first argument. The constructor parameters are in
 * the composable's order, not the field declaration order, and invoke passes them back in that
 * same order. Its second argument is ignored. Only the two changed-flag words are recomputed on
 * each call.
 */
package app.focus;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;

import app.form2.LinkAccount;
import app.form2.SectionController;
import app.form2.SignUpParams;
import app.signup.InputStep;

public final class SignUpFormWithFocus implements kotlin.jvm.functions.Function2 {
    public final InputStep WithFocus;
    public final boolean enabled;
    public final LinkAccount energy;
    public final SignUpParams email;
    public final boolean showHeader;
    public final boolean showFooter;
    public final boolean bothField;
    public final boolean c2a;
    /**
     * First changed-flags word, adjusted in invoke with its lowest bit set.
     */
    public final int create;
    public final kotlin.jvm.functions.Function0 step;
    public final Modifier status;
    /**
     * Second changed-flags word, passed through updateChangedFlags without the extra bit.
     */
    public final int transientFlags;
    public final FocusRequester alpha;
    public final SectionController beta;
    public final SignUpParams collect;
    public final String phone;
    public SignUpFormWithFocus(boolean showHeader, boolean showFooter, InputStep WithFocus, boolean enabled, boolean bothField, boolean c2a, String phone, SectionController beta, SignUpParams email, LinkAccount energy, SignUpParams collect, FocusRequester alpha, kotlin.jvm.functions.Function0 step, Modifier status, int create, int transientFlags) {
        super();
        this.showHeader = showHeader;
        this.showFooter = showFooter;
        this.WithFocus = WithFocus;
        this.enabled = enabled;
        this.bothField = bothField;
        this.c2a = c2a;
        this.phone = phone;
        this.beta = beta;
        this.email = email;
        this.energy = energy;
        this.collect = collect;
        this.alpha = alpha;
        this.step = step;
        this.status = status;
        this.create = create;
        this.transientFlags = transientFlags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        // OR-ing 1 sets the lowest bit before updateChangedFlags, so a create of 2 becomes 3 and
        // an odd value is unchanged.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(create | 1);
        int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(transientFlags);
        // The arguments are passed by position, so their order must match the composable's
        // parameter list.
        SignUpForms.signUpFormWithFocus(showHeader, showFooter, WithFocus, enabled, bothField, c2a, phone, beta, email, energy, collect, alpha, step, status, composer, updateChangedFlags, updateChangedFlags1);
        return kotlin.Unit.INSTANCE;
    }
}
