package app.cards;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/** Outline for clipping a view to a shape; kind 1 is the circle of CircleImageView, kind 2 that of the rounded goal tiles. */
public final class ShapeOutlineProvider extends ViewOutlineProvider {
    public final int kind;

    public ShapeOutlineProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        if (kind == 1 || kind == 2) {
            outline.setOval(0, 0, view.getWidth(), view.getHeight());
        } else {
            outline.setRect(0, 0, view.getWidth(), view.getHeight());
        }
    }
}
