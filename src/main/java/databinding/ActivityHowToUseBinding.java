/*
 * Inflates the how-to-use screen's layout and holds its ScrollView root, a FrameLayout for cards
 * and two buttons. Each is looked up by id in the private constructor that inflate calls.
 */
package databinding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.samsung.sree.R;

/** View binding of res/layout/watch_activity_how_to_use.xml, as the build's view-binding step would write it: its root and the views that its screen uses. */
public final class ActivityHowToUseBinding implements ViewBinding {
    private final ScrollView rootView;
    public final FrameLayout cardContainer;
    public final Button firstButton;
    public final Button secondButton;

    private ActivityHowToUseBinding(ScrollView rootView) {
        this.rootView = rootView;
        // findViewById searches the whole tree under the root, so these views may sit at any depth
        // inside the ScrollView.
        this.cardContainer = rootView.findViewById(R.id.card_container);
        this.firstButton = rootView.findViewById(R.id.first_button);
        this.secondButton = rootView.findViewById(R.id.second_button);
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static ActivityHowToUseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityHowToUseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        ScrollView root = (ScrollView) inflater.inflate(R.layout.watch_activity_how_to_use, parent, false);
        // When a parent is given, inflate uses it to build the root's layout params from the XML
        // even though attach is false, and addView then keeps those params.
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivityHowToUseBinding(root);
    }
}
