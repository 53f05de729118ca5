/*
 * Shows a placeholder card for when there are no posts. Its image spins endlessly at a constant
 * speed, one turn every 2.5 seconds. The animator is started and then paused at once, and is
 * handed to an AttachStateListener registered on the image. bind, release and unbind all do
 * nothing, so the card carries no data.
 */
package com.samsung.sree.cards;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.sree.R;

import app.cards.AttachStateListener;
import app.cards.CardBinding;
import app.cards.CardHost;

@Keep
public class CardNoPosts extends FrameLayout implements CardBinding {

    public static final String ID = "no_posts";

    public CardNoPosts(@NonNull Context context) {
        this(context, null);
    }

    public CardNoPosts(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardNoPosts(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every other constructor ends up here, so the inflation and animator setup run once for each
     * instance.
     */
    public CardNoPosts(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater.from(getContext()).inflate(R.layout.no_posts, this, true);
        View imageView = findViewById(R.id.image);
        ObjectAnimator animator = ObjectAnimator.ofFloat(imageView, View.ROTATION, 0, 360);
        animator.setDuration(2500);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.start();
        // Animator.pause is ignored on an animator that has not been started, so start must come
        // first for the pause to take effect.
        animator.pause();
        imageView.addOnAttachStateChangeListener(new AttachStateListener(animator, 0));
    }

    @Override
    public void bind(CardHost host, View view, Object data) {
        // Casts the view to this class, so passing any other view type throws ClassCastException.
        bind(host, (CardNoPosts) view, data);
    }

    public void bind(CardHost host, CardNoPosts cardView, Object data) {
    }

    @Override
    public void release(CardHost host, View view) {
    }

    @Override
    public void unbind(CardHost host, View view) {
    }

    public void sendClickAnalytics(String action) {
        // Forwards to the two-argument overload, with null as the second argument.
        this.sendClickAnalytics(action, null);
    }
}
