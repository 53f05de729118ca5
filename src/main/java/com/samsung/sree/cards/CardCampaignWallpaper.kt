/*
 * Shows one campaign wallpaper as a card coloured by its goal. bind picks an image, a Lottie
 * animation or formatted text from the art's type, shows that view and wires the author, earn and
 * share taps. View references are looked up once at construction and reused on every bind. Lottie
 * files are read from local paths, as JSON first and as a zip archive if that fails.
 */
package com.samsung.sree.cards

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Keep
import app.analytics.AppHelpers
import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.internal.ads.ArtTextFormat
import com.samsung.sree.R
import com.samsung.sree.analytics.Event
import com.samsung.sree.analytics.EventParam
import com.samsung.sree.db.DeviceType
import app.art2.AssetInfoModel
import com.samsung.sree.ui.DonationFeedActivity
import app.art2.ArtModel
import app.art2.ArtKind
import app.cards.CardBinding
import app.cards.CardHost
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import java.io.FileInputStream
import java.util.zip.ZipInputStream
import app.core4.AppUtils
import app.core4.BitmapLoader
import app.core4.DebouncedClickListener
import app.core4.LocaleCurrencySettings
import app.core4.ShareUtils
import analytics.AnalyticsManager

@Keep
class CardCampaignWallpaper(context: Context) : CardView(context), CardBinding<CardCampaignWallpaper, ArtModel> {

    /**
     * All view fields are filled once from the inflated layout. bind dereferences them with !!, so
     * a layout missing one of these ids fails at bind time, except the author view, which bind
     * skips when absent.
     */
    private var content: ViewGroup?

    private var imageView: ImageView?

    private var textHtml: TextView?

    private var lottieTitle: TextView?

    private var lottieAnimationView: LottieAnimationView?

    private var authorView: TextView?

    private var goalNoView: TextView?

    private var actionButton: Button?

    private var shareView: ImageView?

    init {
        val v = LayoutInflater.from(context).inflate(R.layout.card_campaign_wallpaper, this, true)

        content = v.findViewById(R.id.card_content)
        imageView = v.findViewById(R.id.image)
        authorView = v.findViewById(R.id.author)
        goalNoView = v.findViewById(R.id.hashTag)
        actionButton = v.findViewById(R.id.action)
        shareView = v.findViewById(R.id.share)
        textHtml = v.findViewById(R.id.text)
        lottieAnimationView = v.findViewById(R.id.lottie)
        lottieTitle = v.findViewById(R.id.lottie_title)
    }

    override fun bind(host: CardHost, card: CardCampaignWallpaper, art: ArtModel) {
        // A null goal number throws here; the goal drives the background colour, the hashtag, the
        // Lottie title and the share text.
        val goalNo = art.goalNo!!
        val color = context.getColor(AppUtils.goalColorRes(goalNo))
        content!!.setBackgroundColor(color)

        // Each branch makes its own view visible and hides the rest, so a card reused for a
        // different art type never shows two contents; any other type throws.
        when (art.type) {
            ArtKind.IMAGE, ArtKind.IMAGE_V2 -> {
                val asset = DeviceType.getAssetInfoForCurrentConfiguration(context, art.assets as Map<String, AssetInfoModel>)
                imageView!!.setImageBitmap(BitmapLoader.loadBitmap(asset.assetPath!!))

                imageView!!.setVisibility(VISIBLE)
                textHtml!!.setVisibility(GONE)
                lottieAnimationView!!.setVisibility(GONE)
                lottieTitle!!.setVisibility(GONE)
            }

            ArtKind.LOTTIE_MP4 -> {
                val lottieAsset = DeviceType.getAssetInfoForCurrentConfiguration(context, art.assets as Map<String, AssetInfoModel>)
                // loadLottieComposition throws IllegalArgumentException if the file at assetPath
                // reads as neither JSON nor zip, so a bad asset fails the whole bind.
                lottieAnimationView!!.setComposition(loadLottieComposition(lottieAsset.assetPath!!))
                lottieAnimationView!!.setBackgroundColor(color)
                lottieAnimationView!!.setVisibility(VISIBLE)
                lottieTitle!!.setText(AppUtils.goalTitleRes(goalNo))
                lottieTitle!!.setVisibility(VISIBLE)
                imageView!!.setVisibility(GONE)
                textHtml!!.setVisibility(GONE)
            }

            ArtKind.TEXT -> {
                // Some languages get a tighter line spacing
                val primaryLanguage: String =
                    LocaleCurrencySettings.getPrimaryLocale().getLanguage()
                if (LocaleCurrencySettings.supportedLanguages
                        .contains(primaryLanguage)
                ) {
                    // Adds no extra spacing and scales each line to 0.87 of its normal height.
                    textHtml!!.setLineSpacing(0.0f, 0.87f)
                }

                ArtTextFormat.show(textHtml, art.data)
                textHtml!!.setBackgroundColor(color)
                textHtml!!.setVisibility(VISIBLE)
                imageView!!.setVisibility(GONE)
                lottieAnimationView!!.setVisibility(GONE)
                lottieTitle!!.setVisibility(GONE)
            }

            else -> throw IllegalArgumentException()
        }

        // Copied to a local so the null check holds for the smart cast, since the field is a
        // mutable property.
        val authorView = this.authorView
        if (authorView != null) {
            authorView.text = art.credits
            // Without a credits URL the listener is cleared, so a reused card does not keep
            // opening the previous art's link.
            if (TextUtils.isEmpty(art.creditsUrl)) authorView.setOnClickListener(null)
            else authorView.setOnClickListener { view -> this.onAuthorClick(art, host, authorView, view) }
        }
        goalNoView!!.text = AppUtils.hashGoalNumberText(context, goalNo)
        actionButton!!.setText(R.string.earn)
        actionButton!!.setOnClickListener { _: View? ->
            this.onCardClick(
                art,
                card
            )
        }

        shareView!!.setOnClickListener(DebouncedClickListener({ _: View? ->
            this.onShareClick(
                art
            )
        }))
    }

