package app.widget

import com.samsung.sree.appwidget.domain.receivers.SkinnyWidget
import com.samsung.sree.appwidget.domain.receivers.SmallHomeScreenWidget
import kotlin.random.Random

/**
 * Loads the arts through [WidgetArtManager.fetchArtsWithTimeout], picks a random one and shows it
 * in the previews of the small and the skinny widget.
 */
class ArtWidgetRefreshJob(
    private val manager: WidgetArtManager,
) {
    suspend fun run() {
        manager.fetchArtsWithTimeout()
        val list = manager.arts
        val first = if (list.isEmpty()) {
            null
        } else {
            list.elementAt(Random.nextInt(list.size))
        }
        // Returns without updating any preview when no art is loaded. Otherwise both widgets show
        // the same randomly chosen art.
        val artId = first?.id ?: return
        manager.refreshWidgetPreview(artId, SmallHomeScreenWidget::class.java)
        manager.refreshWidgetPreview(artId, SkinnyWidget::class.java)
    }
}
