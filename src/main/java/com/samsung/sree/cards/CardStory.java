/*
 * Story card that renders a Story's HTML body as text parts interleaved with its images and ads,
 * plus an optional title, footer and up to two action buttons. bind clears the StoryBody and
 * splits the body at paragraph breaks into one part more than the number of inserts. It then walks
 * text parts and inserts in alternation. Break positions are cached on the StoryBody together with
 * the text they came from, so rebinding the same text reuses them. clear releases the StoryBody's
 * ads without touching the other views.
 */
package com.samsung.sree.cards;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.samsung.sree.R;
import com.samsung.sree.db.Story;
import com.samsung.sree.widget.ActionButtonsLayout;
import com.samsung.sree.widget.StoryBody;
import com.samsung.sree.widget.StoryContent;

import ads.Ad;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import util.ClickListenerWrapper;
import app.core4.AppUtils;

import binding.StoryClickAction;
import binding.StoryCardData;
import binding.CardBindingContext;
import app.cards.CardBinding;

import ui.AdHandler;

import views.Clearable;

public class CardStory extends CardView implements CardBinding, Clearable {
    public static final int defaultFlags = 0;
    public final ActionButtonsLayout actionButtons;
    public final TextView footerView;
    public final TextView titleView;
    public final TextView tv0;
    public final TextView tv1;

    public final StoryBody storyBody;

    @Keep
    public CardStory(Context context) {
        super(context, null, 0);
        View root = LayoutInflater.from(getContext()).inflate(R.layout.card_story, this);
        this.actionButtons = (ActionButtonsLayout) root.findViewById(R.id.card_actions);
        this.storyBody = (StoryBody) root.findViewById(R.id.story_body);
        this.footerView = (TextView) root.findViewById(R.id.footer);
        this.tv0 = (TextView) root.findViewById(R.id.card_action);
        this.tv1 = (TextView) root.findViewById(R.id.card_action_2);
        this.titleView = (TextView) root.findViewById(R.id.title);
    }

