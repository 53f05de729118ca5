// Stand-in for the widget template library's size policy type (not served): the dp bounds of the width columns and
// height rows that PortraitPolicy and LandscapePolicy give.
package androidx.glance.oneui.common.sizepolicy

interface SizePolicy {
    val widthLevel0: Float
    val widthLevel1: Float
    val widthLevel2: Float
    val widthLevel3: Float
    val heightLevel0: Float
    val heightLevel1: Float
    val heightLevel2: Float
    val heightLevel3: Float
    val heightLevel4: Float
}
