package com.samsung.sree.cards;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.picker.widget.CardClickDispatcher;

import com.google.android.gms.internal.ads.ArtTextFormat;
import com.samsung.sree.R;
import com.samsung.sree.db.DeviceType;

import app.art2.ArtModel;
import app.art2.ArtKind;
import app.cards.CardBinding;
import app.cards.CardHost;
import app.cards.QuoteButtonsClickListener;
import app.cards.Resettable;
import app.core4.BitmapLoader;
import app.core4.DebouncedClickListener;
import app.core4.AppUtils;

import java.util.Map;
import java.util.Objects;

public class CardQuoteButtons extends androidx.cardview.widget.CardView implements CardBinding, Resettable {

    public static final int DEFAULT_VALUE = 0;
    public final ViewGroup contentArea;
    public final ImageView imageView;
    public final TextView imageText;
    public final TextView authorView;
    public final View shareArea;
    public final View authorArea;
    public final View copyrightArea;
    public final TextView copyrightDesc;
    public final View copyrightDivider;
    public final View authorDivider;
    public final ImageView authorUrlIcon;

    @Keep
    public CardQuoteButtons(Context context) {
        super(context, null, 0);
        setCardBackgroundColor(getContext().getColor(R.color.card_background));
        setPreventCornerOverlap(false);
        setRadius(getResources().getDimensionPixelSize(R.dimen.rounded_corner_radius));
        setCardElevation(0);

        LayoutInflater.from(getContext()).inflate(R.layout.card_quote_buttons, this, true);

        contentArea = findViewById(R.id.card_content);
        imageView = findViewById(R.id.image);
        imageText = findViewById(R.id.image_text);
        authorView = findViewById(R.id.author);
        authorArea = findViewById(R.id.author_area);
        shareArea = findViewById(R.id.share_area);
        copyrightArea = findViewById(R.id.copyright_area);
        copyrightDivider = findViewById(R.id.copyright_divider);
        copyrightDesc = findViewById(R.id.copyright_desc);
        authorDivider = findViewById(R.id.author_divider);
        authorUrlIcon = findViewById(R.id.author_url_icon);
    }