    @Override
    public final void bind(CardBindingContext cardBindingContext, View view, Object obj) {
        CardStory cardStory = (CardStory) view;
        StoryCardData storyCardData = (StoryCardData) obj;
        Story story = storyCardData.story;
        // A card with no story is left exactly as it was previously bound.
        if (story == null) {
            return;
        }
        StoryBody storyBody = this.storyBody;
        AdHandler adViewCache = cardBindingContext.getAdViewCache();
        // The view is reused across binds, so previous children and ads are removed before
        // rebuilding.
        storyBody.removeAllViews();
        storyBody.clearAds();
        // Newlines become <br> so they survive HTML parsing, which otherwise treats them as plain
        // whitespace; 256 is FROM_HTML_OPTION_USE_CSS_COLORS.
        Spanned bodyText = Html.fromHtml(story.body.replaceAll("\\n", "<br>"), 256);
        // Only non-empty image paths are kept, in order 1 to 4, so there are 0 to 4 image inserts.
        ArrayList imagePaths = new ArrayList();
        if (!TextUtils.isEmpty(story.imagePath1)) {
            imagePaths.add(story.imagePath1);
        }
        if (!TextUtils.isEmpty(story.imagePath2)) {
            imagePaths.add(story.imagePath2);
        }
        if (!TextUtils.isEmpty(story.imagePath3)) {
            imagePaths.add(story.imagePath3);
        }
        if (!TextUtils.isEmpty(story.imagePath4)) {
            imagePaths.add(story.imagePath4);
        }
        // The ads are copied so that removing them below does not change storyCardData.ads; a null
        // list means no ads.
        List ads = storyCardData.ads == null ? Collections.emptyList() : new ArrayList(storyCardData.ads);
        int size = ads.size();
        int insertCount = imagePaths.size() + size;
        int partCount = insertCount + 1;
        // Split the body at paragraph breaks into one text part more than there are inserts
        CharSequence[] parts;
        // With no inserts the whole body is one part, and no break points are needed.
        if (partCount == 1) {
            parts = new CharSequence[]{bodyText};
        } else {
            parts = new CharSequence[partCount];
            if (!bodyText.equals(storyBody.lastText)) {
                storyBody.lastText = bodyText;
                // Break points are 0, the end of each run of two whitespace characters or literal
                // <br>, and the text length if it is not already present.
                Matcher matcher = Pattern.compile("\\s\\s|<br>").matcher(bodyText);
                (storyBody.breakPoints = new ArrayList<>()).add(Integer.valueOf(0));
                while (matcher.find()) {
                    storyBody.breakPoints.add(Integer.valueOf(matcher.end()));
                }
                if (!storyBody.breakPoints.contains(bodyText.length())) {
                    storyBody.breakPoints.add(Integer.valueOf(bodyText.length()));
                }
            }
            // Each boundary is picked proportionally from the break points. With 2 inserts
            // (partCount 3) and break points [0,10,20,30,40,50], pointCount is 6. Part 0 is 0..20
            // (index 2), part 1 is 20..40 (indices 2 and 4), and the last part is 40..50 (index 4
            // to the end).
            int pointCount = storyBody.breakPoints.size();
            parts[0] = bodyText.subSequence(0, (Integer) storyBody.breakPoints.get(pointCount / partCount));
            for (int partIndex = 1; partIndex < insertCount; partIndex++) {
                int start = (Integer) storyBody.breakPoints.get(partIndex * pointCount / partCount);
                parts[partIndex] = bodyText.subSequence(start, (Integer) storyBody.breakPoints.get((partIndex + 1) * pointCount / partCount));
            }
            parts[insertCount] = bodyText.subSequence((Integer) storyBody.breakPoints.get(pointCount * insertCount / partCount), bodyText.length());
        }
        // Text parts alternate with inserts; inserts alternate between ads and images
        int insertIndex = 0;
        int step = 0;
        int textIndex = 0;
        // Even steps place the next text part and odd steps place an insert. The loop runs until
        // every text part, image and ad has been placed.
        while (!imagePaths.isEmpty() || !ads.isEmpty() || textIndex < parts.length) {
            if (step % 2 == 0) {
                // Empty parts add no view but still consume a step, so text and inserts keep
                // alternating.
                if (!TextUtils.isEmpty(parts[textIndex])) {
                    Context context = storyBody.getContext();
                    ViewGroup group = new StoryContent(context, null);
                    TextView textView = new TextView(storyBody.getContext());
                    textView.setTextAppearance(R.style.story_body_text_appearance);
                    textView.setLineSpacing(AppUtils.dpToPx(storyBody.getContext(), 6), 1.0F);
                    textView.setText(parts[textIndex]);
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                    group.addView(textView);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
                    params.topMargin = storyBody.paragraphSpacing;
                    params.rightMargin = AppUtils.dpToPx(storyBody.getContext(), 24);
                    params.leftMargin = AppUtils.dpToPx(storyBody.getContext(), 24);
                    storyBody.addView(group, params);
                }
                textIndex++;
            } else {
                // Even inserts prefer an ad and odd inserts prefer an image, each falling back to
                // the other kind when its own is used up. With 1 ad and 2 images the order is
                // text, ad, text, image, text, image, text.
                if (insertIndex % 2 == 0) {
                    if (!ads.isEmpty()) {
                        storyBody.addView(storyBody.createAdView((Ad) ads.remove(0), adViewCache), storyBody.createParams());
                    } else {
                        storyBody.addView(storyBody.createImageView(BitmapFactory.decodeFile((String) imagePaths.remove(0))), storyBody.createParams());
                    }
                } else if (!imagePaths.isEmpty()) {
                    storyBody.addView(storyBody.createImageView(BitmapFactory.decodeFile((String) imagePaths.remove(0))), storyBody.createParams());
                } else {
                    storyBody.addView(storyBody.createAdView((Ad) ads.remove(0), adViewCache), storyBody.createParams());
                }
                insertIndex++;
            }
            step++;
        }
        if (TextUtils.isEmpty(story.title)) {
            // 8 is GONE, so a missing title takes no space.
            this.titleView.setVisibility(8);
        } else {
            this.titleView.setVisibility(0);
            this.titleView.setText(story.title);
        }
        if (TextUtils.isEmpty(story.footer)) {
            this.footerView.setVisibility(8);
        } else {
            this.footerView.setVisibility(0);
            this.footerView.setTextAppearance(R.style.story_body_text_appearance);
            this.footerView.setText(Html.fromHtml(story.footer, 256));
            this.footerView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // Each action button is shown and wired only when its text is non-empty. StoryClickAction
        // codes 0 and 1 tell the first action from the second.
        boolean noAction = TextUtils.isEmpty(story.actionText);
        boolean noSecondAction = TextUtils.isEmpty(story.secondActionText);
        if (noAction) {
            this.tv0.setVisibility(8);
        } else {
            this.tv0.setVisibility(0);
            this.tv0.setText(story.actionText);
            this.tv0.setOnClickListener(new ClickListenerWrapper(new StoryClickAction(this, storyCardData, cardBindingContext, 0)));
        }
        if (noSecondAction) {
            this.tv1.setVisibility(8);
        } else {
            this.tv1.setVisibility(0);
            this.tv1.setText(story.secondActionText);
            this.tv1.setOnClickListener(new ClickListenerWrapper(new StoryClickAction(this, storyCardData, cardBindingContext, 1)));
        }
        if (noAction && noSecondAction) {
            // 4 is INVISIBLE: with no actions the button row is hidden but keeps its space in the
            // layout.
            this.actionButtons.setVisibility(4);
            return;
        }
        this.actionButtons.setVisibility(0);
    }

    @Override
    public final void clear() {
        // Only the StoryBody's ads are cleared; the text views, image views and buttons stay until
        // the next bind.
        this.storyBody.clearAds();
    }
}
