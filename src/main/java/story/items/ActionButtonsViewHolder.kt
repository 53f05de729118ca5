/*
 * Holder for view type 6, keeping the inflated two-button binding.
 */
package story.items

import app.ui.binding.ActionButtonsBinding

class ActionButtonsViewHolder internal constructor(val binding: ActionButtonsBinding) :
    StoryViewHolder(binding.root)