    @Override
    public final void bind(CardHost host, View view, Object model) {
        final CardQuoteButtons card = (CardQuoteButtons) view;
        final ArtModel art = (ArtModel) model;
        final Context context = getContext();
        // Density converts the dp paddings below into pixels. For example, at density 2.75, 28 dp
        // becomes 77 px and 10 dp becomes 27 px after the int cast truncates 27.5.
        float scale = context.getResources().getDisplayMetrics().density;
        final int goalColorResId = art.goalNo;
        final int color = getContext().getColor(AppUtils.goalColorRes(goalColorResId));
        contentArea.setBackgroundColor(color);
        final String credits = art.credits;
        final ArtKind type = art.type;
        // Any kind other than QUOTE, GLYPH and TEXT hides both the image and the text, leaving
        // only the colored area and the rows below.
        if (type != ArtKind.QUOTE && type != ArtKind.GLYPH) {
            if (type == ArtKind.TEXT) {
                imageText.setVisibility(View.VISIBLE);
                ArtTextFormat.show(imageText, art.data);
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.GONE);
                imageText.setVisibility(View.GONE);
            }
        } else {
            String url = DeviceType.getAssetInfoForCurrentConfiguration(card.getContext(), (Map) art.assets).getAssetPath();
            // Throws NullPointerException when the current configuration has no stored asset.
            Objects.requireNonNull(url);
            final Bitmap bm = BitmapLoader.loadBitmap(url);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageBitmap(bm);
            imageText.setVisibility(View.GONE);
            // The content description prefers fallback and uses credits only when fallback is
            // null.
            if (art.fallback != null) {
                imageView.setContentDescription(art.fallback);
            } else {
                imageView.setContentDescription(credits);
            }
        }
        final String creditsUrl;
        // The assignment inside the condition runs only when credits is non-empty. Java's
        // definite-assignment rules accept this because creditsUrl is read only in the true
        // branch, where both operands were evaluated.
        if (!TextUtils.isEmpty(credits) && !TextUtils.isEmpty(creditsUrl = art.creditsUrl)) {
            authorArea.setVisibility(View.VISIBLE);
            authorDivider.setVisibility(View.VISIBLE);
            authorView.setText(credits);
            // Pick the icon from the host of the author's link
            if (!TextUtils.isEmpty(creditsUrl)) {
                // getAuthority gives the host with any user info and port, or null for a link
                // without one, and null falls through every test to the generic web icon. Twitter
                // is matched by suffix, and the other sites by a substring anywhere in the
                // authority.
                String host0 = Uri.parse(creditsUrl).getAuthority();
                if (host0 != null && host0.endsWith("twitter.com")) {
                    authorUrlIcon.setImageResource(R.drawable.ic_twitter);
                } else {
                    host0 = Uri.parse(creditsUrl).getAuthority();
                    if (host0 != null && host0.contains("wikipedia")) {
                        authorUrlIcon.setImageResource(R.drawable.ic_wikipedia);
                    } else {
                        host0 = Uri.parse(creditsUrl).getAuthority();
                        if (host0 != null && host0.contains("facebook")) {
                            authorUrlIcon.setImageResource(R.drawable.ic_facebook);
                        } else {
                            host0 = Uri.parse(creditsUrl).getAuthority();
                            if (host0 != null && host0.contains("instagram")) {
                                authorUrlIcon.setImageResource(R.drawable.ic_instagram);
                            } else {
                                authorUrlIcon.setImageResource(R.drawable.ic_www);
                            }
                        }
                    }
                }
            }
            authorArea.setOnClickListener(new DebouncedClickListener(new QuoteButtonsClickListener(this, creditsUrl, host, context, 0)));
        } else {
            authorArea.setVisibility(View.GONE);
            authorDivider.setVisibility(View.GONE);
        }
        shareArea.setOnClickListener(new DebouncedClickListener(new CardClickDispatcher(14, this, art, context)));
        final String copyright = art.copyright;
        if (TextUtils.isEmpty(copyright)) {
            shareArea.setPadding(shareArea.getPaddingLeft(), shareArea.getPaddingTop(), shareArea.getPaddingRight(), (int) (28 * scale));
            copyrightArea.setVisibility(View.GONE);
            copyrightDivider.setVisibility(View.GONE);
            copyrightDesc.setVisibility(View.GONE);
        } else {
            shareArea.setPadding(shareArea.getPaddingLeft(), shareArea.getPaddingTop(), shareArea.getPaddingRight(), (int) (10 * scale));
            copyrightArea.setVisibility(View.VISIBLE);
            copyrightDivider.setVisibility(View.VISIBLE);
            copyrightDesc.setVisibility(View.VISIBLE);
            copyrightDesc.setText(copyright);
            final String copyrightUrl = art.copyrightUrl;
            if (!TextUtils.isEmpty(copyrightUrl)) {
                copyrightArea.setOnClickListener(new QuoteButtonsClickListener(this, copyrightUrl, host, context, 1));
            } else {
                copyrightArea.setOnClickListener(null);
            }
        }
    }

    @Override
    public final void reset() {
        // Restores the visibility of each part bind may hide, and bind then decides again which
        // ones to hide. Listeners, texts, images and padding are left as they are.
        contentArea.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.VISIBLE);
        imageText.setVisibility(View.VISIBLE);
        authorView.setVisibility(View.VISIBLE);
        authorArea.setVisibility(View.VISIBLE);
        shareArea.setVisibility(View.VISIBLE);
        copyrightArea.setVisibility(View.VISIBLE);
        copyrightDivider.setVisibility(View.VISIBLE);
        copyrightDesc.setVisibility(View.VISIBLE);
        authorDivider.setVisibility(View.VISIBLE);

    }

}
