/*
 * A vertical story layout that builds ad and image blocks for its caller and remembers every ad
 * card it binds, so clear can release them all. addAd and addImage return views without adding
 * them to this layout. createParams supplies full-width params with a 16 dp top gap.
 */
package com.samsung.sree.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.samsung.sree.R;

import gd.Ad;

import java.util.ArrayList;

import app.core4.AppUtils;

import ne.AdHandler;

import te.Clearable;

public class StoryBody extends LinearLayout implements Clearable {
    /**
     * Cards bound by addAd, kept until clearAds.
     */
    public final ArrayList adContainers;
    public final int gap;
    public CharSequence title;
    public ArrayList unusedAds;

    public StoryBody(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        this.adContainers = new ArrayList();
        this.setOrientation(VERTICAL);
        this.gap = AppUtils.dpToPx(this.getContext(), 16);
    }

    public final View addAd(Ad ad, AdHandler listener) {
        // With a null root, the layout is inflated unattached, and the caller adds the returned
        // view.
        View adLayout = LayoutInflater.from(this.getContext()).inflate(R.layout.story_ad_layout, null, true);
        AdContainer container = adLayout.findViewById(R.id.ad_container);
        container.bind(ad, listener);
        this.adContainers.add(container);
        return adLayout;
    }

    public final StoryContent addImage(Bitmap bitmap) {
        Context context = this.getContext();
        // Wraps the image in a StoryContent so its width is capped; the image scales to fit inside
        // without cropping and keeps its aspect ratio through adjusted bounds.
        StoryContent content = new StoryContent(context, null);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        image.setImageBitmap(bitmap);
        image.setAdjustViewBounds(true);
        content.addView(image);
        return content;
    }

    @Override
    public final void clear() {
        this.clearAds();
    }

    public final LinearLayout.LayoutParams createParams() {
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        LinearLayout.LayoutParams params = new LayoutParams(-1, -2);
        params.topMargin = this.gap;
        return params;
    }

    public final void clearAds() {
        // Each card gives its ad view back before the list is emptied.
        for (AdContainer adContainer : (ArrayList<AdContainer>) this.adContainers) {
            adContainer.clear();
        }
        this.adContainers.clear();
    }

}
