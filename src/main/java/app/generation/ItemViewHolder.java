/*
 * Holds one carousel item: the rounded card is the item's root view, and binding keeps the adapter
 * that created it.
 */
package app.generation;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final GenerationCarouselAdapter binding;

    public ItemViewHolder(GenerationCarouselAdapter generationCarouselAdapter, RoundedCardView roundedCardView) {
        super(roundedCardView);
        this.binding = generationCarouselAdapter;
    }
}
