/*
 * Restart callback for two progress indicators: kind 0 reruns
 * CircularProgress.CircularProgressIndicator and kind 1 reruns
 * ProgressIndicators.progressIndicator. The two constructors differ only in argument order and in
 * what the last two ints mean. invoke maps the shared fields back to each target's parameter
 * order.
 */
package ui.indicator;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import progress.ProgressIndicators;

import kotlin.Unit;

/**
 * Restart lambda for the progress indicators; {@code kind} selects which one is re-invoked.
 */
public final class ProgressIndicatorUpdate implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final long color;
    public final float strokeWidth;
    public final long secondaryColor;
    /**
     * Stroke cap for kind 0; changed mask for kind 1.
     */
    public final int capOrChanged;
    /**
     * Changed mask for kind 0; defaults mask for kind 1.
     */
    public final int changedOrDefaults;

    /**
     * Kind 0, holding the values CircularProgressIndicator registers from its own arguments,
     * including the caller's original changed mask.
     */
    public ProgressIndicatorUpdate(Modifier modifier, long color, float strokeWidth, long secondaryColor, int strokeCap, int changed) {
        kind = 0;
        this.modifier = modifier;
        this.color = color;
        this.strokeWidth = strokeWidth;
        this.secondaryColor = secondaryColor;
        capOrChanged = strokeCap;
        changedOrDefaults = changed;
    }

    /**
     * Kind 1: the changed mask goes into capOrChanged and the defaults mask into
     * changedOrDefaults.
     */
    public ProgressIndicatorUpdate(Modifier modifier, long color, long secondaryColor, float strokeWidth, int changed, int defaults) {
        kind = 1;
        this.modifier = modifier;
        this.color = color;
        this.secondaryColor = secondaryColor;
        this.strokeWidth = strokeWidth;
        capOrChanged = changed;
        changedOrDefaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    // Example: a stored mask of 0 becomes 1 before updateChangedFlags, so
                    // CircularProgressIndicator sees bit 0 and keeps the stored background and cap
                    // while its defaults are still valid.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedOrDefaults | 1);
                    long secondaryColor = this.secondaryColor;
                    int strokeCap = this.capOrChanged;
                    Modifier modifier = this.modifier;
                    long color = this.color;
                    CircularProgress.CircularProgressIndicator(this.strokeWidth, modifier, color, secondaryColor, composer, strokeCap, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            // Every kind other than 0 lands here. No stroke cap is passed, and color is read
            // straight from the field.
            default:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.capOrChanged | 1);
                    float strokeWidth = this.strokeWidth;
                    int defaults = this.changedOrDefaults;
                    ProgressIndicators.progressIndicator(strokeWidth, this.modifier, color, this.secondaryColor, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
        }
    }
}
