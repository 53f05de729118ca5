/*
 * Row holder for zen list items, view type 0, exposing its detail binding.
 */
package app.store

import app.ui.binding.ItemDetailBinding

internal class ZenItemViewHolder(val binding: ItemDetailBinding) : ZenBaseViewHolder(binding.root) {
    companion object {
        const val VIEW_TYPE = 0
    }
}
