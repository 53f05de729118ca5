/*
 * Row holder for the zen list header, view type 1, exposing its item binding.
 */
package app.store

import app.ui.binding.ItemBinding

class ZenHeaderViewHolder(val binding: ItemBinding) : ZenBaseViewHolder(binding.root) {
    companion object {
        const val VIEW_TYPE = 1
    }
}
