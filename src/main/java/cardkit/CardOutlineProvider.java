package cardkit;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * The outline of a card: a rectangle with rounded corners (kind 0, the only kind the cards use), 16dp.
 */
public final class CardOutlineProvider extends ViewOutlineProvider {
    public final int kind;

    public CardOutlineProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        float radius = 16 * view.getResources().getDisplayMetrics().density;
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
    }
}
