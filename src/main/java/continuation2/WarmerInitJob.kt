/*
 * Starts warming through the activity's view model, which emits WarmerCompleted once warming
 * returns.
 */
package continuation2

import com.stripe.android.challenge.passive.warmer.activity.PassiveChallengeWarmerActivity

suspend fun initWarmer(activity: PassiveChallengeWarmerActivity) {
    val viewModel = activity.h_2.value as WarmerViewModel
    viewModel.runWarmer(activity)
}
