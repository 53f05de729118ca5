/*
 * Inflates the goals screen's layout and holds its FrameLayout root and the RecyclerView inside
 * it, found once by id. This class sets no adapter or layout manager on the list.
 */
package databinding;

import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.samsung.sree.R;

/** View binding of res/layout/watch_activity_goals.xml, as the build's view-binding step would write it: its root and the views that its screen uses. */
public final class ActivityGoalsBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final RecyclerView recycler;

    private ActivityGoalsBinding(FrameLayout rootView) {
        this.rootView = rootView;
        this.recycler = rootView.findViewById(R.id.recycler);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityGoalsBinding inflate(LayoutInflater inflater) {
        // The one-argument form passes a null parent, so the root is inflated without parent
        // layout params and left unattached.
        return inflate(inflater, null, false);
    }

    public static ActivityGoalsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The cast needs the layout's root to be a FrameLayout.
        FrameLayout root = (FrameLayout) inflater.inflate(R.layout.watch_activity_goals, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivityGoalsBinding(root);
    }
}
