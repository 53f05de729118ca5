/*
 * Renders template widget previews for each requested style and size pair and publishes them
 * through AppWidgetManager. provideGlance loads stored Preferences for each size when the widget
 * has a state definition. It then collects the content flow from runGlance and lays out one
 * PreviewSizeBox per pair, keyed by an id that packs style and size together. processEmittableTree
 * translates the resulting tree, unpacks each id, sets the previews for the receiver's provider,
 * records previewState and posts CancelCoroutine. Meanwhile snapshotMonitor turns snapshot writes
 * into apply notifications.
 */
package androidx.glance.oneui.template.preview

import android.appwidget.AppWidgetManager
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.Snapshot
import androidx.datastore.preferences.core.Preferences
import androidx.glance.EmittableWithChildren
import androidx.glance.GlanceComposable
import androidx.glance.LocalContext
import androidx.glance.LocalRealDataPreviewMode
import androidx.glance.appwidget.IgnoreResult
import androidx.glance.appwidget.RemoteViewsRoot
import androidx.glance.appwidget.shouldIgnoreResult
import androidx.glance.appwidget.multiprocess.CoroutineSession
import androidx.glance.appwidget.preview.PreviewSizeBox
import androidx.glance.appwidget.preview.translatePreview
import androidx.glance.oneui.common.AppWidgetSize
import androidx.glance.oneui.common.AppWidgetStyle
import androidx.glance.oneui.common.GlanceLog
import androidx.glance.oneui.common.setTemplatePreview
import androidx.glance.oneui.template.GlanceTemplateAppWidget
import androidx.glance.oneui.template.GlanceTemplateAppWidgetReceiver
import androidx.glance.oneui.template.LocalPreviewState
import androidx.glance.oneui.template.LocalTemplateState
import androidx.glance.oneui.template.LocalWidgetSize
import androidx.glance.oneui.template.LocalWidgetStyle
import androidx.glance.oneui.template.TemplateState
import androidx.glance.oneui.template.utils.checkSizeIsNotSet
import androidx.glance.session.Session
import androidx.glance.state.GlanceState
import androidx.glance.state.GlanceStateDefinition
import androidx.glance.state.PreferencesGlanceStateDefinition
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach

