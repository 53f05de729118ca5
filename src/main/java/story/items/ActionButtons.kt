/*
 * Story item with two optional button labels and urls, view type 6.
 */
package story.items

data class ActionButtons(
    val buttonText1: CharSequence?,
    val buttonUrl1: String?,
    val buttonText2: CharSequence?,
    val buttonUrl2: String?
) : StoryItem(6)
