/*
 * RecyclerView holder that only wraps a card view and adds no state.
 */
package app.cards.support;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class CardViewHolder extends RecyclerView.ViewHolder {
    public CardViewHolder(View view) {
        super(view);
    }
}
