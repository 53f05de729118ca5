/*
 * Builds a non-cancelable alert dialog from the AutoDonatePopupData passed in the fragment
 * arguments under "dialog_data". A positive button and an optional negative button each open their
 * URL through LinkOpener when it is set and the fragment is attached. A custom layout shows the
 * title and message, plus an image loaded with Glide when an image URL exists. Building the dialog
 * also submits a TargetRunnables task, holding the database instance, to the app executor.
 */
package app.ui2

import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.cardscan.InitialValueFactory
import app.core4.AppContainer
import app.core4.CountryResolver
import app.generation.DefaultLambda
import app.link.LinkOpener
import com.bumptech.glide.Glide
import com.samsung.sree.R
import com.samsung.sree.db.AutoDonatePopupData
import com.samsung.sree.db.DatabaseProvider
import java.util.concurrent.ExecutorService

class FcmDialogFragment :
  BaseDialogFragment() {
  override fun createDialog(
    builder: AlertDialog.Builder
  ): AlertDialog {
    val args = arguments
    // With no data the fragment dismisses itself, but it must still return a dialog, so a plain
    // one from the builder is returned.
    val data = args?.getSerializable("dialog_data") as AutoDonatePopupData? ?: run {
        dismiss()
        return builder.create()
    }

    builder.setPositiveButton(data.action) { _, _ ->
        if (data.actionUrl.isNotEmpty()) {
            // A click can arrive after the fragment is detached, and this check keeps
            // requireActivity from throwing in that case.
            if (activity != null) {
                LinkOpener.openUrl(requireActivity(), data.actionUrl)
            }
        }
    }
    data.action2?.let { action2 ->
        if (action2.isNotEmpty()) {
        // The button is added only for a non-empty label. A null or empty action2Url then makes
        // the click open nothing.
        builder.setNegativeButton(action2) { _, _ ->
                data.action2Url?.let { url ->
                    if (url.isNotEmpty()) {
                        if (activity != null) {
                            LinkOpener.openUrl(requireActivity(), url)
                        }
                    }
                }
            }
        }
    }

    val inflate = LayoutInflater.from(context).inflate(R.layout.fcm_layout, null as ViewGroup?)
    inflate.findViewById<TextView>(R.id.card_title).text = data.title
    inflate.findViewById<TextView>(R.id.card_message).text = data.message
    val imageUrl = data.imageUrl

    if (!imageUrl.isNullOrEmpty()) {
      CountryResolver.loadImage(
        Glide.with(inflate.context), imageUrl, addCrossFadeTransition = true, imageView = inflate.findViewById<ImageView>(R.id.card_image), onImageLoaderError = DefaultLambda(13), onImageLoad = { InitialValueFactory(
          3
        )() }
      )
    } else {
      // GONE rather than an empty image keeps the card from reserving space for a missing picture.
      inflate.findViewById<View>(R.id.card_image).visibility = View.GONE
    }
    val db = DatabaseProvider.getInstance()
    (AppContainer.getInstance().executor as ExecutorService).execute(com.paypal.pyplcheckout.ui.feature.home.customviews.alertview.TargetRunnables(db, 1))
    return builder.setCancelable(false).setView(inflate).create()
  }
}
