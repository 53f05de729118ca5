/*
 * Runs work only while a view is attached to a window, picking the work by kind. Kind 0 resumes
 * and pauses an animator. Kind 1 adds and removes the avatar provider's login observer on its
 * profile live data. Any other kind does the same with the earnings live data. observeForever
 * ignores lifecycles, so the detach call is the only thing that removes each observer.
 */
package app.cards

import android.animation.ObjectAnimator
import android.view.View
import com.samsung.sree.db.DatabaseProvider
import com.samsung.sree.widget.AvatarProvider
import com.samsung.sree.widget.EarningsCounter

/**
 * target is cast to the type that kind expects on every event, so a target that does not match
 * kind throws ClassCastException the first time the view attaches.
 */
class AttachStateListener(
    val target: Any?,
    val kind: Int
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View?) {
        when (kind) {
            0 -> (target as ObjectAnimator).resume()

            1 -> {
                val p = target as AvatarProvider
                p.sam.profileLiveData
                    .observeForever(p.loginObserver)
            }

            else -> DatabaseProvider.getDatabase().earningsLiveData()
                .observeForever(
                    EarningsCounter.getObserver(target as EarningsCounter?)
                )
        }
    }

    override fun onViewDetachedFromWindow(v: View?) {
        when (kind) {
            0 -> (target as ObjectAnimator).pause()

            1 -> {
                val p = target as AvatarProvider
                p.sam.profileLiveData.removeObserver(p.loginObserver)
            }

            else -> {
                // removeObserver only detaches the observer if getObserver returns the same
                // instance that was registered on attach.
                DatabaseProvider.getDatabase().earningsLiveData()
                    .removeObserver(
                        EarningsCounter.getObserver(target as EarningsCounter?)
                    )
                val sp = EarningsCounter.getSoundEffectPlayer(target as EarningsCounter?)
                val s = sp.player
                // Setting the field to null after release means a second detach skips the release
                // instead of releasing the same player again.
                if (s != null) {
                    s.release()
                    sp.player = null
                }
            }
        }
    }
}
