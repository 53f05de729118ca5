/*
 * Card variant for house ads that reuses ArtCardView's layouts and restyles the text views after
 * the base bind methods have filled them. Its overrides run from bind() inside the ArtCardView
 * constructor, so they use only data and rootView from the base classes.
 */
package app.art3;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.samsung.sree.R;

import app.art2.ArtModel;

public final class HouseAdCard extends ArtCardView {
    public HouseAdCard(Context context, ArtModel config, int type) {
        super(context, config, type);
    }

    @Override
    public final TextView bindHashtag(Context context) {
        TextView hashtag = super.bindHashtag(context);
        // Checks the model's own hashtag field, not the text the base method set. An empty field
        // removes the view with GONE, replacing the base INVISIBLE.
        if (TextUtils.isEmpty(this.data.hashtag)) {
            hashtag.setVisibility(View.GONE);
        } else {
            hashtag.setTextAppearance(R.style.art_ui_bar_title_text_appearance);
            hashtag.setTextColor(context.getColor(R.color.house_ads_subtitle));
        }
        return hashtag;
    }

    @Override
    public final TextView bindSubtitle(Context context) {
        TextView subtitle = super.bindSubtitle(context);
        subtitle.setTextAppearance(R.style.art_ui_bar_title_text_appearance);
        subtitle.setTextColor(context.getColor(R.color.house_ads_subtitle));
        return subtitle;
    }

    @Override
    public final TextView bindTitle(Context context) {
        TextView title = super.bindTitle(context);
        Typeface t = title.getTypeface();
        // Passing the current typeface keeps its family and only forces bold.
        title.setTypeface(t, Typeface.BOLD);
        return title;
    }
}
