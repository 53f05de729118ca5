package androidx.media3.common;

import support.BarClickListener;

/**
 * A goal bar's listener (kind 4): the goal row c and the goal view d, which the bar's click handler
 * (app.cards.support.CardClickListener, kind 0) reads to check that goal.
 */
public final class h implements BarClickListener {
    public final Object d;
    public final int c;
    public final int kind;

    public h(Object d, int c, int kind) {
        this.d = d;
        this.c = c;
        this.kind = kind;
    }
}
