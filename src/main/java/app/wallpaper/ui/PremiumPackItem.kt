/*
 * Composes a category card as one lazy-list item for the first non-premium category, showing only
 * those packs from items that belong to it. Reading the packs, premiumSelected and items states
 * during composition means a change to any of them recomposes the card. The click, switch and open
 * actions are built as remembered lambdas that forward to the view model, onPackClick and
 * onPackSelect.
 */
package app.wallpaper.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.form2.SelectionCallback
import app.donations.ui.SwitchLambda3
import app.donations.ui.TaggedLambda
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import functions.LazyItemContent
import app.compose2.thenIf
import app.lazy.items.CardCategoryPacks
import app.art.model.WallpaperCategoryModel
import app.art.model.WallpaperPackItemModel
import app.art.model.WallpaperPackModel
import packs.PackViewModel

class PremiumPackItem(
    private val packs: State<List<WallpaperCategoryModel>>,
    private val premiumSelected: State<Boolean?>,
    private val wallpaperSetId: Color,
    private val viewModel: PackViewModel,
    private val onPackClick: () -> Unit,
    private val onPackSelect: Function2<Any?, Any?, Any?>,
    private val items: State<List<WallpaperPackModel>>
) : LazyItemContent<LazyItemScope> {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // First category that is not the premium one
        val category = packs.value.find { it.id != "premium" } ?: return
        // Only an explicit false dims the card, by painting wallpaperSetId over the content. A
        // null state draws the card unchanged, as true does, while the switch treats null as off.
        val modifier = Modifier.thenIf(premiumSelected.value == false) {
            drawWithContent {
                drawContent()
                drawRect(wallpaperSetId)
            }
        }
        // The filtered list keeps the order of items, not the order of category.wallpapersPack,
        // and depends on equality of the pack models.
        val list = items.value.filter { it in category.wallpapersPack }
        CardCategoryPacks(
            modifier, category.title, ArrayList(list), premiumSelected.value ?: false,
            // A wallpaper click switches the selection of its pack.
            remember(premiumSelected, viewModel, onPackClick) {
                // The new flag is the pack's current flag inverted, and the tapped wallpaper
                // argument is ignored.
                SelectionCallback(1, premiumSelected, viewModel, onPackClick).let { select ->
                    { pack: WallpaperPackModel, _: WallpaperPackItemModel -> select(pack.id, !pack.isSelected) }
                }
            },
            remember(premiumSelected, category, viewModel, onPackClick) {
                // category is a key here because this lambda captures it; the other two lambdas do
                // not.
                SwitchLambda3(premiumSelected, category, onPackClick, viewModel).let { selectAll ->
                    { checked: Boolean -> selectAll(checked) }
                }
            },
            remember(premiumSelected, onPackSelect, onPackClick) {
                // The open action takes no arguments and passes the stored premiumSelected,
                // onPackSelect and onPackClick to TaggedLambda.
                TaggedLambda(12, premiumSelected, onPackSelect, onPackClick).let { open -> { open() } }
            }
        )
    }
}
