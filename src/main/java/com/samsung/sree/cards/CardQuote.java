/*
 * Quote card that shows a goal artwork bitmap over that goal's color, with an author credit, goal
 * number, a More button and a share icon. The constructor inflates card_quote and keeps its
 * children. bind reads an ArtModel and loads the image for the asset matching the current device
 * configuration. It then attaches click handlers: a CardClickDispatcher for creditsUrl only when
 * that is non-empty, QuoteClickListener mode 0 on More, and mode 1 on share, wrapped in
 * DebouncedClickListener.
 */
package com.samsung.sree.cards;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.picker.widget.CardClickDispatcher;

import com.samsung.sree.R;
import com.samsung.sree.db.DeviceType;

import app.art2.ArtModel;
import app.cards.CardBinding;
import app.cards.CardHost;
import app.cards.QuoteClickListener;
import app.core4.BitmapLoader;
import app.core4.DebouncedClickListener;
import app.core4.AppUtils;

import java.util.Map;
import java.util.Objects;

public class CardQuote extends androidx.cardview.widget.CardView implements CardBinding {

    public static final int DEFAULT_VALUE = 0;
    public final ViewGroup contentArea;
    public final ImageView imageView;
    public final Button actionButton;
    public final TextView goalNumberView;
    public final TextView authorView;
    public final ImageView shareView;

    @Keep
    public CardQuote(Context context) {
        super(context, null, 0);
        setCardBackgroundColor(null);
        setPreventCornerOverlap(false);
        setRadius(getResources().getDimensionPixelSize(R.dimen.rounded_corner_radius));
        setCardElevation(0);

        LayoutInflater.from(getContext()).inflate(R.layout.card_quote, this, true);

        contentArea = findViewById(R.id.card_content);
        imageView = findViewById(R.id.image);
        authorView = findViewById(R.id.author);
        goalNumberView = findViewById(R.id.goal_number);
        actionButton = findViewById(R.id.action);
        shareView = findViewById(R.id.share);
    }

    @Override
    public final void bind(CardHost host, View view, Object model) {
        CardQuote card = (CardQuote) view;
        ArtModel art = (ArtModel) model;
        String url = DeviceType.getAssetInfoForCurrentConfiguration(card.getContext(), (Map) art.assets).getAssetPath();
        // Throws NullPointerException when no stored asset exists for the current configuration, so
        // bind stops before any view changes.
        Objects.requireNonNull(url);
        Bitmap bm = BitmapLoader.loadBitmap(url);
        imageView.setImageBitmap(bm);
        imageView.setContentDescription(art.fallback);
        // goalNo is mapped to a color resource before getColor, so the background follows the goal
        // number.
        int color = getContext().getColor(AppUtils.goalColorRes(art.goalNo));
        contentArea.setBackgroundColor(color);
        authorView.setText(art.credits);
        String creditsUrl = art.creditsUrl;
        if (TextUtils.isEmpty(creditsUrl)) {
            // Clearing the listener matters on reuse; without it, a card rebound without a link
            // would keep the previous card's author click handler.
            authorView.setOnClickListener(null);
        } else {
            authorView.setOnClickListener(new CardClickDispatcher(13, this, creditsUrl, host));
        }
        goalNumberView.setText(AppUtils.INSTANCE.hashGoalNumberText(getContext(), art.goalNo));
        actionButton.setText(R.string.more);
        actionButton.setOnClickListener(new QuoteClickListener(this, art, 0));
        // Only the share handler is wrapped in DebouncedClickListener; the More button gets its
        // QuoteClickListener directly.
        shareView.setOnClickListener(new DebouncedClickListener(new QuoteClickListener(this, art, 1)));
    }

}
