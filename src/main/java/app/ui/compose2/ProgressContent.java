/*
 * A Compose content lambda that draws BlueButton with a captured modifier, text, float weight and
 * click callback. It uses the Composer from its first invoke argument and never reads the second.
 */
package app.ui.compose2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

public final class ProgressContent implements kotlin.jvm.functions.Function2 {
    public final Modifier modifier;
    public final String text;
    public final float weight;
    public final kotlin.jvm.functions.Function0 onClick;
    public final int changedFlags;

    public ProgressContent(Modifier modifier, String text, float weight, kotlin.jvm.functions.Function0 onClick, int changedFlags) {
        this.modifier = modifier;
        this.text = text;
        this.weight = weight;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer composerImpl = (Composer)composer;

        // The stored changedFlags gets its low bit set before updateChangedFlags, for example
        // turning 2 into 3; a value whose low bit is already set, such as 3, stays 3.
        BlueButtonKt.BlueButton(
            this.modifier,
            this.text,
            this.weight,
            this.onClick,
            composerImpl,
            RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1)
        );
        return Unit.INSTANCE;
    }
}
