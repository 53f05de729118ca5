/*
 * Row holder for the zen list footer, view type 2, exposing its detail binding.
 */
package app.store

import app.ui.binding.ItemDetailBinding

internal class ZenFooterViewHolder(val binding: ItemDetailBinding) : ZenBaseViewHolder(binding.root) {
    companion object {
        const val VIEW_TYPE = 2
    }
}
