/*
 * Implements AdLoader2 with a loader that carries a scope, a placement and several optional config
 * sets, all defaulting to null. Its load ignores the skin, animation and clock and always returns
 * null, so callers receive no content from it.
 */
package ads.loader

import content.LoadedContent
import render.LottieComposition
import render.SkinStyle
import source.AdLoader2
import timing.Clock

class AdRequestHandler(
    val scope: kotlin.jvm.internal.o0_2? = null,
    val placement: LoaderPlacement? = null,
    val config: LoaderConfig? = null,
    val configSet: LoaderConfigSet? = null,
    val fallbackConfig: LoaderConfig? = null,
    val chargeScreenConfig: LoaderConfigSet? = null,
    val adWallConfig: LoaderConfigSet? = null,
    val cardConfig: LoaderConfigSet? = null,
    val postConfig: LoaderConfigSet? = null
    ) : AdLoader2 {
    var initialized: Boolean = false
    override fun load(
        skinConfig: SkinStyle, animation: LottieComposition, clock: Clock
    ): LoadedContent? {
        return null
    }
}
