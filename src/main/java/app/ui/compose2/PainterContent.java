/*
 * A Compose content lambda that calls packManagerHeader with a modifier, a description, two
 * booleans, two painters, an enabled flag, a click callback and an action, all captured at
 * construction. invoke takes the Composer from its first argument and ignores the second, so every
 * draw reuses the same captured values.
 */
package app.ui.compose2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class PainterContent implements kotlin.jvm.functions.Function2 {
    public final Modifier modifier;
    public final String contentDescription;
    public final boolean active;
    public final boolean visible;
    public final Painter painter;
    public final Painter placeholder;
    public final boolean enabled;
    public final Function1 onClick;
    public final kotlin.jvm.functions.Function0 action;
    public final int changedFlags;
    public final int extraFlags;

    /**
     * Stores each argument as given, with no checks; the painters and callbacks stay the same
     * objects the caller passed in.
     */
    public PainterContent(Modifier modifier, String contentDescription, boolean active, boolean visible, Painter painter, Painter placeholder, boolean enabled, Function1 onClick, kotlin.jvm.functions.Function0 action, int changedFlags, int extraFlags) {
        this.modifier = modifier;
        this.contentDescription = contentDescription;
        this.active = active;
        this.visible = visible;
        this.painter = painter;
        this.placeholder = placeholder;
        this.enabled = enabled;
        this.onClick = onClick;
        this.action = action;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composerImpl = (Composer)composer;

        // Only changedFlags is adjusted, by setting its low bit before updateChangedFlags (for
        // example, 4 becomes 5); extraFlags is passed exactly as stored.
        PackManagerHeaderKt.packManagerHeader(
            this.modifier,
            this.contentDescription,
            this.active,
            this.visible,
            this.painter,
            this.placeholder,
            this.enabled,
            this.onClick,
            this.action,
            composerImpl,
            RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1),
            this.extraFlags
        );
        return Unit.INSTANCE;
    }
}
