/*
 * Inflates the gifts face's settings layout and holds its FrameLayout root, a preview image, a
 * SeslwIndicator, a ViewPager2 pager and a progress view. Each is looked up by id once in the
 * private constructor that inflate calls.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.indicator.widget.SeslwIndicator;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.samsung.sree.R;

/** View binding of res/layout/watch_face_settings_activity.xml, as the build's view-binding step would write it: its root and the views that the gifts face's settings use. */
public final class SettingsActivityBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ImageView preview;
    public final SeslwIndicator horizontalIndicator;
    public final ViewPager2 pager;
    /**
     * progress is kept as a plain View, so callers can show or hide it but cannot set a progress
     * value without casting.
     */
    public final View progress;

    private SettingsActivityBinding(FrameLayout rootView) {
        this.rootView = rootView;
        this.preview = rootView.findViewById(R.id.preview);
        this.horizontalIndicator = rootView.findViewById(R.id.horizontal_indicator);
        this.pager = rootView.findViewById(R.id.pager);
        this.progress = rootView.findViewById(R.id.progress);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static SettingsActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SettingsActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The cast requires the layout's root element to be a FrameLayout; any other root type
        // throws ClassCastException here.
        FrameLayout root = (FrameLayout) inflater.inflate(R.layout.watch_face_settings_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new SettingsActivityBinding(root);
    }
}
