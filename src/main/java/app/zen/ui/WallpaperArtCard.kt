/*
 * Card view that shows one wallpaper art entry. setArt fills the title through ArtTextFormat.show,
 * sets the hashtag subtitle and the background color, and makes the title clickable.
 */
package app.zen.ui

import android.content.Context
import android.util.AttributeSet
import app.art.binding.WallpaperArtData
import app.cards.TargetExtraClickListener
import app.ui.binding.ActionButtonsBinding
import com.google.android.gms.internal.ads.ArtTextFormat
import com.samsung.sree.cards.CardView

class WallpaperArtCard(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) :
    CardView(context, attrs, defStyleAttr) {
    /**
     * Must be assigned before setArt runs; otherwise accessing it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActionButtonsBinding
    fun setArt(wallpaperArtData: WallpaperArtData) {
        ArtTextFormat.show(binding.titleText, wallpaperArtData.artModel.data)
        binding.subtitleText.text = wallpaperArtData.hashTagText
        setBackgroundColor(wallpaperArtData.backgroundColor)
        binding.titleText.setOnClickListener(TargetExtraClickListener(25, wallpaperArtData, this))
    }
}
