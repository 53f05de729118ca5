/*
 * LiveData that emits one random quote art for a goal number, picked from a repository query, kept
 * across unchanged updates and re-picked on refresh.
 */
package app.cards

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import app.art2.ArtModel
import app.art2.ArtKind
import app.art.ArtRepository
import com.samsung.sree.db.ArtType
import app.core4.AppUtils
import app.core4.BundleUtils
import app.mapping.fromDbArt

class RandomArtLiveData(i: Int, artRepository: ArtRepository) :
    MediatorLiveData<ArtModel>(), Refreshable {

    val source: LiveData<List<ArtModel>>
    @JvmField
    var lastArt: ArtModel? = null
    var needsReshuffle: Boolean = false

    init {
            // An invalid goal number is replaced with a random valid one.
            val n =
                i.takeIf { AppUtils.isValidGoalNumber(it) } ?: AppUtils.randomGoalNumber()
            val artType2 = ArtKind.QUOTE
            // artType2 is fixed to QUOTE, so the query always uses ArtType.QUOTE.
            val type = when (artType2) {
                ArtKind.QUOTE -> ArtType.QUOTE
                else -> ArtType.UNKNOWN
            }


        source = artRepository.artDao.queryArts(type, n).map { it.map { it.fromDbArt() } }
        addSource(source) { pickArt(source.value) }
    }

    override fun refresh() {
        needsReshuffle = true
        pickArt(source.value)
    }


    // Picks a random art, avoiding the one shown last
    fun pickArt(list: List<ArtModel>?) {
        // postValue is asynchronous, so value may still show the old art until the main thread
        // applies it.
        if (list.isNullOrEmpty()) {
            postValue(null)
            lastArt = null
        } else if (!list.stream().anyMatch { m: ArtModel -> m == lastArt }
            || needsReshuffle || value == null) {
            val nextInt = BundleUtils.getThreadRandom().nextInt(list.size)
            var art = list[nextInt]
            // Stepping to the next index avoids an immediate repeat: with size 3 and index 2 equal
            // to the last art, index 0 is shown. A one-item list repeats.
            if (art == lastArt) {
                art = list[(nextInt + 1) % list.size]
            }
            lastArt = art
            needsReshuffle = false
            postValue(art)
        }
    }

}
