/*
 * A Compose content lambda with two modes chosen by its constructor: kind 0 draws StatusIndicator
 * from a stored Modifier, and kind 1 forwards a stored Function2, the flags and the second invoke
 * argument to NavComposeUtils_androidKt.a. In both modes the first invoke argument must be the
 * Composer. Kind 0 returns Unit, while kind 1 returns whatever the forwarded call returns.
 */
package app.ui.compose2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.navigation.compose.internal.NavComposeUtils_androidKt;

import kotlin.Unit;

public final class ContentLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Object content;
    public final int changed;
    public final boolean enabled;
    public final int flags;

    /**
     * The kind 0 constructor keeps the Modifier in the shared content field, which invoke casts
     * back to Modifier.
     */
    public ContentLambda(Modifier modifier, int changed, boolean enabled, int flags) {
        kind = 0;
        content = modifier;
        this.changed = changed;
        this.enabled = enabled;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Kind 0 stores a Modifier in content and kind 1 stores an kotlin.jvm.functions.Function2, so the casts below
        // depend on that pairing.
        switch (kind) {
            case 0:
                Composer composer = (Composer) obj;
                // flags | 1 sets the lowest bit before updateChangedFlags, for example turning 6
                // into 7; changed is passed as given, and the second invoke argument is not read.
                StatusIndicatorKt.StatusIndicator(
                    enabled,
                    (Modifier) content,
                    composer,
                    changed,
                    RecomposeScopeImplKt.updateChangedFlags(flags | 1)
                );
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                // Unboxing means kind 1 throws NullPointerException if the second argument is
                // null, and ClassCastException if it is not an Integer.
                int intValue = (Integer) obj2;
                return NavComposeUtils_androidKt.a(
                    enabled,
                    (kotlin.jvm.functions.Function2) content,
                    changed,
                    flags,
                    composer2,
                    intValue
                );
        }
    }

    /**
     * The kind 1 constructor; content must be a Function2, because invoke casts it back to that
     * type.
     */
    public ContentLambda(boolean enabled, kotlin.jvm.functions.Function2 content, int changed, int flags) {
        this.kind = 1;
        this.enabled = enabled;
        this.content = content;
        this.changed = changed;
        this.flags = flags;
    }
}
