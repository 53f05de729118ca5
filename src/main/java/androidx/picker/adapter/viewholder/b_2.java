package androidx.picker.adapter.viewholder;

import android.view.View;

/**
 * Merged click listeners of the card engine; the kind picks the case. Kind 18: a card's action button hands
 * the click to the card's (debounced) listener.
 */
public final class b_2 implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object target;

    public b_2(int kind, Object owner, Object target) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 18:
                ((View.OnClickListener) target).onClick(view);
                break;
            default:
                break;
        }
    }
}
