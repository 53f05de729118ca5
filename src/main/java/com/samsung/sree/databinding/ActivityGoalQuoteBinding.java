/*
 * Binds the views of the watch goal-quote layout. inflate builds the ScrollView root, and the
 * constructor looks up each view once by id, so screens use the fields and getRoot gives the root.
 */
package com.samsung.sree.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.samsung.sree.R;

/** View binding of res/layout/watch_activity_goal_quote.xml, as the build's view-binding step would write it: its root and the views that its screen uses. */
public final class ActivityGoalQuoteBinding implements ViewBinding {
    private final ScrollView rootView;
    public final ImageView goalIcon;
    public final TextView goalTitle;
    public final TextView goalSubtitle;
    public final TextView quoteText;
    public final TextView quoteAuthor;
    public final Button factsButton;
    public final Button openGoalButton;
    public final Button openAppButton;

    private ActivityGoalQuoteBinding(ScrollView rootView) {
        this.rootView = rootView;
        // findViewById returns null when the layout lacks an id, so any of these fields can be
        // null.
        this.goalIcon = rootView.findViewById(R.id.goal_icon);
        this.goalTitle = rootView.findViewById(R.id.goal_title);
        this.goalSubtitle = rootView.findViewById(R.id.goal_subtitle);
        this.quoteText = rootView.findViewById(R.id.quote_text);
        this.quoteAuthor = rootView.findViewById(R.id.quote_author);
        this.factsButton = rootView.findViewById(R.id.facts_button);
        this.openGoalButton = rootView.findViewById(R.id.open_goal_button);
        this.openAppButton = rootView.findViewById(R.id.open_app_button);
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static ActivityGoalQuoteBinding inflate(LayoutInflater inflater) {
        // With no parent, nothing is attached.
        return inflate(inflater, null, false);
    }

    public static ActivityGoalQuoteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached, and the root is added to the parent only when
        // asked. attachToParent true with a null parent throws NullPointerException. A layout root
        // other than ScrollView throws ClassCastException.
        ScrollView root = (ScrollView) inflater.inflate(R.layout.watch_activity_goal_quote, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivityGoalQuoteBinding(root);
    }
}
