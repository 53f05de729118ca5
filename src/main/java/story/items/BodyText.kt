/*
 * Holds one plain-text body segment as a StoryItem built with 1; equals and hashCode use only
 * text, so equal strings give equal items.
 */
package story.items

class BodyText(originalText: String): StoryItem(1) {

    val text: String = originalText

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BodyText) return false

        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        return text.hashCode()
    }

    override fun toString(): String {
        return "BodyText(originalText=$text)"
    }
}
