/*
 * Holds a story title as a StoryItem built with 0. equals and hashCode depend only on text, and
 * since a String never equals another CharSequence type, mixed types do not match.
 */
package story.items

/**
 * Title item of a story
 */
class TitleText(
        /*
            The displayed title
         */
        originalText: CharSequence

) : StoryItem(0) {

    val text: CharSequence = originalText
    override fun toString(): String {
        return "Title(originalText=$text)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TitleText) return false

        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        return text.hashCode()
    }
}
