/*
 * A Compose content lambda that repeats a ManagerItemOverlay call with the eight values captured
 * at construction. It takes the Composer from the first invoke argument and ignores the second.
 */
package app.ui.compose2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class HeaderContent implements kotlin.jvm.functions.Function2 {
    public final boolean enabled;
    public final long startTime;
    public final int count;
    public final long endTime;
    public final String title;
    public final String subtitle;
    public final int changedFlags;
    public final int extraFlags;

    public HeaderContent(
        boolean enabled,
        long startTime,
        int count,
        long endTime,
        String title,
        String subtitle,
        int changedFlags,
        int extraFlags
    ) {
        this.enabled = enabled;
        this.startTime = startTime;
        this.count = count;
        this.endTime = endTime;
        this.title = title;
        this.subtitle = subtitle;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // A first argument that is not a Composer throws ClassCastException here.
        Composer composerImpl = (Composer)composer;

        // changedFlags | 1 goes through updateChangedFlags, while extraFlags is passed unchanged.
        // For example, changedFlags 0 gives updateChangedFlags(1).
        ManagerItemOverlayKt.ManagerItemOverlay(
            this.enabled,
            this.startTime,
            this.count,
            this.endTime,
            this.title,
            this.subtitle,
            composerImpl,
            RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1),
            this.extraFlags
        );
        return Unit.INSTANCE;
    }
}
