/*
 * Restart lambda that reruns SignUpForms.signUpFormContent with the seven values captured at
 * construction and the Composer taken from invoke's first argument. Its second argument is
 * ignored, and kotlin.Unit.INSTANCE is returned.
 */
package app.focus;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class SignUpFormContent implements kotlin.jvm.functions.Function2 {
    public final String confirmed_;
    public final boolean bothField;
    public final boolean email;
    public final float energy;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function0 tracker;
    public final boolean isTransient;
    /**
     * The changed-flags word for the composable, not a size.
     */
    public final int width;
    public SignUpFormContent(String confirmed_, boolean bothField, boolean email, float energy, boolean enabled, kotlin.jvm.functions.Function0 tracker, boolean isTransient, int width) {
        super();
        this.confirmed_ = confirmed_;
        this.bothField = bothField;
        this.email = email;
        this.energy = energy;
        this.enabled = enabled;
        this.tracker = tracker;
        this.isTransient = isTransient;
        this.width = width;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        // The lowest bit is set before updateChangedFlags, so a width of 0 is passed as 1 and a
        // width of 8 as 9.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(width | 1);
        SignUpForms.signUpFormContent(confirmed_, bothField, email, energy, enabled, tracker, isTransient, composer, updateChangedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
