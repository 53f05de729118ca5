/*
 * Zero-argument callback that asks for a wallpaper pack's selection to flip: invoking it calls the
 * stored two-argument callback with the pack's id and the negation of its isSelected flag, then
 * returns Unit.
 */
package app.lazy.items;

import app.art.model.WallpaperPackModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ThrottledAction implements Function0 {
    public final int f$0;
    public final Function2 f$1;
    public final WallpaperPackModel f$2;

    public ThrottledAction(Function2 callback, WallpaperPackModel wallpaperPackModel, int mode) {
        this.f$0 = mode;
        this.f$1 = callback;
        this.f$2 = wallpaperPackModel;
    }

    @Override  // app.functions.ActionCallback2
    public final Object invoke() {
        // Both branches make the same call, so the mode does not change the outcome; a pack with
        // isSelected true passes false.
        switch(this.f$0) {
            case 0: {
                this.f$1.invoke(this.f$2.id, Boolean.valueOf(!this.f$2.isSelected));
                return Unit.INSTANCE;
            }
            default: {
                this.f$1.invoke(this.f$2.id, Boolean.valueOf(!this.f$2.isSelected));
                return Unit.INSTANCE;
            }
        }
    }
}
