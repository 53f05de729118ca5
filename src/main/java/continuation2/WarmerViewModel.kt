/*
 * Keeps the captcha params and a CardBinder, runs the binder's warm step against an activity, and
 * only then publishes completion on a shared flow. FACTORY registers a ViewModelInitializer so
 * that view model providers can build instances. If warm throws, the emit is skipped and
 * collectors never see completion.
 */
package continuation2

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.viewModelFactory
import app.loading.CardBinder
import hn.SubscribeCardData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import app.dispatch2.ViewModelInitializer

/**
 * View model that handles the warming process.
 */
internal class WarmerViewModel(
    val passiveCaptchaParams: SubscribeCardData,
    val warmer: CardBinder,
): ViewModel() {

    /**
     * replay = 1 keeps the last completion, so a collector that subscribes after runWarmer has
     * finished still receives it at once.
     */
    private val events = MutableSharedFlow<WarmerCompleted>(replay = 1)
    val eventFlow: SharedFlow<WarmerCompleted> = events

    /**
     * Begins warming, then emits [WarmerCompleted].
     */
    suspend fun runWarmer(activity: FragmentActivity) {
        warmer.warm(
            activity,
            passiveCaptchaParams.publishableKey,
            passiveCaptchaParams.productUsage,
        )
        events.emit(WarmerCompleted)
    }

    companion object {

        /**
         * ViewModel factory that constructs the view model.
         */
        val FACTORY: ViewModelProvider.Factory = viewModelFactory {
            addInitializer(WarmerViewModel::class, ViewModelInitializer(4))
        }
    }
}
