/*
 * Binds the first-run layout: its FrameLayout root and the ViewPager2 with id pager, which callers
 * reach as a field after inflate.
 */
package l6;

import android.widget.FrameLayout;
import androidx.viewpager2.widget.ViewPager2;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.samsung.sree.R;

/** View binding of res/layout/watch_activity_fre.xml, as the build's view-binding step would write it: its root and the views that its screen uses. */
public final class ActivityFreBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ViewPager2 pager;

    private ActivityFreBinding(FrameLayout rootView) {
        this.rootView = rootView;
        // Looked up once here. The field is null if the layout has no view with this id, and the
        // assignment throws ClassCastException if that view is not a ViewPager2.
        this.pager = rootView.findViewById(R.id.pager);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the layout params written on the layout's root in XML are not applied.
     */
    public static ActivityFreBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityFreBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        FrameLayout root = (FrameLayout) inflater.inflate(R.layout.watch_activity_fre, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivityFreBinding(root);
    }
}
