/*
 * Chooses which pack-details screen to compose for a fragment and builds that screen's callbacks.
 * Kind 0 draws the screen directly. Any other kind wraps a kind-0 instance in
 * AppTheme.ApplyTheme(false), so the recursion stops after one level.
 */
package app.wallpaper.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.theme.AppTheme

class PackDetailsContent(
    private val premiumFlag: Boolean,
    private val fragment: PackDetailsFragment,
    private val kind: Int
) {

    @Composable
    operator fun invoke() {
        if (kind == 0) {
            // premiumFlag is a plain value, not Compose state: without a pack to show, the
            // collection's packs are listed.
            if (premiumFlag) {
                CollectionDetailsScreen(
                    fragment.viewModel.premiumState,
                    PackDetailsFragment.calculateColumnCount(
                        fragment,
                        false
                    ),
                    remember(fragment) {
                        androidx.lifecycle.viewmodel.compose.DispatchingFunction2(fragment, 16)
                    },
                    remember(fragment) {
                        PackDetailsActions(
                            fragment,
                            1
                        )
                    })
            } else {
                // The pack screen's column count is computed with true, while the collection
                // screen above uses false.
                PackDetailsScreen(
                    fragment.viewModel.items, fragment.viewModel.currentItem?.iconUrl,
                    PackDetailsFragment.calculateColumnCount(
                        fragment,
                        true
                    ),
                    remember(fragment) {
                        PackDetailsActions(
                            fragment,
                            2
                        )
                    }, remember(fragment) {
                        PackDetailsActions(
                            fragment,
                            3
                        )
                    }
                )
            }
        } else {
            AppTheme.ApplyTheme(false) {
                PackDetailsContent(premiumFlag, fragment, 0)()
            }
        }
    }
}
