/*
 * Inflates the topic landing page's layout and holds its ScrollView root with the header image,
 * three texts, a progress view, a card container and three buttons, each found once by id in the
 * constructor. The binding only looks views up; it sets no text, visibility or listeners, so those
 * stay as the layout declares them until its user changes them.
 */
package databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.samsung.sree.R;

/** View binding of res/layout/watch_activity_topic_landing_page.xml, as the build's view-binding step would write it: its root and the views that its screen uses. */
public final class ActivityTopicLandingPageBinding implements ViewBinding {
    private final ScrollView rootView;
    public final ImageView headerImage;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView messageText;
    public final Button actionButton;
    public final ProgressBar progressView;
    public final LinearLayout cardContainer;
    public final Button linkButton;
    public final Button moreButton;
    public final Button closeButton;

    private ActivityTopicLandingPageBinding(ScrollView rootView) {
        this.rootView = rootView;
        this.headerImage = rootView.findViewById(R.id.header_image);
        this.titleText = rootView.findViewById(R.id.title_text);
        this.subtitleText = rootView.findViewById(R.id.subtitle_text);
        this.messageText = rootView.findViewById(R.id.message_text);
        this.actionButton = rootView.findViewById(R.id.action_button);
        this.progressView = rootView.findViewById(R.id.progress_view);
        // cardContainer here is a LinearLayout, unlike the FrameLayout of the same name in the
        // how-to-use binding, so code moved between the two screens must not assume one type.
        this.cardContainer = rootView.findViewById(R.id.card_container);
        this.linkButton = rootView.findViewById(R.id.link_button);
        this.moreButton = rootView.findViewById(R.id.more_button);
        this.closeButton = rootView.findViewById(R.id.close_button);
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static ActivityTopicLandingPageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityTopicLandingPageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent with attach false and adding the root afterwards returns
        // the ScrollView itself. Passing attachToParent true needs a non-null parent.
        ScrollView root = (ScrollView) inflater.inflate(R.layout.watch_activity_topic_landing_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivityTopicLandingPageBinding(root);
    }
}
