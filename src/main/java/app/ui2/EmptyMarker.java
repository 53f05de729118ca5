package app.ui2;

/**
 * Interface with no members; implementing it adds no methods.
 */
public interface EmptyMarker {
}
