/*
 * Inflates the app-shortcut screen's layout and holds its LinearLayout root, a status text and a
 * Switch, both found by id when the binding is built. The constructor is private, so inflate is
 * the only way to build one.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.samsung.sree.R;

/** View binding of res/layout/watch_activity_app_shortcut.xml, as the build's view-binding step would write it: its root and the views that its screen uses. */
public final class ActivityAppShortcutBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView statusText;
    public final Switch toggle;

    private ActivityAppShortcutBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.statusText = rootView.findViewById(R.id.status_text);
        this.toggle = rootView.findViewById(R.id.toggle);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityAppShortcutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAppShortcutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and then calling addView makes the return value the layout's
        // own root rather than the parent, which is what the constructor expects.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.watch_activity_app_shortcut, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivityAppShortcutBinding(root);
    }
}
