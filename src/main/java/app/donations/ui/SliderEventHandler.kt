/*
 * Kind 0 builds a DisposeEffect over the view model. Any other kind forwards a slider value to
 * selectPrice.
 */
package app.donations.ui

import app.payment5.DonationPriceViewModel

class SliderEventHandler(
    private val sliderState: DonationPriceViewModel,
    private val handlerKind: Int
) : (Any?) -> Any? {

    override fun invoke(argument: Any?): Any? {
        return when (handlerKind) {
            // Called with the DisposableEffectScope; returns the dispose handler.
            0 -> DisposeEffect(sliderState, 0)
            else -> {
                // Truncates toward zero, so 24.9 selects 24.
                sliderState.selectPrice((argument as Float).toInt())
                Unit
            }
        }
    }
}