    override fun unbind(host: CardHost, card: CardCampaignWallpaper) {
    }

    override fun release(host: CardHost, card: CardCampaignWallpaper) {
    }

    private fun onShareClick(art: ArtModel) {
        sendShareAnalytics(ID, art.id)
        // The link is the share base URI with the segments art and the art id, so id 42 gives
        // base/art/42.
        ShareUtils.share(
            context,
            ShareUtils.goalShareText(context, art.goalNo!!),
            ShareUtils.shareBaseUri.buildUpon().appendPath("art").appendPath(art.id).build()
        )
    }

    private fun onAuthorClick(
        art: ArtModel,
        host: CardHost,
        authorView: TextView,
        view: View?
    ) {
        sendClickAnalytics(ID, art.creditsUrl)
        // creditsUrl must be non-null here; bind only attaches this handler when the URL is not
        // empty.
        host.navigation.openUrl(authorView.context, art.creditsUrl!!)
    }

    fun onCardClick(
        art: ArtModel,
        card: CardCampaignWallpaper
    ) {
        sendClickAnalytics(ID)

        // nav event inspiration card
        val navEvent = Event.NAV_INSPIRATION_CARD_CLICK
        if (navEvent != null) {
            val navBundle = Bundle()
            navBundle.putString(EventParam.GOAL_NUMBER_STRING.name, art.goalNo.toString())
            navBundle.putString(EventParam.WALLPAPER_ID.name, art.id)
            AnalyticsManager.logEvent(navEvent, navBundle)
        }

        // Opens the donation feed for this art's goal, with 0 as the second argument and the art
        // id, launched from the card's context.
        val uri = DonationFeedActivity.buildFeedUri(art.goalNo!!, 0, art.id)
        AppHelpers.launchAdFromUri(
            card.context,
            uri
        )
    }

    /**
     * Passes no second value to the two-argument overload.
     */
    fun sendClickAnalytics(name: String?) {
        sendClickAnalytics(name, null)
    }

    /**
     * Any exception from a loader is swallowed so the next format can be tried. Only when both
     * fail does the caller get an IllegalArgumentException naming the path.
     */
    private fun loadLottieComposition(path: String): LottieComposition {
        // Try json
        try {
            return loadLottieCompositionJson(path)
        } catch (ignore: Exception) {
            // Ignore
        }
        // Try zip
        try {
            return loadLottieCompositionZip(path)
        } catch (ignore: Exception) {
            // Ignore
        }

        // Give up
        throw IllegalArgumentException("fail to load animation:$path")
    }

    private fun loadLottieCompositionJson(path: String): LottieComposition {
        var lottieComposition: LottieComposition
        // use closes the file even when parsing throws. A failed parse leaves value null, and !!
        // turns that into an exception the caller catches.
        FileInputStream(path).use { stream ->
            lottieComposition = LottieCompositionFactory.fromJsonInputStreamSync(
                stream,
                null
            ).value!!
        }
        return lottieComposition
    }

    private fun loadLottieCompositionZip(path: String): LottieComposition {
        var comp: LottieComposition? = null
        // Closing the ZipInputStream also closes the FileInputStream it wraps.
        ZipInputStream(FileInputStream(path)).use { zis -> comp = LottieCompositionFactory.fromZipStreamSync(null, zis, null).value }
        return comp!!
    }

    companion object {
        const val ID: String = "campaign_wallpaper"
    }
}
