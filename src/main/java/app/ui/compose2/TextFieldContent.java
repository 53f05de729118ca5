/*
 * A Compose content lambda that renders EditTextField from a captured text, change callback,
 * label, modifier and two ints. It takes the Composer from the first invoke argument.
 */
package app.ui.compose2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class TextFieldContent implements kotlin.jvm.functions.Function2 {
    public final String text;
    public final Function1 onChange;
    public final String label;
    public final Modifier modifier;
    public final int variant;
    public final int width;
    public final int changed;
    public final int extra;

    public TextFieldContent(String text, Function1 onChange, String label, Modifier modifier, int variant, int width, int changed, int extra) {
        this.text = text;
        this.onChange = onChange;
        this.label = label;
        this.modifier = modifier;
        this.variant = variant;
        this.width = width;
        this.changed = changed;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // changed has its low bit set before updateChangedFlags, for example turning 8 into 9,
        // while extra passes through untouched. The second invoke argument is never read, and a
        // first argument that is not a Composer throws ClassCastException.
        EditTextFieldKt.EditTextField(
            this.text,
            this.onChange,
            this.label,
            this.modifier,
            this.variant,
            this.width,
            composer,
            RecomposeScopeImplKt.updateChangedFlags(this.changed | 1),
            this.extra
        );
        return Unit.INSTANCE;
    }
}