class PreviewSession(
    private val widget: GlanceTemplateAppWidget,
    private val receiver: Class<out GlanceTemplateAppWidgetReceiver>,
    private val widgetSize: AppWidgetSize,
    private val widgetStyle: AppWidgetStyle,
    private val stateDefinition: GlanceStateDefinition<Preferences> = PreferencesGlanceStateDefinition
) : CoroutineSession(widget::class.java.name) {

    /**
     * Set by provideGlance once stored state is loaded and left null when the widget has no state
     * definition. Passed to LocalPreviewState and stored in latestSessionStates.
     */
    private var previewState: PreviewGlanceState? = null

    override fun getEventSession(): Session = this

    internal suspend fun getPreviewGlanceState(context: Context): PreviewGlanceState {
        // Reads one Preferences per size contained in widgetSize, each from a store named by
        // createUniquePreviewName for the widget class and that size.
        val state = widgetSize.toArrayList().associateWith { widgetSize ->
            GlanceState.getValue(
                context,
                stateDefinition,
                createUniquePreviewName(widget::class.java, widgetSize)
            )
        }
        return PreviewGlanceState(state.toMutableMap())
    }

    override fun onClosed() {
        super.onClosed()
    }

    override suspend fun snapshotMonitor() {
        // Coalesces global snapshot writes. The first write after a drain puts one item into the
        // single-slot channel, and later writes skip sending until the loop clears the flag, so a
        // burst of writes leads to one sendApplyNotifications call.
        val sent = AtomicBoolean(false)
        val channel = Channel<Unit>(1)
        val observerHandle = Snapshot.registerGlobalWriteObserver {
            if (it is MutableState<*>) {
                GlanceLog.d(TAG, "State changed ${it.value}")
            }
            // Only one pending notification is queued until the loop below handles it
            if (sent.compareAndSet(false, true)) {
                channel.trySend(Unit)
            }
        }
        try {
            channel.consumeEach {
                // The flag is cleared before notifying, so a write made during
                // sendApplyNotifications queues a fresh item.
                sent.set(false)
                Snapshot.sendApplyNotifications()
            }
        } finally {
            GlanceLog.d(TAG, "PreviewGlobalSnapshotMonitor disposed")
            // Unregisters the write observer whenever the consuming loop ends, including through
            // cancellation.
            observerHandle.dispose()
        }
    }

    override suspend fun processEmittableTree(context: Context, root: EmittableWithChildren): Boolean {
        // Publishes nothing while provideGlance emits IgnoreResult, that is, before stored state
        // is loaded or before any content has arrived.
        if (root.shouldIgnoreResult() || receiver == null) {
            return false
        }
        // Each translated entry pairs the id given to PreviewSizeBox with its view. The id is
        // unpacked so that each Triple holds size, style and view, in that order.
        val previews = context.translatePreview(root as RemoteViewsRoot, receiver).map {
            val pair = convertIntToState(it.first)
            Triple(pair.second, pair.first, it.second)
        }
        GlanceLog.i(TAG, "Generated previews : $previews")

        val appWidgetManager = AppWidgetManager.getInstance(context)
        // Returns false without publishing when no provider info matches the receiver class.
        val providerInfo = context.findProviderInfoFromAllReceiver(receiver)?.provider
            ?: return false

        appWidgetManager.setTemplatePreview(providerInfo, previews)
        latestSessionStates[key] = previewState

        // After the previews are set, posts CancelCoroutine as an event to this session.
        sendEvent(CoroutineSession.CancelCoroutine)

        return true
    }

    // Packs style and size into one id: the style sits above the bits used by all sizes
    private fun convertStateToInt(appWidgetStyle: AppWidgetStyle, appWidgetSize: AppWidgetSize): Int {
        // The shift equals the number of sizes, and the infix calls run left to right, giving
        // (style shl shift) or size. For example, with four sizes, style 2 and size 8 pack to (2
        // shl 4) or 8 = 40.
        val styleShift = AppWidgetSize.all.toArrayList().size
        return appWidgetStyle.toInt() shl styleShift or appWidgetSize.toInt()
    }

    private fun convertIntToState(value: Int): Pair<AppWidgetStyle, AppWidgetSize> {
        // Reverses convertStateToInt. Shifting right by the size count recovers the style, and
        // masking with the value of all sizes combined recovers the size. If four sizes combine to
        // 15, then 40 yields style 2 and size 8.
        val shift = AppWidgetSize.all.toArrayList().size
        val appWidgetStyle = value shr shift
        val appWidgetSize = value and AppWidgetSize.all.toInt()
        return Pair(AppWidgetStyle(appWidgetStyle), AppWidgetSize(appWidgetSize))
    }

    @Composable
    private fun ForEachSizeAndStyle(
        context: Context,
        requestStates: List<Pair<AppWidgetStyle, AppWidgetSize>>,
        content: @Composable () -> Unit
    ) {
        // Each pair gets its own PreviewSizeBox, with the style and size exposed through
        // LocalWidgetStyle and LocalWidgetSize. The packed id lets processEmittableTree tell the
        // outputs apart.
        requestStates.forEach { (appWidgetStyle, appWidgetSize) ->
            CompositionLocalProvider(
                LocalWidgetStyle provides appWidgetStyle,
                LocalWidgetSize provides appWidgetSize
            ) {
                PreviewSizeBox(
                    convertStateToInt(appWidgetStyle, appWidgetSize),
                    context.checkSizeIsNotSet(),
                    content
                )
            }
        }
    }

    override fun provideGlance(context: Context): @Composable @GlanceComposable () -> Unit = {
        CompositionLocalProvider(
            LocalContext provides context,
            LocalTemplateState provides TemplateState(),
            LocalRealDataPreviewMode provides true
        ) {
            // Stored state loads asynchronously, so the compositions before value becomes true
            // emit IgnoreResult.
            val isReady = produceState(initialValue = false) {
                if (widget.stateDefinition != null) {
                    previewState = getPreviewGlanceState(context)
                }
                value = true
            }
            if (isReady.value) {
                // remember keeps one flow for this composition, so runGlance starts only once. The
                // value stays null until providePreview hands over content, and it returns to null
                // when that content is cancelled.
                val content = remember { widget.runGlance(context) }.collectAsState(null).value
                content?.let {
                    // Colorful pairs come before Monotone pairs, and each style is included only
                    // if widgetStyle contains it. Monotone skips sizes greater than Medium, so
                    // such a size yields only a Colorful pair.
                    val requestSizeAndStyle = listOf(
                        AppWidgetStyle.Colorful,
                        AppWidgetStyle.Monotone
                    ).flatMap { style ->
                        if (style in widgetStyle) {
                            widgetSize.toArrayList().mapNotNull { size ->
                                if (style == AppWidgetStyle.Monotone && size > AppWidgetSize.Medium) {
                                    null
                                } else {
                                    Pair(style, size)
                                }
                            }
                        } else {
                            emptyList()
                        }
                    }
                    // By this point isReady is true, so previewState already holds the loaded
                    // state or stays null when there is no state definition.
                    CompositionLocalProvider(
                        LocalPreviewState provides previewState
                    ) {
                        ForEachSizeAndStyle(context, requestSizeAndStyle, content)
                    }
                } ?: IgnoreResult()
            } else {
                IgnoreResult()
            }
        }
    }

    companion object {
        const val TAG = "GWT:PreviewSession"
    }
}
