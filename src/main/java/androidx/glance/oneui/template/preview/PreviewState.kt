/*
 * Manages preview data for template app widgets. Preview state is stored through GlanceState under
 * a name built from the widget class and a size, and rendered previews are read or removed through
 * AppWidgetManager extensions. updateAppWidgetPreview checks with the platform whether an update
 * is allowed, derives size and style from the provider info, drops the widget's latest session
 * state when cached previews look lost, and then asks the widget to regenerate its preview. Each
 * entry point first resolves the widget or provider info from the receiver class and stops when
 * that lookup yields null.
 */
package androidx.glance.oneui.template.preview

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.Context
import android.widget.RemoteViews
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.glance.oneui.common.AppWidgetSize
import androidx.glance.oneui.common.AppWidgetStyle
import androidx.glance.oneui.common.GlanceLog
import androidx.glance.oneui.common.extractPreviewSize
import androidx.glance.oneui.common.generatedColorfulPreviewStates
import androidx.glance.oneui.common.generatedMonotonePreviewStates
import androidx.glance.oneui.common.getTemplatePreview
import androidx.glance.oneui.common.removeTemplatePreview
import androidx.glance.oneui.template.GlanceTemplateAppWidget
import androidx.glance.oneui.template.GlanceTemplateAppWidgetReceiver
import androidx.glance.state.GlanceState
import androidx.glance.state.GlanceStateDefinition
import androidx.glance.state.PreferencesGlanceStateDefinition

private const val TAG = "GWT:PreviewState"

internal fun createUniquePreviewName(
    widget: Class<out GlanceTemplateAppWidget>,
    size: AppWidgetSize
): String {
    // Readers and writers must build the same name, so getPreviewState and
    // updateAppWidgetPreviewStateInternal both call this with the widget's javaClass and a single
    // size.
    return "preview-${widget.simpleName}-$size"
}

suspend fun getAppWidgetPreview(
    context: Context,
    receiver: Class<out GlanceTemplateAppWidgetReceiver>
): List<Pair<AppWidgetSize, RemoteViews>>? {
    val providerInfo = findProviderInfoFromAllReceiver(context, receiver)

    if (providerInfo != null) {
        val manager = AppWidgetManager.getInstance(context)

        // Requests every size but only the colorful style; a null result from the manager is
        // returned as is.
        return manager.getTemplatePreview(providerInfo,
            AppWidgetSize.all, AppWidgetStyle.colorful)
    }

    return null
}

suspend fun getPreviewState(
    context: Context,
    receiver: Class<out GlanceTemplateAppWidgetReceiver>,
    templateSize: AppWidgetSize
): Preferences? {
    // Convenience overload that fixes the definition to Preferences-backed storage.
    return getPreviewState(
        context = context,
        definition = PreferencesGlanceStateDefinition,
        receiver = receiver,
        size = templateSize
    )
}

suspend fun <T> getPreviewState(
    context: Context,
    definition: GlanceStateDefinition<T>,
    receiver: Class<out GlanceTemplateAppWidgetReceiver>,
    size: AppWidgetSize
): T? {
    // The size is used as given rather than split into single sizes, so it should be one size to
    // match the names written per size by updateAppWidgetPreviewStateInternal.
    val widget = findAppWidgetFromReceiver(receiver) ?: return null

    return GlanceState.getValue(context, definition,
        createUniquePreviewName(widget.javaClass, size))
}

/**
 * Returns true when no preview states have been generated for the provider
 * while template previews for the given attributes still exist.
 */
fun isCachedPreviewStateLost(
    manager: AppWidgetManager,
    providerInfo: AppWidgetProviderInfo,
    state: CachedPreviewAttributes
): Boolean {
    // A nonzero count in either style means preview states still exist, so nothing is treated as
    // lost.
    if (generatedColorfulPreviewStates(providerInfo) != 0
        || generatedMonotonePreviewStates(providerInfo) != 0) {
        return false
    }

    val preview = manager.getTemplatePreview(providerInfo,
        state.widgetSize, state.widgetStyle)

    // A null preview counts as not lost; only a non-empty list, meaning previews remain without
    // any generated states, returns true.
    return preview?.isNotEmpty() ?: false
}

suspend fun removeAppWidgetPreview(
    context: Context,
    receiver: Class<out GlanceTemplateAppWidgetReceiver>
) {
    val widgetInfo = findProviderInfoFromAllReceiver(context, receiver)

    if (widgetInfo != null) {
        val manager = AppWidgetManager.getInstance(context)

        // Clears both styles for all sizes, whereas getAppWidgetPreview reads only the colorful
        // style.
        manager.removeTemplatePreview(widgetInfo.provider,
            AppWidgetSize.all, AppWidgetStyle.colorful)
        manager.removeTemplatePreview(widgetInfo.provider,
            AppWidgetSize.all, AppWidgetStyle.monotone)
    }
}

