package story.items

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.base.StoryModel
import app.feed.Recyclable
import ads.AdsRepository
import ads.model.AdPlacementSpec
import ads.model.NativeAdSlot
import java.util.regex.Pattern

/**
 * Builds up the story to be displayed
 *
 * The story to be displayed is organized into title, body text interleaved with link items
 * and native ads, footer and action buttons
 */
class StoryItemsLiveData(val storyLiveData: LiveData<StoryModel>,
                         val adLocations: Array<AdPlacementSpec>,
                         val adsRepository : AdsRepository)
    : MediatorLiveData<ArrayList<StoryItem>>(), Recyclable {

    /**
     * Cut positions from the last split, cleared and refilled on each build; they run from 0 to
     * the body length.
     */
    val offsets = ArrayList<Int>()

    init {
// Observe the story live data and create all the StoryItems based on this data; a story not
// stored yet (null, its page asks for the stories sync) leaves the card loading until it is
        addSource(storyLiveData) { story ->
            story?.let { value = buildItems(it, null) }
        }
    }

    var adSession: Recyclable? = null

    override fun recycle() {
        adSession?.recycle()
    }

    /**
     * A null nativeAds means no ad slots; the observer in init always passes null.
     */
    fun buildItems(story: StoryModel, nativeAds: List<NativeAdSlot>?): ArrayList<StoryItem> {
        val storyItems = ArrayList<StoryItem>()
        // 1. Add title
        story.title?.let {
            if (!it.isNullOrEmpty()) {
                storyItems.add(TitleText(it))
            }
        }

        // 2. Add body items; body items can be one of BodyAdItem, BodyImageItem or BodyText
        val bodyItems = ArrayList<StoryItem>()
        // Throws if body is null. Newlines become <br> so the split pattern can cut at them.
        val body = story.body!!.replace("\n", "<br>")

        var linkTexts = ArrayDeque<String>()
        story.imagePath1?.let {
            if (!it.isNullOrEmpty()) {
                linkTexts.addLast(it)
            }
        }

        story.imagePath2?.let {
            if (!it.isNullOrEmpty()) {
                linkTexts.addLast(it)
            }
        }
        story.imagePath3?.let {
            if (!it.isNullOrEmpty()) {
                linkTexts.addLast(it)
            }
        }
        story.imagePath4?.let {
            if (!it.isNullOrEmpty()) {
                linkTexts.addLast(it)
            }
        }


        // body sub items:
        var bodyNativeAds = nativeAds?.let {
            ArrayDeque(it)
        } ?: ArrayDeque<NativeAdSlot>()

        // There is one more text part than inserts, so every insert sits between two parts.
        var numBodyItems = 1 + bodyNativeAds.size + linkTexts.size

        // Split the body into one more part than there are links and ads, cutting at double spaces or line breaks
        val parts= if (numBodyItems == 1)  arrayOf<CharSequence>(body) else {
            Array<CharSequence>(numBodyItems) { ""}.also { parts ->
                val splitPattern = Pattern.compile("\\s\\s|<br>")
                val parsed = splitPattern.matcher(body)
                offsets.clear()
                offsets.add(0)
                while (parsed.find()) {
                    offsets.add(parsed.end())
                }
                if (!offsets.contains(body.length)) {
                    offsets.add(body.length)
                }
                // With few matches some parts stay empty: no match gives offsets [0, body.length],
                // so n = 3 yields empty, whole body, empty.
                val length = offsets.size
                // Part i spans offsets[i*length/n] to offsets[(i+1)*length/n] with integer
                // division; e.g. 7 offsets and n = 3 cut at offsets[2] and offsets[4].
                parts[0] = body.subSequence(0, offsets[length / numBodyItems])
                for (i in 1 until numBodyItems - 1) {
                    parts[i] = body.subSequence(offsets[i * length / numBodyItems], offsets[(i + 1) * length / numBodyItems])
                }
                parts[numBodyItems - 1] = body.subSequence(offsets[length * (numBodyItems - 1) / numBodyItems], body.length)
            }
        }

        val nlPattern = Pattern.compile("\\n")
        var partsIndex: Int = 0
        var imageIndex: Int = 0

        var toggle = true

        // Alternates a text part with an insert; the counts guarantee an insert remains whenever
        // toggle is false.
        while (!linkTexts.isEmpty() or !bodyNativeAds.isEmpty() or (partsIndex < parts.size)) {
            if (toggle) {
                // Empty parts add nothing but still use their turn, so two inserts can end up
                // adjacent.
                if (!parts[partsIndex].isNullOrEmpty()) {

                    parts[partsIndex].split(nlPattern).forEach {textContent ->
                        // If there is body text to display, add it here
                        if (!textContent.isBlank()) {
                            bodyItems.add(BodyText(textContent))
                        }
                    }
                }
                toggle = !toggle
                partsIndex++
            } else {

                // Even slots prefer an ad and odd slots an image; once one kind runs out the other
                // fills the slot.
                if (imageIndex % 2 == 0) {
                    if (!bodyNativeAds.isEmpty()) {
                        val nativeAd = bodyNativeAds.removeFirst()
                        bodyItems.add(BodyAd(nativeAd))
                    } else {
                        val path = linkTexts.removeFirst()
                        bodyItems.add(BodyImage(path))
                    }
                } else {
                    if (!linkTexts.isEmpty()) {
                        val path = linkTexts.removeFirst()
                        bodyItems.add(BodyImage(path))
                    } else {
                        val nativeAd = bodyNativeAds.removeFirst()
                        bodyItems.add(BodyAd(nativeAd))
                    }
                }
                imageIndex++
                toggle = !toggle
            }

        }

        // Add the full body item to the storyItems
        storyItems.addAll(bodyItems)

        // Footer text
        if(!TextUtils.isEmpty(story.footer)) {
            storyItems.add(FooterText(story.footer!!))
        }
        else
        {
            storyItems.add(LogFacade)
        }

        // Add action
        if (!TextUtils.isEmpty(story.action) or !TextUtils.isEmpty(story.action2))
        {
            storyItems.add(ActionButtons(story.action, story.actionUrl, story.action2, story.actionUrl2))
        }


        return storyItems
    }
}
