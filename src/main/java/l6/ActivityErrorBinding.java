/*
 * Wraps an inflated error layout so callers reach its ScrollView root and five child views through
 * fields looked up once. Callers don't need to call findViewById, and the static inflate methods
 * are the only way to build one.
 */
package l6;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.samsung.sree.R;

/** View binding of res/layout/watch_activity_error.xml, as the build's view-binding step would write it: its root and the views that its screen uses. */
public final class ActivityErrorBinding implements ViewBinding {
    private final ScrollView rootView;
    public final ImageView icon;
    public final TextView title;
    public final TextView message;
    public final Button actionButton;
    public final Button closeButton;

    /**
     * Each lookup searches the whole tree under the root. A field is null if the layout has no
     * view with that id.
     */
    private ActivityErrorBinding(ScrollView rootView) {
        this.rootView = rootView;
        this.icon = rootView.findViewById(R.id.icon);
        this.title = rootView.findViewById(R.id.title);
        this.message = rootView.findViewById(R.id.message);
        this.actionButton = rootView.findViewById(R.id.action_button);
        this.closeButton = rootView.findViewById(R.id.close_button);
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static ActivityErrorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityErrorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout's own root, which the cast needs, while
        // parent still supplies layout params. A root that is not a ScrollView throws
        // ClassCastException.
        ScrollView root = (ScrollView) inflater.inflate(R.layout.watch_activity_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivityErrorBinding(root);
    }
}
