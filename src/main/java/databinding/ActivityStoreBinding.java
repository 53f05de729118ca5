/*
 * Inflates the store screen's layout and holds its LinearLayout root with the tab row, a loading
 * indicator, a swipe-to-refresh container and a ViewPager2, all found by id in the constructor.
 * The binding keeps no other state and adds no listeners or adapters of its own.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.samsung.sree.R;

/** View binding of res/layout/watch_activity_store.xml, as the build's view-binding step would write it: its root and the views that its screen uses. */
public final class ActivityStoreBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TabLayout tabLayout;
    public final ProgressBar loadingIndicator;
    public final SwipeRefreshLayout swipeRefresh;
    public final ViewPager2 viewPager;

    private ActivityStoreBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.tabLayout = rootView.findViewById(R.id.tab_layout);
        this.loadingIndicator = rootView.findViewById(R.id.loading_indicator);
        this.swipeRefresh = rootView.findViewById(R.id.swipe_refresh);
        this.viewPager = rootView.findViewById(R.id.view_pager);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityStoreBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Each call inflates a new view tree and returns a new binding, so the fields of one binding
     * never point into another binding's layout.
     */
    public static ActivityStoreBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.watch_activity_store, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivityStoreBinding(root);
    }
}
