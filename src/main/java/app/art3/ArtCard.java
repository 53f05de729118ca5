/*
 * Abstract base for an art card. It holds the art model, a content view and a root overlay view
 * that subclasses set, and a PlaybackController chosen at construction from the model's animation
 * and goal fields. Subclasses build their views in their constructors and then call bind(), which
 * fills the title, subtitle and hashtag and hands the action button to the controller. activate()
 * and deactivate() flip the active flag and forward to resume() and pause(), which subclasses
 * extend to drive their own media.
 */
package app.art3;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import playback.DefaultArtConfig;

import com.samsung.sree.R;
import com.samsung.sree.db.DeviceType;

import app.analytics.AppHelpers;
import app.core4.BundleUtils;

import app.art2.ArtConfig;
import app.art2.ArtModel;

import java.util.Map;

public abstract class ArtCard {
    public final ArtModel data;
    public View contentView;
    public View rootView;
    public final PlaybackController controller;
    /**
     * Guards activate() and deactivate() so that repeated calls reach the controller only when the
     * state really changes.
     */
    public boolean active;
    public ArtConfig artConfig;

    public ArtCard(ArtModel data) {
        PlaybackController controller;
        this.data = data;
        // The strategy path needs a non-null, non-zero animation and a goal number. Values 1 to 4
        // are used as given. Any other non-zero value, for example 7 or -2, is replaced by a
        // random value in 1..4 from nextInt(4) + 1.
        if (data.animation != null && data.animation != 0 && data.goalNo != null) {
            if (data.animation >= 1 && data.animation <= 4) {
                controller = AppHelpers.createStrategy(data.goalNo, data.animation);
            } else {
                int nextInt = BundleUtils.getThreadRandom().nextInt(4) + 1;
                controller = AppHelpers.createStrategy(data.goalNo, nextInt);
            }
        } else {
            // A missing animation, an animation of 0 or a missing goal number all fall back to
            // this controller.
            controller = new DefaultArtConfig(5);
        }
        this.controller = controller;
    }

    public final String resolveAssetPath(Context context) {
        return DeviceType.getAssetInfoForCurrentConfiguration(context, (Map) data.assets).getAssetPath();
    }

    public void pause() {
        this.controller.onPause();
    }

    public void resume() {
        this.controller.onResume();
    }

    public final void deactivate() {
        if (this.active) {
            this.active = false;
            pause();
        }
    }

    public final void activate() {
        if (!this.active) {
            this.active = true;
            resume();
        }
    }

    /**
     * Must run only after the subclass has set rootView, since every view is looked up inside it.
     * The bind methods can be overridden, and overrides run here while the subclass is still being
     * constructed, so they may rely only on fields the base classes have already set.
     */
    public final void bind() {
        Context context = this.rootView.getContext();
        bindTitle(context);
        bindSubtitle(context);
        bindHashtag(context);
        Button button = this.rootView.findViewById(R.id.action);
        Pair actionPair = com.bumptech.glide.d.m(context, app.mapping.ArtMappingKt.toDbArt(this.data), true);
        // An empty first element hides the button but keeps its layout space. The controller below
        // still receives the button either way.
        if (TextUtils.isEmpty((CharSequence) actionPair.first)) {
            button.setVisibility(View.INVISIBLE);
        } else {
            button.setText((CharSequence) actionPair.first);
            // The shadow radius scales with text size, so 40 px text gets a 12 px black glow with
            // no offset.
            button.setShadowLayer(button.getTextSize() * 0.3f, 0.0f, 0.0f, Color.BLACK);
            button.setOnClickListener(new androidx.picker.adapter.viewholder.CardButtonClickListener(15, this, actionPair));
        }
        this.controller.setButton(button);
    }

    /**
     * Empty text makes the hashtag INVISIBLE, so it keeps its space. The view is returned so that
     * overriding methods can restyle it.
     */
    public TextView bindHashtag(Context context) {
        TextView hashtag = this.rootView.findViewById(R.id.hashtag);
        String hashtagText = com.bumptech.glide.d.n(context, app.mapping.ArtMappingKt.toDbArt(this.data));
        if (!TextUtils.isEmpty(hashtagText)) {
            hashtag.setText(hashtagText);
            hashtag.setShadowLayer(hashtag.getTextSize() * 0.3f, 0.0f, 0.0f, Color.BLACK);
        } else {
            hashtag.setVisibility(View.INVISIBLE);
        }
        return hashtag;
    }

    public TextView bindSubtitle(Context context) {
        TextView subtitle = this.rootView.findViewById(R.id.subtitle);
        String subtitleText = com.bumptech.glide.d.o(context, app.mapping.ArtMappingKt.toDbArt(this.data));
        if (!TextUtils.isEmpty(subtitleText)) {
            subtitle.setText(subtitleText);
            subtitle.setShadowLayer(subtitle.getTextSize() * 0.3f, 0.0f, 0.0f, Color.BLACK);
        } else {
            subtitle.setVisibility(View.INVISIBLE);
        }
        return subtitle;
    }

    public TextView bindTitle(Context context) {
        TextView title = this.rootView.findViewById(R.id.title);
        String labelText = com.bumptech.glide.d.p(context, app.mapping.ArtMappingKt.toDbArt(this.data));
        if (!TextUtils.isEmpty(labelText)) {
            title.setText(labelText);
            title.setShadowLayer(title.getTextSize() * 0.3f, 0.0f, 0.0f, Color.BLACK);
            String linkUrl = com.bumptech.glide.d.q(app.mapping.ArtMappingKt.toDbArt(this.data));
            if (!TextUtils.isEmpty(linkUrl)) {
                title.setOnClickListener(new androidx.picker.adapter.viewholder.CardButtonClickListener(16, this, linkUrl));
            }
        } else {
            // Unlike subtitle and hashtag, an empty title is removed from layout with GONE. The
            // click listener is attached only when a non-empty title also has non-empty link text.
            title.setVisibility(View.GONE);
        }
        return title;
    }
}
