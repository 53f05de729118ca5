/*
 * Receives a result as a type string and a locked flag.
 */
package navigation.bottombar;

public interface ResultCallback {
  void onResult(String type, boolean isLocked);
}
