/*
 * Inflates the about screen's layout and keeps its ScrollView root with the version text and two
 * buttons. Each view is looked up once by id in the constructor, and callers go through inflate
 * and then read the public fields.
 */
package databinding;

import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.samsung.sree.R;

/** View binding of res/layout/watch_activity_about.xml, as the build's view-binding step would write it: its root and the views that its screen uses. */
public final class ActivityAboutBinding implements ViewBinding {
    private final ScrollView rootView;
    public final TextView versionText;
    public final Button firstButton;
    public final Button secondButton;

    private ActivityAboutBinding(ScrollView rootView) {
        this.rootView = rootView;
        // findViewById gives null for an id missing from the layout, so a renamed id leaves its
        // field null instead of failing here.
        this.versionText = rootView.findViewById(R.id.version_text);
        this.firstButton = rootView.findViewById(R.id.first_button);
        this.secondButton = rootView.findViewById(R.id.second_button);
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static ActivityAboutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAboutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The cast throws ClassCastException if the layout's root is not a ScrollView.
        ScrollView root = (ScrollView) inflater.inflate(R.layout.watch_activity_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivityAboutBinding(root);
    }
}
