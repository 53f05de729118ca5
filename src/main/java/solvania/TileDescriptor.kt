package solvania

/**
 * A tile entry that supplies its title, its icon and how many grid spans it occupies.
 */
abstract class TileDescriptor {
    open val spanCount: Int
        get() = 1

    abstract val title: String

    abstract val iconId: Int
}
