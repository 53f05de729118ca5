/*
 * Holds lock-screen state for the art on display: the current ArtModel, its card, a queue of
 * further arts and flags for loading, visibility and animation. bindArtUi makes a card current. It
 * copies the card's data into currentArt, gives the card the config and activates it unless
 * animated is set.
 */
package app.art.binding2

import android.view.View
import androidx.lifecycle.ViewModel
import app.art.binding.PrefRepository
import app.art.binding.LockScreenVisibilityPolicy
import app.art2.ArtConfig
import app.art2.ArtModel
import app.art3.ArtCard
import app.art.ArtRepository
import app.features.KeyedLong as SmartSwitchHelper
import app.settings2.EarningsRepository
import app.settings2.UriIntentHelper

class LockscreenViewModel(
    val artRepository: ArtRepository,
    private val prefRepository: PrefRepository,
    val userDataRepository: EarningsRepository,
    val screenHelper: LockScreenVisibilityPolicy,
    val utilHelper: UriIntentHelper
) : ViewModel() {
    var currentArt: ArtModel? = null
    val artQueue: ArrayList<ArtModel> = ArrayList()
    var artUi: ArtCard? = null
    var pendingArtUi: ArtCard? = null
    var loaded = false
    var artChanged = false
    var visible = false
    var animated = false

    var index = 0
    private var counter = 0
    var simpleRotation: SmartSwitchHelper? = null

    // Makes the given card current and returns its content and root views
    fun bindArtUi(artUi: ArtCard?, artConfig: ArtConfig?): Array<View?> {
        this.artUi = artUi
        currentArt = artUi?.data
        if (artUi != null) {
            artUi.artConfig = artConfig
        }
        // When animated is set, the card is bound but not activated here.
        if (!animated && artUi != null) {
            artUi.activate()
        }
        return arrayOf(artUi?.contentView, artUi?.rootView)
    }
}
