package app.donations;

/**
 * Declares no members, so implementing it imposes no methods.
 */
public interface StatusCallback {
}
