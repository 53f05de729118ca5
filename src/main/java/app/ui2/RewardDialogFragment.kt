/*
 * Shows a reward card dialog built from its arguments: image URL, title, message and two action
 * URLs. onCreateView styles the dialog window, fills the texts, loads the image through Glide,
 * picks a random gift icon and starts the Lottie animation. The two action texts are handed their
 * URLs through UrlClickListener. As a NavigationHost the fragment exposes LinkOpener as its
 * navigation.
 */
package app.ui2

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.core4.AppUtils
import app.core4.CountryResolver.loadImage
import app.generation.DefaultLambda
import app.link.LinkOpener
import app.link.Navigation
import app.link.NavigationHost
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import android.graphics.Bitmap
import com.samsung.sree.R

class RewardDialogFragment : DialogFragment(), NavigationHost {
    override val navigation: Navigation = LinkOpener

    /**
     * A cancel also dismisses the fragment itself, not just the dialog.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.monthly_reward_dialog, container)
        // The dialog and its window must already exist when the view is created, since the !!
        // calls throw otherwise. A dim amount of 0.9 darkens what lies behind the dialog to 90
        // percent.
        dialog!!.setCancelable(false);
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog!!.window!!.setDimAmount(.9f)
        dialog!!.setCanceledOnTouchOutside(true)

        // A missing bundle or key gives an empty string rather than null, so the texts and
        // listeners below always receive a String.
        val imageUrl = arguments?.getString("assetUrl", "") ?:""
        val title = arguments?.getString("title", "") ?: ""
        val message = arguments?.getString("message", "") ?: ""
        val actionUrl1= arguments?.getString("actionUrl", "") ?: ""
        val actionUrl2= arguments?.getString("actionUrl2", "") ?: ""

        val numberLayout = view.findViewById<LinearLayout>(R.id.number_layout)
         numberLayout.visibility = View.GONE

        val titleText:TextView =  view.findViewById<TextView>(R.id.card_title)
        titleText.text = title

        val messageText = view.findViewById<TextView>(R.id.card_message)
        messageText.text = message

        // background image
        val image:ImageView =view.findViewById(R.id.card_image)

        val requestManager = Glide.with(this)
        // The default options: no transformation.
        val requestOptions: Transformation<Bitmap>? = null
        // No transformation is applied and the placeholder drawable shows until the image loads;
        // the same DefaultLambda(13) is passed for both the load and the error callback.
        loadImage(
            requestManager,
            imageUrl,
            R.drawable.store_image_placeholder,
            requestOptions,
            true,
            imageView = image,
            onImageLoad = DefaultLambda(13),
            onImageLoaderError = DefaultLambda(13)
        )

        //sparkle
        val sparkle:ImageView =view.findViewById(R.id.gift_image)
        sparkle.setImageResource(AppUtils.randomFreeGiftIcon())
        sparkle.visibility = View.VISIBLE

        val actionText = view.findViewById<TextView>(R.id.action_manage)
        val detailsText = view.findViewById<TextView>(R.id.action_details)

        //set text
        actionText.text = getString(R.string.manage)
        // Both text views use UrlClickListener with this fragment and their own URL; the last
        // argument, 0 or 1, tells the two apart.
        actionText.setOnClickListener ( UrlClickListener(this,actionUrl1, 0) )


        detailsText.text = getString(R.string.more)
        detailsText.setOnClickListener ( UrlClickListener(this,actionUrl2, 1) )

        // start animation
        val giftAnimationView =  view.findViewById<LottieAnimationView>(R.id.gift_animation)
        giftAnimationView.playAnimation()
        return view
    }
}
