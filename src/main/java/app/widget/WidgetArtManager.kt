/*
 * WidgetArtManager holds the arts the widgets show, fills them from a bundled JSON asset, and
 * serves lookups and next, previous or random cycling. loadArts rebuilds loadedArts and seeds arts
 * only while arts is empty. fetchArtsWithTimeout runs ArtLoadJob under a five-second limit, and
 * getAdjacentArt cycles over its result. refreshWidgetPreview writes an art id into a receiver's
 * preview state before redrawing that preview, so the redraw sees the new id.
 */
package app.widget

import android.content.Context
import android.net.Uri
import androidx.glance.oneui.template.GlanceTemplateAppWidgetReceiver
import androidx.glance.oneui.template.preview.updateAppWidgetPreview
import androidx.glance.oneui.template.preview.updateAppWidgetPreviewState
import app.art.ArtRepository
import app.art2.ArtModel
import app.art2.ArtKind
import app.di.PrefKey
import app.core4.AppUtils
import app.mapping.fromDbArt
import com.samsung.sree.server.ServerUtils
import androidx.datastore.preferences.core.MutablePreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlin.random.Random
import kotlin.time.Duration.Companion.seconds
import org.json.JSONObject

/**
 * Supplies the arts shown by the app widgets and refreshes the widget previews.
 */
class WidgetArtManager(
    private val context: Context,
    @JvmField val artRepository: ArtRepository
) : ArtSource {

    /**
     * The arts currently offered to the widgets.
     */
    @Volatile @JvmField
    var arts: List<ArtModel> = emptyList()

    /**
     * Arts parsed from the bundled widget_arts.json asset.
     */
    val loadedArts = mutableListOf<ArtModel>()

    /**
     * ArtLoadJob reads this flag: when some arts are missing from loadedArts and it is false, the
     * job returns arts without loading. The job sets it back to false after loading.
     */
    @Volatile
    var refreshing = false

    /**
     * Clearing first means a failure partway leaves only the arts parsed in this call.
     */
    fun loadArts() {
        loadedArts.clear()
        val baseUrl = Uri.parse("https://${PrefKey.SERVER_ENV.string}.appserver.example/api/${PrefKey.SERVER_API.string}/").buildUpon().path("/").build().toString()
        try {
            val artJson = AppUtils.readStreamAsString(context.assets.open("widget_arts.json"))
            val jsonData = JSONObject(artJson)

            jsonData.optJSONArray("arts")?.also {
                for (i in 0 until it.length()) {
                    val jsonArt = it.getJSONObject(i)
                    val art = ServerUtils.parseScreen(baseUrl, jsonArt).fromDbArt()
                    // A null data throws here, which lands in the catch below and ends the loop.
                    var data = art.data!!
                    // Replace a [[resource_name]] placeholder with the string resource it names
                    if (data.contains("[[") && data.contains("]]")) {
                        // For "Hi [[greet]]" the name "greet" is swapped for its string value,
                        // then the brackets are stripped, giving "Hi " plus that value.
                        val resource = data.substringAfter("[[").substringBefore("]]")
                        val resourceValue = ServerUtils.getStringFromResName(resource)
                        data = data.replace(resource, resourceValue)
                            .replace("[[", "").replace("]]", "")
                    }
                    art.data = data
                    loadedArts.add(art)
                }
            }
        } catch (e: Exception) {
            // Arts parsed before the failure are kept
        }

        // arts then refers to the same list object as loadedArts.
        if (arts.isEmpty()) arts = loadedArts
    }

    /**
     * Keeps the quote and text arts that are not the chargescreen fallback and have no show time window.
     */
    fun filterArts(arts: ArrayList<ArtModel>) = arts.mapNotNull { art ->
        art.takeIf {
            (art.type == ArtKind.QUOTE || art.type == ArtKind.TEXT) &&
                    art.family != "chargescreen_fallback" &&
                    art.showTimeStart == 0L && art.showTimeEnd == 0L
        }
    }

    suspend fun refreshWidgetPreview(artId: String, widgetClass: Class<out GlanceTemplateAppWidgetReceiver>) {
        // Store the art id in the widget preview state
        updateAppWidgetPreviewState(context, widgetClass, updateState = PutStringPreferenceCoroutine(artId, null) as suspend (MutablePreferences) -> Unit)

        // Refresh the widget preview of this receiver
        updateAppWidgetPreview(context, widgetClass)
    }

    /**
     * With an empty arts list, first() throws NoSuchElementException.
     */
    override fun findArt(artId: String?) = arts.find { it.id == artId } ?: arts.first()

    override suspend fun getAdjacentArt(currentArtId: String?, direction: CycleDirection): ArtModel? {
        val currentArts = fetchArtsWithTimeout()
        if (currentArts.isEmpty()) return null

        // A null or empty id starts the cycle at the first art.
        val idx = currentArtId?.takeIf { it.isNotEmpty() }
            ?: return currentArts.first()
        val currentIndex = currentArts.indexOfFirst { art -> art.id == idx }

        return when (direction) {
            // Indices wrap: with 3 arts, NEXT from index 2 gives 0. An unknown id gives index -1,
            // so NEXT yields 0 and PREVIOUS yields size minus 2.
            CycleDirection.NEXT -> currentArts[(currentIndex + 1) % currentArts.size]
            CycleDirection.PREVIOUS -> currentArts[(currentIndex + currentArts.size - 1) % currentArts.size]
            CycleDirection.RANDOM -> {
                var next = currentArts.random(Random.Default)
                // When more than one art exists, a random pick equal to the current art is
                // replaced by the following one, so the art always changes.
                if (currentArts.size > 1 && next.id == currentArtId) {
                    next = currentArts[(currentIndex + 1) % currentArts.size]
                }
                next
            }
        }
    }

    /**
     * Loads the arts, waiting at most five seconds; on timeout refreshes them on the IO dispatcher instead.
     */
    override suspend fun fetchArtsWithTimeout(): List<ArtModel> = try {
        // Exceeding the limit throws TimeoutCancellationException, caught below, which then
        // returns whatever arts holds after the IO refresh.
        withTimeout(5.seconds) {
            ArtLoadJob(this@WidgetArtManager).run()
        }
    } catch (e: TimeoutCancellationException) {
        withContext(Dispatchers.IO, RefreshWidgetsCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
        arts
    }

    /**
     * Suspends until MergeWidgetsCoroutine finishes on the IO dispatcher.
     */
    override suspend fun refreshArts() {
        withContext(Dispatchers.IO, MergeWidgetsCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
    }
}
