// Stand-in for the widget template library's link to the launcher's template previews (not served): the device
// keeps the previews that a widget hands it and says how many it has made. No launcher here keeps any, so none is
// found, counted or removed; the preview size and style that the widget asks for are read from its provider XML.
package androidx.glance.oneui.common

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Context
import android.util.Xml
import android.widget.RemoteViews
import org.xmlpull.v1.XmlPullParser

/** The attributes of the provider XML that the templates read. */
enum class StyleableAttributes(val attributeName: String) {
    WidgetStyle("widgetStyle"),
    PreviewSize("previewSize"),
}

fun AppWidgetManager.getTemplatePreview(
    providerInfo: AppWidgetProviderInfo,
    size: AppWidgetSize,
    style: AppWidgetStyle,
): List<Pair<AppWidgetSize, RemoteViews>>? = null

fun AppWidgetManager.removeTemplatePreview(provider: ComponentName, size: AppWidgetSize, style: AppWidgetStyle) {}

fun generatedColorfulPreviewStates(providerInfo: AppWidgetProviderInfo): Int = 0

fun generatedMonotonePreviewStates(providerInfo: AppWidgetProviderInfo): Int = 0

/** The preview sizes that the provider XML's root tag names (an OR of AppWidgetSize bits); unknown if none. */
fun AppWidgetProviderInfo.extractPreviewSize(context: Context): AppWidgetSize =
    runCatching {
        activityInfo.loadXmlMetaData(context.packageManager, AppWidgetManager.META_DATA_APPWIDGET_PROVIDER).use { parser ->
            while (parser.next().let { it != XmlPullParser.END_DOCUMENT && it != XmlPullParser.START_TAG }) Unit
            val attrs = Xml.asAttributeSet(parser)
            (0 until attrs.attributeCount)
                .firstOrNull { attrs.getAttributeName(it) == StyleableAttributes.PreviewSize.attributeName }
                ?.let { AppWidgetSize(attrs.getAttributeIntValue(it, 0)) } ?: AppWidgetSize.unknown
        }
    }.getOrDefault(AppWidgetSize.unknown)
