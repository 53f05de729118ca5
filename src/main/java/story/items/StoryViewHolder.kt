/*
 * Each holder keeps its view under a typed field, so the adapter can set text or an image on it
 * without a lookup. SpacerViewHolder keeps only the plain view.
 */
package story.items

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The holders that StoryAdapter creates, one per view type. */
open class StoryViewHolder(view: View) : RecyclerView.ViewHolder(view)

class TitleViewHolder(val textView: TextView) : StoryViewHolder(textView)

class BodyTextViewHolder(val textView: TextView) : StoryViewHolder(textView)

class BodyImageViewHolder(val imageView: ImageView) : StoryViewHolder(imageView)

class FooterViewHolder(val textView: TextView) : StoryViewHolder(textView)

class SpacerViewHolder(view: View) : StoryViewHolder(view)
