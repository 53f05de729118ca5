package editor

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.indicator.widget.SeslwIndicator
import androidx.recyclerview.widget.RecyclerView
import androidx.wear.watchface.editor.EditorSession
import androidx.wear.watchface.style.UserStyle
import androidx.wear.watchface.style.UserStyleSetting
import com.samsung.sree.R
import com.samsung.sree.watchface.gifts.widget.ColorPicker
import config.GiftCatalog
import style.ColorStyle
import style.GiftSetting
import style.Setting

/**
 * The gifts face's settings pages: one per colour of the face's style, then the gift where the watch takes gifts.
 * Turning the crown or bezel on a colour page moves to the next or previous colour and sets it in the editor's style;
 * a tap on a page chooses it.
 */
class SettingsPagerAdapter(
    private val editorSession: EditorSession,
    private val pages: List<UserStyleSetting>,
    private val previewListener: PreviewListener,
    private val settingSelectedListener: SettingSelectedListener,
    indicator: SeslwIndicator,
    giftsSupported: Boolean,
) : RecyclerView.Adapter<SettingsPagerAdapter.PageHolder>() {
    private val settings: List<Setting> = pages.map { ColorStyle.of(it.id) } + listOfNotNull(GiftSetting.takeIf { giftsSupported })

    init {
        indicator.setItemCount(settings.size)
    }

    class PageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.setting_title)
        val picker: ColorPicker = view.findViewById(R.id.color_picker)
    }

    override fun getItemCount(): Int = settings.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder =
        PageHolder(LayoutInflater.from(parent.context).inflate(R.layout.watch_face_settings_page, parent, false))

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val setting = settings[position]
        holder.itemView.setOnClickListener { settingSelectedListener.onSettingSelected(setting) }
        if (setting !is ColorStyle) {
            holder.title.text = GiftCatalog.selected().title
            holder.picker.visibility = View.GONE
            return
        }
        val page = pages[position]
        var selected = editorSession.userStyle.value[page].id.toInt()
        holder.title.setText(setting.title)
        holder.picker.setColors(setting.colors, selected)
        holder.picker.setOnGenericMotionListener { _, event ->
            if (event.action != MotionEvent.ACTION_SCROLL) return@setOnGenericMotionListener false
            // a clockwise turn (a negative scroll) moves to the next colour
            val step = if (event.getAxisValue(MotionEvent.AXIS_SCROLL) < 0) 1 else -1
            if (selected + step in page.options.indices) {
                selected += step
                holder.picker.scroll(step.toFloat(), true)
                val style = editorSession.userStyle.value
                editorSession.userStyle.value = UserStyle(style.selectedOptions + (page.id to page.options[selected]))
                previewListener.onPreviewChanged()
            }
            true
        }
    }
}
