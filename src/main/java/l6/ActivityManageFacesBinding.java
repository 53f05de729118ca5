/*
 * Binds the manage-faces layout: its FrameLayout root and eight views found under it once, among
 * them loading, content, empty and error views and a RecyclerView. Callers switch and fill these
 * through the public fields after inflate has built the binding.
 */
package l6;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.samsung.sree.R;

/** View binding of res/layout/watch_activity_manage_faces.xml, as the build's view-binding step would write it: its root and the views that its screen uses. */
public final class ActivityManageFacesBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final FrameLayout loadingView;
    public final ProgressBar progressBar;
    public final LinearLayout contentView;
    public final FrameLayout cardContainer;
    public final RecyclerView list;
    public final TextView lastItemLabel;
    public final TextView emptyView;
    public final TextView errorView;

    /**
     * findViewById searches all descendants, so nested views such as the list are found from the
     * root too. A missing id leaves its field null.
     */
    private ActivityManageFacesBinding(FrameLayout rootView) {
        this.rootView = rootView;
        this.loadingView = rootView.findViewById(R.id.loading_view);
        this.progressBar = rootView.findViewById(R.id.progress_bar);
        this.contentView = rootView.findViewById(R.id.content_view);
        this.cardContainer = rootView.findViewById(R.id.card_container);
        this.list = rootView.findViewById(R.id.list);
        this.lastItemLabel = rootView.findViewById(R.id.last_item_label);
        this.emptyView = rootView.findViewById(R.id.empty_view);
        this.errorView = rootView.findViewById(R.id.error_view);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityManageFacesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityManageFacesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attach stays false here so the inflater returns the FrameLayout root that the cast and
        // constructor expect. Attaching is done below instead.
        FrameLayout root = (FrameLayout) inflater.inflate(R.layout.watch_activity_manage_faces, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivityManageFacesBinding(root);
    }
}
