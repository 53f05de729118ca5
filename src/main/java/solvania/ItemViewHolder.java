/*
 * RecyclerView holder wrapping a TopicItemView and keeping the TopicFilterAdapter passed to its
 * constructor.
 */
package solvania;

import androidx.recyclerview.widget.RecyclerView;

import app.cards.support.TopicItemView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final TopicFilterAdapter item;

    public ItemViewHolder(TopicFilterAdapter topicFilterAdapter, TopicItemView topicItemView) {
        super(topicItemView);
        this.item = topicFilterAdapter;
    }
}
