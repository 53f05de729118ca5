/*
 * Stores the arguments of one WatchfaceItemComponent call so that the same call can be made again
 * later with identical inputs. invoke casts its first argument to the Composer and ignores the
 * changed value passed in. It then calls the component with the stored values, passing the stored
 * flags with bit 1 set, run through updateChangedFlags, and returns Unit.
 */
package app.watchface.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import watch.WatchFaceModel;

import kotlin.Unit;

public final class ComposeContentInvoker implements Function2 {
    public final WatchFaceModel state;
    public final boolean showHeader;
    public final boolean enabled;
    public final boolean visible;
    public final Function0 onClick;
    public final int changedFlags;

    public ComposeContentInvoker(WatchFaceModel state, boolean showHeader, boolean enabled, boolean visible, Function0 onClick, int changedFlags) {
        this.state = state;
        this.showHeader = showHeader;
        this.enabled = enabled;
        this.visible = visible;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        ((Integer) changed).intValue();
        WatchfaceItemComponentKt.WatchfaceItemComponent(this.state, this.showHeader, this.enabled, this.visible, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
