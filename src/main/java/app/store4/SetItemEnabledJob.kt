/*
 * Sets the selected flag on the pack with the given id and on every wallpaper in it. It then
 * writes that pack's category back through replaceAll.
 */
package app.store4

class SetItemEnabledJob(private val viewModel: ArtViewModelState, private val itemId: String, private val isSelected: Boolean) {
    suspend fun run() {
        // Only the first category containing the id is changed, and if no category contains it,
        // nothing is written.
        val group = viewModel.groupsFlow.value.find { c -> c.wallpapersPack.map { it.id }.contains(itemId) }
        if (group != null) {
            val packIndex = group.wallpapersPack.indexOfFirst { it.id == itemId }
            if (packIndex >= 0) {
                val pack = group.wallpapersPack[packIndex]
                pack.isSelected = isSelected
                pack.wallpapers.forEach {
                    it.isSelected = isSelected
                }
            }
            // The flags were changed in place on the models held by groupsFlow, so the whole
            // category is passed.
            viewModel.wallpaperRepository.replaceAll(listOf(group))
        }
    }
}
