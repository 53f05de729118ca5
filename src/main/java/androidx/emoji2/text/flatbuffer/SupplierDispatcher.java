package androidx.emoji2.text.flatbuffer;

import android.provider.Settings;

import app.core4.AppUtils;

import java.util.Random;
import java.util.function.Supplier;

/**
 * App suppliers merged into one class (not emoji2 code); kind picks the value:
 * 1 = whether the app may draw overlays (AppConfig.settings), 2 = a new Random (BundleUtils' per-thread Random).
 */
public final class SupplierDispatcher implements Supplier {
    public final int kind;

    public SupplierDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 1:
                return Settings.canDrawOverlays(AppUtils.activeContext);
            case 2:
                return new Random();
            default:
                throw new IllegalStateException("unknown kind " + kind);
        }
    }
}
