/*
 * Ad row holder; the adapter casts binding.content to AdContainer.
 */
package story.items

import app.ui.binding.ContentLayoutBinding

class AdViewHolder internal constructor(val binding: ContentLayoutBinding) :
    StoryViewHolder(binding.root)
