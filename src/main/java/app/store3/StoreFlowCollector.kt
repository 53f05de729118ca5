/*
 * Handles values from several store flows, and the type given at construction picks the handling.
 * Type 0 drives the refresh spinner, and type 1 switches between the error layout and the pager
 * with its tabs. Any other type shows a refresh-failure toast. Type 1 stores hasContent in the
 * view model, and the toast branch reads it.
 */
package app.store3

import android.view.View
import android.widget.Toast
import app.core4.AppUtils
import com.samsung.sree.R
import kotlinx.coroutines.flow.FlowCollector

class StoreFlowCollector(private val fragment: StorefrontFragment, private val type: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (type) {
            // refreshing state
            0 -> {
                // The value must be a Boolean; null or another type throws ClassCastException.
                fragment.refreshLayout.isRefreshing = value as Boolean
            }
            // content list: show either the error layout or the pager and tabs
            1 -> {
                // For example, an empty list sets hasContent to false, which shows errorLayout and
                // hides viewPager and tabLayout.
                fragment.storefrontViewModel.hasContent = (value as List<*>).any()
                fragment.errorLayout.setVisibility(if (fragment.storefrontViewModel.hasContent) View.GONE else View.VISIBLE)
                fragment.viewPager.setVisibility(if (fragment.storefrontViewModel.hasContent) View.VISIBLE else View.GONE)
                fragment.tabLayout.setVisibility(if (!fragment.storefrontViewModel.hasContent) View.GONE else View.VISIBLE)

            }
            // refresh error
            else -> {
                // Uses the refresh error text when content is already shown, and the generic
                // action error otherwise.
                Toast.makeText(AppUtils.activeContext, if (fragment.storefrontViewModel.hasContent) R.string.store_refresh_error_message else R.string.action_error, Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }
}
