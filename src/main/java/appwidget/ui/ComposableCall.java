/*
 * Serves as the restart block for one ScrollableQuanoRen section. Each call casts its first
 * argument to a Composer, forces recomposition through the stored flags, and redraws the chosen
 * section with the same art model. The instance holds everything else it needs, so it can be run
 * again with only a composer and an int.
 */
package appwidget.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.art2.ArtModel;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

/**
 * Restarts one of three ScrollableQuanoRen sections for the same art: kind 0 is ArtCover, 1 is
 * ArtInfo, and any other value is ArtControls.
 */
public final class ComposableCall implements Function2 {
    public final int kind;
    public final ScrollableQuanoRen widget;
    public final ArtModel art;
    /**
     * Flag bits captured from the section's first call. Each restart reuses these instead of the
     * incoming int.
     */
    public final int changed;

    public ComposableCall(ScrollableQuanoRen scrollableQuanoRen, ArtModel artModel, int changed, int kind) {
        this.kind = kind;
        this.widget = scrollableQuanoRen;
        this.art = artModel;
        this.changed = changed;
    }

    @Override // app.callbacks.ComposableContent
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                // The cast and the getClass call on the next line make a null or non-Number flags
                // argument fail before anything draws. The value itself is otherwise ignored.
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).getClass();
                // ORing in 1 sets bit 0, which marks the restart as forced. For example, a stored
                // 4 becomes 4 | 1 = 5 before updateChangedFlags adjusts it.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                this.widget.ArtCover(this.art, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerArg;
                ((Number) changedArg).getClass();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                this.widget.ArtInfo(this.art, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) composerArg;
                ((Number) changedArg).getClass();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                this.widget.ArtControls(this.art, composer3, updateChangedFlags3);
                return Unit.INSTANCE;
        }
    }
}
