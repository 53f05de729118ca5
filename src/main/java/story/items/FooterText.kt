/*
 * Holds a story footer as a StoryItem built with 4; equality uses the CharSequence's own equals,
 * so a String never equals a non-String sequence.
 */
package story.items

class FooterText(originalText: CharSequence): StoryItem(4) {
    val text: CharSequence = originalText
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FooterText) return false

        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        return text.hashCode()
    }

    override fun toString(): String {
        return "Footer(originalText=$text)"
    }


}
