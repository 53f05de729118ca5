// Stand-in for a member of Samsung's One UI framework TextView, semSetButtonShapeEnabled, which the host's TextView
// lacks: the host is not a Samsung framework. On One UI it lets a text button draw a shape behind its text while the
// user has the accessibility setting "button shapes" on; the host has no such setting, so the button stays as it is.
// ConsentDialogFragment calls it as a member; here it is an extension in that file's package. The Java callers
// (RateDialogFragment, EnableOverlayActivity, ThanksForDonationPopupActivity) call it through SemButtonShapeKt.
package app.leaderboard2

import android.widget.TextView

@Suppress("UNUSED_PARAMETER")
fun TextView.semSetButtonShapeEnabled(enabled: Boolean) {}
