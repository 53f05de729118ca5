package com.applovin.impl.sdk;

import android.view.ViewGroup;

import app.art.binding2.LockscreenPagerAdapter;
import app.art.binding2.PageData;
import app.art3.ArtCard;
import app.notify.TypedPayload;
import app.ui.binding.CardLayoutBinding;
import app.zen.ui.LockscreenBaseActivity;

/**
 * App runnables merged into one class; kind picks the body.
 */
public final class LockscreenRunnables implements Runnable {
    public final int kind;
    public final Object target;
    public final Object first;
    public final Object second;

    public LockscreenRunnables(int kind, Object target, Object first, Object second) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 16: {
                // LockscreenPagerAdapter: the page's card was built off the main thread. On the main thread its
                // views go into the page's full and shell containers; a page without a card is marked failed, and
                // the pager rebuilds it.
                PageData page = (PageData) target;
                CardLayoutBinding binding = (CardLayoutBinding) second;
                binding.getRoot().post(() -> {
                    ArtCard card = page.getArtUi();
                    if (card == null) {
                        page.setFailed(true);
                        ((LockscreenPagerAdapter) first).notifyDataSetChanged();
                    } else {
                        ((ViewGroup) binding.divider).addView(card.contentView);
                        ((ViewGroup) binding.badge).addView(card.rootView);
                    }
                });
                break;
            }
            case 17: {
                // LockscreenBaseActivity: the loaded dialer and camera shortcuts go on the left and right buttons, on
                // the main thread
                LockscreenBaseActivity owner = (LockscreenBaseActivity) target;
                owner.runOnUiThread(() -> {
                    owner.bindShortcut(owner.binding.leftButton, (TypedPayload) first);
                    owner.bindShortcut(owner.binding.rightButton, (TypedPayload) second);
                });
                break;
            }
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
