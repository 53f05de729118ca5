/*
 * Inflates one store tab's layout and holds its FrameLayout root and the TextView named tabButton,
 * found by id once.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.TextView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.samsung.sree.R;

/** View binding of res/layout/watch_store_tab.xml, as the build's view-binding step would write it: its root and the views that its screen uses. */
public final class StoreTabBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final TextView tabButton;

    private StoreTabBinding(FrameLayout rootView) {
        this.rootView = rootView;
        // If the layout has no tab_button id, this field is null.
        this.tabButton = rootView.findViewById(R.id.tab_button);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static StoreTabBinding inflate(LayoutInflater inflater) {
        // Without a parent, the tab is inflated unattached and without parent layout params, and
        // the caller must attach it.
        return inflate(inflater, null, false);
    }

    public static StoreTabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        FrameLayout root = (FrameLayout) inflater.inflate(R.layout.watch_store_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new StoreTabBinding(root);
    }
}
