package app.wallpaper.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.form2.SelectionCallback
import app.donations.ui.SwitchLambda3
import app.donations.ui.TaggedLambda
import functions.ActionCallback2
import kotlin.Function2
import functions.LazyItemContent
import modifiers.thenIf
import app.lazy.items.CardCategoryPacks
import app.art.model.WallpaperCategoryModel
import app.art.model.WallpaperPackModel
import packs.PackViewModel

/**
 * Lazy-list item that draws the packs of the first category whose id is not "premium" as one card.
 */
class PremiumPackItem(
    private val packs: State<List<WallpaperCategoryModel>>,
    private val premiumSelected: State<Boolean?>,
    private val wallpaperSetId: Long,
    private val viewModel: PackViewModel,
    private val onPackClick: ActionCallback2,
    private val onPackSelect: Function2,
    private val items: State<List<WallpaperPackModel>>
) : LazyItemContent {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // First category that is not the premium one
        val category = packs.value.find { it.id != "premium" } ?: return
        // The extra modifier applies only when premiumSelected is exactly false; null leaves it
        // off.
        val modifier = Modifier.thenIf(
            premiumSelected.value == false,
            remember(wallpaperSetId) {
                androidx.room.support.c(wallpaperSetId, 8)
            }
        )
        // Keeps the order of items and drops any that the category does not hold.
        val list = items.value.filter { it in category.wallpapersPack }
        CardCategoryPacks(
            modifier, category.title, list, premiumSelected.value ?: false,
            remember(premiumSelected, viewModel, onPackClick) {
                SelectionCallback(1, premiumSelected, viewModel, onPackClick)
            },
            remember(premiumSelected, category, viewModel, onPackClick) {
                SwitchLambda3(premiumSelected, category, onPackClick, viewModel)
            },
            remember(premiumSelected, onPackSelect, onPackClick) {
                TaggedLambda(12, premiumSelected, onPackSelect, onPackClick)
            }
        )
    }
}
