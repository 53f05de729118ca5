/*
 * Base Toggle that is always unlocked and visible, and by default reports no match and no fallback
 * source.
 */
package app.form2;

public abstract class AbstractToggle implements Toggle {
  @Override
  public final boolean isLocked() {
    return false;
  }

  @Override
  public boolean matches(boolean enabled, boolean input) {
    return false;
  }

  @Override
  public final boolean isVisible() {
    return true;
  }

  @Override
  public ItemSource getFallback() {
    return null;
  }
}
