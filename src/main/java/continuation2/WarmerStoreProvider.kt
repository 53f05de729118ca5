package continuation2

import com.stripe.android.challenge.passive.warmer.activity.PassiveChallengeWarmerActivity

/**
 * Supplies the activity's ViewModel store (0) or its default creation extras (any other value).
 */
internal class WarmerStoreProvider(
    private val activity: PassiveChallengeWarmerActivity,
    private val which: Int,
) : () -> Any {
    /**
     * Any non-zero selector returns the creation extras. Callers must cast the result.
     */
    override fun invoke(): Any {
        return when (which) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
