package app.random;

import java.io.Serializable;

/**
 * Serialization proxy whose readResolve replaces any deserialized copy with RandomBase.DEFAULT, so
 * one default instance stays in use.
 */
public final class DefaultRandomHolder implements Serializable {
  public static final DefaultRandomHolder INSTANCE = new DefaultRandomHolder();

  private static final long serialVersionUID = 0L;

  private final Object readResolve() {
    return RandomBase.DEFAULT;
  }
}
