package reactions.ui

import androidx.compose.runtime.Composer
import app.di.PrefKey
import app.donations.navigation.composeWith
import kotlin.jvm.functions.Function4
import app.layout.i
import app.layout.j

/**
 * Slot lambdas of four arguments whose behaviour is chosen by variant. Both variants compose the
 * fallback avatar through the given Composer. They differ only in the state type they cast to, and
 * the companion exposes one shared instance of each variant.
 */
class ReactionRowSlots(private val variant: Int) : Function4<Any?, Any?, Any?, Any?, Any?> {

    // Both variants show the fallback avatar; they differ only in the image state they accept.
    override fun invoke(scope: Any?, state: Any?, composer: Any?, changed: Any?): Any? = when (variant) {
        0 -> {
            // The cast checks the state type, so a state of any other type throws
            // ClassCastException before anything is composed.
            val it = state as j
            composeWith(composer as Composer) { AvatarImage(PrefKey.AVATAR_FALLBACK.int, 0) }
        }

        else -> {
            val it = state as i
            composeWith(composer as Composer) { AvatarImage(PrefKey.AVATAR_FALLBACK.int, 0) }
        }
    }

    companion object {
        /**
         * The shared instances can be reused instead of creating a new slot object at each call.
         */
        val firstSlot = ReactionRowSlots(variant = 0)
        val secondSlot = ReactionRowSlots(variant = 1)
    }
}
