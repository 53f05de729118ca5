/*
 * Shows a web post card whose body is HTML rendered in a WebView, next to image, title, action and
 * goal pin views. loadContent reloads the WebView only when the HTML's hash differs from the last
 * one it loaded. With a positive delay it also hides the content behind a spinning loader and
 * clears measuredOnce. While measuredOnce is false, onMeasure forces the height cached for that
 * hash. Once it is true, onLayout writes the laid-out height back to a SparseIntArray kept in the
 * caller's map under "card_post_web", so cards sharing one map share cached heights. reset hides
 * the optional parts before reuse.
 */
package com.samsung.sree.cards;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.SparseIntArray;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.customview.poolingcontainer.PoolingContainer;
import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import com.paypal.pyplcheckout.ui.feature.home.customviews.alertview.TargetRunnables;
import com.samsung.sree.R;
import com.samsung.sree.widget.GoalPins;

import app.cards.CardWebViewClient;
import app.cards.Resettable;

import java.util.HashMap;

public class CardPostWeb extends CardView implements Resettable {

    public static final int DEFAULT_VALUE = 0;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Runnable posted on handler; loadContent removes any pending run of it before loading new
     * HTML.
     */
    public final TargetRunnables refreshTask = new TargetRunnables(this, 5);
    public final View rootView;
    public final WebView webView;
    public final ImageView cardImage;
    public final TextView cardTitle;
    public final View cardActions;
    public final TextView cardAction;
    public final TextView cardAction2;
    public final GoalPins goalPins;
    public final View loadingView;
    public final RotateAnimation spinnerAnimation;
    public String contentKey;
    /**
     * Height cached for the current content hash. It is 0 when nothing is cached or there is no
     * cache, and onMeasure only applies it when it is above 0.
     */
    public int savedHeight;
    /**
     * Maps an HTML hashCode to the last laid-out height of a card showing it. It is shared through
     * cacheMap and is null when loadContent got no map.
     */
    public SparseIntArray heightCache;
    public long delay;
    public int contentHash;
    public boolean measuredOnce;
    /**
     * Ten seconds after the last fresh load, on the elapsed-realtime clock, which does not move
     * with wall clock changes.
     */
    public long expireTime;
    public HashMap cacheMap;

    @Keep
    public CardPostWeb(Context context) {
        super(context, null, 0);
        setBackgroundColor(getContext().getColor(R.color.card_background));
        // The three-argument inflate attaches the layout to this view, so the lookups below search
        // its children.
        inflate(context, R.layout.card_post_web, this);
        rootView = findViewById(R.id.root);
        cardImage = findViewById(R.id.card_image);
        goalPins = findViewById(R.id.goal_pins);
        cardTitle = findViewById(R.id.card_title);
        webView = findViewById(R.id.web_view);
        cardActions = findViewById(R.id.card_actions);
        cardAction = findViewById(R.id.card_action);
        cardAction2 = findViewById(R.id.card_action_2);
        CardWebViewClient viewClient = new CardWebViewClient(this, context);
        webView.setWebViewClient(viewClient);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setTextZoom(100);
        // Darkening is requested only where the installed WebView reports the feature, since the
        // androidx call throws on builds without it.
        if (WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING)) {
            WebSettingsCompat.setAlgorithmicDarkeningAllowed(webView.getSettings(), true);
        }
        // The WebView is destroyed when the pooling container releases this view, so it must not
        // be used after that point.
        PoolingContainer.addPoolingContainerListener(webView, () -> webView.destroy());
        loadingView = findViewById(R.id.loading);
        // Turns a full 360 degrees around the view's own center every 2.5 seconds at constant
        // speed, repeating until the animation is cleared.
        spinnerAnimation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        spinnerAnimation.setDuration(2500);
        spinnerAnimation.setRepeatCount(RotateAnimation.INFINITE);
        spinnerAnimation.setInterpolator(new LinearInterpolator());
    }

    public final void loadContent(String key, String html, long delay, HashMap cacheMap) {
        this.contentKey = key;
        this.cacheMap = cacheMap;
        // Fetches the shared height cache from the map and creates and stores it on first use.
        // With a null map, heightCache stays null and no height is cached or restored.
        heightCache = cacheMap == null ? null : (SparseIntArray) cacheMap.get("card_post_web");
        if (this.heightCache == null && cacheMap != null) {
            heightCache = new SparseIntArray();
            cacheMap.put("card_post_web", heightCache);
        }
        this.delay = delay;
        // Example: passing the same HTML twice gives the same hashCode, so the second call only
        // requests a layout and keeps the page already loaded.
        if (contentHash != html.hashCode()) {
            handler.removeCallbacks(refreshTask);
            // A delay of 0 or less counts as already measured, so onMeasure keeps the WebView's
            // own height and onLayout starts caching at once.
            if (delay > 0) {
                loadingView.setVisibility(View.VISIBLE);
                loadingView.startAnimation(spinnerAnimation);
                rootView.setVisibility(View.INVISIBLE);
                measuredOnce = false;
            } else {
                measuredOnce = true;
            }
            webView.loadDataWithBaseURL("file://", html, "text/html", null, null);
            contentHash = html.hashCode();
            // SparseIntArray.get returns 0 for a hash not yet cached, which onMeasure treats as
            // having no saved height.
            savedHeight = heightCache != null ? heightCache.get(contentHash) : 0;
            expireTime = SystemClock.elapsedRealtime() + 10000;
        } else {
            webView.requestLayout();
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Heights are recorded only once measuredOnce is true, so a height forced while loading is
        // never written back as the content's own height.
        if (measuredOnce && heightCache != null) {
            heightCache.put(contentHash, getHeight());
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // While the page is still loading, keep the height cached for this content
        if (!measuredOnce) {
            // Example: with 480 cached and the page measuring 120 while it loads, the card reports
            // 480, keeping its measured width and state. Once the page has loaded and measuredOnce
            // is true, it reports its real height.
            if (this.savedHeight > 0 && this.savedHeight != this.getMeasuredHeight()) {
                super.setMeasuredDimension(this.getMeasuredWidthAndState(), savedHeight);
            }
        }
    }

    @Override
    public final void reset() {
        // Hides the optional image, title and action rows and drops the image click handler and
        // the goal pins, so a reused card shows nothing from its previous post. The root, loading
        // view and WebView content are left as they are.
        cardImage.setVisibility(View.GONE);
        cardImage.setOnClickListener(null);
        cardTitle.setVisibility(View.GONE);
        cardActions.setVisibility(View.GONE);
        cardAction2.setVisibility(View.GONE);
        goalPins.removeAllViews();
    }


}
