/*
 * Shows a one-off push message popup whose content is a JSON object saved under a preference key.
 * createDialog parses that JSON into FcmPopupData, then builds one or two buttons, a title, a
 * message and an optional image, and decides whether the dialog can be cancelled. onResume then
 * clears the stored JSON, so a later createDialog finds it empty.
 */
package com.samsung.sree.ui

import android.app.AlertDialog
import android.content.DialogInterface
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Keep
import com.bumptech.glide.Glide
import com.google.gson.GsonBuilder
import com.samsung.sree.R
import app.di.PrefKey
import app.core4.ShareUtils
import app.ui2.BaseDialogFragment
import app.core4.CountryResolver.loadImage

class FcmPopup : BaseDialogFragment() {
    @Keep
    data class FcmPopupData(
        val title: String?=null,
        val message: String?=null,
        val action: String?=null,
        val actionUrl: String?=null,
        val action2: String?=null,
        val action2Url: String?=null,
        val ttl: String?=null,
        val imageUrl: String?=null,
        val isDismissible: Boolean?=null,
        ) {

        /**
         * ttl is read as seconds and compared in milliseconds. An empty or null ttl never expires,
         * "0" has already passed, and a non-numeric value such as "abc" throws and counts as
         * expired.
         */
        private val isValidTtl: Boolean
            get() {
                if (TextUtils.isEmpty(ttl)) return true
                try {
                    return ttl!!.toLong() * 1000 > System.currentTimeMillis()
                } catch (e: Exception) {
                }
                return false
            }

        /**
         * A payload counts as valid only when it has not expired and both title and message are
         * non-empty.
         */
        val isValid: Boolean
            get() = isValidTtl && title.isNullOrEmpty().not() && message.isNullOrEmpty().not()
    }

    override fun createDialog(builder: AlertDialog.Builder): AlertDialog {
        if(PrefKey.FCM_POPUP_DATA.getString().isNullOrEmpty()) dismiss()

        val fcmPopupData: FcmPopupData
        PrefKey.FCM_POPUP_DATA.getString().let {
            // Lenient parsing tolerates loosely formed JSON, and an empty preference falls back to
            // an all-null payload.
            fcmPopupData = if (it.isNullOrEmpty())
                FcmPopupData()
            else GsonBuilder().setLenient().create()
                .fromJson(it, FcmPopupData::class.java)

        }

        // The first button always exists, labelled with action or the OK string, and it opens
        // actionUrl only when one is set.
        val action =
            if (fcmPopupData.action.isNullOrEmpty()) getString(R.string.ok) else fcmPopupData.action
        builder.setNegativeButton(action) { _: DialogInterface?, _: Int ->
            if(fcmPopupData.actionUrl.isNullOrEmpty().not()) ShareUtils.uri(Uri.parse(fcmPopupData.actionUrl)).navigate()
        }
        if (!fcmPopupData.action2.isNullOrEmpty()) {
            builder.setPositiveButton(fcmPopupData.action2) { _: DialogInterface?, _: Int ->
                if(fcmPopupData.action2Url.isNullOrEmpty().not()) ShareUtils.uri(Uri.parse(fcmPopupData.action2Url)).navigate()
            }
        }
        val layout = LayoutInflater.from(context).inflate(R.layout.fcm_layout, null)
        layout.findViewById<TextView>(R.id.card_title).text = fcmPopupData.title
        layout.findViewById<TextView>(R.id.card_message).text = fcmPopupData.message
        if (!fcmPopupData.imageUrl.isNullOrEmpty())
                loadImage(
                    Glide.with(layout.context),
                    fcmPopupData.imageUrl,
                    addCrossFadeTransition = true,
                    imageView = layout.findViewById<ImageView>(R.id.card_image),
                    onImageLoad = {},
                    onImageLoaderError = {},
                )
        else layout.findViewById<View>(R.id.card_image).visibility = View.GONE
        // The dialog is cancellable unless isDismissible is explicitly false and at least one
        // custom label is present. For example, isDismissible=false with neither action nor
        // action2 set still gives true.
        isCancelable = fcmPopupData.isDismissible != false || (fcmPopupData.action.isNullOrEmpty() && fcmPopupData.action2.isNullOrEmpty())
        builder.setView(layout)
        return builder.create()
    }

    override fun onResume() {
        super.onResume()
        // Cleared once the dialog resumes, so the stored payload is consumed after it has been
        // displayed.
        PrefKey.FCM_POPUP_DATA.setString("")
    }
}
