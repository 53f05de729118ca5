/*
 * Suspends until cancelled, because collecting a SharedFlow never completes; each WarmerCompleted,
 * including a replayed one, goes to a ValueCollector bound to the activity.
 */
package continuation2

import app.flow2.ValueCollector
import com.stripe.android.challenge.passive.warmer.activity.PassiveChallengeWarmerActivity

suspend fun collectWarmerEvents(activity: PassiveChallengeWarmerActivity) {
    val eventFlow = (activity.h_2.value as WarmerViewModel).eventFlow
    eventFlow.collect(ValueCollector(activity, 13))
}
