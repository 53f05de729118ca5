// Stand-in for the widget template library's text roles (not served), written from the template layouts that pick
// sizes and weights by them.
package androidx.glance.oneui.template

enum class TextType {
    Title, Display, Body, Label, Description;

    companion object {
        // the size tables name the same roles in lower case
        val title get() = Title
        val display get() = Display
        val body get() = Body
    }
}
