/*
 * Horizontal carousel built on a plain FrameLayout rather than CardView. The constructor inflates
 * the layout, creates its own GenerationCarouselAdapter and wires the RecyclerView with that
 * adapter, a LoopingLayoutManager and a spacing decoration. Callers supply items through
 * carouselAdapter.
 */
package com.samsung.sree.cards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LoopingLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.generation.GenerationCarouselAdapter
import com.samsung.sree.R
import app.cards.GenerationCarouselSpacing

@StabilityInferred(parameters = 0)
class CardGenerationCarousel @Keep @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    val recycler: RecyclerView
    val carouselAdapter: GenerationCarouselAdapter

    init {
        LayoutInflater.from(context).inflate(R.layout.card_carousel_generation, this)
        recycler = findViewById<RecyclerView>(R.id.recycler)
        carouselAdapter = GenerationCarouselAdapter()
        recycler.setAdapter(carouselAdapter)
        // HORIZONTAL orientation with reverseLayout false, so items are laid out left to right.
        recycler.setLayoutManager(LoopingLayoutManager(context, RecyclerView.HORIZONTAL, false))
        // Spacing is added as an item decoration, so it sits between items without changing the
        // adapter's item views.
        recycler.addItemDecoration(GenerationCarouselSpacing(context))
    }
}
