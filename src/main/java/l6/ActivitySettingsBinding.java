/*
 * Binds the watch settings layout: a ScrollView root and six text views, rows plus status and name
 * texts, looked up once so callers read and set them through fields.
 */
package l6;

import android.widget.ScrollView;
import android.widget.TextView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.samsung.sree.R;

/** View binding of res/layout/watch_activity_settings.xml, as the build's view-binding step would write it: its root and the views that its screen uses. */
public final class ActivitySettingsBinding implements ViewBinding {
    private final ScrollView rootView;
    public final TextView appShortcutRow;
    public final TextView appShortcutStatus;
    public final TextView accountRow;
    public final TextView accountNameText;
    public final TextView aboutRow;
    public final TextView howToUseRow;

    /**
     * All six fields are final and set only here, so they keep pointing at the views of this one
     * inflated tree. A new inflate gives a new binding.
     */
    private ActivitySettingsBinding(ScrollView rootView) {
        this.rootView = rootView;
        this.appShortcutRow = rootView.findViewById(R.id.app_shortcut_row);
        this.appShortcutStatus = rootView.findViewById(R.id.app_shortcut_status);
        this.accountRow = rootView.findViewById(R.id.account_row);
        this.accountNameText = rootView.findViewById(R.id.account_name_text);
        this.aboutRow = rootView.findViewById(R.id.about_row);
        this.howToUseRow = rootView.findViewById(R.id.how_to_use_row);
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static ActivitySettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // A root that is not a ScrollView fails here with ClassCastException. Parent, when given,
        // only supplies layout params until the explicit addView below.
        ScrollView root = (ScrollView) inflater.inflate(R.layout.watch_activity_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivitySettingsBinding(root);
    }
}
