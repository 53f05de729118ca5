/*
 * Binds a card view according to the integer type fixed at construction. Type 0 fills a wide card
 * with a drawable icon and fixed ad-wall texts. Any other type fills a store-collection card from
 * a StoreCollection and loads its image through Glide. Clicks go to listener objects that receive
 * this binder, and for collections also the data, host and card.
 */
package app.ads.carousel

import android.view.View
import androidx.core.content.ContextCompat
import app.cards.ActionClickListener
import app.cards.CardBinding
import app.cards.CardHost
import app.core4.DebouncedClickListener
import app.core4.CountryResolver
import app.generation.DefaultLambda
import app.store.model.StoreCollection
import com.applovin.impl.CardClickListeners
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.samsung.sree.R
import com.samsung.sree.cards.CardBaseWide
import com.samsung.sree.store.presentation.cards.CardStoreCollections

class CardBinder(val type: Int) : CardBinding<View, Any?> {

    override fun bind(
        env: CardHost,
        view: View,
        data: Any?
    ) {
        // Only 0 selects the wide ad-wall card; every other value takes the collection branch, so
        // view and data must match that choice or the casts throw ClassCastException.
        when (type) {
            0 -> {
                val card = view as CardBaseWide
                // Data is read as a drawable resource id here, not as a model object.
                val icon = data as Int
                card.image.setImageDrawable(ContextCompat.getDrawable(card.context, icon))
                card.message.setText(R.string.ad_wall_entry_message)
                card.title.setText(R.string.ad_wall_entry_title)
                card.action.setText(R.string.open)
                // The action button and the image both get code 20 with this binder, so both
                // clicks lead to the same action.
                card.setActionOnClickListener(ActionClickListener(this, 20))
                card.setOnImageClickListener(ActionClickListener(this, 20))
            }

            else -> {
                val card = view as CardStoreCollections
                // A null collection skips all binding, so the recycled card keeps whatever it
                // showed before.
                val obj = data as StoreCollection?
                if (obj != null) {
                    val requestManager: RequestManager = Glide.with(card.context)
                    val imageUrl = obj.imageUrl
                    val handle = DefaultLambda<Unit>(13)
                    val perform = DefaultLambda<Unit>(6)
                    // The placeholder drawable shows until the URL loads, then cross-fades; the
                    // success and error callbacks are DefaultLambda instances with codes 13 and 6.
                    CountryResolver.loadImage(
                        requestManager,
                        imageUrl,
                        R.drawable.store_image_placeholder,
                        addCrossFadeTransition = true,
                        imageView = card.imageView,
                        onImageLoad = handle,
                        onImageLoaderError = perform
                    )
                    card.nameView.setText(obj.name)
                    card.descriptionView.setText(obj.description)
                    card.actionView.setText(card.context.getString(R.string.more))
                    card.actionView.setContentDescription(card.context.getString(R.string.view_more))
                    // One debounced listener is shared by the action text and the image, so rapid
                    // taps on either collapse into one handling.
                    val onClickListener = DebouncedClickListener(
                        CardClickListeners(
                            10, this, obj, env, card
                        )
                    )
                    card.actionView.setOnClickListener(onClickListener)
                    card.imageView.setOnClickListener(onClickListener)
                    // The second action is hidden because collection cards show only the "more"
                    // action.
                    card.action2View.setVisibility(View.GONE)
                }
            }
        }
    }
}