suspend fun updateAppWidgetPreview(
    context: Context,
    receiver: Class<out GlanceTemplateAppWidgetReceiver>
) {
    val widget = findAppWidgetFromReceiver(receiver) ?: return
    val widgetInfo = findProviderInfoFromAllReceiver(context, receiver) ?: return

    val start = System.currentTimeMillis()
    val manager = AppWidgetManager.getInstance(context)
    // The preview is regenerated only when the platform reports that an update is available;
    // otherwise only the elapsed time is logged.
    val isUpdateAvailable = manager.isPreviewUpdateAvailable(widgetInfo.provider)

    GlanceLog.i(TAG, "isUpdateAvailable : $isUpdateAvailable")

    if (isUpdateAvailable) {
        val supportedPreviewSizedByWidget: AppWidgetSize =
            widgetInfo.extractPreviewSize(context)
        val supportedStyleByWidget: AppWidgetStyle =
            widgetInfo.extractStyle(context)

        GlanceLog.i(TAG, "request update preview size / ${supportedPreviewSizedByWidget}")

        // An unknown size gives nothing to render, so this branch returns early and skips the
        // elapsed-time log.
        if(supportedPreviewSizedByWidget!=AppWidgetSize.unknown) {
            val cachedState = CachedPreviewAttributes(supportedPreviewSizedByWidget, supportedStyleByWidget)

            if (isCachedPreviewStateLost(manager, widgetInfo, cachedState)
            ) {
                GlanceLog.i(
                    TAG, "Preview cache data has been lost due to PACKAGE_CHANGED or LOCALE_CHANGED")

                // Session states are keyed by the fully qualified class name, unlike preview state
                // names, which use the simple name. The entry is removed before updatePreview
                // runs.
                if (latestSessionStates.containsKey(widget.javaClass.name)) {
                    latestSessionStates.remove(widget.javaClass.name)
                }
            }

            GlanceLog.i(TAG, "updateAppWidgetPreview / $widget, $receiver, $widgetInfo")

            // The same size and style that were used for the loss check are handed to the widget.
            widget.updatePreview(context, receiver, cachedState)
        } else {
            GlanceLog.d(TAG,"Preview update is requested by unknown preview size")
            return
        }
    }

    GlanceLog.i(TAG, "updateAppWidgetPreview elapsed : ${System.currentTimeMillis()-start}")
}

/**
 * Updates the preview state for every preview size supported by the provider.
 */
suspend fun updateAppWidgetPreviewState(
    context: Context,
    receiver: Class<out GlanceTemplateAppWidgetReceiver>,
    size: AppWidgetSize = AppWidgetSize.unknown,
    updateState: suspend (MutablePreferences) -> Unit
) {
    val widgetInfo = findProviderInfoFromAllReceiver(context, receiver)

    if (widgetInfo == null) {
        GlanceLog.i(TAG, "Can't found providerInfo about $receiver")
        return
    }

    val supportedSize = widgetInfo.extractPreviewSize(context)
    GlanceLog.d(TAG, "Supported preview size : ${supportedSize.toArrayList()}")

    // Adapts the caller's in-place mutation to a function that returns a new value. The stored
    // Preferences are copied to a mutable instance and mutated, and apply returns that copy, which
    // GlanceState then stores.
    updateAppWidgetPreviewStateInternal(
        context = context,
        definition = PreferencesGlanceStateDefinition,
        receiver = receiver,
        widgetSize = supportedSize,
        updateState = {
            it.toMutablePreferences().apply { updateState(this) }
        }
    )
}

private suspend fun <T> updateAppWidgetPreviewStateInternal(
    context: Context,
    definition: GlanceStateDefinition<T>,
    receiver: Class<out GlanceTemplateAppWidgetReceiver>,
    widgetSize: AppWidgetSize,
    updateState: suspend (T) -> T
) {
    GlanceLog.d(TAG, "updateAppWidgetPreviewState / ${receiver}, ${widgetSize.toString()}")
    val widget = findAppWidgetFromReceiver(receiver) ?: return

    // The combined size is split into single sizes, and each one gets its own name and updateValue
    // call in turn. For example, provider info supporting two sizes produces two stored entries,
    // both updated with the same lambda.
    widgetSize.toArrayList().forEach { templateSize ->
        GlanceState.updateValue(context, definition,
            createUniquePreviewName(widget.javaClass, templateSize), updateState)
    }
}
