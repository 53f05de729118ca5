package app.wallpaper.ui;

import android.widget.Toast;

import com.samsung.sree.R;
import com.samsung.sree.ui.MainActivity;

import wr.c0_2;

/**
 * Action 0 shows a short toast about lock-screen opt-in. Any other value opens the store's
 * "wallpapers"/"my" page. Both need the fragment attached, since requireContext throws otherwise.
 */
public final class WallpaperActions implements ms.a_2 {
    public final int action;
    public final WallpaperManagerFragment fragment;

    public WallpaperActions(WallpaperManagerFragment wallpaperManagerFragment, int i) {
        this.action = i;
        this.fragment = wallpaperManagerFragment;
    }

    @Override // ms.a_2
    public final Object invoke() {
        switch (this.action) {
            case 0:
                Toast.makeText(this.fragment.requireContext(), R.string.fre_optin_lockscreen, 0).show();
                return c0_2.a;
            default:
                MainActivity.launchStore(this.fragment.requireContext(), "wallpapers", "my");
                return c0_2.a;
        }
    }
}
