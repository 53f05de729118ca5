package app.dispatch3

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.store3.StoreCollectionsFragment
import app.store3.StorefrontFragment

/**
 * The pull-to-refresh listener of the store screens, picked by kind: 24 the collections screen, 25 the storefront.
 * Either one syncs the store again; the screen's spinner and error toast follow its refresh view model.
 */
class RefreshListener(val target: Any, val kind: Int) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        when (kind) {
            24 -> (target as StoreCollectionsFragment).productViewModel.refresh(true)
            else -> (target as StorefrontFragment).productViewModel.refresh(true)
        }
    }
}
