/*
 * Zero-argument callbacks for the wallpaper manager fragment. Action 0 shows a short toast with
 * the lockscreen opt-in string. Any other value opens the store at its "wallpapers" section with
 * "my" as the third argument. Both branches call requireContext(), which throws
 * IllegalStateException when the fragment is not attached.
 */
package app.wallpaper.ui;

import android.widget.Toast;

import com.samsung.sree.R;
import com.samsung.sree.ui.MainActivity;

import kotlin.Unit;

public final class WallpaperActions implements kotlin.jvm.functions.Function0 {
    public final int action;
    public final WallpaperManagerFragment fragment;

    public WallpaperActions(WallpaperManagerFragment wallpaperManagerFragment, int i) {
        this.action = i;
        this.fragment = wallpaperManagerFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.action) {
            case 0:
                Toast.makeText(this.fragment.requireContext(), R.string.fre_optin_lockscreen, Toast.LENGTH_SHORT).show();
                return Unit.INSTANCE;
            default:
                MainActivity.launchStore(this.fragment.requireContext(), "wallpapers", "my");
                return Unit.INSTANCE;
        }
    }
}
