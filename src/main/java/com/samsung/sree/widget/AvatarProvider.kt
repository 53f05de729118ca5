/*
 * Supplies the action view for a menu item: a small round image of the account's photo that opens
 * the history page when tapped. onCreateActionView inflates the view and keeps its ImageView.
 * loginObserver reloads the photo into that ImageView through Glide on every user change, so the
 * view must be created before the observer fires.
 */
package com.samsung.sree.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.annotation.Keep
import androidx.core.view.ActionProvider
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.samsung.sree.R
import app.cards.AttachStateListener
import app.di.PrefKey
import account.sync.SamsungAccountManager
import account.SamsungUser
import app.core4.AppUtils
import app.core4.UriUtils

@Keep
class AvatarProvider(context: Context) : ActionProvider(context) {
    val sam = SamsungAccountManager.getInstance()
    private lateinit var avatar: ImageView
    val loginObserver = Observer<SamsungUser?> {
        handleSignInChange()
    }

    private fun handleSignInChange() {
        // Placeholder and error share the fallback image, so a missing or failed photo URL looks
        // the same as loading; the request is resized to 28 dp in pixels before the circle crop.
        Glide.with(context)
            .load(sam.photoUrl)
            .placeholder(PrefKey.AVATAR_FALLBACK.int)
            .error(PrefKey.AVATAR_FALLBACK.int)
            .override(AppUtils.dpToPx(context, AVATAR_SIZE_DP))
            .transform(CircleCrop())
            .into(avatar)
    }

    override fun onCreateActionView(): View {
        val view = LayoutInflater.from(context).inflate(R.layout.user_avatar, null)
        avatar = view.findViewById(R.id.avatar_image)
        avatar.contentDescription = context.getString(R.string.user_avatar)
        avatar.setOnClickListener {
            val uri = UriUtils.buildGlobalGoalsUri("history")
            context.startActivity(UriUtils.createIntent(uri))
        }
        view.addOnAttachStateChangeListener(AttachStateListener(this, 1))
        return view
    }

    companion object {
        private const val AVATAR_SIZE_DP = 28
    }
}
