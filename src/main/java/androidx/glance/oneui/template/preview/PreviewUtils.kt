/*
 * Supports widget previews by reading a provider's widget style from its XML metadata, by linking
 * receiver classes, their template widgets and installed provider infos, and by asking the
 * platform whether a preview update is available. Lookups that instantiate classes by reflection
 * need public no-argument constructors. findAppWidgetFromReceiver and isPreviewUpdateAvailable
 * turn failures into null or true, findReceiversFromAppWidget lets them reach the caller, and
 * extractStyle catches only a NullPointerException.
 */
package androidx.glance.oneui.template.preview

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Context
import android.util.Xml
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.oneui.common.AppWidgetStyle
import androidx.glance.oneui.common.StyleableAttributes
import androidx.glance.oneui.template.GlanceTemplateAppWidget
import androidx.glance.oneui.template.GlanceTemplateAppWidgetReceiver
import org.xmlpull.v1.XmlPullParser

/**
 * Reads only the root element of the provider metadata and falls back to colorful when the style
 * attribute is absent.
 */
internal fun AppWidgetProviderInfo.extractStyle(context: Context): AppWidgetStyle {
    val widgetInfo: AppWidgetProviderInfo = this
    try {
        val receiverComponent = widgetInfo.activityInfo
        val xmlParser = receiverComponent.loadXmlMetaData(
            context.packageManager,
            AppWidgetManager.META_DATA_APPWIDGET_PROVIDER
        )
        xmlParser.use { parser ->
            var type: Int
            // Skips the prolog to the first start tag, so the attribute set below belongs to the
            // root element.
            do {
                type = parser.next()
            } while (type != XmlPullParser.END_DOCUMENT && type != XmlPullParser.START_TAG)

            val attrs = Xml.asAttributeSet(parser)
            // Matches by attribute name alone; null when the root element has no such attribute.
            val widgetStyleAttrIndex = (0 until attrs.attributeCount).firstOrNull {
                attrs.getAttributeName(it) == StyleableAttributes.WidgetStyle.attributeName
            }
            val value = if (widgetStyleAttrIndex != null) {
                // If the attribute value cannot be read as an int, the colorful value is used in
                // its place.
                AppWidgetStyle(
                    attrs.getAttributeIntValue(
                        widgetStyleAttrIndex,
                        AppWidgetStyle.colorful.toInt()
                    )
                )
            } else {
                AppWidgetStyle.colorful
            }

            return value
        }

    } catch (e: NullPointerException) {
        // A provider without widget metadata gives a null parser, which fails here as a
        // NullPointerException; the style then falls back to colorful.
        e.printStackTrace()
        return AppWidgetStyle.colorful
    }
}

fun findAppWidgetFromReceiver(receiver: Class<*>): GlanceTemplateAppWidget? {
    return runCatching {
        // Any failure, such as a missing no-argument constructor, makes the whole call return
        // null.
        val obj = Class.forName(receiver.name).newInstance()
        if (obj is GlanceTemplateAppWidgetReceiver && obj.glanceAppWidget is GlanceTemplateAppWidget) {
            obj.glanceAppWidget as GlanceTemplateAppWidget
        } else {
            null
        }
    }.getOrNull()
}

fun findProviderInfoFromAllReceiver(
    context: Context,
    receiver: Class<out GlanceTemplateAppWidgetReceiver>
): AppWidgetProviderInfo? {
    return AppWidgetManager.getInstance(context).getInstalledProvidersForPackage(context.packageName, null)
        .firstOrNull {
            // Matches the receiver by its fully qualified class name within this app's package.
            it.provider.packageName == context.packageName &&
                    it.provider.className == receiver.name
        }
}

@Throws(ClassNotFoundException::class, IllegalAccessException::class, InstantiationException::class)
internal fun findReceiversFromAppWidget(
    context: Context,
    appWidget: GlanceTemplateAppWidget
): List<GlanceTemplateAppWidgetReceiver> {
    val receivers = AppWidgetManager.getInstance(context)
        .installedProviders
        .filter {
            context.packageName == it.provider.packageName
        }
        .filter {
            // Each provider in the package is instantiated to compare widget classes; an exception
            // from any of them stops the whole lookup.
            val receiver = Class.forName(it.provider.className).newInstance()
            receiver is GlanceTemplateAppWidgetReceiver &&
                    receiver.glanceAppWidget.javaClass == appWidget.javaClass
        }
    // Instantiates the matching classes again, so the returned receivers are new objects, not
    // those made while filtering.
    return receivers.map {
        Class.forName(it.provider.className).newInstance() as GlanceTemplateAppWidgetReceiver
    }
}

// Calls the hidden platform method by reflection; assumes true if it is missing or fails.
fun AppWidgetManager.isPreviewUpdateAvailable(provider: ComponentName): Boolean {
    return runCatching {
        javaClass.declaredMethods.first {
            // Every method checked before the match is also made accessible, so the matched method
            // can be invoked even if it is private.
            it.isAccessible = true
            it.name == "hidden_semIsPreviewUpdateAvailable"
        }.invoke(this, provider) as Boolean?
    }.getOrNull() ?: true
}
