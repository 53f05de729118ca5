/*
 * CardView subclass with only a three-argument constructor, which passes every argument straight
 * to CardView.
 */
package app.generation;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

public final class RoundedCardView extends CardView {
    public RoundedCardView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }
}
