/*
 * Story item naming an image file that is decoded at bind time.
 */
package story.items

data class BodyImage(val imagePath: String) : StoryItem(3)
