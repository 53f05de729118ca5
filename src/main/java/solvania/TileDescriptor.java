package solvania;

/**
 * A tile entry that supplies its title and how many grid spans it occupies.
 */
public abstract class TileDescriptor {
    public abstract int getSpanCount();

    public abstract String getTitle();
}
