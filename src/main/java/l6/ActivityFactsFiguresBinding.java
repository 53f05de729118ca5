/*
 * Holds the facts-and-figures layout's FrameLayout root with its loading indicator and list, found
 * once when inflate builds the binding.
 */
package l6;

import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.samsung.sree.R;

/** View binding of res/layout/watch_activity_facts_figures.xml, as the build's view-binding step would write it: its root and the views that its screen uses. */
public final class ActivityFactsFiguresBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ProgressBar loadingIndicator;
    public final RecyclerView factsList;

    private ActivityFactsFiguresBinding(FrameLayout rootView) {
        this.rootView = rootView;
        this.loadingIndicator = rootView.findViewById(R.id.loading_indicator);
        this.factsList = rootView.findViewById(R.id.facts_list);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityFactsFiguresBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityFactsFiguresBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself, so the returned view is the FrameLayout
        // root rather than parent.
        FrameLayout root = (FrameLayout) inflater.inflate(R.layout.watch_activity_facts_figures, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null or addView throws
            // NullPointerException. The one-argument inflate passes null with false.
            parent.addView(root);
        }
        return new ActivityFactsFiguresBinding(root);
    }
}
