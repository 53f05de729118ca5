/*
 * Composable content for the wallpaper manager fragment. Any variant other than 0 applies the app
 * theme and nests variant 0 as the theme's content. Variant 0 reads the fragment's PackViewModel
 * and calls WallpaperManagerScreen with four callbacks built from the fragment. Each callback is
 * kept in a remembered slot and rebuilt only when the fragment instance changes or the slot is
 * empty. This lets recompositions pass the same callback objects.
 */
package app.wallpaper.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.theme.AppTheme;
import packs.PackViewModel;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class WallpaperManagerContent implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final WallpaperManagerFragment fragment;

    public WallpaperManagerContent(WallpaperManagerFragment wallpaperManagerFragment, int i) {
        this.variant = i;
        this.fragment = wallpaperManagerFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                // The low two bits of changed equal 2 when no input changed. Only then, and only
                // when the composer allows skipping, is the whole body skipped.
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    // Tracing calls are made only while a trace is in progress, so normal runs pay
                    // only the check.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1837800652, changed, -1, "com.samsung.sree.wallpaper.presentation.ui.WallpaperManagerFragment.onCreateView.<anonymous>.<anonymous>.<anonymous>.<anonymous> (WallpaperManagerFragment.kt:87)");
                    }
                    WallpaperManagerFragment wallpaperManagerFragment = this.fragment;
                    // The lazy creates the view model on first access and returns the same
                    // instance afterwards.
                    PackViewModel viewModel = (PackViewModel) wallpaperManagerFragment.getViewModelLazy().getValue();
                    // Each replace group wraps one remembered callback, so its slot keeps a stable
                    // position across recompositions.
                    composer.startReplaceGroup(1129012238);
                    boolean changedInstance = composer.changedInstance(wallpaperManagerFragment);
                    Object rememberedValue = composer.rememberedValue();
                    // Composer.Companion.getEmpty() marks a slot never written. The first
                    // composition always creates the callback here.
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        // Action 0 shows the opt-in toast.
                        rememberedValue = new WallpaperActions(wallpaperManagerFragment, 0);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    kotlin.jvm.functions.Function0 onOptInInfo = (kotlin.jvm.functions.Function0) rememberedValue;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(1129015120);
                    boolean changedInstance2 = composer.changedInstance(wallpaperManagerFragment);
                    Object rememberedValue2 = composer.rememberedValue();
                    if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                        // This two-argument function is passed to the screen as its item action
                        // handler.
                        rememberedValue2 = new androidx.lifecycle.viewmodel.compose.DispatchingFunction2(wallpaperManagerFragment, 17);
                        composer.updateRememberedValue(rememberedValue2);
                    }
                    kotlin.jvm.functions.Function2 onItemAction = (kotlin.jvm.functions.Function2) rememberedValue2;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(1129021204);
                    boolean changedInstance3 = composer.changedInstance(wallpaperManagerFragment);
                    Object rememberedValue3 = composer.rememberedValue();
                    if (changedInstance3 || rememberedValue3 == Composer.Companion.getEmpty()) {
                        // Action 1 opens the store's wallpapers section.
                        rememberedValue3 = new WallpaperActions(wallpaperManagerFragment, 1);
                        composer.updateRememberedValue(rememberedValue3);
                    }
                    kotlin.jvm.functions.Function0 onOpenMyWallpapers = (kotlin.jvm.functions.Function0) rememberedValue3;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(1129024689);
                    boolean changedInstance4 = composer.changedInstance(wallpaperManagerFragment);
                    Object rememberedValue4 = composer.rememberedValue();
                    if (changedInstance4 || rememberedValue4 == Composer.Companion.getEmpty()) {
                        // PackSelectionHandler variant 1 is cast to Function1 at the call below. A
                        // non-Function1 value would throw there.
                        rememberedValue4 = new PackSelectionHandler(wallpaperManagerFragment, 1);
                        composer.updateRememberedValue(rememberedValue4);
                    }
                    composer.endReplaceGroup();
                    WallpaperManagerScreenKt.WallpaperManagerScreen(viewModel, onOptInInfo, onItemAction, onOpenMyWallpapers, (Function1) rememberedValue4, composer, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping keeps the previous output and reuses the callbacks created earlier.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int changed2 = ((Number) obj2).intValue();
                if ((changed2 & 3) != 2 || !composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-429812368, changed2, -1, "com.samsung.sree.wallpaper.presentation.ui.WallpaperManagerFragment.onCreateView.<anonymous>.<anonymous>.<anonymous> (WallpaperManagerFragment.kt:86)");
                    }
                    // rememberComposableLambda keeps one lambda under this key across
                    // recompositions, so the themed content is not recreated on every pass. The
                    // key matches the trace key used by variant 0.
                    AppTheme.INSTANCE.ApplyTheme(false, (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(-1837800652, true, new WallpaperManagerContent(this.fragment, 0), composer2, 54), composer2, 48, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
