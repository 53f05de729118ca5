// Stand-in for the widget template library's image kinds (not served): an icon, the app's icon, or a picture
// (cropped to fill).
package androidx.glance.oneui.template

enum class ImageType { Icon, AppIcon, Image }
