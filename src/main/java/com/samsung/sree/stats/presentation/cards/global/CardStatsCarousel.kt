/*
 * A FrameLayout holding one CarouselRecyclerView and a CarouselAdapter, both created during
 * property initialization. The init block then adds the recycler and attaches the adapter, so both
 * are ready after any constructor.
 */
package com.samsung.sree.stats.presentation.cards.global

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.Keep
import app.stats.click.CarouselAdapter
import app.stats.click.CarouselRecyclerView

class CardStatsCarousel : FrameLayout {

    /**
     * Property initializers run before the init block, so the recycler exists when addView is
     * called.
     */
    val recycler = CarouselRecyclerView(context, null, 0)

    val adapter = CarouselAdapter()

    init {
        addView(recycler)
        recycler.setAdapter(adapter)
    }

    @Keep
    constructor(context: Context) : this(context, null)

    @Keep
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    @Keep
    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)
}
