/*
 * Forwards a view click to one of five static handlers, chosen by b, passing c, d and e cast to
 * the types that branch needs and then the clicked view. Each branch returns right after its one
 * call, so nothing else runs on the click. A value in c, d or e of the wrong type throws
 * ClassCastException when the click happens, not when the listener is built.
 */
package androidx.picker.widget

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.picker.adapter.viewholder.PickerViewHolder
import androidx.picker.model.viewdata.ViewData

import action.ActionCallback2

import com.paypal.pyplcheckout.data.model.pojo.AddressValidation
import com.paypal.pyplcheckout.data.model.pojo.PortableShippingAddressRequest
import com.paypal.pyplcheckout.ui.feature.addressbook.view.fragments.PYPLAddressRecommendationFragment
import com.paypal.pyplcheckout.ui.feature.home.adapters.FundingOptionViewHolder
import com.paypal.pyplcheckout.ui.feature.home.customviews.CardUiModel
import com.paypal.pyplcheckout.ui.feature.shipping.adapter.ShippingMethodsAdapter
import com.paypal.pyplcheckout.ui.utils.DialogMaker

/**
 * The click handlers of One UI's app picker and of PayPal's checkout screens that R8 merged into the app's card click
 * listener androidx.picker.widget.CardClickDispatcher as kinds 0, 2, 3, 4 and 17, moved here unchanged; nothing in the app builds them
 * and no served package has these names, so this file stays out of the build (README).
 */
class CardClickDispatcherInternals(@JvmField val b: Int, @JvmField val c: Any?, @JvmField val d: Any?, @JvmField val e: Any?) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // Only 0, 2, 3, 4 and 17 have branches. The when has no else, so any other b ignores the
        // click without an exception.
        when (b) {
            0 -> {
                // In every branch e is cast into a local first, before c and d are cast in the
                // call. If several values have the wrong type, the exception reports e's type.
                val holder = e as PickerViewHolder
                SeslAppPickerView.g(c as SeslAppPickerView, (d as ViewData), holder, v)
                return
            }

            2 -> {
                val addressValidation = e as AddressValidation
                PYPLAddressRecommendationFragment.k(
                    c as PYPLAddressRecommendationFragment,
                    d as PortableShippingAddressRequest,
                    addressValidation,
                    v
                )
                return
            }

            3 -> {
                val actionCallback2 = e as ActionCallback2
                FundingOptionViewHolder.b(
                    c as FundingOptionViewHolder,
                    (d as CardUiModel.PaymentSourceUiModel),
                    actionCallback2,
                    v
                )
                return
            }

            4 -> {
                val progressBar = e as ProgressBar
                DialogMaker.l(c as DialogMaker, (d as TextView), progressBar, v)
                return
            }

            17 -> {
                // The handler takes c as a listener, not as the view holder. The holder comes from
                // e and is passed third, after the adapter from d.
                val itemViewHolder = (e as ShippingMethodsAdapter.ItemViewHolder)
                ShippingMethodsAdapter.ItemViewHolder.a(
                    c as ShippingMethodsAdapter.ShippingMethodsAdapterClickListener,
                    d as ShippingMethodsAdapter,
                    itemViewHolder,
                    v
                )
                return
            }
        }
    }
}
