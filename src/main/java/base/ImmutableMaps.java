package base;

/** Base class of the app's record-style value classes (equals, hashCode and toString over their components). */
public abstract class ImmutableMaps {
}
