package app.hilt;

/**
 * Declares no methods. It serves only as the lookup type passed in ComponentViewModelFactory.
 */
public interface ViewModelEntryPoint {
}
